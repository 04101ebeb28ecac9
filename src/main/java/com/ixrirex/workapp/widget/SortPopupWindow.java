/*
 * Shows a drop-down list of sort options under an anchor view, marks one as selected and reports
 * the picked index. A choice updates the selection, redraws the list, notifies the
 * ItemSelectionListener and closes the window. The StateListener hears MODE_NONE (0) when the
 * window is shown and MODE_DEFAULT (1) whenever it is dismissed. Both listeners are called without
 * null checks, so both must be given.
 */
package com.ixrirex.workapp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixrirex.workapp.R;

import java.util.List;

public class SortPopupWindow extends PopupWindow {

    private static final int MODE_NONE = 0;
    private static final int MODE_DEFAULT = 1;

    private ListView listView;
    private SortAdapter adapter;
    private List<String> items;
    private Context context;
    /**
     * Starts at -1, but the constructor sets it to 0, so the first item is marked until the user
     * picks another.
     */
    private int selectedIndex = -1;

    private StateListener stateListener;
    private ItemSelectionListener selectionListener;

    public SortPopupWindow(Context context, List<String> items, ItemSelectionListener selectionListener, StateListener stateListener) {
        this.items = items;
        this.context = context;
        this.selectionListener = selectionListener;
        this.stateListener = stateListener;

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_sortitem_select_list, null);
        setContentView(contentView);
        // Starts at full screen width and half the screen height. On API 24 and above, showAt
        // replaces the height.
        setWidth(ScreenUtils.getScreenWidth());//设置pop窗体大小
        setOutsideTouchable(true);//设置点击外面可以消失
        setFocusable(true);//设置焦点可用
        setHeight(ScreenUtils.getScreenHeight() / 2);//设置pop窗体大小
        listView = contentView.findViewById(R.id.lv_sort_item_list);

        adapter = new SortAdapter();
        listView.setAdapter(adapter);
        setSelectedIndex(0);

        // itemClickListener is a field initializer, which runs before this constructor body, so it
        // is already set here.
        listView.setOnItemClickListener(itemClickListener);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // All touches on the content are consumed. A release below the list's bottom edge,
                // in the empty part of the window, dismisses it.
                int height = listView.getBottom();
                int y = (int) ev.getY();
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                stateListener.onStateChanged(MODE_DEFAULT);
            }
        });
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
            setSelectedIndex(which);
            adapter.notifyDataSetChanged();
            selectionListener.onItemSelected(getSelectedIndex());
            dismiss();
        }
    };

    public void showAt(View anchor, int xoff) {
        if (anchor == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            Rect frame = new Rect();
            anchor.getGlobalVisibleRect(frame);
            // The window fills from the anchor's visible bottom to the bottom of the display, plus
            // the offset. A 2000 px display, an anchor bottom of 300 and an xoff of 10 give 1710
            // px.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - frame.bottom + Math.abs(xoff));
        }
        // xoff is passed as the vertical offset of the drop-down, with a fixed 5 px shift to the
        // left.
        showAsDropDown(anchor, -5, xoff);
        stateListener.onStateChanged(MODE_NONE);
    }

    /**
     * 选中哪一项
     */
    public void setSelectedIndex(int selected) {
        this.selectedIndex = selected;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * 显示状态监听
     */
    public interface StateListener {
        void onStateChanged(int state);
    }

    /**
     * 选中项的监听
     */
    public interface ItemSelectionListener {
        void onItemSelected(int index);
    }

    private class ViewHolder2 {
        private TextView nameView;
        private ImageView iconView;
    }

    class SortAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // items is used by reference, so a changed list shows up only after the adapter is
            // notified.
            return items.get(position);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder;
            if (convertView == null) {
                holder = new ViewHolder2();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_selection, null);
                holder.nameView = convertView.findViewById(R.id.tv_sort_name);
                holder.iconView = convertView.findViewById(R.id.iv_pitch);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            holder.nameView.setText(items.get(position));
            // The selected row shows its icon and orange text. Other rows use grey text and hide
            // the icon with INVISIBLE, which keeps its space so the text lines stay aligned.
            if (selectedIndex == position) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.orange_f76));
            } else {
                holder.iconView.setVisibility(View.INVISIBLE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_90));
            }

            return convertView;
        }
    }
}
