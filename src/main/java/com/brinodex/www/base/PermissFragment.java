/*
 * Fragment counterpart of the permission base: a subclass supplies permissionArray, calls
 * applyForPermission, and gets permissionPass once all permissions are held. Requests are made on
 * the fragment itself, so results arrive in its onRequestPermissionsResult. That method hands them
 * to EasyPermissions for dispatch to the annotated method and to the denial callback, which
 * re-prompts or opens a settings dialog.
 */
package com.brinodex.www.base;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class PermissFragment extends IBaseFragment implements EasyPermissions.PermissionCallbacks {

    public final int PERMISSION_REQUEST_CODE = 124;

    //页面需要的权限组
    protected String[] permissionArray;
    protected String[] permissionArray(){
        return permissionArray;
    }

    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    public void applyForPermission() {
        // The check uses mContext, so it must be set before this is called.
        if(EasyPermissions.hasPermissions(mContext, permissionArray())){
            permissionPass();
        }else {
            EasyPermissions.requestPermissions(this, "这个程序需要访问您的权限才能够登录使用", PERMISSION_REQUEST_CODE, permissionArray());
        }
    }

    protected void permissionPass(){

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The super call keeps the parent's handling. EasyPermissions then routes the result to
        // onPermissionsGranted or onPermissionsDenied and, on a full grant, to applyForPermission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If nothing was permanently refused, it asks again while anything is missing. After a
        // permanent refusal, only the settings dialog below is shown.
        if(!EasyPermissions.somePermissionPermanentlyDenied(this, perms)){
            if(!EasyPermissions.hasPermissions(mContext, permissionArray())){
                applyForPermission();
            }
        }

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("这个程序没有请求的权限可能无法正确工作。打开应用程序设置修改应用程序的权限。")
                    .setTitle("权限申请")
                    .setPositiveButton("确定")
                    .setNegativeButton("取消" )
                    .build()
                    .show();
        }
    }
}
