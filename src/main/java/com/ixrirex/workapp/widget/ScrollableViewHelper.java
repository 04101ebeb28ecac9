/*
 * Answers whether the current scrollable view is at its top and flings it with a given velocity,
 * for AdapterView, ScrollView, RecyclerView and WebView. The view is looked up on every call, from
 * the provider when one is set and otherwise from the fallback view. Callers can therefore swap
 * the target without telling the helper.
 */
package com.ixrirex.workapp.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollableViewHelper {

    private ScrollableViewProvider viewProvider;
    /**
     * Read once when the helper is created and used to pick the fling path for list views.
     */
    private int sdkVersion = Build.VERSION.SDK_INT;
    private View fallbackView;

    private View resolveScrollableView() {
        // A set provider takes priority even if it returns null. The fallback is used only when no
        // provider is set.
        return viewProvider == null ? fallbackView : viewProvider.getScrollableView();
    }

    public void setViewProvider(ScrollableViewProvider provider) {
        this.viewProvider = provider;
    }

    public void setFallbackView(View scrollableView) {
        fallbackView = scrollableView;
    }

    public interface ScrollableViewProvider {
        View getScrollableView();
    }

    /**
     * 判断一个view是否已经滑到了顶部
     *
     * @return true为滑到顶部，否则为false
     */
    public boolean isAtTop() {
        View contentView = resolveScrollableView();
        // No view means not at top, and a view of any other type throws IllegalStateException.
        if (contentView == null) {
            return false;
        }

        if (contentView instanceof AdapterView) {
            return isAdapterViewAtTop((AdapterView) contentView);
        } else if (contentView instanceof ScrollView) {
            return isScrollViewAtTop((ScrollView) contentView);
        } else if (contentView instanceof RecyclerView) {
            return isRecyclerViewAtTop((RecyclerView) contentView);
        } else if (contentView instanceof WebView) {
            return isWebViewAtTop((WebView) contentView);
        } else {
            throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
        }
    }

    private static boolean isRecyclerViewAtTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Only LinearLayoutManager and its subclasses are handled. Any other layout manager
            // reports not at top.
            if (layoutManager instanceof LinearLayoutManager) {
                int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                final View firstChild = recyclerView.getChildAt(0);
                // An empty list counts as at top.
                if (firstChild == null) {
                    return true;
                }
                int top = firstChild.getTop();
                // At top only when adapter item 0 is first visible and its top is at or below its
                // top margin. With a 16 px margin, a top of 16 is at top and 10 is not.
                if (position == 0) {
                    int topMargin = ((ViewGroup.MarginLayoutParams) firstChild.getLayoutParams()).topMargin;
                    return top >= topMargin;
                }
            }
        }
        return false;
    }

    private static boolean isAdapterViewAtTop(AdapterView adapterView) {
        if (adapterView != null) {
            int position = adapterView.getFirstVisiblePosition();
            final View firstChild = adapterView.getChildAt(0);
            // No children means the view is empty, which counts as at top. Otherwise item 0 must
            // be first and its top exactly 0.
            if (firstChild == null) {
                return true;
            }
            if (position == 0 && firstChild != null && firstChild.getTop() == 0) {
                return true;
            }
        }
        return false;
    }

    private static boolean isScrollViewAtTop(ScrollView scrollView) {
        // A scroll offset of 0 or below counts as at top.
        return scrollView != null && scrollView.getScrollY() <= 0;
    }

    private static boolean isWebViewAtTop(WebView webView) {
        return webView != null && webView.getScrollY() <= 0;
    }

    /**
     * 模拟快速滑动的效果, 解决了API 21之前ListView没有fling方法的问题
     *
     * @param velocityY y方向的速度
     */
    @SuppressLint("NewApi")
    public void fling(int velocityY, int scrollByX, int scrollByY) {
        final View contentView = resolveScrollableView();

        if (contentView instanceof AbsListView) {
            final AbsListView absListView = (AbsListView) contentView;
            // AbsListView.smoothScrollBy takes a distance and a duration in milliseconds. Below
            // API 21, scrollByX is scrolled as pixels over scrollByY milliseconds, and velocityY
            // is not used.
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                absListView.fling(velocityY);
            } else {
                absListView.smoothScrollBy(scrollByX, scrollByY);
            }
        } else if (contentView instanceof ScrollView) {
            final ScrollView scrollView = (ScrollView) contentView;
            scrollView.fling(velocityY);
        } else if (contentView instanceof RecyclerView) {
            final RecyclerView recyclerView = (RecyclerView) contentView;
            // RecyclerView and WebView take both axes, so 0 is passed for x with the vertical
            // velocity. Other view types are ignored.
            recyclerView.fling(0, velocityY);
        } else if (contentView instanceof WebView) {
            final WebView webView = (WebView) contentView;
            webView.flingScroll(0, velocityY);
        }
    }
}
