/*
 * Comment list panel for one video: it reads a video id and an origin code from its arguments,
 * builds a CommentManager around its RecyclerView and loading view, requests the comments and
 * shows the loading state. Tapping the input row opens AddCommentFragment for logged-in, valid
 * users, with the manager registered as its dismiss listener. The close button removes this
 * fragment by tag and notifies the feed or little-video comment callback chosen by the origin
 * code. commentType decides whether the input row is shown and is also passed to the manager.
 */
package com.draralio.sdk.ui.comment.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.ToastUtil;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.comment.CommentManager;
import com.draralio.sdk.ui.comment.FragmentUtil;
import com.draralio.sdk.ui.comment.add.AddCommentFragment;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.uibase.ui.BaseFragment;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.user.YLUser;

public class CommentFragment extends BaseFragment {

    /**
     * Argument key for the origin code; the close handler acts only on 0 and 10.
     */
    public static final String FROM = "COMMENT_FROM";

    private Context mContext;
    private RecyclerView mRecyclerView;
    private View mClose;
    private LoadingView mLoadingView;
    private View mRootView;
    private View mInputCommentLayout;
    private String mVideoId;
    private int from = 0;
    private CommentManager mCommentManager;

    /**
     * Any value above 1 shows the input row; the default of 2 shows it.
     */
    private int commentType = 2;

    public static CommentFragment newInstance(String videoId,int from) {

        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        // Stored with putSerializable but read with getString, which returns it because a String
        // is what was stored under that key.
        args.putSerializable("data", videoId);
        args.putInt(FROM,from);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.yl_fragment_comment, null);
        return mRootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up before listeners are attached; the listeners read mCommentManager
        // only when clicked, so building it afterwards is fine.
        initViews();
        initListeners();

        Bundle bundle = getArguments();
        // With no arguments the id stays null and from keeps its current value; with arguments but
        // no id, the id becomes an empty string.
        String videoId = null;
        if (bundle != null) {
            videoId = bundle.getString("data", "");
            from = bundle.getInt(FROM);
        }
        mVideoId = videoId;

        // The id of the view holding this fragment's root becomes the detail id, so the root must
        // already sit inside a parent view.
        int detailId = ((View) getView().getParent()).getId();

        mCommentManager = new CommentManager.Builder()
                .setContext(mContext)
                .setFragmentManager(getFragmentManager())
                .setRecycler(mRecyclerView)
                .setLoadingView(mLoadingView)
                .setDetailId(detailId)
                .build();

        mCommentManager.setCommentType(commentType);
        mCommentManager.request(mVideoId);
        mLoadingView.show(LoadingView.Type.LOADING);
    }

    private void initViews() {
        mLoadingView = mRootView.findViewById(R.id.loading_view);
        mClose = mRootView.findViewById(R.id.ic_close_comment);
        mInputCommentLayout = mRootView.findViewById(R.id.layout_add_comment);

        // Visibility is decided once, here; later setCommentType calls do not change it.
        if (commentType > 1) {
            mInputCommentLayout.setVisibility(View.VISIBLE);
        } else {
            mInputCommentLayout.setVisibility(View.GONE);
        }

        mRecyclerView = mRootView.findViewById(R.id.rv_video);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initListeners() {
        mInputCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked before validity, so a logged-out user only sees the login
                // toast.
                if (!YLUser.getInstance().isLogin()) {
                    ToastUtil.show(mContext, R.string.yl_like_comment_must_login);
                    return;
                }
                if (!YLUser.getInstance().isValid()) {
                    ToastUtil.show(mContext, R.string.yl_like_comment_phone);
                    return;
                }
                AddCommentFragment fragment = AddCommentFragment.newInstance(mVideoId);
                // The manager is notified when the add-comment dialog is dismissed.
                fragment.setOnDismissListener(mCommentManager);
                fragment.show(getFragmentManager(), AddCommentFragment.class.getSimpleName());
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal looks the fragment up by its simple class name, so it must have been
                // added under that tag.
                FragmentUtil.remove(getFragmentManager(), CommentFragment.class.getSimpleName());
                // Origins other than 0 and 10 trigger no hide callback, and a null callback is
                // skipped.
                if (from == 0){
                    if (FeedConfig.getInstance().getCommentCallback()!=null){
                        FeedConfig.getInstance().getCommentCallback().onCommentHide(mVideoId);
                    }
                } else if(from == 10){
                    if (LittleVideoConfig.getInstance().getCommentCallback()!=null){
                        LittleVideoConfig.getInstance().getCommentCallback().onCommentHide(mVideoId);
                    }
                }
            }
        });
    }

    /**
     * Before onActivityCreated the manager is null, so the value is only stored and applied when
     * the manager is built; afterwards it is forwarded at once.
     */
    public void setCommentType(int type) {
        commentType = type;
        if (mCommentManager != null) mCommentManager.setCommentType(commentType);
    }


}
