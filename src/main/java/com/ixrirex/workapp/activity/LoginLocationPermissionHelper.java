/*
 * Puts LoginActivity's location lookup behind the coarse location permission.
 * showLocationWithPermissionCheck calls requestLocation directly when the permission is held and
 * otherwise requests it with code 1. The activity must pass its results to
 * onRequestPermissionsResult, which calls requestLocation on grant. On denial it calls
 * onLocationRationale when the system will no longer show a rationale, and
 * onLocationPermissionDenied otherwise.
 */
package com.ixrirex.workapp.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginLocationPermissionHelper {
  private static final String[] PERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

  private static final int LOCATION_REQUEST_CODE = 1;

  private LoginLocationPermissionHelper() {
  }

  /**
   * Only reports the permission as denied to the activity; it neither checks nor requests
   * anything.
   */
  static void performLocationTask(@NonNull LoginActivity target) {
    target.onLocationPermissionDenied();
  }

  static void requestLocationPermission(@NonNull LoginActivity target) {
    ActivityCompat.requestPermissions(target, PERMISSIONS, LOCATION_REQUEST_CODE);
  }

  static void showLocationWithPermissionCheck(@NonNull LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.requestLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSIONS, LOCATION_REQUEST_CODE);
    }
  }

  static void onRequestPermissionsResult(@NonNull LoginActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case LOCATION_REQUEST_CODE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestLocation();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.onLocationRationale();
          } else {
            target.onLocationPermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }
}
