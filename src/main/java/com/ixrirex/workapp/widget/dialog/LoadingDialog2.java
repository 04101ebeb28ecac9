/*
 * Wraps a platform Dialog that shows a coloured loading indicator inflated from a layout. The
 * constructor inflates the view, colours the indicator and builds the dialog with an undimmed
 * window. show and dismiss switch the indicator's visibility and animation together with the
 * dialog, so the indicator runs only while the dialog is up.
 */
package com.ixrirex.workapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.ixrirex.workapp.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog2 {

    private LinearLayout dialogView;
    private AVLoadingIndicatorView loadingView;

    /**
     * Always true here: back presses are consumed without closing the dialog, and the negated
     * value makes the dialog itself not cancelable.
     */
    private boolean cancelable = true;
    private Dialog dialog;

    public LoadingDialog2(Context context, int color) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_layout, null);
        initViews(view, color);

        dialog = new Dialog(context, R.style.loading_dialog) {
            @Override
            public void onBackPressed() {
                if (cancelable) {
                    return;
                }
                LoadingDialog2.this.dismiss();
            }
        };
        dialog.setCancelable(!this.cancelable);
        // The content is the inner dialog_view from the inflated layout, stretched to fill the
        // window (-1 is match parent on both axes).
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(-1, -1));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(0.0F);
        }
    }

    public boolean isShowing() {
        // Never null once the constructor finishes, so this simply reflects the wrapped dialog's
        // state.
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.show();
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
            dialog.dismiss();
        }
    }


    private void initViews(View view, int color) {
        loadingView = view.findViewById(R.id.loading_view);
        // The colour from the constructor is applied once, before the dialog exists.
        loadingView.setIndicatorColor(color);
        dialogView = view.findViewById(R.id.dialog_view);
    }
}
