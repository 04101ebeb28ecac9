package com.draralio.sdk.ui.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.ToastUtil;
import com.draralio.sdk.entity.BaseEntityOld;
import com.draralio.sdk.entity.comment.CommentEntity;
import com.draralio.sdk.entity.comment.CommentListEntity;
import com.draralio.sdk.entity.comment.ReplyListEntity;
import com.draralio.sdk.entity.comment.VideoCommentEntity;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.request.YLCommentRequest;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.comment.add.AddCommentFragment;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.user.YLUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个视频的评论列表：分页加载（COMMENT_COMMENT_LIST）、点赞、删除自己的评论、展开回复；
 * 写评论对话框关闭时把新评论插到最前。
 */
public class CommentManager implements AddCommentFragment.OnDismissListener {

    private static final int PAGE_SIZE = 20;

    private Context mContext;
    private FragmentManager mFragmentManager;
    private RecyclerView mRecycler;
    private LoadingView mLoadingView;
    private int mDetailId;
    private int mCommentType = 2;

    private String mVideoId;
    private String mCurrentUser;
    private int mPage = 1;
    private boolean mHasMore;
    private boolean mLoading;
    private final List<VideoCommentEntity> mComments = new ArrayList<>();
    private final CommentAdapter mAdapter = new CommentAdapter();

    private CommentManager() {
    }

    /** 大于 1 时可以点赞、删除 */
    public void setCommentType(int commentType) {
        mCommentType = commentType;
        mAdapter.notifyDataSetChanged();
    }

    public void request(String videoId) {
        mVideoId = videoId;
        mPage = 1;
        load();
    }

    private void load() {
        mLoading = true;
        Map<String, String> params = new HashMap<>();
        params.put("video_id", mVideoId);
        params.put("pg", String.valueOf(mPage));
        params.put("sz", String.valueOf(PAGE_SIZE));
        YLCommentRequest.instance().commentList(params, new NSubscriber2<CommentListEntity>() {
            @Override
            public void onNext(CommentListEntity entity) {
                mLoading = false;
                if (entity == null || !entity.isOk()) {
                    onError(new Exception(entity == null ? "" : entity.getMsg()));
                    return;
                }
                mLoadingView.dismiss();
                mCurrentUser = entity.getCurr_u();
                if (mPage == 1) mComments.clear();
                List<VideoCommentEntity> page = entity.isAvailable() ? entity.getData().getComments() : new ArrayList<VideoCommentEntity>();
                mComments.addAll(page);
                mHasMore = page.size() >= PAGE_SIZE;
                mPage++;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {
                mLoading = false;
                if (mComments.isEmpty()) mLoadingView.show(LoadingView.Type.NONET);
            }
        });
    }

    @Override
    public void onDismiss(VideoCommentEntity added) {
        if (added == null) return;
        mComments.add(0, added);
        mAdapter.notifyItemInserted(0);
        mRecycler.scrollToPosition(0);
    }

    private boolean checkLogin() {
        if (!YLUser.getInstance().isLogin()) {
            ToastUtil.show(mContext, R.string.yl_like_comment_must_login);
            return false;
        }
        return true;
    }

    private void like(final VideoCommentEntity comment) {
        if (!checkLogin()) return;
        final boolean liked = comment.isLike();
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", comment.getComment_id());
        params.put("is_del", liked ? "1" : "0");
        YLCommentRequest.instance().likeComment(params, new NSubscriber2<BaseEntityOld>() {
            @Override
            public void onNext(BaseEntityOld entity) {
                if (entity == null || !entity.isOk()) {
                    ToastUtil.show(mContext, entity == null ? null : entity.getMsg());
                    return;
                }
                comment.setIs_like(liked ? CommentEntity.LIKE_NO : CommentEntity.LIKE_YES);
                comment.setLike_num(comment.getLike_num() + (liked ? -1 : 1));
                notifyChanged(comment);
            }
        });
    }

    private void delete(final VideoCommentEntity comment) {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", comment.getComment_id());
        YLCommentRequest.instance().delComment(params, new NSubscriber2<BaseEntityOld>() {
            @Override
            public void onNext(BaseEntityOld entity) {
                if (entity == null || !entity.isOk()) {
                    ToastUtil.show(mContext, entity == null ? null : entity.getMsg());
                    return;
                }
                int position = mComments.indexOf(comment);
                if (position >= 0) {
                    mComments.remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
            }
        });
    }

    /** 取这条评论的全部回复（COMMENT_REPLY_LIST） */
    private void replies(final VideoCommentEntity comment) {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", comment.getComment_id());
        params.put("pg", "1");
        params.put("sz", String.valueOf(comment.getReply_num()));
        YLCommentRequest.instance().replyList(params, new NSubscriber2<ReplyListEntity>() {
            @Override
            public void onNext(ReplyListEntity entity) {
                if (entity == null || !entity.isOk() || entity.getData() == null || entity.getData().replies == null) return;
                comment.setReply(new ArrayList<>(entity.getData().replies));
                comment.setReply_num(entity.getData().reply_num);
                notifyChanged(comment);
            }
        });
    }

    private void notifyChanged(VideoCommentEntity comment) {
        int position = mComments.indexOf(comment);
        if (position >= 0) mAdapter.notifyItemChanged(position);
    }

    private class CommentAdapter extends RecyclerView.Adapter<CommentHolder> {

        @NonNull
        @Override
        public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yl_item_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
            holder.bind(mComments.get(position));
            if (mHasMore && !mLoading && position == mComments.size() - 1) load();
        }

        @Override
        public int getItemCount() {
            return mComments.size();
        }
    }

    private class CommentHolder extends RecyclerView.ViewHolder {
        private final TextView name, content, time, like, delete, reply;
        private final LinearLayout replyLayout;
        private VideoCommentEntity comment;

        CommentHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_comment_name);
            content = itemView.findViewById(R.id.tv_comment_content);
            time = itemView.findViewById(R.id.tv_comment_time);
            like = itemView.findViewById(R.id.tv_comment_like);
            delete = itemView.findViewById(R.id.tv_comment_del);
            reply = itemView.findViewById(R.id.tv_comment_reply);
            replyLayout = itemView.findViewById(R.id.ll_comment_reply);
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    like(comment);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(comment);
                }
            });
            reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replies(comment);
                }
            });
        }

        void bind(VideoCommentEntity c) {
            comment = c;
            name.setText(c.getNickname());
            content.setText(c.getContent());
            time.setText(c.getCreate_time());
            like.setText(String.valueOf(c.getLike_num()));
            like.setSelected(c.isLike());
            boolean mine = mCurrentUser != null && mCurrentUser.length() > 0 && mCurrentUser.equals(c.getUser_id());
            like.setVisibility(mCommentType > 1 ? View.VISIBLE : View.GONE);
            delete.setVisibility(mCommentType > 1 && mine ? View.VISIBLE : View.GONE);
            replyLayout.removeAllViews();
            for (CommentEntity r : c.getReply()) {
                TextView tv = new TextView(itemView.getContext());
                tv.setText(r.getNickname() + "：" + r.getContent());
                replyLayout.addView(tv);
            }
            int more = c.getReply_num() - c.getReply().size();
            reply.setVisibility(more > 0 ? View.VISIBLE : View.GONE);
            reply.setText(itemView.getContext().getString(R.string.yl_comment_more_reply, more));
        }
    }

    public static class Builder {
        private final CommentManager manager = new CommentManager();

        public Builder setContext(Context context) {
            manager.mContext = context;
            return this;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            manager.mFragmentManager = fragmentManager;
            return this;
        }

        public Builder setRecycler(RecyclerView recycler) {
            manager.mRecycler = recycler;
            return this;
        }

        public Builder setLoadingView(LoadingView loadingView) {
            manager.mLoadingView = loadingView;
            return this;
        }

        public Builder setDetailId(int detailId) {
            manager.mDetailId = detailId;
            return this;
        }

        public CommentManager build() {
            manager.mRecycler.setAdapter(manager.mAdapter);
            manager.mLoadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
                @Override
                public void onRetry() {
                    manager.mLoadingView.show(LoadingView.Type.LOADING);
                    manager.request(manager.mVideoId);
                }
            });
            return manager;
        }
    }
}
