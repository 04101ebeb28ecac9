package app.ads.adapter.chooser;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * File and photo chooser of a game page. The owning fragment forwards its activity and permission
 * results here; results for the chooser's own request code reach the listener: a picked file as
 * onFileChosen(uri), a returned thumbnail as onResult(bitmap, null), cancel or a refused permission
 * as onCancel. release() detaches fragment and listener.
 */
public class ChooserHelper {

    public interface Listener {
        void onCancel();

        void onResult(Bitmap bitmap, String imagePath);

        void onPathChosen(String path);

        void onDismiss();

        void onFileChosen(String fileName);

        void onCapture(String path);
    }

    static final int REQUEST_CHOOSE = 0x4C1;
    static final int REQUEST_PERMISSION = 0x4C2;

    private Fragment fragment;
    private Listener listener;

    private ChooserHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ChooserHelper create(Fragment fragment) {
        return new ChooserHelper(fragment);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CHOOSE || listener == null) return;
        if (resultCode != Activity.RESULT_OK || intent == null) {
            listener.onCancel();
            listener.onDismiss();
            return;
        }
        Uri uri = intent.getData();
        Object thumbnail = intent.getExtras() != null ? intent.getExtras().get("data") : null;
        if (uri != null) {
            listener.onFileChosen(uri.toString());
        } else if (thumbnail instanceof Bitmap) {
            listener.onResult((Bitmap) thumbnail, null);
        } else {
            listener.onCancel();
        }
        listener.onDismiss();
    }

    public void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION || listener == null) return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onCancel();
                return;
            }
        }
    }

    public void release() {
        listener = null;
        fragment = null;
    }
}
