/*
 * Shows a paged list of reward tasks with award type 2, fetched with fromType 3, and opens the
 * task detail route when a row is tapped. initView, refresh and any RefreshTaskPageEvent for award
 * type 2 all load page 1 through loadTaskList, while loadMore asks for the page after pageIndex.
 * Each successful response goes to showTasks. showTasks records the page, replaces or appends
 * rows, ends the matching refresh state and switches the empty view. Failures go to a
 * WalletErrorHandler built around this fragment.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrirex.workapp.adapter.BaseRecycleAdapter;
import com.ixrirex.workapp.adapter.TaskHomeAdapter;
import com.ixrirex.workapp.entity.TaskListEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.RefreshTaskPageEvent;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;

/**
 * Task list page showing reward tasks of award type 2.
 */
public class TaskHomeFragment extends TaskBaseFragment {

    private TaskHomeAdapter taskAdapter;
    private UserInfoEntity userInfo;
    /**
     * Null when UserManager returns no user info. Otherwise it holds the stored long id as text,
     * or "-1" when none is stored. It is only passed to the detail route; the list request does
     * not send it.
     */
    private String userId;
    /**
     * Number of the last page shown. showTasks moves it forward, and the event handler and refresh
     * reset it to 1 before loading.
     */
    private int pageIndex = 1;


    /**
     * Runs after the adapter is built and after each page is shown, so the empty layout follows
     * whether the adapter holds any rows.
     */
    private void updateEmptyView() {
        if (taskAdapter.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }


    public static TaskHomeFragment newInstance() {
        return new TaskHomeFragment();
    }

    @Override
    public void loadMore() {
        // Asks for the page after the last loaded one; the counter moves on only when that page
        // arrives, so a failed load is asked for again next time.
        loadTaskList(pageIndex + 1);
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        loadTaskList(1);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        userInfo = UserManager.getInstance().getUserInfo(getContext());

        if (userInfo != null) {
            userId = PreferenceUtils.getLong("user_id", (long) -1) + "";
        }
        taskAdapter = new TaskHomeAdapter(getContext());
        recyclerList.setAdapter(taskAdapter);

        taskAdapter.setListener(new BaseRecycleAdapter.OnItemClickListener2<TaskListEntity.UserRewardTaskListBean>() {
            @Override
            public void onItemClick(View view, int position, TaskListEntity.UserRewardTaskListBean bean) {
                // Passes the tapped row's task fields and the cached userId as route extras; the
                // task number goes as text through string concatenation.
                ARouter.getInstance().build("/workapp/taskDetail")
                        .withString("taskNo", bean.getTaskNo() + "")
                        .withBoolean("isAutoEnd", bean.isAutoEnd())
                        .withInt("awardType", bean.getAwardType())
                        .withInt("taskPublishType", bean.getTaskPublishType())
                        .withString("userId", userId)
                        .navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, TaskListEntity.UserRewardTaskListBean bean) {
            }
        });
        // Sets the empty view from the new adapter's state before the first page arrives.
        updateEmptyView();
        loadTaskList(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(RefreshTaskPageEvent event) {
        // Events for other award types are ignored. A match resets to page 1 and reloads the same
        // way refresh does.
        if (event.getAwardType() == 2) {
            pageIndex = 1;
            loadTaskList(pageIndex);
        }
    }

    /**
     * Each response goes to showTasks along with the page it was asked for, so that number decides
     * whether rows replace or append. RxLife.asOnMain ties the subscription to this fragment's
     * lifecycle and delivers results on the main thread.
     */
    private void loadTaskList(final int page) {
        RxHttp.get("/task/getUserRewardTaskList")
                .add("pageNum", page)
                .add("awardType", 2)
                .add("fromType", 3)
                .asResponse(TaskListEntity.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(new Consumer<TaskListEntity>() {
                    @Override
                    public void accept(TaskListEntity entity) throws Exception {
                        showTasks(page, entity.getUserRewardTaskList());
                    }
                }, new WalletErrorHandler(this));
    }

    /**
     * Handle load error.
     *
     * @param info the info
     * @throws Exception the exception
     */
    public void handleLoadError(ErrorInfo info) throws Exception {
        // This method is not told which kind of load failed, so it ends both the refresh and
        // load-more states. pageIndex is left as it was.
        info.show();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void showTasks(int page, List<TaskListEntity.UserRewardTaskListBean> list) {
        // Recorded only on success. For example, with pageIndex 2, loadMore asks for 3, and
        // pageIndex becomes 3 only when that page arrives.
        pageIndex = page;
        // Page 1 ends the pull-to-refresh state and replaces the rows. Any later page ends
        // load-more and appends.
        if (page == 1) {
            refreshLayout.finishRefresh();
            taskAdapter.setItems(list);
            taskAdapter.notifyDataSetChanged();
        } else {
            refreshLayout.finishLoadMore();
            taskAdapter.addAll(list);
            taskAdapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    /**
     * onUserEvent is an EventBus subscriber, and returning true tells the base fragment that this
     * fragment uses the event bus.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

}
