package com.ixrirex.workapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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

/**
 * <pre>
 *     desc   : 输入提现密码弹窗
 * </pre>
 * 显示提现金额，输入满 6 位数字密码后自动关闭弹窗并回调 OnPasswordListener。
 */
public class InputPasswordPop implements TransparentPopupWindow.ContentAttacher {

    /**
     * 提现密码位数
     */
    private static final int PASSWORD_LENGTH = 6;

    private final Context context;
    private final double money;

    private TransparentPopupWindow popup;
    private View contentView;
    private EditText etPassword;
    private OnPasswordListener listener;
    private boolean submitted;

    public InputPasswordPop(Context context, double money) {
        this.context = context;
        this.money = money;
        initView();
    }

    private void initView() {
        contentView = createContentView();
        popup = new TransparentPopupWindow(context, this);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        popup.bindClickToDismiss();
    }

    private View createContentView() {
        int padding = DensityUtils.dp2px(context, 20);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtils.dp2px(context, 10));
        card.setBackground(bg);
        card.setClickable(true);
        int width = ScreenUtils2.getScreenWidth(context) - DensityUtils.dp2px(context, 40) * 2;
        card.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 标题栏：标题居中，右侧关闭
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView placeholder = createText("✕", 18, "#00000000");
        titleRow.addView(placeholder);
        TextView tvTitle = createText("请输入提现密码", 17, "#333333");
        tvTitle.setGravity(Gravity.CENTER);
        titleRow.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvClose = createText("✕", 18, "#999999");
        tvClose.setOnClickListener(v -> dismiss());
        titleRow.addView(tvClose);
        card.addView(titleRow, matchWrap(0));

        TextView tvLabel = createText("提现金额", 14, "#666666");
        card.addView(tvLabel, wrapWrap(DensityUtils.dp2px(context, 16)));

        TextView tvMoney = createText("¥" + NumberFormatUtils.formatNumber(money), 28, "#333333");
        card.addView(tvMoney, wrapWrap(DensityUtils.dp2px(context, 4)));

        etPassword = new EditText(context);
        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setColor(Color.parseColor("#F5F5F5"));
        inputBg.setCornerRadius(DensityUtils.dp2px(context, 6));
        etPassword.setBackground(inputBg);
        etPassword.setGravity(Gravity.CENTER);
        etPassword.setHint("6位数字密码");
        etPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        etPassword.setTextColor(Color.parseColor("#333333"));
        etPassword.setSingleLine(true);
        etPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        etPassword.setLetterSpacing(0.5f);
        LinearLayout.LayoutParams inputLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 46));
        inputLp.topMargin = DensityUtils.dp2px(context, 20);
        card.addView(etPassword, inputLp);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PASSWORD_LENGTH) {
                    submit(s.toString());
                }
            }
        });
        return card;
    }

    /**
     * 每次弹出只提交一次
     */
    private void submit(String password) {
        if (submitted) {
            return;
        }
        submitted = true;
        dismiss();
        if (listener != null) {
            listener.onPassword(password);
        }
    }

    private void dismiss() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
        }
        if (popup != null) {
            popup.dismissWithAnimation(true);
        }
    }

    private TextView createText(String text, int sizeSp, String color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    private LinearLayout.LayoutParams matchWrap(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        return lp;
    }

    private LinearLayout.LayoutParams wrapWrap(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        return lp;
    }

    public void show(View parent) {
        submitted = false;
        etPassword.setText("");
        popup.show(parent);
        // 弹出后让输入框获取焦点并打开数字键盘
        etPassword.requestFocus();
        etPassword.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(etPassword, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    //ContentAttacher implement
    @Override
    public void attach(LinearLayout container) {
        container.setGravity(Gravity.CENTER);
        container.addView(contentView);
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        this.listener = listener;
    }

    public interface OnPasswordListener {
        void onPassword(String password);
    }
}
