/*
 * Shows why a task's progress was rejected, with a single confirm button that closes the dialog.
 * The reason comes in through the constructor and is written into its text view once the views are
 * looked up in onCreate. show centers the window at full width and content height, with 35 dp of
 * padding on each side.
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
 * 任务中进度未通过原因对话框
 */
public class TaskProgressNotPassReasonDialog extends Dialog {
    private TextView confirmButton;
    private TextView reasonText;
    /**
     * Held until onCreate, because the text view exists only after setContentView.
     */
    private String reason;

    public TaskProgressNotPassReasonDialog(Context context, String reason) {
        super(context, R.style.BottomDialogStyle);
        this.reason = reason;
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
        reasonText = (TextView) findViewById(R.id.tv_reason);
        // A null reason leaves the text view empty, since TextView treats null text as empty.
        reasonText.setText(reason);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_progress_not_pass_reason);
        // Touches outside do not close the dialog; the back key still can, because setCancelable
        // is left untouched.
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
        // The padding is set on the decor view after show, so the full-width window keeps a 35 dp
        // gap from each screen edge.
        getWindow().getDecorView().setPadding(DensityUtils.dp2px(getContext(), 35.0F), 0, DensityUtils.dp2px(getContext(), 35.0F), 0);
        getWindow().setAttributes(attrs);
    }
}
