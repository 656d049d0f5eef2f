/*
 * Holds pending runtime-permission requests in a map keyed by a string and runs each request's
 * callback once every permission in it is granted. requestPermission stores the request and hands
 * it to PermissionUtils with one shared grant listener. That listener, and onResume after a
 * settings visit, recheck every stored request against the system. The host activity must forward
 * onRequestPermissionsResult and onResume here for callbacks to run. A request stays in the map
 * until it is both granted and called back.
 */
package com.dalnovex.www.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    private static PermissionHelper singleton;
    /**
     * Pending requests by key. Putting an existing key replaces the earlier request and its
     * callback.
     */
    private Map<String, PermissionRequest> permissionRequestMap;
    private Context mContext;
    private static final String KEY_FIRST_REQUEST = "yj_first_request";
    /**
     * Set by notifyStartSetting; onResume rechecks only while it is true, then clears it.
     */
    private boolean gotoSetting = false;
    private PermissionUtils.PermissionGrant permissionGrant;

    private PermissionHelper(Context context) {
        // Keeps the application context so the singleton holds no activity.
        mContext = context.getApplicationContext();
        this.permissionRequestMap = new ConcurrentHashMap<>();
        // One listener is shared by every request, and whatever request code PermissionUtils
        // reports is routed to permissionGrant.
        this.permissionGrant = new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode, PermissionUtils.Permission... permissions) {
                PermissionHelper.this.permissionGrant(requestCode);
            }
        };
    }

    /**
     * The first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static PermissionHelper getInstance(Context context) {
        synchronized (PermissionHelper.class) {
            if (singleton == null) {
                singleton = new PermissionHelper(context);
            }
        }
        return singleton;
    }

    /**
     * Rechecks every pending request, not only the one with the reported code. A request fires and
     * is removed only when all its permissions are now granted, it has a callback, and its code
     * matches. A negative code, as onResume passes, matches all of them. A request without a
     * callback is never removed.
     */
    private void permissionGrant(int requestCode) {
        Iterator<Map.Entry<String, PermissionRequest>> it = permissionRequestMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PermissionRequest> entry = it.next();
            PermissionRequest request = entry.getValue();
            // getResult also refreshes the request's grantArray on every pass.
            boolean result = request.getResult(mContext);
            if (result && request.permissionCallback != null
                    && (requestCode < 0 || requestCode == request.requestCode)) {
                request.permissionCallback.onPermissionGranted(request.key, request.permissionsArray);
                it.remove();
            }
            Log.e(TAG, "PermissionRequest:" + entry.getKey() + ", result:" + result);
        }
    }

    public void requestPermission(Activity activity, PermissionGrantedCallback permissionGrantedCallback, String... permissions) {
        requestPermission(activity, null, permissionGrantedCallback, permissions);
    }

    public void requestPermission(Activity activity, String key, PermissionGrantedCallback permissionGrantedCallback, String... permissions) {
        if (TextUtils.isEmpty(key)) {
            // The default key is the activity's simple name plus PermissionUtils' code for the
            // permission set, so asking for the same set from the same activity replaces the
            // pending request.
            key = activity.getClass().getSimpleName() + PermissionUtils.Permission.code(permissions);
        }
        PermissionRequest request = new PermissionRequest(key, permissionGrantedCallback, permissions);
        this.permissionRequestMap.put(key, request);
        // A single permission goes through the single-request path; otherwise every name goes
        // through the multi-request path.
        if (request.permissions.length == 1) {
            PermissionUtils.requestPermission(activity, request.permissions[0], permissionGrant);
        } else {
            PermissionUtils.requestMultiPermissions(activity, permissionGrant, PermissionUtils.Permission.names(request.permissions));
        }
    }

    /**
     * Returns true only on the first call for this app's stored preferences, since false is
     * written right after reading.
     */
    boolean isFirstRequestPermission() {
        boolean firstRequest = SharePreferences.get(mContext, KEY_FIRST_REQUEST, true);
        SharePreferences.save(mContext, KEY_FIRST_REQUEST, false);
        return firstRequest;
    }

    public boolean hasPermission(Context context, String permission) {
        int result = PermissionUtils.checkSelfPermission(context, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    class PermissionRequest {
        private String key;
        public PermissionUtils.Permission[] permissions;
        public PermissionGrantedCallback permissionCallback;
        private String[] permissionsArray;
        private int[] grantArray;
        public int requestCode;

        public PermissionRequest(String key, PermissionGrantedCallback callback, String permission) {
            this(key, PermissionUtils.Permission.valuesOf(permission), callback);
        }

        public PermissionRequest(String key, PermissionGrantedCallback permissionCallback, String... permissions) {
            this(key, PermissionUtils.Permission.subValues(permissions), permissionCallback);
        }

        private PermissionRequest(String key, PermissionUtils.Permission permission, PermissionGrantedCallback permissionCallback) {
            this(key, new PermissionUtils.Permission[]{permission}, permissionCallback);
        }

        /**
         * The request code is CODE_MULTI_PERMISSION unless there is exactly one permission, in
         * which case it is that permission's own code. permissionGrant matches incoming codes
         * against this value.
         */
        private PermissionRequest(String key, PermissionUtils.Permission[] permissions,
                                  PermissionGrantedCallback permissionCallback) {
            this.key = key;
            this.permissions = permissions;
            this.permissionCallback = permissionCallback;
            this.permissionsArray = PermissionUtils.Permission.names(this.permissions);
            this.grantArray = new int[this.permissions.length];
            this.requestCode = PermissionUtils.CODE_MULTI_PERMISSION;
            if (this.permissions.length == 1) {
                this.requestCode = this.permissions[0].getCode();
            }
        }

        /**
         * Checks each permission in order and records every raw result in grantArray. Returns true
         * only if all are granted, so an empty permission array counts as granted.
         */
        boolean getResult(Context context) {
            boolean granted = true;
            int i = 0;
            for (PermissionUtils.Permission item : this.permissions) {
                int result = PermissionUtils.checkSelfPermission(context, item.getPermission());
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
                this.grantArray[i++] = result;
            }
            return granted;
        }

        public String[] getPermissionsArray() {
            return permissionsArray;
        }

        public int[] getGrantArray() {
            return grantArray;
        }
    }

    public interface PermissionGrantedCallback {
        void onPermissionGranted(String permissionRequestKey, String... permissions);
    }


    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // With nothing pending, the result is dropped before it reaches PermissionUtils.
        if (permissionRequestMap == null || permissionRequestMap.size() == 0) {
            return;
        }
        PermissionUtils.requestPermissionsResult(activity, requestCode, permissions, grantResults, permissionGrant);
    }

    void notifyStartSetting() {
        gotoSetting = true;
    }

    /**
     * Acts only after notifyStartSetting. The flag is cleared first, so a later resume does not
     * recheck; then all pending requests are rechecked with -1 so any code matches.
     */
    public void onResume(Activity activity) {
        if (!gotoSetting) {
            return;
        }
        gotoSetting = false;
        if (permissionRequestMap == null || permissionRequestMap.size() == 0) {
            return;
        }
        Log.e(TAG, "Permission onResume, permissions length:" + permissionRequestMap.size());
        permissionGrant(-1);
    }

}
