/*
 * Runs two permission-gated paths for NewSignActivity. The phone path calls
 * requestVideoAdWithWinLib. The storage path calls loadRewardVideoAd with a trade serial, which it
 * keeps in the static pendingRequest across the rationale and the system prompt. The activity must
 * route its permission results to handlePermissionsResult, where the request code picks the path.
 * Rationale callbacks hold the activity only weakly.
 */
package com.ixrirex.workapp.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NewSignPermissions {
  /**
   * Holds the same three permissions as STORAGE_PERMISSIONS, so only the request code, 10 or 9,
   * tells the two paths apart when a result comes back.
   */
  private static final String[] PHONE_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE"};

  private static final int PHONE_REQUEST_CODE = 10;

  private static final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE"};

  private static final int STORAGE_REQUEST_CODE = 9;

  // Request kept until the storage permission result arrives
  private static GrantableRequest pendingRequest;

  private NewSignPermissions() {
  }

  static void withPhonePermissionCheck(@NonNull NewSignActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PHONE_PERMISSIONS)) {
      target.requestVideoAdWithWinLib();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_PERMISSIONS)) {
        // The phone path keeps no pending state; this request's proceed simply asks again with
        // code 10, and a later grant calls requestVideoAdWithWinLib directly.
        target.showPermissionRationale(new NewSignPhoneRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PHONE_PERMISSIONS, PHONE_REQUEST_CODE);
      }
    }
  }

  static void withStoragePermissionCheck(@NonNull NewSignActivity target, String tradeSerial) {
    if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
      target.loadRewardVideoAd(tradeSerial);
    } else {
      // Set before either branch so the trade serial survives the rationale and the system prompt;
      // a second call before a result arrives replaces the earlier request and its serial.
      pendingRequest = new NewSignPendingRequest(target, tradeSerial);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
        target.showPermissionRationale(pendingRequest);
      } else {
        ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
      }
    }
  }

  static void handlePermissionsResult(@NonNull NewSignActivity target, int requestCode,
                                      int[] grantResults) {
    switch (requestCode) {
      case STORAGE_REQUEST_CODE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // The null check covers a storage result arriving with no stored request, in which case
          // a grant loads nothing.
          if (pendingRequest != null) {
            pendingRequest.grant();
          }
        } else {
          // No rationale due after a refusal is treated as never-ask-again, which gets its own
          // callback; otherwise the refusal is reported as an ordinary denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.onVideoPermissionNeverAsk();
          } else {
            target.onVideoPermissionDenied();
          }
        }
        // Cleared after every storage result, granted or refused, so a later grant can never
        // replay an old trade serial.
        pendingRequest = null;
        break;
      case PHONE_REQUEST_CODE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestVideoAdWithWinLib();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_PERMISSIONS)) {
            target.onVideoPermissionNeverAsk();
          } else {
            target.onVideoPermissionDenied();
          }
        }
        break;
    }
  }

  /**
   * Handed to the rationale UI for the phone path; because the activity is held weakly, an answer
   * that comes after the activity has been collected does nothing.
   */
  private static final class NewSignPhoneRequest implements PermissionRequest {
    private final WeakReference<NewSignActivity> weakTarget;

    private NewSignPhoneRequest(@NonNull NewSignActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      NewSignActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PHONE_PERMISSIONS, PHONE_REQUEST_CODE);
    }

    @Override
    public void cancel() {
      NewSignActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      // Declining the rationale is reported as the same plain denial that a refused system prompt
      // gives.
      target.onVideoPermissionDenied();
    }
  }

  /**
   * Like NewSignPhoneRequest, but it also carries the trade serial, so grant can call
   * loadRewardVideoAd with the serial captured when the check began; proceed asks again with code
   * 9.
   */
  private static final class NewSignPendingRequest implements GrantableRequest {
    private final WeakReference<NewSignActivity> weakTarget;

    private final String text;

    private NewSignPendingRequest(@NonNull NewSignActivity target, String tradeSerial) {
      this.weakTarget = new WeakReference<>(target);
      this.text = tradeSerial;
    }

    @Override
    public void proceed() {
      NewSignActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS,STORAGE_REQUEST_CODE);
    }

    @Override
    public void cancel() {
      NewSignActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.onVideoPermissionDenied();
    }

    @Override
    public void grant() {
      NewSignActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.loadRewardVideoAd(text);
    }
  }
}
