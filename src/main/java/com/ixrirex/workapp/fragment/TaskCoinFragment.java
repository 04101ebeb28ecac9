/*
 * Pages through reward tasks from the server, filtered by a category picked in a horizontal list
 * and by task-type, platform, price-order and time-order options in a side drawer. Categories
 * reload on view setup, on resume and when the fragment is shown again. A locally appended
 * category with id -1000 swaps the task list for a questionnaire list fetched from a separate
 * endpoint. Drawer taps only toggle view selection until confirm copies them into request fields
 * and reloads page 1, while reset restores defaults and reloads. pageNum and isLastPage are shared
 * by loadTasks, showTasks, loadMore and onTaskError to page through results.
 */
package com.ixrirex.workapp.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrirex.workapp.MainApplication;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.BaseRecycleAdapter;
import com.ixrirex.workapp.adapter.TaskCategoryAdapter;
import com.ixrirex.workapp.adapter.TaskHomeAdapter;
import com.ixrirex.workapp.adapter.TaskQuesListAdapter;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.TaskCategoryEntity;
import com.ixrirex.workapp.entity.TaskListEntity;
import com.ixrirex.workapp.entity.TaskQuesEntity;
import com.ixrirex.workapp.entity.TaskQuesListEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.RefreshTaskPageEvent;
import com.ixrirex.workapp.eventbus.SendActivityIdEvent;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.ScreenUtils2;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.UserManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.utils.GsonUtil;

public class TaskCoinFragment extends TaskBaseFragment {
    private TaskHomeAdapter homeAdapter;
    private TaskCategoryAdapter categoryAdapter;
    private TaskQuesListAdapter quesListAdapter;
    /**
     * Holds the questionnaire list last given to quesListAdapter; the questionnaire click handler
     * indexes it by adapter position, so both must be replaced together.
     */
    private List<TaskQuesEntity> taskQuesList;
    /**
     * Page most recently requested; loadMore increments it before the request and onTaskError
     * steps it back, so after a failed load of page 3 the next loadMore asks for page 3 again.
     */
    private int pageNum = 1;//加载第1页
    /**
     * Filled from the sticky SendActivityIdEvent and forwarded to the task detail screen; stays
     * "-1" if no such event was posted.
     */
    private String activityId = "-1";
    /**
     * Set by showTasks when a page comes back empty; loadMore then stops requesting and disables
     * load-more.
     */
    private boolean isLastPage = false;//是否是最后一页
    /**
     * Category id sent as taskTypeId; -1000 marks the locally added category that shows
     * questionnaires instead of tasks.
     */
    private int taskTypeId = 0;//任务类型
    private int taskType = 0;//0全部,1平台,2个人
    private int showPlatform = 0;//0全部,1ios,2安卓
    private int priceOrder = 0;// 0默认，1价格高到低，2价格低到高
    private int timeOrder = 1;//1时间新到旧，2时间旧到新
    /**
     * Position of the highlighted category; kept across category reloads while it still fits the
     * new list, otherwise reset to 0.
     */
    private int selectedCategoryIndex=0;//类型选中位置
    /**
     * Mirrors the time-order toggle in the drawer; copied into timeOrder only when applyFilters
     * runs.
     */
    private boolean isTimeOrderNew = true;//筛选框是否是时间新到旧
    /**
     * Set by the reset button so the next resetFilters call, made from onDrawerClosed, also clears
     * the request fields and reloads page 1.
     */
    private boolean isRest = false;//是否需要重置
    /**
     * While true, closing the drawer reverts the drawer views to defaults; confirm clears it so
     * the confirmed choice survives the close, and only reset sets it again.
     */
    private boolean ensure = true;//关闭抽屉时是否恢复筛选状态
    private UserInfoEntity userInfo;
    private String userId;
    /**
     * Read once in initView from preferences; picks which detail route a task tap opens.
     */
    private boolean localEqualsMarket;


    /**
     * Decides on the whole adapter content after the latest page, whether that page replaced or
     * was appended to the list.
     */
    private void updateEmptyView() {
        if (homeAdapter.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the drawer's selected views into request fields and reloads. A group keeps its
     * previous value if none of its views is selected; e.g. with the high-to-low view selected,
     * priceOrder becomes 1 and the request sends priceOrder=1.
     */
    private void applyFilters() {
        //选择任务类型
        //任务类型0全部,1平台,2个人
        if (tvTaskTypeAll.isSelected()) {
            taskType = 0;
        } else if (tvTaskTypePlaform.isSelected()) {
            taskType = 1;
        } else if (tvTaskTypePersonal.isSelected()) {
            taskType = 2;
        }

        //选择展示平台
        //展示平台0全部,1ios,2安卓
        if (tvPhoneTypeAll.isSelected()) {
            showPlatform = 0;
        } else if (tvPhoneTypeIos.isSelected()) {
            showPlatform = 1;
        } else if (tvPhoneTypeAndroid.isSelected()) {
            showPlatform = 2;
        }

        //选择价格模式
        // 价格排序0默认，1价格高到低，2价格低到高
        if (tvPriceTypeAll.isSelected()) {
            priceOrder = 0;
        } else if (tvPriceTypeHighLow.isSelected()) {
            priceOrder = 1;
        } else if (tvPriceTypeLowHigh.isSelected()) {
            priceOrder = 2;
        }

        //选择时间模式
        // 时间排序，1时间新到旧，2时间旧到新
        if (isTimeOrderNew) {
            timeOrder = 1;
        } else {
            timeOrder = 2;
        }

        // A filter change invalidates earlier pages, so the list restarts at page 1 and showTasks
        // replaces rather than appends.
        pageNum = 1;
        loadTasks(pageNum);

    }

    /**
     * Switches the screen between the task list and the questionnaire list according to
     * taskTypeId, then loads the first page of whichever is shown.
     */
    private void refreshByCategory() {
        Log.e("ques", "" + taskTypeId);
        if (-1000 != taskTypeId) {
            refreshLayout.setEnableLoadMore(true);
            llTaskSortSelector.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.VISIBLE);
            questionRecycler.setVisibility(View.GONE);
            pageNum = 1;
            loadTasks(pageNum);
        }
        else {
            refreshLayout.setEnableLoadMore(false);
            // The sort selector is hidden in questionnaire mode because the drawer filters only
            // feed the task request.
            llTaskSortSelector.setVisibility(View.INVISIBLE);
            recyclerList.setVisibility(View.GONE);
            questionRecycler.setVisibility(View.VISIBLE);
            // userId is still null when no user info was found in initView, and the preference
            // default yields "-1"; both cases re-read the stored id before requesting
            // questionnaires.
            if (TextUtils.isEmpty(userId) || "-1".equals(userId)) {
                hideLoading();
                userId = PreferenceUtils.getLong("user_id", -1L) + "";
            }
            loadQuestions();
        }
    }

    private void loadQuestions() {
        // Assembly is disabled so RxHttp does not attach its globally assembled common parameters
        // to this request.
        RxHttp.get(ApiEndpoints.QUES_DATA_URL)
                .setAssemblyEnabled(false)
                .add("sid", "YOUR_SID")
                .add("memberid", userId)
                .asString()
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    hideLoading();
                    try {
                        TaskQuesListEntity entity = GsonUtil.fromJson(s, TaskQuesListEntity.class);
                        // Only status 1 with a non-empty list replaces the shown data; any other
                        // reply keeps the previous list and shows a toast. A null data list throws
                        // inside the try and ends in the parse-error toast.
                        if (entity != null && entity.status == 1 && !entity.data.isEmpty()) {
                            taskQuesList = entity.data;
                            quesListAdapter.replaceData(taskQuesList);
                        } else {
                            SystemUtils.showShortToast("游戏数据异常");
                        }
                    } catch (Exception e) {
                        SystemUtils.showShortToast("数据解析出错");
                    }

                }, new TaskCoinErrorHandlerB(TaskCoinFragment.this));
    }

    /**
     * Requests all categories (isAll=1) behind a loading indicator; RxLife delivers the reply on
     * the main thread and drops it once the fragment's lifecycle ends.
     */
    private void loadTaskCategories() {
        showLoading();
        RxHttp.get("/task/getTaskType/list")
                .setAssemblyEnabled(false)
                .add("isAll", 1)
                .asResponse(TaskCategoryEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<TaskCategoryEntity>() {
                    @Override
                    public void accept(TaskCategoryEntity taskCategoryEntity) throws Exception {
                        onCategoriesLoaded(taskCategoryEntity);
                    }
                }, new TaskCoinErrorHandlerC(TaskCoinFragment.this));
    }

    /**
     * Restores the drawer views to all types, all platforms, default price and newest first.
     * Request fields and the list change only when isRest is set by the reset button; otherwise
     * unconfirmed taps are just discarded.
     */
    private void resetFilters() {
        //状态恢复
        selectTaskType(tvTaskTypeAll, 0);
        selectPhoneType(tvPhoneTypeAll, 0);
        selectPriceType(tvPriceTypeAll, 0);
        isTimeOrderNew = true;
        tvTimeTypeNew.setSelected(isTimeOrderNew);
        // isRest is cleared first so a later plain close does not reload again.
        if (isRest) {
            isRest = false;
            taskType = 0;
            showPlatform = 0;
            priceOrder = 0;
            timeOrder = 1;
            pageNum = 1;
            loadTasks(pageNum);
        }
    }

    /**
     * Multiplying before dividing keeps integer precision, e.g. a 1080-pixel screen gives 1080 *
     * 15 = 16200, / 19 = 852 pixels.
     */
    private void adjustDrawerWidth() {
        ViewGroup.LayoutParams layoutParams = rlDrawerContent.getLayoutParams();
        layoutParams.width = ScreenUtils2.getScreenWidth(context) * 15 / 19;
        rlDrawerContent.setLayoutParams(layoutParams);
    }

    public static TaskCoinFragment newInstance() {
        TaskCoinFragment fragment = new TaskCoinFragment();
        return fragment;
    }


    /**
     * Requests the next page unless the application-level canProceed check fails or the last page
     * was already reached.
     */
    @Override
    public void loadMore() {
        if (!MainApplication.getInstance().canProceed()) {//	拦截处理
            return;
        }
        // After an empty page, load-more is disabled and the pending load-more indicator is
        // finished instead of starting another request.
        if (isLastPage) {
            SystemUtils.showShortToast("别拉啦，木有啦！");
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.finishLoadMore();
        } else {
            pageNum++;
            Log.e("page", "当前页数是" + pageNum);
            loadTasks(pageNum);
        }
    }


    /**
     * Sticky, so the most recent SendActivityIdEvent is delivered even if it was posted before
     * this fragment registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getTaskIdFun(SendActivityIdEvent event) {
        if (event != null) {
            activityId = event.getTaskId();
            Log.d("CMCC", "TaskCoinFragment id:" + activityId);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void refresh() {


    }

    /**
     * Reads the user id, sizes and locks the drawer, creates the three adapters and their click
     * handlers, then starts the category load that drives the first list request. The adapters
     * must exist before loadTaskCategories, whose callbacks fill them.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        userInfo = UserManager.getInstance().getUserInfo(getContext());
        // userId is taken from preferences only when user info exists; otherwise it stays null
        // until refreshByCategory fills it.
        if (userInfo != null) {
            userId = PreferenceUtils.getLong("user_id", -1L) + "";
        }
        adjustDrawerWidth();
        // Locked closed, the drawer cannot be swiped open; the sort selector opens it through
        // openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        localEqualsMarket = PreferenceUtils.getBoolean("isLocalEqualsMarket",false);
        homeAdapter = new TaskHomeAdapter(context);
        recyclerList.setAdapter(homeAdapter);
        categoryAdapter = new TaskCategoryAdapter(context);
        categoryRecycler.setAdapter(categoryAdapter);
        quesListAdapter = new TaskQuesListAdapter(context);
        questionRecycler.setAdapter(quesListAdapter);
        // Puts the drawer views into their default state before any load; isRest is false here, so
        // no request is made.
        resetFilters();
        //item点击
        homeAdapter.setListener(new BaseRecycleAdapter.OnItemClickListener2<TaskListEntity.UserRewardTaskListBean>() {
            @Override
            public void onItemClick(View view, int position, TaskListEntity.UserRewardTaskListBean data) {
                // Both routes receive task number, auto-end flag, award type and publish type;
                // only the task detail route also gets userId, remaining count, both statuses and
                // activityId.
                if(!localEqualsMarket) {
                    ARouter.getInstance().build("/workapp/taskDetail")
                            .withString("taskNo", "" + data.getTaskNo())
                            .withBoolean("isAutoEnd", data.isAutoEnd())
                            .withInt("awardType", data.getAwardType())
                            .withString("userId", userId)
                            .withInt("taskPublishType", data.getTaskPublishType())
                            .withInt("taskResidueNum", data.getTaskResidueNum())
                            .withInt("taskStatus", data.getTaskStatus())
                            .withInt("tsStatus", data.getTsStatus())
                            .withString("activityId", activityId)
                            .navigation();
                }else{
                    ARouter.getInstance().build("/workapp/ad_detail")
                            .withString("taskNo", "" + data.getTaskNo())
                            .withBoolean("isAutoEnd", data.isAutoEnd())
                            .withInt("awardType", data.getAwardType())
                            .withInt("taskPublishType", data.getTaskPublishType())
                            .navigation();
                }
            }
            @Override
            public void onItemLongClick(View view, int position, TaskListEntity.UserRewardTaskListBean data) {

            }
        });
        //问卷item点击
        quesListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each field is percent-encoded so characters such as & or = in a value cannot split
            // the query; e.g. a title "A&B" is sent as "A%26B".
            String note_coded = Uri.encode(taskQuesList.get(position).note);
            String link_coded = Uri.encode(taskQuesList.get(position).link);
            String mon_name_coded = Uri.encode(taskQuesList.get(position).moneyName);
            String image_coded = Uri.encode(taskQuesList.get(position).image);
            String acode_coded = Uri.encode(taskQuesList.get(position).acode);
            String title_coded = Uri.encode(taskQuesList.get(position).title);
            String edate_coded = Uri.encode(taskQuesList.get(position).edate);
            String cdate_coded = Uri.encode(taskQuesList.get(position).cdate);
            String money_coded = Uri.encode(taskQuesList.get(position).money);
            ARouter.getInstance().build("/workapp/appWeb")
                    .withString("url", ApiEndpoints.QUES_WEB_URL + "?note=" +
                            note_coded + "&moneyName=" +
                            mon_name_coded + "&image=" + image_coded +
                            "&link=" + link_coded + "&acode=" + acode_coded
                            + "&title=" + title_coded
                            + "&edate=" + edate_coded
                            + "&money=" + money_coded
                            + "&cdate=" + cdate_coded)
                    .navigation();

        });
        //点击类型切换
        categoryAdapter.setListener(new BaseRecycleAdapter.OnItemClickListener2<TaskCategoryEntity.TaskCategoeyBean>() {
            @Override
            public void onItemClick(View view, int position, TaskCategoryEntity.TaskCategoeyBean data) {
                // Tapping the already selected category is ignored, avoiding a redundant reload.
                if (selectedCategoryIndex == position) {
                    return;
                }
                selectedCategoryIndex = position;
                categoryAdapter.setSelectedPosition(selectedCategoryIndex);
                taskTypeId = data.getId();
                // The -1000 category gets a fixed label here instead of its own type name, unlike
                // the label set in onCategoriesLoaded.
                currentSelectLabel.setText(taskTypeId != -1000 ? data.getTypeName() : "由第三方提供展示内容");
                refreshByCategory();
            }

            @Override
            public void onItemLongClick(View view, int position, TaskCategoryEntity.TaskCategoeyBean data) {
            }
        });

        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // ensure is false right after confirm, so the confirmed selection stays instead of
                // being reverted.
                if (ensure) {
                    resetFilters();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        loadTaskCategories();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible again, categories reload, which also reloads page
        // 1 of the current category.
        if (!hidden) {
            loadTaskCategories();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Every resume reloads categories and so restarts the current list at page 1.
        loadTaskCategories();
        super.onResume();
    }

    /**
     * Reloads page 1 when a refresh event carries awardType 1, the same award type loadTasks
     * requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(RefreshTaskPageEvent event) {
        // awardType 为 1 时刷新任务列表
        if (event.getAwardType() == 1) {
            pageNum=1;
            loadTasks(pageNum);

        }
    }

    /**
     * Filter taps here only change view selection; nothing reaches the request until confirm calls
     * applyFilters.
     */
    @OnClick({R.id.ll_task_sort_selector, R.id.tv_task_type_all, R.id.tv_task_type_plaform,
            R.id.tv_task_type_personal, R.id.tv_phone_type_all, R.id.tv_phone_type_ios,
            R.id.tv_phone_type_android, R.id.tv_price_type_all, R.id.tv_price_type_high_low,
            R.id.tv_price_type_low_high, R.id.tv_reset, R.id.tv_confirm, R.id.tv_time_type_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_task_sort_selector:
                drawerLayout.openDrawer(rlDrawerContent);
                break;
            //类型筛选
            case R.id.tv_task_type_all:
                selectTaskType(tvTaskTypeAll, 0);
                break;
            case R.id.tv_task_type_plaform:
                selectTaskType(tvTaskTypePlaform, 1);
                break;
            case R.id.tv_task_type_personal:
                selectTaskType(tvTaskTypePersonal, 2);
                break;
            //手机系统
            case R.id.tv_phone_type_all:
                selectPhoneType(tvPhoneTypeAll, 0);
                break;
            case R.id.tv_phone_type_ios:
                selectPhoneType(tvPhoneTypeIos, 1);
                break;
            case R.id.tv_phone_type_android:
                selectPhoneType(tvPhoneTypeAndroid, 2);
                break;
            //价格筛选
            case R.id.tv_price_type_all:
                selectPriceType(tvPriceTypeAll, 0);
                break;
            case R.id.tv_price_type_high_low:
                selectPriceType(tvPriceTypeHighLow, 1);
                break;
            case R.id.tv_price_type_low_high:
                selectPriceType(tvPriceTypeLowHigh, 2);
                break;
            case R.id.tv_time_type_new:
                // The time option is a single toggle: each tap flips between newest-first and
                // oldest-first.
                isTimeOrderNew = !isTimeOrderNew;
                tvTimeTypeNew.setSelected(isTimeOrderNew);
                break;
            // Both flags are set before closing so onDrawerClosed runs resetFilters with isRest
            // set, clearing the fields and reloading.
            case R.id.tv_reset:
                ensure = true;
                isRest = true;
                drawerLayout.closeDrawers();
                break;
            // applyFilters reloads first; ensure is then cleared before the close so
            // onDrawerClosed leaves the confirmed views selected.
            case R.id.tv_confirm:
                applyFilters();
                ensure=false;
                drawerLayout.closeDrawers();
                break;
        }
    }

    public void onCoinError(ErrorInfo error) throws Exception {
        hideLoading();
        error.show();
    }

    public void onQuesError(ErrorInfo error) throws Exception {
        hideLoading();
        SystemUtils.showShortToast("问卷调查数据拉取失败");
    }

    /**
     * Keeps the three task-type views mutually exclusive by selecting the one for index and
     * clearing the others. Returns early when the tapped view is already selected; an unknown
     * index changes nothing.
     */
    private void selectTaskType(TextView typeView, int index) {
        if (typeView.isSelected()) {
            return;
        }
        switch (index) {
            case 0:
                tvTaskTypeAll.setSelected(true);
                tvTaskTypePlaform.setSelected(false);
                tvTaskTypePersonal.setSelected(false);
                break;
            case 1:
                tvTaskTypePlaform.setSelected(true);
                tvTaskTypeAll.setSelected(false);
                tvTaskTypePersonal.setSelected(false);
                break;
            case 2:
                tvTaskTypePersonal.setSelected(true);
                tvTaskTypePlaform.setSelected(false);
                tvTaskTypeAll.setSelected(false);
                break;
            default:
                break;
        }
    }


    /**
     * Same exclusive selection for the three price views, keyed by the index used for priceOrder.
     */
    private void selectPriceType(TextView priceView, int index) {
        if (priceView.isSelected()) {
            return;
        }
        switch (index) {
            case 0:
                tvPriceTypeAll.setSelected(true);
                tvPriceTypeHighLow.setSelected(false);
                tvPriceTypeLowHigh.setSelected(false);
                break;
            case 1:
                tvPriceTypeHighLow.setSelected(true);
                tvPriceTypeLowHigh.setSelected(false);
                tvPriceTypeAll.setSelected(false);
                break;
            case 2:
                tvPriceTypeLowHigh.setSelected(true);
                tvPriceTypeAll.setSelected(false);
                tvPriceTypeHighLow.setSelected(false);
                break;
            default:
                break;
        }
    }

    /**
     * Same exclusive selection for the three platform views; index 1 is iOS and 2 Android,
     * matching showPlatform.
     */
    private void selectPhoneType(TextView phoneView, int index) {
        if (phoneView.isSelected()) {
            return;
        }
        switch (index) {
            case 0:
                tvPhoneTypeAll.setSelected(true);
                tvPhoneTypeAndroid.setSelected(false);
                tvPhoneTypeIos.setSelected(false);
                break;
            case 1:
                tvPhoneTypeIos.setSelected(true);
                tvPhoneTypeAll.setSelected(false);
                tvPhoneTypeAndroid.setSelected(false);
                break;
            case 2:
                tvPhoneTypeAndroid.setSelected(true);
                tvPhoneTypeIos.setSelected(false);
                tvPhoneTypeAll.setSelected(false);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field, so the callback hands showTasks the page this request asked
     * for even if the field changes before the reply. awardType 1 and fromType 3 are fixed; the
     * other values come from the current category and filter fields.
     */
    private void loadTasks(int pageNum) {
        showLoading();
        RxHttp.get("/task/getUserRewardTaskList")
                .add("pageNum", pageNum)
                .add("awardType", 1)
                .add("fromType", 3)
                .add("taskTypeId", taskTypeId)
                .add("showPlatform", showPlatform)
                .add("priceOrder", priceOrder)
                .add("taskType", taskType)
                .add("timeOrder", timeOrder)
                .asResponse(TaskListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    hideLoading();
                    showTasks(pageNum, entity.getUserRewardTaskList());
                }, new TaskCoinErrorHandlerA(TaskCoinFragment.this));
    }

    /**
     * Rolls back the increment made by loadMore so the failed page can be requested again; page 1
     * stays 1. Both refresh and load-more indicators are finished because either may be pending.
     */
    public void onTaskError(ErrorInfo error) throws Exception {
        if (pageNum > 1) {
            pageNum--;
        }
        error.show();
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    /**
     * Page 1 replaces the adapter contents and later pages append. An empty page marks the last
     * page, while a non-empty one re-enables load-more, which loadMore or questionnaire mode may
     * have turned off.
     */
    private void showTasks(int pageNum, List<TaskListEntity.UserRewardTaskListBean> userRewardTaskList) {
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
            homeAdapter.setItems(userRewardTaskList);
            homeAdapter.notifyDataSetChanged();
        } else {
            refreshLayout.finishLoadMore();
            homeAdapter.addAll(userRewardTaskList);
            homeAdapter.notifyDataSetChanged();
        }
        if (userRewardTaskList.isEmpty()) {
            isLastPage = true;
        } else {
            isLastPage = false;
            refreshLayout.setEnableLoadMore(true);
        }
        updateEmptyView();
    }

    /**
     * Appends the local -1000 category after the server's list, keeps the previous selection if it
     * still fits, and loads the selected category. A null reply or an empty list leaves the screen
     * unchanged.
     */
    private void onCategoriesLoaded(TaskCategoryEntity taskCategoryEntity) {
        if (taskCategoryEntity != null && !taskCategoryEntity.getTaskTypeList().isEmpty()) {
            //手动追加三方代理分类
            TaskCategoryEntity.TaskCategoeyBean bean = new TaskCategoryEntity.TaskCategoeyBean();
            bean.setId(-1000);
            bean.setTypeName("三方代理");
            taskCategoryEntity.getTaskTypeList().add(bean);
            categoryAdapter.setItems(taskCategoryEntity.getTaskTypeList());
            // size >= index + 1 means the index is in range; e.g. index 5 with 4 server categories
            // plus the appended one gives 5 >= 6, false, so selection falls back to 0.
            selectedCategoryIndex = taskCategoryEntity.getTaskTypeList().size() >= selectedCategoryIndex + 1 ? selectedCategoryIndex : 0;
            categoryAdapter.setSelectedPosition(selectedCategoryIndex);
            taskTypeId = taskCategoryEntity.getTaskTypeList().get(selectedCategoryIndex).getId();
            currentSelectLabel.setText(taskCategoryEntity.getTaskTypeList().get(selectedCategoryIndex).getTypeName());
            refreshByCategory();
        }
    }



}
