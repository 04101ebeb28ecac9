/*
 * Opens task detail screens and claims task awards. navigateToTaskDetail picks one of three
 * ARouter routes by taskType, and only for certain task statuses. receiveAward calls
 * /task/userReceiveAward; on success, on the main thread, it shows a toast, posts a
 * RefreshTaskPageEvent and notifies the optional TimeCallback.
 */
package com.ixrirex.workapp.utils;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.ixrirex.workapp.callback.TimeCallback;
import com.ixrirex.workapp.entity.CanDoTaskEntity;
import com.ixrirex.workapp.eventbus.RefreshTaskPageEvent;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * 任务相关的工具类
 */
public class TaskUtils {



    /**
     * 跳转到各类观看视频，文章，商品的详情页面
     */
    public static void navigateToTaskDetail(String member, CanDoTaskEntity.UserTaskListDOListBean t, int taskType, TimeCallback timeCallback) {
        //仅在这些任务状态下跳转
        if (t.getTaskStatus() == -1 || t.getTaskStatus() == 0 || t.getTaskStatus() == 3 || t.getTaskStatus() == 8) {
            // For any task status other than -1, 0, 3 or 8, the method returns without navigating.
            Log.e("tag",taskType+"");
            if(taskType==45){//跳转到广告点击详情
                // Appending "" turns the task number into the string extra whatever its type; the
                // ad and video routes pass the task's own awardType.
                ARouter.getInstance().build("/workapp/ad_detail")
                        .withString("taskNo", t.getTaskNo() + "")
                        .withBoolean("isAutoEnd", t.isAutoEnd())
                        .withInt("awardType",t.getAwardType())
                        .withInt("taskPublishType",t.getTaskPublishType())
                        .navigation();
            }else if(taskType==46){//跳转到视频详情
                ARouter.getInstance().build("/workapp/video_detail")
                        .withString("taskNo", t.getTaskNo() + "")
                        .withBoolean("isAutoEnd", t.isAutoEnd())
                        .withInt("awardType",t.getAwardType())
                        .withInt("taskPublishType",t.getTaskPublishType())
                        .navigation();
            }else{//其他所有的点击都是网页
                // Every other taskType opens the web detail route with awardType forced to 0,
                // whatever the task holds.
                ARouter.getInstance().build("/workapp/taskDetail")
                        .withString("taskNo", t.getTaskNo() + "")
                        .withBoolean("isAutoEnd", t.isAutoEnd())
                        .withInt("awardType",0)
                        .withInt("taskPublishType",t.getTaskPublishType())
                        .navigation();
            }
        }
    }

    /**
     * 领取奖励
     */
    public static void receiveAward(String member, CanDoTaskEntity.UserTaskListDOListBean t, TimeCallback timeCallback){
        // GET request with four query parameters; observeOn makes both the success and error
        // handlers run on the Android main thread.
        RxHttp.get("/task/userReceiveAward")
                .add("taskNo", t.getTaskNo())
                .add("award",t.getAwardType())
                .add("userId", member)
                .add("taskPublishType", t.getTaskPublishType())
                .asResponse(String.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ToastUtils.showShort("领取成功");
                    // The event carries the award type so subscribers can refresh the matching
                    // task page.
                    EventBus.getDefault().post(new RefreshTaskPageEvent(t.getAwardType()));
                    if (timeCallback != null) {
                        // The callback receives the claimed task's number and is skipped when
                        // null.
                        timeCallback.onTimeChanged(t.getTaskNo());
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) {
                        // On failure, no event is posted and the callback is not called.
                        error.show("领取失败");

                    }
                });
    }

}
