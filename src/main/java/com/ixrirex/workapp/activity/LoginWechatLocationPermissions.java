/*
 * Gates LoginWechatActivity's locate step behind the coarse location permission.
 * locationWithPermissionCheck runs the step at once when the permission is held, and otherwise
 * shows the activity's rationale or asks the system. The activity must pass its permission results
 * to handleLocationPermissionResult, which finishes the flow.
 */
package com.ixrirex.workapp.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginWechatLocationPermissions {
  private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

  /**
   * Results with any other request code fall through the switch untouched, so this value must
   * differ from the other request codes the activity uses.
   */
  private static final int REQUEST_LOCATION = 2;

  private LoginWechatLocationPermissions() {
  }

  static void showLocationRationale(@NonNull LoginWechatActivity target) {
    target.showLocationRationale();
  }

  static void requestLocationPermission(@NonNull LoginWechatActivity target) {
    ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, REQUEST_LOCATION);
  }

  /**
   * Runs the locate step at once when granted; otherwise either asks the system or shows
   * the rationale when one is due.
   */
  static void locationWithPermissionCheck(@NonNull LoginWechatActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
      target.locateWithPermissionCheck();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
        target.showLocationRationale();
      } else {
        ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, REQUEST_LOCATION);
      }
    }
  }

  static void handleLocationPermissionResult(@NonNull LoginWechatActivity target, int requestCode,
                                             int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.locateWithPermissionCheck();
        } else {
          // After a refusal, the absence of a due rationale means the user chose not to be asked
          // again, so the activity is told the request was denied; otherwise the rationale is
          // shown again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
            target.onLocationPermissionDenied();
          } else {
            target.showLocationRationale();
          }
        }
        break;
    }
  }
}
