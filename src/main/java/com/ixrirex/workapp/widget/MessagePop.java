package com.ixrirex.workapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.ScreenUtils2;

/**
 * <pre>
 *     desc   : 提示弹窗(内容 + 取消 / 确定)
 * </pre>
 * 视图在代码里创建，放在 TransparentPopupWindow 中间。
 * 点确定回调 confirm / onConfirm；点取消、点弹窗外或按返回键关闭时回调 cancel，每次弹出只回调一次。
 * 两种监听(OnActionListener、OnPopClickListener)可以任选一种设置。
 */
public class MessagePop implements TransparentPopupWindow.ContentAttacher {

    private final Context context;
    private TransparentPopupWindow popup;
    private View contentView;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;

    private OnActionListener actionListener;
    private OnPopClickListener popClickListener;
    /**
     * 已经回调过确定或取消
     */
    private boolean handled;

    public MessagePop(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = createContentView();
        popup = new TransparentPopupWindow(context, this);
        popup.bindClickToDismiss();
        popup.setDismissCallback(() -> {
            // 没有点确定或取消就关闭了(点外面 / 返回键)，按取消处理
            if (!handled) {
                handled = true;
                notifyCancel();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (handled) return;
            handled = true;
            popup.dismissWithAnimation(true);
            notifyCancel();
        });
        tvConfirm.setOnClickListener(v -> {
            if (handled) return;
            handled = true;
            popup.dismissWithAnimation(true);
            notifyConfirm();
        });
    }

    private View createContentView() {
        int padding = DensityUtils.dp2px(context, 24);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtils.dp2px(context, 10));
        card.setBackground(bg);
        // 吃掉点击，点弹窗内部不会关闭
        card.setClickable(true);
        int width = ScreenUtils2.getScreenWidth(context) - DensityUtils.dp2px(context, 40) * 2;
        card.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvContent = new TextView(context);
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding(padding, padding, padding, padding);
        card.addView(tvContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int buttonHeight = DensityUtils.dp2px(context, 48);

        tvCancel = createButton("取消", Color.parseColor("#999999"));
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, buttonHeight, 1));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));

        tvConfirm = createButton("确定", Color.parseColor("#FF5A3C"));
        buttons.addView(tvConfirm, new LinearLayout.LayoutParams(0, buttonHeight, 1));

        card.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    private TextView createButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private void notifyConfirm() {
        if (actionListener != null) {
            actionListener.confirm();
        }
        if (popClickListener != null) {
            popClickListener.onConfirm();
        }
    }

    private void notifyCancel() {
        if (actionListener != null) {
            actionListener.cancel();
        }
        if (popClickListener != null) {
            popClickListener.cancel();
        }
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setConfirmText(String text) {
        tvConfirm.setText(text);
    }

    public void setCancelText(String text) {
        tvCancel.setText(text);
    }

    public void show(View parent) {
        handled = false;
        popup.show(parent);
    }

    //ContentAttacher implement
    @Override
    public void attach(LinearLayout container) {
        container.setGravity(Gravity.CENTER);
        container.addView(contentView);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    public void setOnPopClickListener(OnPopClickListener listener) {
        this.popClickListener = listener;
    }

    public interface OnActionListener {
        void confirm();

        void cancel();
    }

    public interface OnPopClickListener {
        void onConfirm();

        void cancel();
    }
}
