/*
 * Builds an offer dialog from values collected by OfferDialogBuilder and reports user choices to
 * an OfferDialogListener. The constructor inflates the layout and fills the title and description.
 * It then either fills the app block from the builder's app info or hides that block along with
 * the get button. The close button, the get button and the offer area share one click handler that
 * dismisses the dialog before reporting which was tapped, and every dismissal reports onDismissed.
 * The reward amount is only stored and returned through getRewardAmount; the dialog never shows
 * it.
 */
package com.pw.inner.appwall;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pw.R;
import com.pw.inner.AppContext;
import com.pw.inner.base.util.DimenUtil;
import com.pw.inner.base.util.ImageLoader;

public class OfferDialog extends Dialog {

    private OfferDialogListener listener;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * bindListeners attaches it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Since the dialog is dismissed here, the dismiss listener also fires, so a single tap
            // gives the listener both onDismissed and onOptionClicked.
            dismiss();

            if (listener != null) {
                int option = 0;
                if (closeButton == v) {
                    option = 1;
                } else if (getButton == v || offerView == v) {
                    option = 2;
                }
                listener.onOptionClicked(option);
            }
        }
    };
    private OfferDialogBuilder offer;
    private TextView getButton;
    private ImageView closeButton;
    private View offerView;

    private OfferDialog(OfferDialogBuilder builder) {
        super(builder.activity, R.style.win_sdk_no_dim_dialog);
        offer = builder;

        View view = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.win_sdk_offer_dialog, null);
        setContentView(view, new ViewGroup.LayoutParams(DimenUtil.getWidthPx(AppContext.getContext(), 1), ViewGroup.LayoutParams.WRAP_CONTENT));

        // Neither the back key nor an outside tap closes it, so it ends only through its buttons
        // or a call to dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView title = findViewById(R.id.win_sdk_offer_dialog_title);
        TextView desc = findViewById(R.id.win_sdk_offer_dialog_desc);
        ImageView icon = findViewById(R.id.win_sdk_offer_dialog_appicon);
        TextView appName = findViewById(R.id.win_sdk_offer_dialog_appname);
        getButton = findViewById(R.id.win_sdk_offer_dialog_get);
        closeButton = findViewById(R.id.win_sdk_offer_dialog_close);
        offerView = findViewById(R.id.win_sdk_offer_dialog_offer);
        View getButtonContainer = findViewById(R.id.win_sdk_offer_dialog_get_container);

        title.setText(builder.title);
        // With the description hidden the title stands alone, set to 14sp with a 1.2 line-spacing
        // multiplier while keeping its existing extra spacing.
        if (builder.hideDescription) {
            desc.setVisibility(View.GONE);
            title.setTextSize(14f);
            title.setLineSpacing(title.getLineSpacingExtra(), 1.2f);
        } else {
            desc.setText(builder.description);
            // An iconRes of 0 or below means no icon; otherwise the drawable goes to the left of
            // the description, 6dp from the text.
            if (builder.iconRes > 0) {
                Drawable drawable = ContextCompat.getDrawable(AppContext.getContext(), builder.iconRes);
                if (drawable != null) {
                    // setCompoundDrawables draws nothing for a drawable without bounds, so they
                    // are set to its own minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    desc.setCompoundDrawables(drawable, null, null, null);
                    desc.setCompoundDrawablePadding(DimenUtil.dpToPx(AppContext.getContext(), 6));
                }
            }
        }

        if (builder.appInfo != null) {
            ImageLoader.loadImage(AppContext.getContext(), builder.appInfo.getDetail().iconUrl, icon);
            appName.setText(builder.appInfo.getDetail().name);
            getButton.setText(builder.buttonText);
            // The same icon is set again here with 4dp padding; when the description is shown and
            // app info exists, this replaces the 6dp padding set above.
            if (builder.iconRes > 0) {
                Drawable drawable = ContextCompat.getDrawable(AppContext.getContext(), builder.iconRes);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    desc.setCompoundDrawables(drawable, null, null, null);
                    desc.setCompoundDrawablePadding(DimenUtil.dpToPx(AppContext.getContext(), 4));
                }
            }
        } else {
            // Without app info the app block and get button are hidden, leaving the close button
            // as the only clickable control.
            offerView.setVisibility(View.GONE);
            getButtonContainer.setVisibility(View.GONE);
        }

        bindListeners();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
    }

    private void bindListeners() {
        closeButton.setOnClickListener(clickListener);
        getButton.setOnClickListener(clickListener);
        offerView.setOnClickListener(clickListener);
    }

    /**
     * Returns the builder's value unchanged, or 0 if setRewardAmount was never called.
     */
    public double getRewardAmount() {
        return offer.rewardAmount;
    }

    public void setListener(OfferDialogListener listener) {
        this.listener = listener;
    }

    public interface OfferDialogListener {
        /**
         * Offer Dialog 被关闭
         */
        void onDismissed();

        /**
         * Offer Dialog被点击
         *
         * @param option 1 close, 2 get or offer, otherwise 0
         */
        void onOptionClicked(int option);
    }

    public static class OfferDialogBuilder {

        private AppInfo appInfo;
        private double rewardAmount;
        private int iconRes;
        private String title;
        private String description;
        private String buttonText;
        private boolean hideDescription;
        private Activity activity;

        public OfferDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * A null offer leaves any earlier app info in place rather than clearing it.
         */
        public OfferDialogBuilder setAppInfo(OfferItem offer) {
            if (offer != null) {
                appInfo = offer.getAppInfo();
            }

            return this;
        }

        public OfferDialogBuilder setHideDescription(boolean hideDescription) {
            this.hideDescription = hideDescription;
            return this;
        }

        public OfferDialogBuilder setRewardAmount(double amount) {
            this.rewardAmount = amount;

            return this;
        }

        public OfferDialogBuilder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public OfferDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public OfferDialogBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public OfferDialogBuilder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public OfferDialog build() {
            return new OfferDialog(this);
        }
    }

}
