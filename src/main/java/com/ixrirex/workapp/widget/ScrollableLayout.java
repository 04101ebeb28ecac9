/*
 * A vertical LinearLayout whose first child acts as a collapsible header: the layout scrolls
 * itself from 0 up to the header height minus topOffset, and past that an inner scrollable view,
 * reached through ScrollableViewHelper, scrolls instead. onMeasure measures the header, sets maxY
 * and enlarges the height by maxY so the rest still fills the screen with the header scrolled
 * away. dispatchTouchEvent locks each gesture to horizontal or vertical after touchSlop, drags
 * through the clamped scrollBy and scrollTo, and on release starts a Scroller fling. computeScroll
 * drives that fling frame by frame and hands leftover upward motion to the helper once the header
 * is fully collapsed.
 */
package com.ixrirex.workapp.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.ixrirex.workapp.R;

/**
 * 可滑动的头布局
 */
public class ScrollableLayout extends LinearLayout {
    /**
     * Scroll range is minY to maxY; both scrollBy and scrollTo clamp into it, and maxY is
     * recomputed on every measure.
     */
    private int minY = 0;
    private int maxY = 0;
    private int firstChildHeight;
    private int touchSlop;
    /**
     * Scroller Y from the previous computeScroll frame, used to turn the downward fling into
     * per-frame deltas.
     */
    private int lastScrollY;
    /**
     * Height in pixels of the header part that stays visible when fully collapsed; it is
     * subtracted from the header height to get maxY.
     */
    private int topOffset = 0;
    /**
     * Last clamped Y passed to scrollTo; isScrolledToMax compares against it, and View.scrollBy
     * also routes through scrollTo, so drags update it too.
     */
    private int currentScrollY;
    /**
     * Threshold in pixels of raw vertical travel used when deciding scrollEnabled during a move.
     */
    private int scrollMinY = 10;//滑动的距离

    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private float rawDownX;
    private float rawDownY;
    private float rawX;
    private float rawY;

    private float deltaX;
    private float deltaY;

    /**
     * True when the touch-down point, in content coordinates, lies inside the header.
     */
    private boolean atTop;
    /**
     * Direction lock for the current gesture: checkingDirection stays true until one axis passes
     * touchSlop, then verticalDrag records which one won.
     */
    private boolean verticalDrag;
    private boolean checkingDirection;

    private int startScrollY;//按下的位置
    /**
     * Reset to false on down; on each move it becomes false for a clearly vertical drag and true
     * otherwise. isAtTop and canPullDown both require it to be false.
     */
    private boolean scrollEnabled;//滚动是否可用
    /**
     * Set through setInterceptDisabled; while true, move events skip all of this layout's own drag
     * handling.
     */
    private boolean disallowIntercept;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private Context context;
    private ViewPager viewPager;
    private View firstChild;
    private OnScrollDistanceListener scrollListener;
    private ScrollDirection scrollDirection;
    private ScrollableViewHelper helper;
    private int sdkVersion;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollableLayout);
        // Index 0 is the first attribute in the ScrollableLayout styleable; with no value given
        // the offset stays 0.
        topOffset = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        helper = new ScrollableViewHelper();
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        sdkVersion = Build.VERSION.SDK_INT;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Example: scrollY 100, touch at y 50, header 200 gives 150 <= 200, so atTop is true; at y 120
     * it gives 220 and atTop is false.
     */
    private void updateAtTop(int downY, int headerViewHeight, int scrollY) {
        atTop = scrollY + downY <= headerViewHeight;
    }

    @TargetApi(14)
    private int computeVelocity(int distance, int duration) {
        if (scroller == null) {
            return 0;
        }
        if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return (int) scroller.getCurrVelocity();
        } else {
            return distance / duration;
        }
    }

    /**
     * Called on each down so the tracker measures only the new gesture, reusing the existing
     * tracker when there is one.
     */
    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    /**
     * Lets move events record velocity even when this view never saw the down that normally
     * creates the tracker.
     */
    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int difference(int minuend, int subtrahend) {
        return minuend - subtrahend;
    }

    public boolean isScrolledToMax() {
        return currentScrollY == maxY;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while a fling is still running, so nothing happens once
        // it ends or is force-finished.
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            if (scrollDirection == ScrollDirection.UP) {
                if (isScrolledToMax()) {//上滑时头部已完全收起，把剩余的惯性滚动交给内部视图
                    // Example: final Y 900, current Y 400 and duration 800 ms with 300 ms passed
                    // give 500 px left over 500 ms for the inner view to fling.
                    int residueY = scroller.getFinalY() - currY;
                    int duration = difference(scroller.getDuration(), scroller.timePassed());
                    int velocity = computeVelocity(residueY, duration);
                    helper.fling(velocity, residueY, duration);//使listView获得与scroll相同的滚动速度
                    scroller.forceFinished(true);
                    return;
                }
                // scrollTo clamps at maxY, so the header stops collapsing there and the next frame
                // takes the hand-off branch above.
                scrollTo(0, currY);
            } else {//下滑
                // In a downward fling the header only moves while the inner view is already at its
                // top; until then the frames just continue.
                if (helper.isAtTop()) {//内部视图已在顶部时才滚动头部
                    // Per-frame delta, negative while moving down, applied on top of the current
                    // scroll rather than as an absolute target.
                    int deltaY = currY - lastScrollY;
                    scrollTo(0, getScrollY() + deltaY);
                    // Once the header is fully expanded there is nothing left to scroll, so the
                    // fling is stopped.
                    if (currentScrollY <= minY) {
                        scroller.forceFinished(true);
                        return;
                    }
                }
                // Keeps computeScroll running on later frames so the header can start following
                // once the inner view reaches its top.
                invalidate();
            }
            // Updated each frame so the next delta is measured from this frame's position.
            lastScrollY = currY;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        float x = ev.getX();
        // Distances from the down point in view coordinates, recomputed for every event and used
        // by the move, up and cancel branches.
        int absDeltaX = (int) Math.abs(x - downX);
        int absDeltaY = (int) Math.abs(y - downY);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                disallowIntercept = false;
                scrollEnabled = false;
                rawDownX = ev.getRawX();
                rawDownY = ev.getRawY();
                checkingDirection = true;
                verticalDrag = true;
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                startScrollY = getScrollY();
                updateAtTop((int) y, firstChildHeight, getScrollY());
                resetVelocityTracker();
                velocityTracker.addMovement(ev);
                // Stops any fling still running so the finger catches the content where it is.
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!disallowIntercept) {
                    ensureVelocityTracker();
                    velocityTracker.addMovement(ev);
                    // Positive when the finger moves up, which increases scrollY and collapses the
                    // header.
                    final float dy = lastY - y;
                    if (checkingDirection) {
                        // Whichever axis first passes touchSlop while also being the larger one
                        // fixes the direction. Example with slop 8: dx 12, dy 5 locks horizontal,
                        // and later moves cannot change it.
                        if (absDeltaX > touchSlop && absDeltaX > absDeltaY) {
                            checkingDirection = false;
                            verticalDrag = false;
                        } else if (absDeltaY > touchSlop && absDeltaY > absDeltaX) {
                            checkingDirection = false;
                            verticalDrag = true;
                        }
                    }
                    if (verticalDrag && absDeltaY > touchSlop && absDeltaY > absDeltaX) {//垂直滑动距离大于touchSlop时，由本布局处理滚动
                        // When the header is fully collapsed and the inner view is not at its top,
                        // the layout stays put and the event goes on to the children to scroll the
                        // inner view.
                        if (!isScrolledToMax() || helper.isAtTop()) {
                            //头部未完全收起，或内部视图已在顶部
                            if (viewPager != null) {
                                viewPager.requestDisallowInterceptTouchEvent(true);
                            }
                            // Adding 0.5 rounds positive values, for example 3.7 becomes 4; a
                            // negative value such as -3.7 becomes -3.2 and is truncated to -3.
                            scrollBy(0, (int) (dy + 0.5));
                        }
                    }
                    lastX = x;
                    lastY = y;
                    rawX = ev.getRawX();
                    rawY = ev.getRawY();
                    // Deltas are taken in screen coordinates from the raw down point.
                    deltaX = (int) (rawX - rawDownX);
                    deltaY = (int) (rawY - rawDownY);
                    // Example: deltaY 50 and deltaX 4 gives 50 > 10 and 5 > 4, so scrollEnabled
                    // becomes false; with deltaX 6 it becomes true.
                    if (Math.abs(deltaY) > scrollMinY && Math.abs(deltaY) * 0.1 > Math.abs(deltaX)) { //Y轴偏移超过scrollMinY且明显大于X轴偏移时视为垂直滑动
                        scrollEnabled = false;
                    } else {
                        scrollEnabled = true;
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                if (verticalDrag && absDeltaY > absDeltaX && absDeltaY > touchSlop) {
                    // Units of 1000 give pixels per second, capped at maxFlingVelocity; the sign
                    // is flipped so an upward finger flick gives a positive, collapsing velocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocityY = -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        scrollDirection = velocityY > 0 ? ScrollDirection.UP : ScrollDirection.DOWN;
                        // An upward fling with the header already collapsed is not started here,
                        // because there is no header left to scroll.
                        if (scrollDirection != ScrollDirection.UP || !isScrolledToMax()) {
                            // Bounds are left open; the range limit comes from scrollTo clamping
                            // each frame in computeScroll.
                            scroller.fling(0, getScrollY(), 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                            // Advancing the scroller once and taking the current scroll as
                            // lastScrollY sets the baseline the first downward frame delta is
                            // measured from.
                            scroller.computeScrollOffset();
                            lastScrollY = getScrollY();
                            invalidate();
                        }
                    }
                    if (atTop || !isScrolledToMax()) {
                        //垂直拖动结束时向子视图发送取消事件，避免触发点击
                        int act = ev.getAction();
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        boolean isDispatch = super.dispatchTouchEvent(ev);
                        // The original action is put back after the cancelled dispatch, because
                        // the same event object is returned up the chain.
                        ev.setAction(act);
                        return isDispatch;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (verticalDrag && atTop && (absDeltaX > touchSlop || absDeltaY > touchSlop)) {
                    int act = ev.getAction();
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    boolean isDispatch = super.dispatchTouchEvent(ev);
                    ev.setAction(act);
                    return isDispatch;
                }
                break;
        }
        // Returning true always keeps the rest of the gesture coming to this layout even when no
        // child consumes it.
        super.dispatchTouchEvent(ev);
        return true;
    }

    public ScrollableViewHelper getHelper() {
        return helper;
    }

    public int getMaxY() {
        return this.maxY;
    }

    @Override
    protected void onFinishInflate() {
        if (firstChild != null && !firstChild.isClickable()) {
            firstChild.setClickable(true);
        }
        //获得viewpager
        int count = getChildCount();
        // If several children are ViewPagers, the last one found is kept.
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if (child != null && (child instanceof ViewPager)) {
                viewPager = (ViewPager) child;
            }
        }
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        firstChild = getChildAt(0);
        if (firstChild != null) {
            // A height spec of 0 is UNSPECIFIED, so the header is measured at its own preferred
            // height.
            measureChildWithMargins(firstChild, widthMeasureSpec, 0, 0, 0);
            firstChildHeight = firstChild.getMeasuredHeight();
            maxY = firstChildHeight - topOffset;
        }
        // Example: available height 1000, header 300 and topOffset 60 give maxY 240 and an exact
        // height of 1240, so content below the header still fills 1000 px once the header has
        // scrolled by 240.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY
                , MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void scrollBy(int x, int y) {
        final int scrollY = getScrollY();
        final int targetScrollY = scrollY + y;
        // Example: scrollY 200, y 80, maxY 240 gives a target of 280, clamped to 240, so the view
        // actually moves by 40.
        y = (targetScrollY >= maxY) ? maxY : (targetScrollY > minY) ? targetScrollY : minY;
        super.scrollBy(x, y - scrollY);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps into minY..maxY and notifies the listener on every call, even when the position
        // does not change.
        if (y >= maxY) {
            y = maxY;
        } else {
            if (y <= minY) {
                y = minY;
            }
        }
        currentScrollY = y;
        if (scrollListener != null) {
            scrollListener.onScrollChanged(currentScrollY, maxY);
        }
        super.scrollTo(x, y);
    }

    public boolean isAtTop() {
        // True only with the header fully expanded, the inner view at its top, and the current
        // gesture not marked scrollEnabled.
        return getScrollY() <= 0 && helper.isAtTop() && !scrollEnabled;
    }

    public boolean canPullDown() {
        //父布局滑到底部( getScrollY() > 0)而且子布局由滑动距离
        return getScrollY() > 0 && getScrollY() > getChildAt(0).getScrollY() && !scrollEnabled;
    }

    /**
     * 是否中断事件分发
     */
    public void setInterceptDisabled(boolean disallowIntercept) {
        // Forwards the request up the parent chain and records it so move events are ignored here
        // as well.
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        this.disallowIntercept = disallowIntercept;
    }

    /**
     * 设置滚动监听
     */
    public void setOnScrollDistanceListener(OnScrollDistanceListener listener) {
        this.scrollListener = listener;
    }


    /**
     * 设置滚动的距离
     */
    public void setScrollMinY(int i) {
        this.scrollMinY = i;
    }

    public void setTopOffset(int topOffset) {
        // Used only by onMeasure when computing maxY, so a new value takes effect at the next
        // measure pass.
        this.topOffset = topOffset;
    }


    /**
     * Direction of the last fling, fixed on release and read by computeScroll.
     */
    enum ScrollDirection {
        UP, DOWN
    }

    /**
     * Receives the clamped scroll position and the current maxY on every scrollTo call.
     */
    public interface OnScrollDistanceListener {
        void onScrollChanged(int currentY, int maxY);
    }
}
