/*
 * Lays out one pgc video row: a rounded still, a title, the provider name and a duration. The
 * constructor calls initView, which looks up the views and colors the title and name from
 * YLUIConfig at creation time, so later color changes there reach only rows created afterwards.
 * bindData then fills these views from a MediaInfo.
 */
package com.draralio.sdk.ui.cp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.YLUIConfig;
import com.draralio.sdk.uibase.util.ImageLoader;

public class PgcViewHolder extends RecyclerView.ViewHolder {

    private ViewGroup layoutStill;
    public ImageView still;
    public TextView title;
    public TextView tvName;
    private TextView duration;

    public PgcViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = View.inflate(parent.getContext(), R.layout.yl_item_cp_pgc, null);
        return new PgcViewHolder(v);
    }

    public void bindData(MediaInfo media) {
        // 选集的标题
        title.setText(media.getTitle());
        // 作者名称
        String providerName = media.getProvider() == null ? "" : media.getProvider().getName();
        // The provider can exist yet carry a null name, and both that case and a missing provider
        // end up as empty text.
        if (providerName == null){
            providerName = "";
        }
        tvName.setText(providerName);
        // The corner radius is 5 dp, converted to pixels by dip2px below.
        ImageLoader.loadRound(still, media.getImage(), dip2px(still.getContext(), 5), R.drawable.yl_ui_bg_video_place_holder);
        duration.setText(YLMathUtil.secondTimeToString(media.getDuration()));
    }

    public int dip2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 2.75 is
        // 13.75, plus 0.5 gives 14.25, which becomes 14.
        return (int) (dip * scale + 0.5f);
    }

    public void initView() {
        layoutStill = itemView.findViewById(R.id.layout_content);
        still = itemView.findViewById(R.id.still);
        title = itemView.findViewById(R.id.tv_ad_title);
        tvName = itemView.findViewById(R.id.tv_ad_desc);
        duration = itemView.findViewById(R.id.tv_duration);
        // The values from getCpAuthorColor and getCpDescColor are used as color resource ids and
        // resolved through ContextCompat.
        title.setTextColor(ContextCompat.getColor(title.getContext(), YLUIConfig.getInstance().getCpAuthorColor()));
        tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), YLUIConfig.getInstance().getCpDescColor()));
    }

}
