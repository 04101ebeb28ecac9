/*
 * Gates two NewHomeFragment actions, requestDeviceId and showAppWall, behind runtime permissions.
 * Each request method runs its action at once when every listed permission is already held, and
 * otherwise asks the system using its own request code. The fragment must forward its permission
 * result to onRequestPermissionsResult. That method maps the code back to an action and runs it
 * only when every permission was granted.
 */
package com.ixrirex.workapp.fragment;

import android.Manifest;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

/**
 * Runtime permission checks for {@link NewHomeFragment}.
 */
final class NewHomePermissions {

    /**
     * onRequestPermissionsResult switches on these codes, so they must differ from each other and
     * from any other request code arriving through the same callback.
     */
    private final static int STORAGE_REQUEST_CODE = 7;
    private final static int PHONE_REQUEST_CODE = 8;

    private final static String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private final static String[] PHONE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private NewHomePermissions() {
    }

    static void requestStoragePermissionWithCheck(@NonNull NewHomeFragment target) {
        // hasSelfPermissions is true only when every permission in the array is already granted.
        // Missing even one triggers a request for the whole array.
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), STORAGE_PERMISSIONS)) {
            target.requestDeviceId();
        } else {
            target.requestPermissions(STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    static void requestPhonePermissionWithCheck(@NonNull NewHomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PHONE_PERMISSIONS)) {
            target.showAppWall();
        } else {
            target.requestPermissions(PHONE_PERMISSIONS, PHONE_REQUEST_CODE);
        }
    }

    static void onRequestPermissionsResult(@NonNull NewHomeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // verifyPermissions is true only when every result is granted. A denial, or an
                // empty result array from a cancelled request, runs nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestDeviceId();
                }
                break;
            case PHONE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showAppWall();
                }
                break;
            // Codes this class did not issue are ignored.
            default:
                break;
        }
    }
}
