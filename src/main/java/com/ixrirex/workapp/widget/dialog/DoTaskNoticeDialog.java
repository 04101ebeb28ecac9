/*
 * Shows a notice dialog whose confirm button stays locked while a countdown starting at 3 runs.
 * Its check box reports its state to a listener. onCreate inflates the layout; bindViews finds the
 * views and starts the countdown; updateViews copies the title and message; and setClickListeners
 * wires the button and the check box. The CountdownTimer callback relabels the button on each tick
 * and enables it at zero, and dismiss stops the timer.
 */
package com.ixrirex.workapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.widget.CountdownTimer;

public class DoTaskNoticeDialog extends Dialog {
    private TextView titleView;
    private TextView messageView;
    /**
     * Bound to the view with id negtive, so the layout has to put a CheckBox there, or the
     * assignment fails with a cast error.
     */
    private CheckBox checkBox;
    private String title;
    private String message;
    private Button positiveButton;
    private String positiveText;
    private String negativeText;
    public DoTaskNoticeListener listener;
    private View dividerView;
    private boolean hideCheckBox = false;
    /**
     * Created in startCountdown and kept so that dismiss can stop it.
     */
    private CountdownTimer countdownTimer;
    /**
     * Kept so the countdown label can be formatted from string resources.
     */
    private Context context;

    public DoTaskNoticeDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        this.context = context;
    }

    private void setClickListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkView, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckedChanged(isChecked);
                }
            }
        });

    }

    private void bindViews() {
        checkBox = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        dividerView = findViewById(R.id.column_line);
        // Lets a long message scroll inside its text view.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Runs once, when onCreate binds the views; later calls to show do not restart the
        // countdown.
        startCountdown();
    }

    private void updateViews() {
        // Title and message are applied as they are, including null or empty, with no hiding and
        // no fallback text.
        titleView.setText(title);
        messageView.setText(message);
        // The check box and the divider are shown or hidden together.
        if (hideCheckBox) {
            dividerView.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }

    }

    private void startCountdown() {
        // Starting value for CountdownTimer. The callback gets the remaining count: each non-zero
        // value relabels the disabled button, and 0 unlocks it.
        final int countdown = 3;
        // Disabled before the first tick, so the button can't be tapped while it shows the
        // starting count.
        positiveButton.setEnabled(false);
        positiveButton.setText(String.format(context.getString(R.string.remain_time_format1), countdown));
        countdownTimer = new CountdownTimer(countdown, remain -> {
            // Zero ends the wait: the button becomes clickable and gets its final label and a new
            // background.
            if (remain == 0) {
                positiveButton.setEnabled(true);
                positiveButton.setText("我知道啦");
                positiveButton.setBackgroundResource(R.drawable.shape_btn_blue2);
            } else {
                // Non-zero values keep the button disabled and show the count through the same
                // format string.
                positiveButton.setEnabled(false);
                positiveButton.setText(String.format(context.getString(R.string.remain_time_format1), remain));
            }
        });
        countdownTimer.start();

    }

    public interface DoTaskNoticeListener {
        void onConfirm();
        void onCheckedChanged(boolean status);
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a dismiss before onCreate has created the timer; otherwise the
        // countdown is halted when the dialog closes.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }

    public boolean isHideCheckBox() {
        return hideCheckBox;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dotasknotice_dialog_layout);
        setCanceledOnTouchOutside(false);
        bindViews();
        updateViews();
        setClickListeners();
    }

    @Override
    public void show() {
        // super.show() triggers onCreate on the first show, so the views exist before updateViews
        // runs.
        super.show();
        updateViews();
    }

    public DoTaskNoticeDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DoTaskNoticeDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DoTaskNoticeDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public DoTaskNoticeDialog setListener(DoTaskNoticeListener listener) {
        this.listener = listener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public DoTaskNoticeDialog setMessageText(String message) {
        this.message = message;
        return this;
    }

    public DoTaskNoticeDialog setHideCheckBox(boolean hideCheckBox) {
        this.hideCheckBox = hideCheckBox;
        return this;
    }
}
