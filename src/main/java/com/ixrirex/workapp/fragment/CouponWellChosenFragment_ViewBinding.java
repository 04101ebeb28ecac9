/*
 * Fills the fragment's bound view fields from the inflated view by id and clears them on unbind.
 * The ButterKnife.bind call in the fragment's initView creates it, and onDestroyView calls unbind.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;

public class CouponWellChosenFragment_ViewBinding implements Unbinder {
    private CouponWellChosenFragment target;

    @UiThread
    public CouponWellChosenFragment_ViewBinding(CouponWellChosenFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, naming the quoted field in the message.
        target.ivTopPicture = Utils.findRequiredViewAsType(source, R.id.iv_top_picture, "field 'ivTopPicture'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponWellChosenFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws here instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopPicture = null;
        target.mTabLayout = null;
        target.rcList = null;
        target.mRefreshLayout = null;
        target.llContainer = null;
    }
}
