// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): requests through the Activity's result registry.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permissions are asked with the system dialog; MANAGE_EXTERNAL_STORAGE is granted on the
 * "all files access" settings page from Android 11, and means read + write storage before it.
 * The activity must be a ComponentActivity (AppCompatActivity is one).
 */
public final class XXPermissions {

    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public void request(final OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        // The library accepts any Activity because it asks through a fragment; here an activity
        // that is not a ComponentActivity fails this cast.
        ComponentActivity host = (ComponentActivity) activity;
        final String key = "XXPermissions#" + NEXT_KEY.incrementAndGet();
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        // When the all-files permission is missing, only its settings page opens, and any other
        // missing runtime permission in the same request is never asked, so it comes back denied;
        // the library asks for those after the special one.
        if (missing.contains(MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= 30) {
            ActivityResultLauncher<Intent> settings = host.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            launcher[0].unregister();
                            report(callback);
                        }
                    });
            launcher[0] = settings;
            settings.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
            return;
        }
        List<String> asked = new ArrayList<>();
        for (String permission : missing) {
            asked.addAll(runtimeNames(permission));
        }
        ActivityResultLauncher<String[]> runtime = host.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        report(callback);
                    }
                });
        launcher[0] = runtime;
        runtime.launch(asked.toArray(new String[0]));
    }

    /** Opens the system page where the person can grant the given permissions by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent;
        if (permissions.contains(MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= 30) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        }
        activity.startActivity(intent);
    }

    private void report(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                granted.add(permission);
                continue;
            }
            denied.add(permission);
            if (!MANAGE_EXTERNAL_STORAGE.equals(permission) || Build.VERSION.SDK_INT < 30) {
                for (String name : runtimeNames(permission)) {
                    never |= !activity.shouldShowRequestPermissionRationale(name);
                }
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        callback.onDenied(denied, never);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
    }

    private boolean isGranted(String permission) {
        if (MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30) {
            // The app op behind Environment.isExternalStorageManager().
            AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            return appOps.unsafeCheckOpNoThrow("android:manage_external_storage", Process.myUid(),
                    activity.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        }
        for (String name : runtimeNames(permission)) {
            if (activity.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static List<String> runtimeNames(String permission) {
        List<String> names = new ArrayList<>();
        if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            names.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            names.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            names.add(permission);
        }
        return names;
    }
}
