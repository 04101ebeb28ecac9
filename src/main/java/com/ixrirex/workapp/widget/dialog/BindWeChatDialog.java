/*
 * Builds a two-button confirm dialog. Chained setters store the title, message, button labels,
 * cancel visibility and outside-touch rule. updateViews copies those values onto the views: once
 * in onCreate after bindViews has found them, and again on every show, so changes made while the
 * dialog is hidden appear on the next show. Button clicks only go to the BindWeChatListener; the
 * buttons never dismiss the dialog themselves.
 */
package com.ixrirex.workapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrirex.workapp.R;

public class BindWeChatDialog extends Dialog {
    private TextView titleView;
    private TextView messageView;
    private String title;
    private String message;
    private Button negativeButton;
    private Button positiveButton;
    private String positiveText;
    private String negativeText;
    /**
     * Public and also set through setListener. While it is null, both buttons do nothing.
     */
    public BindWeChatListener listener;
    private View dividerView;
    /**
     * Defaults to false, matching the value onCreate applies before updateViews overrides it.
     */
    private boolean cancelOnTouchOutside = false;
    private boolean hideCancel = false;

    public BindWeChatDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
    }

    /**
     * Must run after bindViews, because it uses the button fields that bindViews assigns.
     */
    private void setClickListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    private void bindViews() {
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        dividerView = findViewById(R.id.column_line);
    }

    private void updateViews() {
        // A null or empty title hides the title view instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // An empty message is skipped, so the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(message)) messageView.setText(message);

        // Empty labels fall back to fixed default texts, so clearing a label brings the default
        // back on the next show.
        if (!TextUtils.isEmpty(positiveText)) positiveButton.setText(positiveText);
        else positiveButton.setText("确定");

        if (!TextUtils.isEmpty(negativeText)) negativeButton.setText(negativeText);
        else negativeButton.setText("取消");

        // The divider is toggled together with the cancel button, so the two appear or disappear
        // as a pair.
        if (hideCancel) {
            dividerView.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }

        // Applied on every update, replacing the false set in onCreate.
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public BindWeChatDialog setListener(BindWeChatListener listener){
        this.listener = listener;
        return this;
    }

    public interface BindWeChatListener {
        void onConfirm();
        void onCancel();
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

    public boolean isHideCancel() {
        return hideCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);
        setCanceledOnTouchOutside(false);
        // Order matters: the views must be found before updateViews and setClickListeners use
        // them.
        bindViews();
        updateViews();
        setClickListeners();
    }

    @Override
    public void show() {
        // super.show() runs first because on a first show it triggers onCreate, which creates the
        // views that updateViews then fills.
        super.show();
        updateViews();
    }

    public String getMessage() {
        return message;
    }

    public BindWeChatDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public BindWeChatDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public BindWeChatDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public BindWeChatDialog setMessageText(String message) {
        this.message = message;
        return this;
    }

    public BindWeChatDialog setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
        return this;
    }

    public BindWeChatDialog setCancelOnTouchOutside(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
        return this;
    }
}
