/*
 * Shows a fixed invite statement built from its own layout, with one button that dismisses it.
 * Each show centres the window at full width and content height, and pads the decor view by 15 dp
 * on the left and right. This gives narrower side margins than the draw statement dialog.
 */
package com.ixrirex.workapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.utils.DensityUtils;

public class InviteStatementDialog extends Dialog {

    private TextView gotItButton;

    public InviteStatementDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_statement);
        // Touching outside the window leaves the dialog open.
        setCanceledOnTouchOutside(false);
        // findViews must come first, because bindListeners uses the button it assigns.
        findViews();
        bindListeners();
    }

    private void bindListeners() {
        gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void findViews() {
        gotItButton = findViewById(R.id.tv_i_got_it);
    }

    @Override
    public void show() {
        super.show();
        // These window settings are re-applied each time the dialog is shown, after super.show().
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With full-width layout, this 15 dp horizontal padding is what sets the gap between the
        // card and the screen edges.
        getWindow().getDecorView().setPadding(DensityUtils.dp2px(getContext(),15), 0, DensityUtils.dp2px(getContext(),15), 0);
        getWindow().setAttributes(lp);
    }
}
