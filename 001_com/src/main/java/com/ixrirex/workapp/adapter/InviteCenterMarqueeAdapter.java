package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrirex.workapp.R;
import com.xj.marqueeview.b.a_2;
import com.xj.marqueeview.b.e_2;

import java.util.List;

/**
 * Marquee adapter that shows one string per scrolling item.
 */
public class InviteCenterMarqueeAdapter extends a_2<String> {

    @BindView(R.id.tv_text)
    TextView tvText;

    private Context context;

    public InviteCenterMarqueeAdapter(Context context, List<String> dataList) {
        super(context, R.layout.item_marquee_view_invite_center, dataList);
    }

    @Override
    protected void a(e_2 holder, String item, int position) {
        // tvText is reassigned from each holder, so the field only holds the most recently bound
        // view.
        tvText = (TextView) holder.a(R.id.tv_text);
        tvText.setText(item);
    }
}
