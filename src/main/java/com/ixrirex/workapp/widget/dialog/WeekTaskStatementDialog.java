/*
 * Weekly task rule explanation dialog that closes through its confirm button rather than touches
 * outside it. onCreate inflates the layout, finds the button and wires it to dismiss. show centers
 * the window at full width and content height, with 15 dp of padding on each side.
 */
package com.ixrirex.workapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.utils.DensityUtils;

/**
 * 每周任务规则说明对话框
 */
public class WeekTaskStatementDialog extends Dialog {

    private Context context;
    private TextView confirmButton;

    public WeekTaskStatementDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        this.context = context;
    }

    private void setupListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initViews() {
        confirmButton = (TextView) findViewById(R.id.tv_i_got_it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_week_task_statement);
        // Only touches outside are blocked; the back key can still close the dialog, because
        // setCancelable is left untouched.
        setCanceledOnTouchOutside(false);
        initViews();
        setupListeners();
    }

    @Override
    public void show() {
        super.show();
        // Changed after super.show() so the attributes act on the window being shown. With
        // match-parent width, the decor padding provides the 15 dp margin from each screen edge.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.gravity = Gravity.CENTER;
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(DensityUtils.dp2px(getContext(), 15.0F), 0, DensityUtils.dp2px(getContext(), 15.0F), 0);
        getWindow().setAttributes(attrs);
    }
}
