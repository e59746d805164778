/*
 * Runtime-permission flow built on EasyPermissions. Subclasses set permissionArray, or override
 * permissionArray(), and call applyForPermission. That method calls permissionPass at once if
 * every permission is held, and otherwise requests them with code 124. Results go through
 * EasyPermissions, which reruns the annotated applyForPermission once all are granted, and then
 * permissionPass runs.
 */
package com.brinodex.www.base;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class PermissActivity extends IBaseActivity implements EasyPermissions.PermissionCallbacks {
    protected String[] permissionArray;
    public final int PERMISSION_REQUEST_CODE = 124;

    protected String[] permissionArray() {
        return permissionArray;
    }

    /**
     * 申请动态权限
     */
    @AfterPermissionGranted(124)
    public void applyForPermission() {
        if (EasyPermissions.hasPermissions(this, permissionArray())) {
            permissionPass();
        } else {
            //没有权限，进行权限请求
            EasyPermissions.requestPermissions(this, "这个程序需要访问您的权限才能够登录使用", PERMISSION_REQUEST_CODE, permissionArray());
        }

    }

    /**
     * 权限申请成功后走这里
     */
    protected void permissionPass() {

    }

    /**
     * 授权  请求结果回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted, onPermissionsDenied
        // and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 授权成功
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * 授权被拒绝
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //跳转权限设置，获取权限
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms) && !EasyPermissions.hasPermissions(this, permissionArray())) {
            //申请 权限
            applyForPermission();
        }

        // A permanently denied permission cannot be requested again, so the user is sent to the
        // app's settings instead. The request above repeats only while no permission has been
        // permanently denied.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("这个程序没有请求的权限可能无法正确工作。打开应用程序设置修改应用程序的权限。")
                    .setTitle("权限申请").setPositiveButton("确定")
                    .setNegativeButton("取消")
                    .build()
                    .show();
        }
    }

}
