package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Route table of group "workapp", in the form arouter-compiler generates from the @Route annotations.
 */
public class ARouter$$Group$$workapp implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/workapp/GOLDCOINSDETAIL", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.setting.GoldCoinsDetailActivity.class, "/workapp/GOLDCOINSDETAIL", "workapp", null, -1, 2));
    atlas.put("/workapp/VERSION_CONTROL_PAGE", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.VersionControlMainActivity.class, "/workapp/VERSION_CONTROL_PAGE", "workapp", null, -1, 1));
    atlas.put("/workapp/accountEdit", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.AccountEditActivity.class, "/workapp/accountEdit", "workapp", null, -1, 2));
    atlas.put("/workapp/ad_detail", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.AdDetailActivity.class, "/workapp/ad_detail", "workapp", null, -1, -2147483648));
    atlas.put("/workapp/appBusiness", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.BusinessActivity.class, "/workapp/appBusiness", "workapp", null, -1, 2));
    atlas.put("/workapp/appLogin", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.LoginActivity.class, "/workapp/appLogin", "workapp", null, -1, 1));
    atlas.put("/workapp/appNewSign", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.NewSignActivity.class, "/workapp/appNewSign", "workapp", null, -1, 2));
    atlas.put("/workapp/appSettings", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.SettingsActivity.class, "/workapp/appSettings", "workapp", null, -1, 2));
    atlas.put("/workapp/appWeb", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.WebActivity.class, "/workapp/appWeb", "workapp", null, -1, 1));
    atlas.put("/workapp/ax5Web", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.X5WebActivity.class, "/workapp/ax5Web", "workapp", null, -1, 2));
    atlas.put("/workapp/benefits_order_detail", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.BenefitsOrderDetailActivity.class, "/workapp/benefits_order_detail", "workapp", null, -1, 2));
    atlas.put("/workapp/benefits_order_list", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.BenefitsOrderListActivity.class, "/workapp/benefits_order_list", "workapp", null, -1, 2));
    atlas.put("/workapp/benefits_order_pay", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.BenefitsOrderPayActivity.class, "/workapp/benefits_order_pay", "workapp", null, -1, 2));
    atlas.put("/workapp/benefits_recharge", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.BenefitsRechargeActivity.class, "/workapp/benefits_recharge", "workapp", null, -1, 2));
    atlas.put("/workapp/bindAlipay", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.BindAlipayActivity.class, "/workapp/bindAlipay", "workapp", null, -1, 2));
    atlas.put("/workapp/bindPhone", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.BindPhoneActivity.class, "/workapp/bindPhone", "workapp", null, -1, 2));
    atlas.put("/workapp/coupon_goods", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.CouponGoodsActivity.class, "/workapp/coupon_goods", "workapp", null, -1, 2));
    atlas.put("/workapp/customerCenter", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.CustomerCenterActivity.class, "/workapp/customerCenter", "workapp", null, -1, 2));
    atlas.put("/workapp/doneTaskList", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.DoneTaskListActivity.class, "/workapp/doneTaskList", "workapp", null, -1, 2));
    atlas.put("/workapp/drawCash", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.DrawCashActivity.class, "/workapp/drawCash", "workapp", null, -1, 2));
    atlas.put("/workapp/drawPassword", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.DrawPasswordActivity.class, "/workapp/drawPassword", "workapp", null, -1, 2));
    atlas.put("/workapp/drawSelect", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.DrawSelectActivity.class, "/workapp/drawSelect", "workapp", null, -1, 2));
    atlas.put("/workapp/draw_select_new", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.DrawSelectNewActivity.class, "/workapp/draw_select_new", "workapp", null, -1, 2));
    atlas.put("/workapp/feedBack", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.FeedBackActivity.class, "/workapp/feedBack", "workapp", null, -1, 2));
    atlas.put("/workapp/inviteCode", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.InviteCodeActivity.class, "/workapp/inviteCode", "workapp", null, -1, -2147483648));
    atlas.put("/workapp/invite_center", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.InviteFriendTabsActivity.class, "/workapp/invite_center", "workapp", null, -1, 2));
    atlas.put("/workapp/invite_friend_more", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.InviteListMoreActivity.class, "/workapp/invite_friend_more", "workapp", null, -1, 2));
    atlas.put("/workapp/little_video", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.LittleVideoActivity.class, "/workapp/little_video", "workapp", null, -1, 2));
    atlas.put("/workapp/login_use_wechat", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.LoginWechatActivity.class, "/workapp/login_use_wechat", "workapp", null, -1, 1));
    atlas.put("/workapp/mainPage", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.MainActivity.class, "/workapp/mainPage", "workapp", null, -1, 1));
    atlas.put("/workapp/member_benefits", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.BenefitsActivity.class, "/workapp/member_benefits", "workapp", null, -1, 2));
    atlas.put("/workapp/my_share_task_list", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.MyShareTaskActivity.class, "/workapp/my_share_task_list", "workapp", null, -1, 2));
    atlas.put("/workapp/new_invite_center", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.NewInviteCenterActivity.class, "/workapp/new_invite_center", "workapp", null, -1, 2));
    atlas.put("/workapp/search_goods", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.SearchGoodsActivity.class, "/workapp/search_goods", "workapp", null, -1, 2));
    atlas.put("/workapp/settingPassword", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.SettingPasswordActivity.class, "/workapp/settingPassword", "workapp", null, -1, -2147483648));
    atlas.put("/workapp/share_task_copy", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.ShareTaskCopyActivity.class, "/workapp/share_task_copy", "workapp", null, -1, 2));
    atlas.put("/workapp/share_task_mark", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.TaskMyShareMarkActivity.class, "/workapp/share_task_mark", "workapp", null, -1, 2));
    atlas.put("/workapp/share_task_rules", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.ShareTaskRulesActivity.class, "/workapp/share_task_rules", "workapp", null, -1, 2));
    atlas.put("/workapp/successTip", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.SuccessTipActivity.class, "/workapp/successTip", "workapp", null, -1, 2));
    atlas.put("/workapp/success_cancel_task", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.TaskProgressCancelSuccessActivity.class, "/workapp/success_cancel_task", "workapp", null, -1, 2));
    atlas.put("/workapp/success_done_task_tip", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.TaskDonePublishSuccessActivity.class, "/workapp/success_done_task_tip", "workapp", null, -1, 2));
    atlas.put("/workapp/taskDetail", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.TaskDetailActivity.class, "/workapp/taskDetail", "workapp", null, -1, 0x2));
    atlas.put("/workapp/taskList", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.TaskListActivity.class, "/workapp/taskList", "workapp", null, -1, 2));
    atlas.put("/workapp/taskProgressDetail", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.TaskProgressDetailActivity.class, "/workapp/taskProgressDetail", "workapp", null, -1, 2));
    atlas.put("/workapp/task_progress", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.setting.TaskListProgressActivity.class, "/workapp/task_progress", "workapp", null, -1, 2));
    atlas.put("/workapp/task_ques_progress", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.TaskQuesListProgressActivity.class, "/workapp/task_ques_progress", "workapp", null, -1, 2));
    atlas.put("/workapp/todayRecommend", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.TodayRecommendListActivity.class, "/workapp/todayRecommend", "workapp", null, -1, 2));
    atlas.put("/workapp/unBindTaoBao", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.UnBindTaobaotActivity.class, "/workapp/unBindTaoBao", "workapp", null, -1, 2));
    atlas.put("/workapp/unBindWeChat", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.UnBindWeChatActivity.class, "/workapp/unBindWeChat", "workapp", null, -1, 2));
    atlas.put("/workapp/video_detail", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.VideoDetailsActivity.class, "/workapp/video_detail", "workapp", null, -1, -2147483648));
    atlas.put("/workapp/weChat", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.WeChatDrawActivity.class, "/workapp/weChat", "workapp", null, -1, 2));
    atlas.put("/workapp/weChatDrawSuccess", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.WeChatDrawSuccessActivity.class, "/workapp/weChatDrawSuccess", "workapp", null, -1, 2));
  }
}
