package com.ixrirex.workapp.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment that runs initListener and initData once per created view, only after the view
 * exists and the fragment has been made visible through setUserVisibleHint.
 */
public abstract class LazyFragment extends Fragment {

    protected Unbinder unbinder;
    public Activity activity;
    public Intent intent;
    /**
     * 展示的根布局
     */
    public View rootView;

    /**
     * 表示当前Fragment是否对用户可见
     */
    private boolean isVisibleToUser = false;

    /**
     * 表示View是否已经创建完成
     */
    private boolean isViewCreated = false;

    /**
     * 首次加载标志（防重复）
     */
    private boolean isFirstLoad = true;


    /**
     * 获取布局 id 用于子类实现
     */
    protected abstract int getLayoutId();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        isViewCreated = false;
        isFirstLoad = true;
        // Inflated without a parent, so root layout params from the XML are not applied against a
        // container.
        rootView = View.inflate(getActivity(), getLayoutId(), null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (null != unbinder) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews();
        // Set after initViews so a lazy load triggered here never runs before views are
        // initialised.
        isViewCreated = true;
        tryLazyLoad();
    }


    /**
     * 监听 UserVisibleHint 对tab分页的切换进行监听,类似 viewpager 滑动切换
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible hint arriving before the view is created only records the flag; onViewCreated
        // then performs the load.
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            tryLazyLoad();

        } else {
            this.isVisibleToUser = false;
        }
    }


    /**
     * 加载逻辑：
     * 首次加载且用户可见且视图创建完成
     */
    private void tryLazyLoad() {
        // All three flags must hold; isFirstLoad is reset in onCreateView, so a recreated view loads
        // again.
        if (isFirstLoad && isVisibleToUser && isViewCreated) {
            initListener();
            initData();
            isFirstLoad = false;
        }
    }

    /**以下是抽象方法*/
    public abstract void initViews();
    public abstract void initListener();
    public abstract void initData();


}
