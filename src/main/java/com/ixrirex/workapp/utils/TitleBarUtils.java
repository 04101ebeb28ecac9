/*
 * Configures the same title bar view ids in a BaseActivity2, with the same rules as the matching
 * methods in TitleBarStyleUtils: lookups that find nothing are skipped, back buttons call
 * onBackPressed and right-hand buttons call onInitComplete. It also adds a setTitle overload that
 * takes a string resource id.
 */
package com.ixrirex.workapp.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseActivity2;

public class TitleBarUtils {

    public static void setLeftBackButton(final BaseActivity2 activity) {
        ImageView imageButton = activity.findViewById(R.id.img_left);
        if (imageButton != null) {
            imageButton.setOnClickListener(v -> activity.onBackPressed());
        }
    }

    /**
     * 设置title
     */
    public static void setTitle(final BaseActivity2 activity, String title) {
        TextView tvTitle  = activity.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * TextView.setText(int) treats title as a string resource id, not a number to display.
     */
    public static void setTitle(final BaseActivity2 activity, int title) {
        TextView tvTitle  = activity.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 左边显示文字按钮
     */
    public static void showLeftText(final BaseActivity2 activity, int res) {
        ImageView img_left  = activity.findViewById(R.id.img_left);
        TextView btn_left = activity.findViewById(R.id.tv_left);
        if (img_left != null && btn_left != null) {
            img_left.setVisibility(View.GONE);
            btn_left.setVisibility(View.VISIBLE);
            // A res of 0 keeps the layout's text; showLeftBackText relies on this.
            if (res != 0) {
                btn_left.setText(res);
            }
            btn_left.setOnClickListener(v -> activity.onBackPressed());
        }
    }

    /**
     * 显示后退按钮
     */
    public static void showLeftBackText(final BaseActivity2 activity) {
        showLeftText(activity, 0);
    }

    /**
     * 显示右边图片按钮
     */
    public static void setRightIcon(final BaseActivity2 activity, int res) {
        TextView btn_right = activity.findViewById(R.id.tv_right);
        ImageButton img_right = activity.findViewById(R.id.btn_right);
        if (img_right != null) {
            // tv_right is hidden without a null check, so it must exist whenever btn_right does.
            btn_right.setVisibility(View.GONE);
            if (res != 0) {
                img_right.setImageDrawable(activity.getResources().getDrawable(res));
            }
            img_right.setVisibility(View.VISIBLE);
            img_right.setOnClickListener(v -> activity.onInitComplete());
        }
    }

    /**
     * 显示右边文字按钮
     */
    public static void setRightText(final BaseActivity2 activity, int title) {
        String rightText = activity.getString(title);
        setRightText(activity,rightText);
    }

    /**
     * 设置右边按钮内容
     */
    public static void setRightText(final BaseActivity2 activity, String title) {
        TextView btn_right = activity.findViewById(R.id.tv_right);
        if (btn_right != null) {
            // Empty or null text leaves the current label, but the button is still made visible.
            if (!TextUtils.isEmpty(title)) {
                btn_right.setText(title);
            }
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setOnClickListener(v -> activity.onInitComplete());
        }
    }
}
