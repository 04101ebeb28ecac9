/*
 * Feeds plain strings to a marquee view. CommonAdapter inflates item_marquee_view_invite_center
 * for each entry, and convert puts the string into its tv_text.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrirex.workapp.R;
import com.xj.marqueeview.base.CommonAdapter;
import com.xj.marqueeview.base.ViewHolder;

import java.util.List;

public class InviteCenterMarqueeAdapter extends CommonAdapter<String> {

    @BindView(R.id.tv_text)
    TextView tvText;

    private Context context;

    public InviteCenterMarqueeAdapter(Context context, List<String> dataList) {
        super(context, R.layout.item_marquee_view_invite_center, dataList);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        // The field is shared by all entries, so after each call it holds the view of the last
        // converted row.
        tvText = (TextView) holder.getView(R.id.tv_text);
        tvText.setText(item);
    }
}
