package com.ixrirex.workapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.NumberFormatUtils;
import com.ixrirex.workapp.utils.ScreenUtils2;
import com.ixrirex.workapp.utils.SystemUtils;

/**
 * <pre>
 *     desc   : 金币兑换现金弹窗
 * </pre>
 * 显示可用金币和兑换比例(rateGold 金币 = 1 现金)，输入要兑换的金币数，
 * 确认时校验 0 &lt; 金币数 &lt;= 可用金币，然后关闭弹窗并回调 OnExchangeListener。
 */
public class ExchangePop implements TransparentPopupWindow.ContentAttacher {

    private final Context context;
    /**
     * 可用金币
     */
    private final double usableGold;
    /**
     * 多少金币兑换 1 现金
     */
    private final int rateGold;

    private TransparentPopupWindow popup;
    private View contentView;
    private EditText etGold;
    private TextView tvCash;
    private OnExchangeListener listener;

    public ExchangePop(Context context, double usableGold, int rateGold) {
        this.context = context;
        this.usableGold = usableGold;
        this.rateGold = rateGold;
        initView();
    }

    private void initView() {
        contentView = createContentView();
        popup = new TransparentPopupWindow(context, this);
        // 弹出输入法时弹窗整体上移
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.bindClickToDismiss();
    }

    private View createContentView() {
        int padding = DensityUtils.dp2px(context, 20);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtils.dp2px(context, 10));
        card.setBackground(bg);
        card.setClickable(true);
        int width = ScreenUtils2.getScreenWidth(context) - DensityUtils.dp2px(context, 40) * 2;
        card.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvTitle = createText("金币兑换", 18, "#333333");
        tvTitle.setGravity(Gravity.CENTER);
        card.addView(tvTitle, matchWrap(0));

        TextView tvUsable = createText("可用金币：" + NumberFormatUtils.formatNumber(usableGold), 14, "#666666");
        card.addView(tvUsable, matchWrap(DensityUtils.dp2px(context, 16)));

        TextView tvRate = createText(rateGold + "金币=1现金", 14, "#666666");
        card.addView(tvRate, matchWrap(DensityUtils.dp2px(context, 6)));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setColor(Color.parseColor("#F5F5F5"));
        inputBg.setCornerRadius(DensityUtils.dp2px(context, 6));
        inputRow.setBackground(inputBg);
        int inputPadding = DensityUtils.dp2px(context, 10);
        inputRow.setPadding(inputPadding, 0, inputPadding, 0);

        etGold = new EditText(context);
        etGold.setBackground(null);
        etGold.setHint("请输入兑换金币数");
        etGold.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etGold.setTextColor(Color.parseColor("#333333"));
        etGold.setSingleLine(true);
        etGold.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 最多 9 位，保证不超过 int 范围
        etGold.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        inputRow.addView(etGold, new LinearLayout.LayoutParams(0, DensityUtils.dp2px(context, 44), 1));

        TextView tvAll = createText("全部", 14, "#FF5A3C");
        tvAll.setPadding(inputPadding, 0, 0, 0);
        tvAll.setOnClickListener(v -> {
            String all = String.valueOf((long) Math.floor(Math.max(0, Math.min(usableGold, Integer.MAX_VALUE))));
            etGold.setText(all);
            etGold.setSelection(etGold.getText().length());
        });
        inputRow.addView(tvAll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        card.addView(inputRow, matchWrap(DensityUtils.dp2px(context, 16)));

        tvCash = createText("", 13, "#999999");
        card.addView(tvCash, matchWrap(DensityUtils.dp2px(context, 8)));
        etGold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCash();
            }
        });
        updateCash();

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int buttonHeight = DensityUtils.dp2px(context, 40);
        TextView btnCancel = createButton("取消", "#666666", "#F0F0F0");
        btnCancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(0, buttonHeight, 1);
        cancelLp.rightMargin = DensityUtils.dp2px(context, 8);
        buttons.addView(btnCancel, cancelLp);
        TextView btnConfirm = createButton("确认兑换", "#FFFFFF", "#FF5A3C");
        btnConfirm.setOnClickListener(v -> confirm());
        LinearLayout.LayoutParams confirmLp = new LinearLayout.LayoutParams(0, buttonHeight, 1);
        confirmLp.leftMargin = DensityUtils.dp2px(context, 8);
        buttons.addView(btnConfirm, confirmLp);
        card.addView(buttons, matchWrap(DensityUtils.dp2px(context, 20)));
        return card;
    }

    private void updateCash() {
        int gold = parseGold();
        if (gold <= 0 || rateGold <= 0) {
            tvCash.setText("可兑换现金：0元");
        } else {
            // 与服务端入账相同：按分向下取整
            tvCash.setText("可兑换现金：" + NumberFormatUtils.formatNumber(Math.floor(gold * 100.0 / rateGold) / 100.0) + "元");
        }
    }

    /**
     * @return 输入的金币数，没有输入或格式不对时返回 0
     */
    private int parseGold() {
        String text = etGold.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void confirm() {
        if (TextUtils.isEmpty(etGold.getText().toString().trim())) {
            SystemUtils.showShortToast("请输入兑换金币数");
            return;
        }
        int gold = parseGold();
        if (gold <= 0) {
            SystemUtils.showShortToast("兑换金币数必须大于0");
            return;
        }
        if (gold > usableGold) {
            SystemUtils.showShortToast("可用金币不足");
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onExchange(gold);
        }
    }

    private void dismiss() {
        hideKeyboard();
        if (popup != null) {
            popup.dismissWithAnimation(true);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etGold.getWindowToken(), 0);
        }
    }

    private TextView createText(String text, int sizeSp, String color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    private TextView createButton(String text, String textColor, String bgColor) {
        TextView button = createText(text, 15, textColor);
        button.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(bgColor));
        bg.setCornerRadius(DensityUtils.dp2px(context, 20));
        button.setBackground(bg);
        return button;
    }

    private LinearLayout.LayoutParams matchWrap(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        return lp;
    }

    public void show(View parent) {
        popup.show(parent);
    }

    //ContentAttacher implement
    @Override
    public void attach(LinearLayout container) {
        container.setGravity(Gravity.CENTER);
        container.addView(contentView);
    }

    public void setOnExchangeListener(OnExchangeListener listener) {
        this.listener = listener;
    }

    public interface OnExchangeListener {
        /**
         * @param gold 要兑换的金币数
         */
        void onExchange(int gold);
    }
}
