package com.draralio.sdk.ui.cp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.util.ToastUtil;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.CpInfo;
import com.draralio.sdk.entity.CpIsFollowEntity;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.event.FollowEvent;
import com.draralio.sdk.ui.event.FollowListEvent;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.adapter.viewholder.OnCreateHolderListener;
import com.draralio.sdk.user.YLUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作者页：作者信息与关注按钮（FollowViewHolder，VIDEO_CP_INFO / COMMU_USER_CHECK_FOLLOW / COMMU_USER_FOLLOW），
 * 下面按页列出作者的视频（VIDEO_CP_VIDEO）：type 0 为小视频双列封面（CpVideoViewHolder），1 为选集行（PgcViewHolder）。
 */
public class CpDetailActivity extends FragmentActivity {

    private static final int TYPE_PGC = 1;
    private static final int PAGE_SIZE = 20;

    private Provider mProvider;
    private int mType;
    private FollowViewHolder mHeader;
    private final List<MediaInfo> mList = new ArrayList<>();
    private final MultiAdapter mAdapter = new MultiAdapter();
    private int mPage = 1;
    private boolean mHasMore = true;
    private boolean mLoading;

    public static void start(Context context, Provider provider, int type) {
        if (provider == null) return;
        Intent i = new Intent(context, CpDetailActivity.class);
        i.putExtra("provider", provider);
        i.putExtra("type", type);
        if (!(context instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yl_activity_cp_detail);
        mProvider = (Provider) getIntent().getSerializableExtra("provider");
        mType = getIntent().getIntExtra("type", 0);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewGroup header = findViewById(R.id.layout_cp_header);
        mHeader = FollowViewHolder.createViewHolder(header);
        header.addView(mHeader.itemView);
        mHeader.bindData(mProvider);
        mHeader.setOnClickListener(new FollowViewHolder.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                follow();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.rv_cp_video);
        if (mType == TYPE_PGC) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter.setOnCreateHolderListener(new OnCreateHolderListener() {
                @Override
                public int getType(int position) {
                    return TYPE_PGC;
                }

                @Override
                public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                    return PgcViewHolder.createViewHolder(parent);
                }

                @Override
                public boolean onBindHolder(int position, RecyclerView.ViewHolder holder, Object o) {
                    ((PgcViewHolder) holder).bindData((MediaInfo) o);
                    return true;
                }
            });
        } else {
            CpVideoViewHolder holder = new CpVideoViewHolder();
            holder.setUgc(true);
            mAdapter.register(holder);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
        mAdapter.set(mList);
        if (mType == TYPE_PGC) {
            // 选集打开视频详情页
            mAdapter.setOnItemClickListener(new MultiAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (position >= 0 && position < mList.size()) FeedConfig.jump(view.getContext(), mList.get(position));
                }
            });
        }
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!rv.canScrollVertically(1)) loadVideos();
            }
        });
        loadInfo();
        loadVideos();
    }

    /** 作者资料，再查是否已关注 */
    private void loadInfo() {
        YLFeedRequest.instance().getCpInfo(mProvider.getId(), new NSubscriber<CpInfo>() {
            @Override
            public void onNext(CpInfo cpInfo) {
                if (cpInfo == null || cpInfo.getData() == null) return;
                mProvider = cpInfo.getData();
                mHeader.bindData(mProvider);
                checkFollow();
            }
        });
    }

    private void checkFollow() {
        if (!YLUser.getInstance().isLogin()) return;
        Map<String, String> params = new HashMap<>();
        params.put("ids", mProvider.getId());
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().checkFollow(params, new NSubscriber<CpIsFollowEntity>() {
            @Override
            public void onNext(CpIsFollowEntity entity) {
                if (entity != null && entity.isOk() && entity.getData() != null && entity.getData().cp != null
                        && entity.getData().cp.size() > 0) {
                    mProvider.setFollowd(entity.getData().cp.get(0).islike == 1);
                    mHeader.updateFollow(mProvider.isFollowd());
                }
            }
        });
    }

    /** 关注 / 取消关注，成功后通知其他页面 */
    private void follow() {
        if (!YLUser.getInstance().isLogin()) {
            ToastUtil.show(this, R.string.yl_follow_must_login);
            return;
        }
        final boolean followed = mProvider.isFollowd();
        Map<String, String> params = new HashMap<>();
        params.put("id", mProvider.getId());
        params.put("is_del", followed ? "1" : "0");
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().followCp(params, new NSubscriber<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (entity == null || !entity.isOk()) {
                    ToastUtil.show(CpDetailActivity.this, entity == null ? null : entity.getMsg());
                    return;
                }
                mProvider.setFollowd(!followed);
                mHeader.updateFollow(!followed);
                FollowEvent event = new FollowEvent();
                event.setProvider(mProvider);
                YLEventEngine.getDefault().post(event);
                YLEventEngine.getDefault().post(new FollowListEvent());
            }
        });
    }

    private void loadVideos() {
        if (mLoading || !mHasMore) return;
        mLoading = true;
        YLFeedRequest.instance().getCpVideos(mProvider.getId(), mPage, new NSubscriber<MediaList>() {
            @Override
            public void onNext(MediaList mediaList) {
                mLoading = false;
                List<MediaInfo> data = mediaList == null ? null : mediaList.getData();
                if (data == null) return;
                mHasMore = data.size() >= PAGE_SIZE;
                mPage++;
                int start = mList.size();
                mList.addAll(data);
                mAdapter.notifyItemRangeInserted(start, data.size());
            }

            @Override
            public void onError(Throwable t) {
                mLoading = false;
            }
        });
    }
}
