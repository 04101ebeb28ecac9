/*
 * Shows a paged, pull-to-refresh list of tasks of one type, taken from the "type" extra into
 * taskType, and opens a task's detail page on tap. onCreate binds the views, sets the titles from
 * taskType, builds the list and adapter, wires the listeners and requests page 1. Refresh resets
 * pageNum to 1 and load-more raises it, and both then call loadTaskList. Page 1 replaces the
 * adapter's rows, later pages append, and a failed load-more steps pageNum back. RefreshTaskEvent
 * TASK_DONE events set status 2 on the matching row, and onTimeChanged removes the row with a
 * given task number.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.BaseRecycleAdapter;
import com.ixrirex.workapp.adapter.TaskDoAdapter;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.callback.TimeCallback;
import com.ixrirex.workapp.entity.CanDoTaskEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.RefreshTaskEvent;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.TaskUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.LoadingLayout;
import com.ixrirex.workapp.widget.decoration2.TopSpaceExceptFirstDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 阅读广告列表 观看视频
 */
@Route(path = "/workapp/taskList", extras = 2)

public class TaskListActivity extends StatusBarCompatActivity implements TimeCallback {

    /**
     * The three view fields below are set by ButterKnife.bind in onCreate. They are null before
     * that call and after the binding is unbound.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * The page last requested, starting at 1. Refresh sets it to 1, load-more increments it before
     * the request, and onLoadError decrements it so a failed page is asked for again next time.
     */
    private int pageNum = 1;

    /**
     * Besides choosing the titles, this is sent as the taskType query parameter, passed to task
     * detail navigation and forwarded as "type" to the done-task list.
     */
    @Autowired
    int taskType;

    private TaskDoAdapter taskAdapter;

    private UserInfoEntity userInfo;

    /**
     * Stays null when no user info is found in initView. Otherwise it holds the "user_id"
     * preference as text, or "-1" when that preference is missing.
     */
    private String userId;



    private void initTitleBar() {
        TitleBarStyleUtils.setLeftBackButton(this);
        // 45 selects the reading titles; every other value, including the int default 0, gets the
        // video titles.
        if (taskType == 45) {
            TitleBarStyleUtils.setTitle(this, "阅读广告");
            TitleBarStyleUtils.setRightText(this, "历史阅读");
        } else {
            TitleBarStyleUtils.setTitle(this, "观看视频");
            TitleBarStyleUtils.setRightText(this, "历史观看");
        }
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        // A tap hands the row, userId (possibly null) and taskType to TaskUtils for navigation. A
        // long press does nothing.
        taskAdapter.setListener(new BaseRecycleAdapter.OnItemClickListener2<CanDoTaskEntity.UserTaskListDOListBean>() {
            @Override
            public void onItemClick(View v, int position, CanDoTaskEntity.UserTaskListDOListBean data) {
                TaskUtils.navigateToTaskDetail(userId, data, taskType, TaskListActivity.this);
            }

            @Override
            public void onItemLongClick(View v, int position, CanDoTaskEntity.UserTaskListDOListBean data) {

            }
        });

        // Resets to the first page, so the success handler replaces the rows instead of appending.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            pageNum = 1;
            loadTaskList();
        });
        // Increments before the request. For example, with page 2 shown, a pull asks for page 3,
        // and a failure rolls pageNum back to 2.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            pageNum++;
            loadTaskList();
        });
    }

    private void initView() {
        userInfo = UserManager.getInstance().getUserInfo(this);
        if (userInfo != null) {
            // The id comes from preferences, not from userInfo; userInfo only decides whether it
            // is read at all.
            userId = "" + PreferenceUtils.getLong("user_id", -1L);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rcList.setLayoutManager(manager);
        // Puts a 15dp gap, converted to pixels, above every row except the first.
        rcList.addItemDecoration(new TopSpaceExceptFirstDecoration(DensityUtils.dp2px(this, 15.0F)));
        // The adapter is created here, so initListener must run after initView.
        taskAdapter = new TaskDoAdapter(this, 3);
        rcList.setAdapter(taskAdapter);
    }

    /**
     * 获取任务列表
     */
    private void loadTaskList() {
        // GET with taskType, pageNum and a fixed fromType of 3. doFinally stops the refresh
        // spinner after success or error. RxLife.asOnMain delivers results on the main thread,
        // tied to this activity's lifecycle.
        RxHttp.get("/task/getUserTaskList")
                .add("taskType", taskType)
                .add("pageNum", pageNum)
                .add("fromType", 3)
                .asResponse(CanDoTaskEntity.class)
                .doFinally(() -> refreshLayout.finishRefresh()).as(RxLife.asOnMain(TaskListActivity.this))
                .subscribe(canDoTaskEntities -> {
                    // A null or empty page ends load-more with no more data and leaves pageNum
                    // unchanged. For example, page 4 empty after three full pages blocks further
                    // load-more until a refresh.
                    if (canDoTaskEntities.getUserTaskListDOList() != null && !canDoTaskEntities.getUserTaskListDOList().isEmpty()) {
                        refreshLayout.finishLoadMore();
                        // Page 1 replaces the rows, dropping anything from earlier pages; higher
                        // pages append.
                        if (pageNum == 1) {
                            taskAdapter.setItems(canDoTaskEntities.getUserTaskListDOList());
                        } else {
                            taskAdapter.addAll(canDoTaskEntities.getUserTaskListDOList());
                        }
                        taskAdapter.notifyDataSetChanged();
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // The loading view state comes from the total rows in the adapter, not from
                    // this page. An empty page 3 after 20 rows still calls showContent().
                    if (taskAdapter.isEmpty()) {
                        loadingLayout.showEmpty();
                    } else {
                        loadingLayout.showContent();
                    }
                }, (OnError) this::onLoadError);

    }

    /**
     * Returning true opts this activity in to EventBus delivery, which onUserEvent relies on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Opens the done-task list with the same taskType as its "type" extra.
     */
    @Override
    public void onInitComplete() {
        ARouter.getInstance().build("/workapp/doneTaskList").withInt("type", taskType).navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before the titles and list are set up, the
        // adapter must exist before its listener is set, and the first load runs last with pageNum
        // 1.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        initTitleBar();
        initView();
        initListener();
        loadTaskList();
    }


    /**
     * Delivered on the main thread, so the adapter is changed on the UI thread. Only TASK_DONE is
     * handled, and only the first row whose task number matches is changed, because the loop
     * breaks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(RefreshTaskEvent event) {
        if (event.getType() == RefreshTaskEvent.TASK_DONE) {
            List<CanDoTaskEntity.UserTaskListDOListBean> userTaskListDOListBeans = taskAdapter.getItems();
            if (userTaskListDOListBeans != null && userTaskListDOListBeans.size() > 0) {
                for (CanDoTaskEntity.UserTaskListDOListBean bean : userTaskListDOListBeans) {
                    if (bean.getTaskNo() == event.getTaskNo()) {
                        bean.setTaskStatus(2);
                        taskAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

        }
    }

    /**
     * Every load error calls showEmpty() on the loading layout, even when earlier pages are still showing.
     */
    public void onLoadError(ErrorInfo errorInfo) throws Exception {
        // Only load-more pages roll back. A failed first page or refresh leaves pageNum at 1 and
        // does not touch the load-more state.
        if (pageNum > 1) {
            pageNum--;
            refreshLayout.finishLoadMore(false);
        }
        loadingLayout.showEmpty();
    }

    /**
     * Finds the first row whose task number equals taskNo, removes it from the list getItems
     * returns and redraws. An empty list or no match (index stays -1) changes nothing.
     */
    @Override
    public void onTimeChanged(long taskNo) {
        //删除自己
        List<CanDoTaskEntity.UserTaskListDOListBean> userTaskListDOListBeans = taskAdapter.getItems();
        if (userTaskListDOListBeans != null && userTaskListDOListBeans.size() > 0) {
            int index = -1;
            for (int i = 0; i < userTaskListDOListBeans.size(); i++) {
                if (userTaskListDOListBeans.get(i).getTaskNo() == taskNo) {
                    index = i;
                    break;
                }
            }
            if (index < 0 || index >= userTaskListDOListBeans.size()) {
                return;
            }
            userTaskListDOListBeans.remove(index);
            taskAdapter.notifyDataSetChanged();

        }
    }
}
