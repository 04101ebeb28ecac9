/*
 * Saves a WebActivity bitmap only once both external storage permissions are held. When they are
 * missing, the bitmap is parked in the static pendingRequest and either the rationale or the
 * system prompt is shown. handleStoragePermissionResult, fed the activity's results, then saves
 * the bitmap through grant or reports the denial, and clears the slot. Request code 11 ties the
 * answer to this flow.
 */
package com.ixrirex.workapp.activity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class WebImagePermissions {
  private static final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE"};

  private static final int IMAGE_REQUEST_CODE = 11;

  // Request kept until the storage permission result arrives
  private static GrantableRequest pendingRequest;

  private WebImagePermissions() {
  }

  static void saveBitmapWithPermissionCheck(@NonNull WebActivity target, Bitmap bitmap) {
    if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
      target.saveImage(bitmap);
    } else {
      // Set before branching so the bitmap survives the rationale and the system prompt; a second
      // save before a result arrives replaces the first bitmap, which is then never saved.
      pendingRequest = new WebImagePendingRequest(target, bitmap);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target,  STORAGE_PERMISSIONS)) {
        target.showStorageRationale(pendingRequest);
      } else {
        ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS,
            IMAGE_REQUEST_CODE);
      }
    }
  }

  static void handleStoragePermissionResult(@NonNull WebActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case IMAGE_REQUEST_CODE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (pendingRequest != null) {
            pendingRequest.grant();
          }
        } else {
          // No rationale due after a refusal is treated as never-ask-again, which gets its own
          // callback; otherwise the refusal is reported as an ordinary denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target,  STORAGE_PERMISSIONS)) {
            target.onStoragePermissionNeverAsk();
          } else {
            target.onStoragePermissionDenied();
          }
        }
        // Cleared after each code-11 result, granted or refused, so the static field stops holding
        // the bitmap and a later grant cannot save a stale one.
        pendingRequest = null;
        break;
    }
  }

  /**
   * Holds the activity weakly, so each method does nothing once the activity has been collected,
   * while the bitmap stays strongly held until the request itself is dropped.
   */
  private static final class WebImagePendingRequest implements GrantableRequest {
    private final WeakReference<WebActivity> weakTarget;

    private final Bitmap bitmap;

    private WebImagePendingRequest(@NonNull WebActivity target, Bitmap bitmap) {
      this.weakTarget = new WeakReference<>(target);
      this.bitmap = bitmap;
    }

    @Override
    public void proceed() {
      WebActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, IMAGE_REQUEST_CODE);
    }

    @Override
    public void cancel() {
      WebActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.onStoragePermissionDenied();
    }

    @Override
    public void grant() {
      WebActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.saveImage(bitmap);
    }
  }
}
