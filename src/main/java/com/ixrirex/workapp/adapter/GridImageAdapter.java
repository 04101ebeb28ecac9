/*
 * Shows picked images in a grid followed by an add cell, holding at most maxCount pictures.
 * getItemCount adds one slot for the add cell while the list is below maxCount, and
 * getItemViewType marks index list.size() as that slot. onBindViewHolder sizes each cell, then
 * either wires the add click or loads the picture and its delete button. Deleting removes from the
 * list in place and notifies the RecyclerView, so anyone holding getList sees the change.
 */
package com.ixrirex.workapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选图片适配器
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ImageViewHolder> {
    /**
     * 图片
     */
    private static final int TYPE_PICTURE = 2;

    /**
     * 添加图片
     */
    private static final int TYPE_ADD = 1;

    private Context context;

    /**
     * 图片集合
     */
    private List<LocalMedia> list = new ArrayList<>();

    /**
     * 单个图片的点击、删除监听
     */
    public OnItemActionListener itemClickListener;

    /**
     * 增加图片的点击监听
     */
    private OnAddClickListener addClickListener;

    private LayoutInflater mInflater;

    /**
     * 最多图片数
     */
    private int maxCount = 9;

    public GridImageAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    public interface OnItemActionListener {
        void onItemDeleted(int position);

        void onItemClick(int position, View v);
    }

    public void setOnAddClickListener(OnAddClickListener onAddClick) {
        this.addClickListener = onAddClick;
    }

    /**
     * Returns the live list, so deletes made here and edits made by the caller reach both sides.
     */
    public List<LocalMedia> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, 3 pictures give 4 cells, the last being the add cell; 9 pictures give 9
        // cells and no add cell.
        return list.size() < maxCount ? (list.size() + 1) : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        }
        return TYPE_PICTURE;
    }

    private boolean isAddPosition(int position) {
        // True only for the slot just past the last picture, and that slot exists only while the
        // list is below maxCount.
        return position == list.size();
    }

    /**
     * Changes no cells by itself; the new limit reaches the RecyclerView only after the adapter is
     * notified.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_filter_image, parent, false);
        return new ImageViewHolder(itemView);
    }

    public void setList(List<LocalMedia> list) {
        // Stores the caller's list itself; the grid updates only once the adapter is notified.
        this.list = list;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        // Cell side is (screenWidth - 70dp) / 3, truncated; if dp2px gives 210, a 1080px screen
        // gives (1080 - 210) / 3 = 290px.
        int itemWidth = (int) ((screenWidth - DensityUtils.dp2px(context, 70f)) / 3.0);
        // Both sides are written, so each cell is square; the size applies on the next layout
        // pass.
        holder.contentLayout.getLayoutParams().width = itemWidth;
        holder.contentLayout.getLayoutParams().height = itemWidth;
        // Each branch sets the visibility of both layouts, so a recycled cell never shows the add
        // part and the picture part at once.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.normalLayout.setVisibility(View.GONE);
            holder.addLayout.setVisibility(View.VISIBLE);
            holder.addLayout.setOnClickListener(v -> {
                if (addClickListener != null) {
                    addClickListener.onAddClick();
                }
            });
        } else {
            holder.normalLayout.setVisibility(View.VISIBLE);
            holder.addLayout.setVisibility(View.GONE);
            holder.deleteView.setOnClickListener(v -> {
                int index = holder.getAdapterPosition();
                // getAdapterPosition() 可能返回 -1，需判断以免下标越界
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // A full list showed no add cell; it comes back after the last picture.
                    if (list.size() == maxCount - 1) notifyItemInserted(list.size());
                    // Rebinds cells from the removed index onward so they pick up their shifted
                    // positions.
                    notifyItemRangeChanged(index, list.size());
                    if (itemClickListener != null) {
                        // The listener gets the index the picture held before it was removed.
                        itemClickListener.onItemDeleted(index);
                    }
                }
            });
            LocalMedia media = list.get(position);
            // A null item or empty path returns early without loading an image; the delete click
            // has already been wired by then.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            // Audio items get no thumbnail; every other choose model is loaded below.
            int mimeType = media.getChooseModel();

            final String path;
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (mimeType != PictureMimeType.ofAudio()) {
                RequestOptions options =
                        new RequestOptions()
                                .centerCrop()
                                .placeholder(R.color.gray3)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Loads with the item view's context; DiskCacheStrategy.ALL caches both the source
                // file and the transformed result.
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, 4f))))
                        .apply(options)
                        .into(holder.pictureView);
            }
            //itemView 的点击事件
            if (itemClickListener != null) {
                // Reads the position at click time rather than the bound one, so earlier deletions
                // don't leave it stale.
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    itemClickListener.onItemClick(adapterPosition, v);

                });
            }
        }
    }


    /**
     * 设置选择监听
     */
    public void setOnItemClickListener(OnItemActionListener listener) {
        // This listener also receives delete callbacks; item clicks are wired only on cells bound
        // after a listener is set.
        this.itemClickListener = listener;
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout addLayout;
        RelativeLayout normalLayout;
        RelativeLayout contentLayout;

        ImageView pictureView;
        ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.rl_content);
            pictureView = itemView.findViewById(R.id.niv_pic);
            normalLayout = itemView.findViewById(R.id.rl_normal);
            addLayout = itemView.findViewById(R.id.ll_add);
            deleteView = itemView.findViewById(R.id.img_delete);
        }
    }

    /**
     * Called when the add cell is tapped; adding the chosen pictures to the list is left to the
     * caller.
     */
    public interface OnAddClickListener {
        void onAddClick();
    }
}
