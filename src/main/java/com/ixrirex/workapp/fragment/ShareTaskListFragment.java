/*
 * Shows the user's shared tasks as a paged list, with a total share-gold figure, loading ten items
 * per request from /enjoy/share/list. initView binds the views, builds the list and adapter, wires
 * the listeners and requests page 1. Load-more raises pageNum and appends results. Becoming
 * visible again or deleting an item resets to page 1 and replaces the contents. pageNum and
 * shareList are shared by every load, and pageNum is rolled back only when a later page fails.
 * After each successful load the empty-state panel is recomputed from the adapter.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.TaskShareListAdapter;
import com.ixrirex.workapp.base.BaseFragment2;
import com.ixrirex.workapp.callback.IndexCallback;
import com.ixrirex.workapp.entity.TaskProgressListEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.PageSwitchEvent;
import org.greenrobot.eventbus.EventBus;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class ShareTaskListFragment extends BaseFragment2 {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.tv_share_gold)
    TextView tvShareGold;
    @BindView(R.id.layout_empty)
    ConstraintLayout emptyView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_jump_btn)
    TextView tvJumpBtn;
    private Unbinder unbinder;
    /**
     * 1-based page requested by the next loadShareList call. loadNextPage raises it before the
     * request, and the error path lowers it back.
     */
    private int pageNum = 1;
    /**
     * Holds every item loaded since the last page-1 response, in page order.
     */
    private List<TaskProgressListEntity.TaskProgressEntity> shareList = new ArrayList<>();
    private TaskShareListAdapter adapter;
    private UserInfoEntity userInfo;
    /**
     * Set to the stored user_id as text only when user info exists. A missing preference gives
     * "-1", and with no user info it stays null.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_task_list;
    }

    /**
     * The call order matters: initRefreshAndList creates the adapter that initListener and
     * loadShareList dereference.
     */
    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        userInfo = UserManager.getInstance().getUserInfo(getContext());
        if (userInfo != null) {
            userId = "" + PreferenceUtils.getLong("user_id", -1L);
        }
        initImmersionBar();
        initRefreshAndList();
        initListener();
        loadShareList();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Every time the fragment becomes visible again, the list is requested again from page 1.
        if (!hidden){
            reloadFirstPage();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Shared error path for list loads. It only shows the error and leaves paging state to the
     * caller.
     */
    public static void handleLoadError(ErrorInfo info) {
        info.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_jump_btn})
    public void onViewClicked(View view) {
        // Posts a request to switch to the task fragment with isToPageTwo set, then finishes the
        // host activity.
        if (view.getId() == R.id.tv_jump_btn) {
            //跳转任务列表
            PageSwitchEvent event = new PageSwitchEvent("task_fragment");
            event.isToPageTwo = true;
            EventBus.getDefault().post(event);
            activity.finish();
        }
    }

    private void updateEmptyState() {
        // The decision is based on the adapter's data, not on shareList. When items exist the jump
        // button becomes INVISIBLE rather than GONE, so it keeps its layout space.
        if (adapter.getData().isEmpty()) {
            tvEmpty.setText("您还没有分享任务呢\n赶紧前往分享任务吧");
            tvEmpty.setTextColor(getResources().getColor(R.color.black));
            emptyView.setVisibility(View.VISIBLE);
            tvJumpBtn.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            tvJumpBtn.setVisibility(View.INVISIBLE);
        }
    }

    private void loadShareList() {
        RxHttp.get("/enjoy/share/list")
                .add("pageNum", pageNum)
                .add("pageSize", 10)
                .asResponse(TaskProgressListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(taskProgressListEntity -> {
                    if (taskProgressListEntity != null) {
                        tvShareGold.setText(String.valueOf(taskProgressListEntity.getShareGold()));
                        // Page 1 replaces: shareList is rebuilt and passed to replaceData. Later
                        // pages append the same items to both shareList and the adapter. For
                        // example, two pages of 10 items leave 20 items in shareList.
                        if (pageNum == 1) {
                            if (!shareList.isEmpty()) {
                                shareList.clear();
                            }
                            shareList.addAll(taskProgressListEntity.getList());
                            mRefreshLayout.finishRefresh();
                            adapter.replaceData(shareList);
                        } else {
                            shareList.addAll(taskProgressListEntity.getList());
                            mRefreshLayout.finishLoadMore();
                            adapter.addData(taskProgressListEntity.getList());
                        }
                        updateEmptyState();
                    }
                }, (OnError) error -> {
                    // Undoes the increment from loadNextPage so the next load-more asks for the
                    // same page. For example, a failed page 3 sets pageNum back to 2, and the
                    // retry requests 3 again. finishLoadMore(false) ends the footer in its failed
                    // state.
                    if (pageNum > 1) {
                        pageNum--;
                        mRefreshLayout.finishLoadMore(false);
                    }
                    handleLoadError(error);
                });
    }

    private void initRefreshAndList() {
        mRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is off. Page-1 reloads come from onHiddenChanged and from deletions,
        // while footer load-more stays enabled.
        mRefreshLayout.setEnableRefresh(false);
        ClassicsFooter mClassicsFooter = new ClassicsFooter(context);
        // A finish duration of zero hides the footer as soon as a load ends.
        mClassicsFooter.setFinishDuration(0);
        mRefreshLayout.setRefreshFooter(mClassicsFooter);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(RecyclerView.VERTICAL);
        rcList.setLayoutManager(linearLayoutManager3);

        adapter = new TaskShareListAdapter(context);
        rcList.setAdapter(adapter);
    }

    private void initListener() {
        ivBack.setOnClickListener(view -> {
            activity.onBackPressed();
        });
        tvRules.setOnClickListener(view -> {
            ARouter.getInstance().build("/workapp/share_task_rules").navigation();
        });
        // Opens the per-task share list for the tapped row, passing its id and taskNo. If the
        // adapter returns no item, nothing happens.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            TaskProgressListEntity.TaskProgressEntity item =
                    (TaskProgressListEntity.TaskProgressEntity) adapter1.getItem(position);
            if (item != null) {
                ARouter.getInstance()
                        .build("/workapp/my_share_task_list")
                        .withInt("id", item.getId())
                        .withString("taskNo", item.getTaskNo())
                        .navigation();
            }
        });
        //点击事件--删除
        adapter.setListener(new IndexCallback() {
            @Override
            public void onIndexChanged(int i) {
                // i is sent as the id of the share to delete. setAssemblyEnabled(false) keeps
                // RxHttp's globally assembled common parameters out of this request.
                RxHttp.postJson("/enjoy/share/del")
                        .setAssemblyEnabled(false)
                        .add("id", i)
                        .asString()
                        .as(RxLife.asOnMain(activity))
                        .subscribe(s -> {
                            SystemUtils.showShortToast("删除成功");
                            // After a delete the whole list is fetched again from page 1 instead
                            // of removing the row locally, so paging restarts.
                            pageNum = 1;
                            loadShareList();
                        }, (OnError) error -> error.show());
            }
        });
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> reloadFirstPage());
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadNextPage());
    }

    public void loadNextPage() {
        pageNum++;
        loadShareList();
    }

    public void reloadFirstPage() {
        pageNum = 1;
        loadShareList();
    }

    @Override
    public void initImmersionBar() {
        // Sets white status and navigation bars with dark icons. The 0.2f is the darkening alpha
        // used where dark status-bar text is unsupported, and fitsSystemWindows pads the content
        // clear of the bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }


}
