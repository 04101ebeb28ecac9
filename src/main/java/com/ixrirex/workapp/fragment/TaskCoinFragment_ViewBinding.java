/*
 * Connects the fragment's thirteen drawer and sort views to onViewClicked when constructed and
 * removes those connections on unbind, on top of the base bindings handled by super. Each view is
 * looked up by id, kept in a field so unbind can reach it, and given a debouncing listener that
 * forwards the clicked view.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class TaskCoinFragment_ViewBinding extends TaskBaseFragment_ViewBinding {

    /**
     * Bound fragment; set in the constructor and nulled by unbind, which uses it to detect a
     * second unbind.
     */
    private TaskCoinFragment target3;

    /**
     * Each of these view fields is kept only so unbind can clear its listener.
     */
    private View viewTaskSortSelector;

    private View viewTaskTypeAll;

    private View viewTaskTypePlaform;

    private View viewTaskTypePersonal;

    private View viewPhoneTypeAll;

    private View viewPhoneTypeIos;

    private View viewPhoneTypeAndroid;

    private View viewPriceTypeAll;

    private View viewPriceTypeHighLow;

    private View viewPriceTypeLowHigh;

    private View viewReset;

    private View viewConfirm;

    private View viewTimeTypeNew;

    /**
     * Runs on the UI thread because it attaches listeners to views; super runs first so the base
     * bindings exist before any of these listeners can fire.
     */
    @UiThread
    public TaskCoinFragment_ViewBinding(final TaskCoinFragment target, View source) {
        super(target, source);

        target3 = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, using the description
        // string to name the method the view was meant for.
        view = Utils.findRequiredView(source, R.id.ll_task_sort_selector, "method 'onViewClicked'");
        viewTaskSortSelector = view;
        // The debouncing listener ignores further clicks until its posted re-enable runs on the
        // main thread, so a double tap calls onViewClicked once; the clicked view is passed on so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views repeat the same lookup, storage and listener, one per id in the
        // fragment's @OnClick list.
        view = Utils.findRequiredView(source, R.id.tv_task_type_all, "method 'onViewClicked'");
        viewTaskTypeAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_task_type_plaform, "method 'onViewClicked'");
        viewTaskTypePlaform = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_task_type_personal, "method 'onViewClicked'");
        viewTaskTypePersonal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_type_all, "method 'onViewClicked'");
        viewPhoneTypeAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_type_ios, "method 'onViewClicked'");
        viewPhoneTypeIos = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_type_android, "method 'onViewClicked'");
        viewPhoneTypeAndroid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_price_type_all, "method 'onViewClicked'");
        viewPriceTypeAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_price_type_high_low, "method 'onViewClicked'");
        viewPriceTypeHighLow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_price_type_low_high, "method 'onViewClicked'");
        viewPriceTypeLowHigh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_type_new, "method 'onViewClicked'");
        viewTimeTypeNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Detaches every click listener and drops the view references, then lets the base class clear
     * its own bindings.
     */
    @Override
    public void unbind() {
        // A second call fails fast instead of touching fields that are already cleared.
        if (target3 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target3 = null;

        // Clearing each listener removes the view's reference to the fragment, which the anonymous
        // listeners capture as target.
        viewTaskSortSelector.setOnClickListener(null);
        viewTaskSortSelector = null;
        viewTaskTypeAll.setOnClickListener(null);
        viewTaskTypeAll = null;
        viewTaskTypePlaform.setOnClickListener(null);
        viewTaskTypePlaform = null;
        viewTaskTypePersonal.setOnClickListener(null);
        viewTaskTypePersonal = null;
        viewPhoneTypeAll.setOnClickListener(null);
        viewPhoneTypeAll = null;
        viewPhoneTypeIos.setOnClickListener(null);
        viewPhoneTypeIos = null;
        viewPhoneTypeAndroid.setOnClickListener(null);
        viewPhoneTypeAndroid = null;
        viewPriceTypeAll.setOnClickListener(null);
        viewPriceTypeAll = null;
        viewPriceTypeHighLow.setOnClickListener(null);
        viewPriceTypeHighLow = null;
        viewPriceTypeLowHigh.setOnClickListener(null);
        viewPriceTypeLowHigh = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewTimeTypeNew.setOnClickListener(null);
        viewTimeTypeNew = null;

        // Base cleanup runs last, after this class has released its own references.
        super.unbind();
    }
}
