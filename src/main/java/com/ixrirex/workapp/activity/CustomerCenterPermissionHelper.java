/*
 * Puts CustomerCenterActivity's bitmap saving behind the external storage read and write
 * permissions. saveBitmapWithPermissionCheck saves at once when both are already held. Otherwise
 * it stores a pending request, then either has the activity show a rationale or requests the
 * permissions directly. The activity must forward its permission results to
 * onRequestPermissionsResult. On success that method grants the pending request; otherwise it
 * reports denial or never-ask-again. In every case for this request code it clears the pending
 * request.
 */
package com.ixrirex.workapp.activity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CustomerCenterPermissionHelper {
  private static final String[] PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final int WRITE_STORAGE_REQUEST_CODE = 0;

  /**
   * Only one pending request is kept, so a second call before the result arrives replaces the
   * earlier bitmap.
   */
  private static GrantableRequest pendingRequest;

  private CustomerCenterPermissionHelper() {
  }

  static void saveBitmapWithPermissionCheck(@NonNull CustomerCenterActivity target,
      Bitmap bitmap) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.saveBitmap(bitmap);
    } else {
      pendingRequest = new CustomerCenterPermissionRequest(target, bitmap);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
        target.showRationale(pendingRequest);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSIONS, WRITE_STORAGE_REQUEST_CODE);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull CustomerCenterActivity target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case WRITE_STORAGE_REQUEST_CODE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (pendingRequest != null) {
            pendingRequest.grant();
          }
        } else {
          // After a denial, a false rationale flag means the user chose not to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.onPermissionNeverAskAgain();
          } else {
            target.onPermissionDenied();
          }
        }
        pendingRequest = null;
        break;
      default:
        break;
    }
  }

  private static final class CustomerCenterPermissionRequest implements GrantableRequest {
    /**
     * Held weakly so a pending request does not keep a finished activity alive; grant, proceed and
     * cancel return without effect once the activity is gone.
     */
    private final WeakReference<CustomerCenterActivity> activityRef;

    private final Bitmap bitmap;

    @Override
    public void grant() {
      CustomerCenterActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      target.saveBitmap(bitmap);
    }

    private CustomerCenterPermissionRequest(@NonNull CustomerCenterActivity target, Bitmap bitmap) {
      this.activityRef = new WeakReference<>(target);
      this.bitmap = bitmap;
    }

    @Override
    public void proceed() {
      CustomerCenterActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSIONS, WRITE_STORAGE_REQUEST_CODE);
    }

    @Override
    public void cancel() {
      CustomerCenterActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      target.onPermissionDenied();
    }
  }
}
