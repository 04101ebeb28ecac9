/*
 * Tip for an account without a bound phone number, offering either to bind one or to log out; the
 * host activity is passed in as the callback. The bind button closes the dialog and routes to the
 * bind-phone page with fromPageType 6. The log-out button closes it and calls logOut on the
 * activity. A back key press closes it and finishes the activity. Touches outside do not close it,
 * and show centers it at full width with 35 dp side padding.
 */
package com.ixrirex.workapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseActivity2;
import com.ixrirex.workapp.utils.DensityUtils;

public class UnbindPhoneTipDialog extends Dialog {

    /**
     * Host activity that receives logOut and finish; it must be non-null by the time a button or
     * the back key is pressed.
     */
    private BaseActivity2 callback;
    private TextView bindButton;
    private TextView logoutButton;

    public UnbindPhoneTipDialog(Context context, BaseActivity2 callback) {
        super(context, R.style.BottomDialogStyle);
        this.callback = callback;
    }


    private void initViews() {
        bindButton = (TextView) findViewById(R.id.tv_bind);
        logoutButton = (TextView) findViewById(R.id.tv_log_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_unbindphone);
        setCanceledOnTouchOutside(false);
        initViews();
        setupListeners();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.gravity = Gravity.CENTER;
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(DensityUtils.dp2px(getContext(), 35.0F), 0, DensityUtils.dp2px(getContext(), 35.0F), 0);
        getWindow().setAttributes(attrs);
    }

    private void setupListeners() {

        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ARouter.getInstance()
                        .build("/workapp/bindPhone")
                        .withInt("fromPageType", 6)
                        .navigation();
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.logOut();
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A repeat count of 0 keeps a held back key from repeating the action. Returning
                // false leaves the event unconsumed, so the dialog's own back handling still runs
                // as well.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismiss();
                    callback.finish();
                }
                return false;
            }
        });
    }
}
