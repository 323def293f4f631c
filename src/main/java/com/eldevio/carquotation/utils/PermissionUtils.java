/*
 * Declares the callbacks an implementer gets with the outcome of a runtime permission request.
 */
package com.eldevio.carquotation.utils;

import android.support.v4.app.ActivityCompat;

import java.util.List;

/**
 * 运行时权限回调（实际的权限申请用 com.mylhyl.acp）
 */
public class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Implementers must also provide onRequestPermissionsResult, which is inherited from
     * ActivityCompat.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        /**
         * 申请的权限已授予
         *
         * @param isAllGranted 是否全部授予
         */
        void onPermissionsAllGranted(int requestCode, List<String> perms, boolean isAllGranted);

        /**
         * 有权限被拒绝
         */
        void onPermissionsDenied(int requestCode, List<String> perms);
    }
}
