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
    atlas.put("/workapp/appBusiness", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.BusinessActivity.class, "/workapp/appBusiness", "workapp", null, -1, 2));
    atlas.put("/workapp/appSettings", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.SettingsActivity.class, "/workapp/appSettings", "workapp", null, -1, 2));
    atlas.put("/workapp/ax5Web", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.X5WebActivity.class, "/workapp/ax5Web", "workapp", null, -1, 2));
    atlas.put("/workapp/benefits_order_pay", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.BenefitsOrderPayActivity.class, "/workapp/benefits_order_pay", "workapp", null, -1, 2));
    atlas.put("/workapp/bindAlipay", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.BindAlipayActivity.class, "/workapp/bindAlipay", "workapp", null, -1, 2));
    atlas.put("/workapp/drawPassword", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.DrawPasswordActivity.class, "/workapp/drawPassword", "workapp", null, -1, 2));
    atlas.put("/workapp/drawSelect", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.DrawSelectActivity.class, "/workapp/drawSelect", "workapp", null, -1, 2));
    atlas.put("/workapp/mainPage", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.MainActivity.class, "/workapp/mainPage", "workapp", null, -1, 1));
    atlas.put("/workapp/successTip", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.SuccessTipActivity.class, "/workapp/successTip", "workapp", null, -1, 2));
    atlas.put("/workapp/success_cancel_task", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.TaskProgressCancelSuccessActivity.class, "/workapp/success_cancel_task", "workapp", null, -1, 2));
    atlas.put("/workapp/success_done_task_tip", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.TaskDonePublishSuccessActivity.class, "/workapp/success_done_task_tip", "workapp", null, -1, 2));
    atlas.put("/workapp/taskList", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.TaskListActivity.class, "/workapp/taskList", "workapp", null, -1, 2));
    atlas.put("/workapp/taskProgressDetail", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.TaskProgressDetailActivity.class, "/workapp/taskProgressDetail", "workapp", null, -1, 2));
    atlas.put("/workapp/weChat", RouteMeta.build(RouteType.ACTIVITY, com.ixrirex.workapp.activity.WeChatDrawActivity.class, "/workapp/weChat", "workapp", null, -1, 2));
  }
}
