/*
 * Tracks a fragment's real visibility from its hidden state, user-visible hint, pause and resume,
 * and its parent's visibility, and turns changes into onFirstVisible, onVisible and onInvisible
 * callbacks. Every path goes through updateVisibility, which refuses to become visible under an
 * invisible NestedLazyFragment parent, ignores repeats, and passes the change down to child
 * NestedLazyFragments. onFirstVisible fires once per created view because onDestroyView resets the
 * first-load flag.
 */
package com.ixrirex.workapp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 嵌套fragment 的懒加载
 */

public abstract class NestedLazyFragment extends Fragment {

    /**
     * 标记是否是第一次加载数据
     */
    private boolean isFirstLoad = true;

    /**
     * 标记是否创建了Activity
     */
    private boolean isActivityCreated = false;

    /**
     * 标记Fragment是否可见
     */
    private boolean isVisible = false;

    /**
     * 判断父Fragment是否不可见
     */
    private boolean isParentInvisible() {
        // No parent, or a parent of another type, counts as visible, so this check can only block
        // under a NestedLazyFragment parent.
        Fragment parent = getParentFragment();
        // 若父Fragment是NestedLazyFragment，判断其可见性；若不是，默认父可见（避免影响普通Fragment）
        if (parent instanceof NestedLazyFragment) {
            return !((NestedLazyFragment) parent).isVisibleFlag();
        }
        return false;
    }

    /**
     * 暴露父Fragment的可见性标记（供子Fragment判断）
     */
    private boolean isVisibleFlag() {
        return isVisible;
    }

    /**
     * 判断某个Fragment是否可见
     */
    private boolean isFragmentVisible(Fragment fragment) {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    /**
     * 分发可见性给子Fragment（仅通知可见的子Fragment）
     */
    private void dispatchChildVisibility(boolean visible) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> childFragments = childFragmentManager.getFragments();
        if (childFragments.isEmpty()) {
            return;
        }
        for (Fragment child : childFragments) {
            // Only children that are not hidden and whose hint is true are updated; for example an
            // unselected tab in an inner pager stays invisible when its parent is shown.
            if (child instanceof NestedLazyFragment) {
                // 仅通知可见的子Fragment，减少无效执行
                if (isFragmentVisible(child)) {
                    ((NestedLazyFragment) child).updateVisibility(visible);
                }
            }
        }
    }

    /**
     * 统一更新可见性
     * @param visible 是否可见
     */
    private void updateVisibility(boolean visible) {
        // 进入可见态时，先校验父Fragment是否可见，不可见则终止执行
        if (visible && isParentInvisible()) {
            return;
        }

        // 避免重复触发
        if (isVisible == visible) {
            return;
        }
        isVisible = visible;

        if (visible) {
            // 可见 → 触发完整生命周期
            if (isFirstLoad) {
                isFirstLoad = false;
                onFirstVisible();  // 首次可见（懒加载入口）
            }
            onVisible();           // 每次可见
            // Showing runs this fragment's callbacks before its children's, and hiding notifies
            // children before onInvisible, so a parent is visible whenever its children are told
            // they are.
            dispatchChildVisibility(true);
        } else {
            // 不可见 → 触发隐藏逻辑
            dispatchChildVisibility(false);
            onInvisible();         // 不可见
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hint changes made before this point are ignored by setUserVisibleHint and picked up by
        // the check below.
        isActivityCreated = true;
        // 初始可见性判断：需同时满足「未被隐藏」+「可见标记为true」+「父Fragment可见」
        if (!isHidden() && getUserVisibleHint()) {
            updateVisibility(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isActivityCreated = false;
        isFirstLoad = true; // 销毁后重置首次加载标记
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 隐藏状态变化时重新判断可见性（需考虑父Fragment）
        if (hidden) {
            updateVisibility(false);
        } else {
            updateVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 暂停时若当前可见，触发不可见
        if (isVisible && getUserVisibleHint()) {
            updateVisibility(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 恢复时重新判断可见性（补充父Fragment校验）
        if (!isFirstLoad && !isHidden() && !isVisible && getUserVisibleHint()) {
            updateVisibility(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a hint that differs from the current flag calls updateVisibility, which still
        // applies its parent check.
        if (isActivityCreated) {
            // 用户可见性变化时重新判断可见性（补充父Fragment校验）
            if (isVisibleToUser && !isVisible) {
                updateVisibility(true);
            } else if (!isVisibleToUser && isVisible) {
                updateVisibility(false);
            }
        }
    }

    // --------------------- 提供给子类重写的方法 ---------------------
    /**
     * 首次可见时触发（用于懒加载数据）
     */
    protected void onFirstVisible() {
        // 子类重写：初始化数据、加载接口等
    }

    /**
     * 每次可见时触发（如滚动返回、切换Tab回来）
     */
    protected void onVisible() {
        // 子类重写：刷新UI、重新绑定数据等轻量操作
    }

    /**
     * 变为不可见时触发（如切换Tab、跳转到其他页面）
     */
    protected void onInvisible() {
        // 子类重写：暂停动画、移除监听等释放资源操作
    }


    /**
     * 获取当前Fragment真实可见性
     */
    public boolean isCurrentlyVisible() {
        return isVisible;
    }

}
