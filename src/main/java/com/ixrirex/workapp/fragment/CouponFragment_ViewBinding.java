/*
 * Binds CouponFragment's annotated view fields by id from the fragment's root view and routes
 * clicks on five views to its onViewClicked. The constructor does every lookup and all listener
 * wiring. unbind, called from CouponFragment.onDestroyView, clears the fields and removes the
 * listeners, and it can succeed only once per instance.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrirex.workapp.R;
import com.youth.banner.Banner;

public class CouponFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is set to null by unbind, which is how a second unbind is detected.
     */
    private CouponFragment target;

    /**
     * The five clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131297280;
    private View view2131296431;
    private View view2131297042;
    private View view2131297036;
    private View view2131297003;

    @UiThread
    public CouponFragment_ViewBinding(final CouponFragment target, View source) {
        this.target = target;

        View view;
        target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
        target.tvRlSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_rl_search_hint, "field 'tvRlSearchHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_coupon_search_container, "field 'rlCouponSearchContainer' and method 'onViewClicked'");
        target.rlCouponSearchContainer = Utils.castView(view, R.id.rl_coupon_search_container, "field 'rlCouponSearchContainer'", RelativeLayout.class);
        view2131297280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The banner's own click is routed to onViewClicked as well, which has no case for it.
        view = Utils.findRequiredView(source, R.id.banner_coupon_view, "field 'bannerCouponView' and method 'onViewClicked'");
        target.bannerCouponView = Utils.castView(view, R.id.banner_coupon_view, "field 'bannerCouponView'", Banner.class);
        view2131296431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_large_amount_coupon, "field 'llLargeAmountCoupon' and method 'onViewClicked'");
        target.llLargeAmountCoupon = Utils.castView(view, R.id.ll_large_amount_coupon, "field 'llLargeAmountCoupon'", LinearLayout.class);
        view2131297042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hot_stuff_at_time, "field 'llHotStuffAtTime' and method 'onViewClicked'");
        target.llHotStuffAtTime = Utils.castView(view, R.id.ll_hot_stuff_at_time, "field 'llHotStuffAtTime'", LinearLayout.class);
        view2131297036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_brand_coupon, "field 'llBrandCoupon' and method 'onViewClicked'");
        target.llBrandCoupon = Utils.castView(view, R.id.ll_brand_coupon, "field 'llBrandCoupon'", LinearLayout.class);
        view2131297003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are only looked up and cast.
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
        target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tvTitleTwo'", TextView.class);
        target.tvTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tvTitleThree'", TextView.class);
        target.tvTitleFour = Utils.findRequiredViewAsType(source, R.id.tv_title_four, "field 'tvTitleFour'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.ivSearchIcon = null;
            target.tvRlSearchHint = null;
            target.rlCouponSearchContainer = null;
            target.bannerCouponView = null;
            target.llLargeAmountCoupon = null;
            target.llHotStuffAtTime = null;
            target.llBrandCoupon = null;
            target.rcList = null;
            target.mRefreshLayout = null;
            target.tvTitleOne = null;
            target.tvTitleTwo = null;
            target.tvTitleThree = null;
            target.tvTitleFour = null;

            // Listeners are removed from the kept views before they are dropped, so detached views
            // no longer reach the fragment through onViewClicked.
            view2131297280.setOnClickListener(null);
            view2131297280 = null;
            view2131296431.setOnClickListener(null);
            view2131296431 = null;
            view2131297042.setOnClickListener(null);
            view2131297042 = null;
            view2131297036.setOnClickListener(null);
            view2131297036 = null;
            view2131297003.setOnClickListener(null);
            view2131297003 = null;
        }
    }
}
