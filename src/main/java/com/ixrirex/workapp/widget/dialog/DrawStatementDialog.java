/*
 * Shows a fixed statement dialog built from its own layout, with one button that closes it. On
 * every show the window is centred, stretched to full width with content height, and given 35 dp
 * of horizontal padding on its decor view. This keeps the visible card clear of the screen sides.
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

public class DrawStatementDialog extends Dialog {

    private TextView gotItButton; // 我知道了按钮

    public DrawStatementDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_draw_statement);
        // Touches outside the window don't close it.
        setCanceledOnTouchOutside(false);
        // The views must be found before bindListeners attaches the click handler.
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
        // The window attributes are applied after super.show(), and again on every show.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The padding goes on the decor view, so with MATCH_PARENT width the content sits 35 dp in
        // from each side.
        getWindow().getDecorView().setPadding(DensityUtils.dp2px(getContext(),35), 0, DensityUtils.dp2px(getContext(),35), 0);
        getWindow().setAttributes(lp);
    }
}
