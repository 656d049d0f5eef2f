package com.dalnovex.www.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests behind PermissionHelper. A single permission is requested with its
 * own code, several together with CODE_MULTI_PERMISSION; the PermissionGrant hears the code once
 * everything asked is granted. A permission the system will no longer ask for ("don't ask
 * again") leads to the app's settings page, and PermissionHelper rechecks on the way back.
 */
public class PermissionUtils {

    public static final int CODE_MULTI_PERMISSION = 100;

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode, Permission... permissions);
    }

    /**
     * The runtime permissions the app asks for, each with its request code.
     */
    public enum Permission {
        WRITE_EXTERNAL_STORAGE(2, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        private final int code;
        private final String permission;

        Permission(int code, String permission) {
            this.code = code;
            this.permission = permission;
        }

        public int getCode() {
            return code;
        }

        public String getPermission() {
            return permission;
        }

        /**
         * The entry for a Manifest.permission name, null if the app does not ask for it.
         */
        public static Permission valuesOf(String permission) {
            for (Permission item : values()) {
                if (item.permission.equals(permission)) {
                    return item;
                }
            }
            return null;
        }

        public static Permission[] subValues(String[] permissions) {
            Permission[] result = new Permission[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                result[i] = valuesOf(permissions[i]);
            }
            return result;
        }

        public static String[] names(Permission[] permissions) {
            String[] result = new String[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                result[i] = permissions[i].permission;
            }
            return result;
        }

        /**
         * The codes of the named permissions joined, e.g. "2"; it tells requests apart.
         */
        public static String code(String... permissions) {
            StringBuilder builder = new StringBuilder();
            for (String permission : permissions) {
                builder.append(valuesOf(permission).code);
            }
            return builder.toString();
        }
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void requestPermission(Activity activity, Permission permission, PermissionGrant grant) {
        if (checkSelfPermission(activity, permission.permission) == PackageManager.PERMISSION_GRANTED) {
            grant.onPermissionGranted(permission.code, permission);
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission.permission}, permission.code);
    }

    public static void requestMultiPermissions(Activity activity, PermissionGrant grant, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION, Permission.subValues(permissions));
            return;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), CODE_MULTI_PERMISSION);
    }

    /**
     * Hands the system's answer on: the grant when all were granted; otherwise, if a refused
     * permission can no longer be asked for, an offer to open the app's settings.
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant grant) {
        if (permissions.length == 0) {
            return;
        }
        boolean neverAskAgain = false;
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAskAgain = true;
                }
            }
        }
        if (allGranted) {
            grant.onPermissionGranted(requestCode, Permission.subValues(permissions));
        } else if (neverAskAgain) {
            openSettingDialog(activity);
        }
    }

    private static void openSettingDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("所需权限已被拒绝，请在设置中开启后再试")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    PermissionHelper.getInstance(activity).notifyStartSetting();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .show();
    }
}
