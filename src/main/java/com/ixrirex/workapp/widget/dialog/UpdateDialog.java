/*
 * Update prompt that reports a confirm tap to an OnConfirmListener and has a close button that
 * setCloseHidden can hide. Neither touches outside nor the back key cancel it, so it closes only
 * through the close button or the caller. Each time it is shown, the clickable confirm area is
 * resized to the screen width minus 58 dp on each side, with a height of 769/520 times that width.
 */
package com.ixrirex.workapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.ScreenUtils2;

public class UpdateDialog extends Dialog {


    private TextView positiveButton;
    private ImageView closeButton;
    private LinearLayout positiveLayout;
    /**
     * Optional; when null, a confirm tap does nothing. The dialog stays open either way, so the
     * listener decides whether to dismiss it.
     */
    public UpdateDialog.OnConfirmListener confirmListener;
    private String title;

    public UpdateDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
    }

    private void setupListeners() {
        positiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        closeButton.setOnClickListener(v -> dismiss());
    }


    private void initViews() {

        positiveButton = (TextView) findViewById(R.id.positive);
        closeButton = (ImageView) findViewById(R.id.iv_update_close);
        positiveLayout  = findViewById(R.id.ll_positive);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
        setupListeners();
    }

    @Override
    public void show() {
        super.show();
        // Done after super.show() because positiveLayout is only found in onCreate, which the
        // first show triggers.
        ViewGroup.LayoutParams layoutParams = positiveLayout.getLayoutParams();
        layoutParams.width = ScreenUtils2.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 58.0F) * 2;
        // Example: on a 1080 px screen where 58 dp is 174 px, the width is 1080 - 348 = 732 and
        // the height is 732 * 769 / 520 = 1082 in integer arithmetic.
        layoutParams.height = layoutParams.width * 769 / 520;
        positiveLayout.setLayoutParams(layoutParams);
    }

    public UpdateDialog setConfirmListener(UpdateDialog.OnConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    /**
     * closeButton is assigned in onCreate, so this works only once the dialog has been created,
     * for example after show.
     */
    public void setCloseHidden(boolean closeHidden) {

        closeButton.setVisibility(closeHidden ? View.GONE : View.VISIBLE);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns this for chaining; the title is only stored here and read back through getTitle.
     */
    public UpdateDialog setTitle(String title) {
        this.title = title;
        return this;
    }
}
