/*
 * Gates two MyFragment actions, fetchDeviceId and showAppWall, behind runtime permissions. Each
 * request method runs its action at once when every listed permission is already held, and
 * otherwise asks the system using its own request code. The fragment must forward its permission
 * result to onRequestPermissionsResult. That method uses the code to pick which action runs, and
 * runs it only when every permission was granted.
 */
package com.ixrirex.workapp.fragment;

import android.Manifest;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

/**
 * Runtime permission checks for {@link MyFragment}.
 */
final class MyFragmentPermissions {

    /**
     * The two codes tell the flows apart in onRequestPermissionsResult, so they must differ from
     * each other and from any other request code handled through the same callback.
     */
    private final static int STORAGE_REQUEST_CODE = 3;
    private final static int PHONE_REQUEST_CODE = 4;

    private final static String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private final static String[] PHONE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private MyFragmentPermissions() {
    }

    static void requestStoragePermissionWithCheck(@NonNull MyFragment target) {
        // hasSelfPermissions is true only when every permission in the array is already granted.
        // If even one is missing, the whole array is requested.
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), STORAGE_PERMISSIONS)) {
            target.fetchDeviceId();
        } else {
            target.requestPermissions(STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    static void requestPhonePermissionWithCheck(@NonNull MyFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PHONE_PERMISSIONS)) {
            target.showAppWall();
        } else {
            target.requestPermissions(PHONE_PERMISSIONS, PHONE_REQUEST_CODE);
        }
    }

    static void onRequestPermissionsResult(@NonNull MyFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // verifyPermissions is true only when every result is granted. A single denial, or
                // an empty result array from a cancelled request, means nothing runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.fetchDeviceId();
                }
                break;
            case PHONE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showAppWall();
                }
                break;
            // Request codes not issued by this class are ignored.
            default:
                break;
        }
    }
}
