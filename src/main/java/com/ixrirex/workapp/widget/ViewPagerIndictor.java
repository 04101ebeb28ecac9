/*
 * A two-tab header for a ViewPager: tapping the left or right tab switches to page 0 or 1, and
 * each page selection recolours the tabs. setViewPager must be called before a tab is tapped,
 * since the click handlers use the stored pager.
 */
package com.ixrirex.workapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixrirex.workapp.R;

public class ViewPagerIndictor extends LinearLayout {
    private TextView leftTab;
    private TextView rightTab;
    private View root;
    private ViewPager viewPager;

    public ViewPagerIndictor(Context context) {
        this(context, null);
    }

    public ViewPagerIndictor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndictor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the parent attaches the layout's views to this view.
        root = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_indictor, this);
        leftTab = root.findViewById(R.id.tv_left);
        rightTab = root.findViewById(R.id.tv_right);
        leftTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws if setViewPager has not been called yet, because viewPager is still null.
                viewPager.setCurrentItem(0);
            }
        });
        rightTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
    }

    public void setSelected(int position) {
        // Position 0 highlights the left tab; any other position highlights the right one. The
        // inactive colour differs by tab: black for the right tab, gray for the left.
        if (position == 0) {
            leftTab.setTextColor(getContext().getResources().getColor(R.color.blue2));
            rightTab.setTextColor(getContext().getResources().getColor(R.color.black));
        } else {
            leftTab.setTextColor(getContext().getResources().getColor(R.color.gray));
            rightTab.setTextColor(getContext().getResources().getColor(R.color.blue2));
        }
    }

    public void setTitle(String title) {
        // Only the right tab's text can be changed.
        rightTab.setText(title);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // This replaces any listener set earlier through setOnPageChangeListener. It also does not
        // colour the tabs for the current page, so setSelected must be called for the starting
        // state.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
