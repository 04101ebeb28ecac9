// Stand-in for the YwSDK ad/earn SDK (not served): the "recommend apps" wall page. It only shows
// a text saying it stands in for that page. Must be declared in the app's manifest.
package com.component.dly.xzzq_ywsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class YwSDK_WebActivity extends Activity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("Stand-in for the YwSDK recommend-app wall (推荐下载赚).\nappId: "
                + YwSDK.appId + "\nmediaUserId: " + YwSDK.mediaUserId);
        setContentView(text);
    }

    public static final class Companion {
        Companion() {
        }

        public void open(Activity activity) {
            activity.startActivity(new Intent(activity, YwSDK_WebActivity.class));
        }
    }
}
