/*
 * Shows a list of ad items as a horizontally paging, auto-advancing carousel clipped to rounded
 * corners, with a row of dots marking the current item. setData stores the list, jumps the
 * RecyclerView deep into an adapter that looks endless, attaches the dot indicator and its scroll
 * listener, and starts the timer. The main-thread handler and the scroll listener share the single
 * pending auto-scroll message. The handler advances one item and reschedules, while the listener
 * cancels the message during any drag or settle and reschedules it on idle. The adapter maps each
 * position back to a real item by modulo, and taps go to the optional ItemClickListener.
 */
package com.pw.inner.appwall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pw.inner.base.model.AdItem;
import com.pw.inner.base.util.DimenUtil;

import java.util.List;

public class CarouselView extends FrameLayout {

    /**
     * Corner radius used by the clip in draw, 10dp converted to pixels once at construction.
     */
    int cornerRadius = DimenUtil.dpToPx(getContext(), 10);
    private PageIndicator indicator;
    private RecyclerView recyclerView;
    private CarouselAdapter adapter;
    private SmoothLinearLayoutManager layoutManager;
    private List<AdItem> items;
    private int itemWidth;
    private int itemHeight;
    private ItemClickListener itemClickListener;
    private RectF clipRect;
    private Path clipPath;

    /**
     * Bound to the main looper so it can touch the RecyclerView; it acts only on the auto-scroll
     * message and ignores any other.
     */
    private Handler autoScrollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 22783) {
                // Smooth-scrolls one item past the first visible one, and with the snap helper
                // this lands on the next page; since the adapter count is effectively endless
                // there is always a next position.
                recyclerView.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1);
                // The scroll started above enters SETTLING, where the scroll listener removes this
                // new message, and then IDLE, where it schedules a fresh one, so each advance is
                // timed from when the previous scroll stops.
                scheduleNextScroll();
            }
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A FrameLayout with no background is marked to skip drawing, and the framework then calls
        // dispatchDraw directly instead of draw, so without this the rounded clip in draw would
        // never be applied.
        setWillNotDraw(false);
        clipPath = new Path();
        clipRect = new RectF();
        indicator = new PageIndicator(context);
        recyclerView = new RecyclerView(context);
        adapter = new CarouselAdapter(context);
        recyclerView.setAdapter(adapter);
        layoutManager = new SmoothLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Snaps every fling or scroll to one full item, so the carousel moves a page at a time.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Default size is full width by 120dp; a parent that adds this view with its own layout
        // params replaces it.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dpToPx(context, 120)));
    }

    /**
     * Sizes the indicator to the current list and hooks it to scrolling; it reads items.size(), so
     * it runs only after items is set.
     */
    private void setupPaging(Context context) {
        indicator.setCount(items.size());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Folds the adapter position back to a real index, e.g. with 3 items position 31
                // selects dot 1.
                int realPosition = layoutManager.findFirstVisibleItemPosition() % items.size();
                indicator.setSelectedIndex(realPosition);

                // A touch drag or a fling, and also the settling of an automatic scroll, cancels
                // the pending advance so the carousel does not jump while moving.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    autoScrollHandler.removeMessages(22783);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!autoScrollHandler.hasMessages(22783)) {
                        scheduleNextScroll();
                    }
                }
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtil.dpToPx(context, 32));
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Removing first keeps the indicator from being added twice when setData runs again;
        // adding it last draws it above the RecyclerView, in a 32dp strip at the bottom center.
        removeView(indicator);
        addView(indicator, params);
    }

    private void scheduleNextScroll() {
        // Clears anything pending first, so at most one advance is ever queued.
        autoScrollHandler.removeCallbacksAndMessages(null);
        // With zero or one item there is nothing to rotate to, so no message is sent.
        if (items != null && items.size() > 1) {
            autoScrollHandler.sendEmptyMessageDelayed(22783, 3500);
        }
    }

    public CarouselView setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public void stopAutoScroll() {
        autoScrollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Read only when the adapter creates item views, so views created before this call keep the
     * earlier size.
     */
    public void setItemSize(int w, int h) {
        this.itemWidth = w;
        this.itemHeight = h;
    }

    public void startAutoScroll() {
        scheduleNextScroll();
    }

    @Override
    public void draw(Canvas canvas) {
        clipPath.reset();
        // onSizeChanged keeps clipRect at the view's full bounds, so the whole carousel, indicator
        // included, is clipped to these rounded corners.
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
        // Save view's canvas state
        canvas.save();
        // Clip to the rounded rect
        canvas.clipPath(clipPath);
        // Draw view
        super.draw(canvas);
        // Restore view's canvas state
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Jumps without animation to the item after the first visible one.
        recyclerView.scrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipRect.set(0, 0, w, h);
    }

    public void setData(List<AdItem> items) {
        this.items = items;
        adapter.notifyDataSetChanged();
        // Starting at size times 10 leaves room to swipe backward as well as forward, and because
        // that position is a multiple of the size it shows item 0, e.g. 4 items start at 40 and 40
        // % 4 is 0.
        recyclerView.scrollToPosition(items != null ? items.size() * 10 : 0);
        setupPaging(getContext());
        scheduleNextScroll();
    }

    public interface ItemClickListener {
        void onItemClick(AdItem item);
    }

    private class CarouselAdapter extends RecyclerView.Adapter {

        private Context context;

        CarouselAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        public CarouselViewHolder createItemView(ViewGroup parent, int viewType) {
            CarouselItemView itemView = new CarouselItemView(context);
            itemView.setItemSize(itemWidth, itemHeight);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new CarouselViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItemView((CarouselViewHolder) holder, position);
        }

        public void bindItemView(CarouselViewHolder holder, int position) {
            // Position modulo size picks the real item, so adapter positions cycle through the
            // list again and again.
            final AdItem item = items.get(position % items.size());
            String formatString = FormatUtil.getInstance().getFormat();
            String priceText = FormatUtil.format(formatString, item.amount);
            holder.carouselItem.bind(item.imageUrl, priceText);
            // Set again on every bind so a recycled holder reports the item it now shows, not the
            // one it showed before.
            holder.carouselItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // With no data reports nothing; otherwise a near-unbounded count so the list appears
            // infinite, and real content repeats through the modulo in bindItemView.
            return (items == null || items.isEmpty()) ? 0 : Integer.MAX_VALUE;
        }

        class CarouselViewHolder extends RecyclerView.ViewHolder {

            private CarouselItemView carouselItem;

            CarouselViewHolder(View itemView) {
                super(itemView);
                // The cast holds because createItemView always wraps a CarouselItemView.
                carouselItem = (CarouselItemView) itemView;
            }
        }
    }

    private static class PageIndicator extends View {

        private int count;
        private int selectedIndex = 0;
        private Paint paint = new Paint();
        private int selectedColor = Color.parseColor("#F24B54");
        private int normalColor = Color.WHITE;
        private float dotRadius = 10f;
        private float dotSpacing = 20f;

        public PageIndicator(Context context) {
            this(context, null);
        }

        public PageIndicator(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setSelectedIndex(int index) {
            this.selectedIndex = index;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Centers the row: it spans count dots of width 2r plus count-1 gaps, e.g. 3 dots with
            // r=10 and spacing 20 span 100px, so the first dot's left edge is 50px left of center.
            float startX = getWidth() / 2f - (dotRadius * 2 * count + (count - 1) * dotSpacing) / 2f;
            canvas.save();
            for (int i = 0; i < count; i++) {
                paint.setColor(i == selectedIndex ? selectedColor : normalColor);
                // Dot i's center is r past its left edge, after i earlier dots and i gaps; with
                // the numbers above the centers fall at startX+10, +50 and +90.
                canvas.drawCircle(startX + dotRadius * (2 * i + 1) + i * dotSpacing, getHeight() / 2f, dotRadius, paint);
            }
            canvas.restore();
        }
    }
}
