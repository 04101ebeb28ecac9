/*
 * Configures a shared title bar inside a BaseActivity2 by looking up fixed view ids: img_left,
 * tv_left, tv_title, tv_right, btn_right, view_bottom_line and title_layout. Back buttons call
 * activity.onBackPressed, and both right-hand buttons call activity.onInitComplete when clicked.
 * Most setters do nothing when their view is missing from the layout; setBottomLineVisibility and
 * setTitleBarBackground expect their views to exist.
 */
package com.ixrirex.workapp.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseActivity2;

public class TitleBarStyleUtils {

    /**
     * 设置默认的返回上一页按钮
     */
    public static void setLeftBackButton(final BaseActivity2 activity) {
        ImageView imageButton = activity.findViewById(R.id.img_left);
        if (imageButton != null) {
            imageButton.setOnClickListener(v -> activity.onBackPressed());
        }
    }


    /**
     * 设置左边按钮内容
     */
    public static void setLeftIcon(final BaseActivity2 activity, int icon) {
        ImageView tvTitle  = activity.findViewById(R.id.img_left);
        if (tvTitle != null) {
            // icon is a drawable resource id, resolved through Context.getDrawable, which needs
            // API 21 or later.
            tvTitle.setImageDrawable(activity.getDrawable(icon));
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
     * 设置右边按钮图片
     */
    public static void setRightIcon(final BaseActivity2 activity, int res) {
        TextView tvRightText = activity.findViewById(R.id.tv_right);
        ImageButton img_right = activity.findViewById(R.id.btn_right);
        if (img_right != null) {
            // Hides the text button so only the image button shows on the right; tv_right must
            // exist whenever btn_right does.
            tvRightText.setVisibility(View.GONE);
            // A res of 0 keeps the layout's current image, but the button is still shown and
            // wired.
            if (res != 0) {
                img_right.setImageDrawable(activity.getResources().getDrawable(res));
            }
            img_right.setVisibility(View.VISIBLE);
            img_right.setOnClickListener(v -> activity.onInitComplete());
        }
    }


    /**
     * 设置标题颜色
     */
    public static void setTitleColor(final BaseActivity2 activity, int color) {
        TextView tvTitle = activity.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            // color is a resolved color value, not a resource id, unlike setTitleBarBackground.
            tvTitle.setTextColor(color);
        }
    }


    /**
     * 设置右边按钮文字的颜色
     */
    public static void setRightTextColor(final BaseActivity2 activity, int color) {
        TextView btnRight = activity.findViewById(R.id.tv_right);
        if (btnRight != null) {
            btnRight.setTextColor(color);
        }
    }


    /**
     * 设置title下横线的可见性
     */
    public static void setBottomLineVisibility(final BaseActivity2 activity, int visibility) {
        View bottomLine = activity.findViewById(R.id.view_bottom_line);
        bottomLine.setVisibility(visibility);
    }


    /**
     * 设置titlebar背景颜色
     */
    public static void setTitleBarBackground(final BaseActivity2 activity,int color){

        RelativeLayout relativeLayout = activity.findViewById(R.id.title_layout);

        // color here is a color resource id, resolved through getResources().getColor.
        relativeLayout.setBackgroundColor(activity.getResources().getColor(color));
    }


    /**
     * 左边显示文字按钮
     */
    public static void showLeftText(final BaseActivity2 activity, int res) {
        ImageView img_left  = activity.findViewById(R.id.img_left);
        TextView btn_left = activity.findViewById(R.id.tv_left);
        // Needs both views; it swaps the image back button for the text one.
        if (img_left != null && btn_left != null) {
            img_left.setVisibility(View.GONE);
            btn_left.setVisibility(View.VISIBLE);
            // A res of 0 keeps the layout's own text, which is how showLeftBackText uses it.
            if (res != 0) {
                btn_left.setText(res);
            }
            btn_left.setOnClickListener(v -> activity.onBackPressed());
        }
    }


    /**
     * 显示右边文字按钮
     */
    public static void setRightText(final BaseActivity2 activity, int title) {
        // Resolves the string resource and delegates; an empty string leaves the existing text in
        // place.
        String rightText = activity.getString(title);
        setRightText(activity,rightText);
    }

    /**
     * 显示左边文字按钮
     */
    public static void showLeftBackText(final BaseActivity2 activity) {
        showLeftText(activity, 0);
    }


    /**
     * 设置右边按钮内容
     */
    public static void setRightText(final BaseActivity2 activity, String title) {
        TextView btn_right = activity.findViewById(R.id.tv_right);
        if (btn_right != null) {
            // An empty or null title keeps the current text, but the button is still shown and
            // wired to onInitComplete.
            if (!TextUtils.isEmpty(title)) {
                btn_right.setText(title);
            }
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setOnClickListener(v -> activity.onInitComplete());
        }
    }
}
