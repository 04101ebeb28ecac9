// H5 pages of the local workapp server (the app opens them in WebActivity, see ApiEndpoints.Paths.H5_*)
// and the endpoints they and the app call. Each page is small HTML computed from ServerState and
// the query, with buttons that call the app's JS bridge window.decoObject (entity.DecoObject) the
// way the app expects. Publishing a task: the publish page posts /h5/api/publish/create (an order
// with WeChat pay parameters) and hands them to decoObject.payByWechat; after WeChat pay the app
// posts /publish/pay/finish outTradeNo, which marks the order paid and puts the task in the hall.
// Registered from WorkappApi (register) and written as text/html by WorkappServer (Html answers).
package com.ixrirex.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixrirex.server.ServerState.Task;
import com.ixrirex.server.ServerState.User;
import com.ixrirex.workapp.config.ApiEndpoints.Paths;

final class WebPages {

    /** An answer that is written as an HTML page instead of the JSON envelope. */
    static final class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /** A task a user publishes through the publish page, paid with WeChat. */
    static final class PublishOrder {
        String outTradeNo;
        long userId;
        String title;
        double award;
        int num;
        int taskTypeId;
        /** award × num, in yuan. */
        double amount;
        boolean paid;
        long taskNo;
    }

    static final String PUBLISH_CREATE = "/h5/api/publish/create";
    static final String PAY_FINISH = "/publish/pay/finish";

    private final ServerState s;
    private final WorkappApi api;
    final List<PublishOrder> orders = new ArrayList<>();
    private long nextTaskNo = 900001;

    private WebPages(ServerState s, WorkappApi api) {
        this.s = s;
        this.api = api;
    }

    static WebPages register(Map<String, WorkappApi.Route> routes, ServerState s, WorkappApi api) {
        WebPages p = new WebPages(s, api);
        page(routes, path(Paths.H5_DAILY), p::daily);
        page(routes, path(Paths.H5_RELEASE_TASK), p::releaseTask);
        page(routes, path(Paths.H5_MY_RELEASE), p::myRelease);
        page(routes, path(Paths.H5_RESULT_PAGE), p::payResult);
        page(routes, path(Paths.H5_WAIT_PAY), p::waitPay);
        page(routes, path(Paths.H5_QUESTIONNAIRE), p::questionnaire);
        page(routes, path(Paths.H5_GOODS_DETAIL), p::goodsDetail);
        page(routes, path(Paths.H5_TAOBAO_AUTH), p::taobaoAuth);
        page(routes, path(Paths.H5_TAOBAO_AUTH) + "/done", r -> html("淘宝授权", "<p>授权中…</p>"));
        page(routes, "/protocol/", p::protocol);
        routes.put(PUBLISH_CREATE, new WorkappApi.Route("POST", p::createOrder));
        routes.put(PAY_FINISH, new WorkappApi.Route("POST", p::payFinished));
        return p;
    }

    private static void page(Map<String, WorkappApi.Route> routes, String path, WorkappApi.Endpoint e) {
        routes.put(path, new WorkappApi.Route("GET", e));
    }

    private static String path(String pathAndQuery) {
        int q = pathAndQuery.indexOf('?');
        return q < 0 ? pathAndQuery : pathAndQuery.substring(0, q);
    }

    // ------------------------------------------------------------------ helpers

    /** The user of the "userId" query (the app passes it in the URL), or 403. */
    private User pageUser(ApiRequest r) {
        User u = api.userOf(r);
        if (u == null) {
            u = s.users.get(r.lng("userId", -1));
        }
        if (u == null) {
            throw new ApiError(WorkappServer.CODE_NOT_LOGGED_IN, "请先登录");
        }
        return u;
    }

    private static String esc(String t) {
        if (t == null) {
            return "";
        }
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }

    /** A page: title (shown in the app's title bar), body, and a getFromAndroid(userId) hook the app calls. */
    private static Html html(String title, String body) {
        return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body>" + body
                + "<script>function bridge(){return window.decoObject;}"
                + "function getFromAndroid(id){window.appUserId=id;}</script></body></html>");
    }

    private static String button(String text, String js) {
        return "<p><button onclick=\"" + esc(js) + "\">" + esc(text) + "</button></p>";
    }

    private static String jsString(String t) {
        return "'" + (t == null ? "" : t.replace("\\", "\\\\").replace("'", "\\'")) + "'";
    }

    private PublishOrder order(String outTradeNo) {
        for (PublishOrder o : orders) {
            if (o.outTradeNo.equals(outTradeNo)) {
                return o;
            }
        }
        return null;
    }

    private List<PublishOrder> ordersOf(User u, Boolean paid) {
        List<PublishOrder> out = new ArrayList<>();
        for (PublishOrder o : orders) {
            if (o.userId == u.id && (paid == null || o.paid == paid)) {
                out.add(o);
            }
        }
        return out;
    }

    /** WechatPayEntity of an order (what the page hands to decoObject.payByWechat). */
    private static Map<String, Object> payParams(PublishOrder o) {
        String nonce = Integer.toHexString(o.outTradeNo.hashCode());
        return WorkappApi.obj("partnerid", "local-merchant", "prepayid", "wx" + o.outTradeNo,
                "packagea", "Sign=WXPay", "noncestr", nonce,
                "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", Integer.toHexString((o.outTradeNo + nonce).hashCode()).toUpperCase(),
                "outTradeNo", o.outTradeNo);
    }

    // ------------------------------------------------------------------ pages

    /** Lucky wheel / daily activity: the user's gold and sign-in today, and what the page offers. */
    private Object daily(ApiRequest r) {
        User u = pageUser(r);
        String activityId = r.str("activityId", "9");
        boolean signed = u.signDates.contains(s.today());
        return html("幸运大转盘", "<h3>幸运大转盘</h3><p>我的金币：" + WorkappApi.num(u.usableGold) + "</p>"
                + "<p>今日" + (signed ? "已签到" : "未签到") + "</p>"
                + button("去签到", "bridge().goCheck(" + jsString(activityId) + ")")
                + button("分享给好友", "bridge().sharedToWX(" + jsString(activityId) + ")")
                + button("去做任务", "bridge().goTask('1')")
                + button("玩游戏", "bridge().goPlay('{}')")
                + button("邀请好友", "bridge().jumpToInvitePage()")
                + button("关闭", "bridge().finishActivity()"));
    }

    /** Publish a task: a form whose submit creates an order and starts WeChat pay in the app. */
    private Object releaseTask(ApiRequest r) {
        User u = pageUser(r);
        return html("发布任务", "<h3>发布任务</h3>"
                + "<p>标题 <input id=\"title\"></p><p>单价(元) <input id=\"award\" value=\"1\"></p>"
                + "<p>数量 <input id=\"num\" value=\"10\"></p><p>示例图 <input type=\"file\" accept=\"image/*\"></p>"
                + "<button onclick=\"pub()\">支付并发布</button>"
                + "<script>function pub(){fetch('" + PUBLISH_CREATE + "',{method:'POST',"
                + "headers:{'Content-Type':'application/json'},body:JSON.stringify({userId:'" + u.id + "',"
                + "title:document.getElementById('title').value,award:document.getElementById('award').value,"
                + "num:document.getElementById('num').value})}).then(function(x){return x.json();})"
                + ".then(function(e){if(e.code==200){window.decoObject.payByWechat(JSON.stringify(e.data));}"
                + "else{alert(e.msg);}});}</script>");
    }

    private String orderList(List<PublishOrder> list) {
        if (list.isEmpty()) {
            return "<p>暂无</p>";
        }
        StringBuilder b = new StringBuilder("<ul>");
        for (PublishOrder o : list) {
            b.append("<li>").append(esc(o.title)).append(" ").append(WorkappApi.num(o.award)).append("元×")
                    .append(o.num).append(o.paid ? " 已发布" : " 待支付").append("</li>");
        }
        return b.append("</ul>").toString();
    }

    private Object myRelease(ApiRequest r) {
        User u = pageUser(r);
        return html("我的发布", "<h3>我的发布</h3>" + orderList(ordersOf(u, null)));
    }

    /** After a successful payment: the user's published tasks. */
    private Object payResult(ApiRequest r) {
        User u = pageUser(r);
        List<PublishOrder> paid = ordersOf(u, true);
        return html("支付结果", "<h3>" + (paid.isEmpty() ? "暂未收到支付结果" : "支付成功，任务已发布") + "</h3>"
                + orderList(paid) + button("完成", "bridge().finishActivity()"));
    }

    /** After a cancelled payment: the unpaid orders, each payable again. */
    private Object waitPay(ApiRequest r) {
        User u = pageUser(r);
        StringBuilder b = new StringBuilder("<h3>待支付</h3>");
        for (PublishOrder o : ordersOf(u, false)) {
            b.append("<p>").append(esc(o.title)).append(" ").append(WorkappApi.num(o.amount)).append("元</p>")
                    .append(button("继续支付", "bridge().payByWechat(" + jsString(WorkappServer.toJson(payParams(o))) + ")"));
        }
        return html("待支付", b.toString());
    }

    /** A third-party questionnaire, described by the query the task hall passes. */
    private Object questionnaire(ApiRequest r) {
        String link = r.str("link", "");
        return html(r.str("title", "问卷"), "<h3>" + esc(r.str("title", "问卷")) + "</h3><p>" + esc(r.str("note", ""))
                + "</p><p>奖励：" + esc(r.str("money", "")) + esc(r.str("moneyName", "")) + "</p>"
                + "<p>截止：" + esc(r.str("edate", "")) + "</p>"
                + (link.isEmpty() ? "" : "<p><a href=\"" + esc(link) + "\">开始答题</a></p>")
                + button("去做其他任务", "bridge().goTask('1')"));
    }

    /** Goods detail from the GoodsJson the app passes: copy the Taobao command, share it, save the picture. */
    private Object goodsDetail(ApiRequest r) {
        User u = pageUser(r);
        com.google.gson.JsonObject g = WorkappServer.parseObject(r.required("GoodsJson"));
        String title = g.has("title") ? g.get("title").getAsString() : "";
        String id = g.has("itemId") ? g.get("itemId").getAsString() : g.has("id") ? g.get("id").getAsString() : "";
        String command = "￥" + Integer.toHexString((id + ":" + u.id).hashCode()) + "￥";
        return html("商品详情", "<h3>" + esc(title) + "</h3><p>淘口令：" + esc(command) + "</p>"
                + button("复制口令打开淘宝", "bridge().openTaobao(" + jsString(command) + ")")
                + button("分享口令给好友", "bridge().sharedCommandToWX(" + jsString(title + " " + command) + ")")
                + "<canvas id=\"c\" width=\"120\" height=\"120\"></canvas>"
                + button("保存图片并分享", "var c=document.getElementById('c');c.getContext('2d').fillRect(0,0,120,120);"
                + "bridge().savePicFromH5(c.toDataURL('image/png'))")
                + button("更多优惠", "bridge().jumpToCouponPage()"));
    }

    /**
     * Taobao authorization: "同意授权" goes to a callback URL whose fragment carries access_token and
     * taobao_user_id, which WebActivity reads when the page starts loading.
     */
    private Object taobaoAuth(ApiRequest r) {
        String token = "tb" + Long.toHexString(System.nanoTime());
        String tbUserId = String.valueOf(2200000000L + s.users.size() * 7L + orders.size());
        return html("淘宝授权", "<h3>授权淘宝账号</h3>"
                + "<p><a href=\"" + path(Paths.H5_TAOBAO_AUTH) + "/done#access_token=" + token + "&taobao_user_id="
                + tbUserId + "\">同意授权</a></p>" + button("取消", "bridge().finishActivity()"));
    }

    /** Service terms and privacy policy (#/service, #/privacy). */
    private Object protocol(ApiRequest r) {
        return html("协议", "<div id=\"service\"><h3>服务条款</h3><p>使用本应用即表示同意本服务条款。</p></div>"
                + "<div id=\"privacy\"><h3>隐私政策</h3><p>我们仅为提供服务收集必要的信息。</p></div>"
                + "<script>var p=location.hash.indexOf('privacy')>=0;document.getElementById(p?'service':'privacy')"
                + ".style.display='none';document.title=p?'隐私政策':'服务条款';</script>");
    }

    // ------------------------------------------------------------------ endpoints

    /** The publish page's order: title, award (yuan per person), num → WechatPayEntity. */
    private Object createOrder(ApiRequest r) {
        User u = pageUser(r);
        PublishOrder o = new PublishOrder();
        o.title = r.required("title");
        o.award = Double.parseDouble(r.required("award"));
        o.num = r.integer("num", 0);
        o.taskTypeId = r.integer("taskTypeId", s.taskTypes.isEmpty() ? 0 : s.taskTypes.get(0).id);
        if (o.award <= 0 || o.num <= 0) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "单价和数量必须大于0");
        }
        o.userId = u.id;
        o.amount = o.award * o.num;
        o.outTradeNo = "P" + s.now().toLocalDate().toString().replace("-", "") + (orders.size() + 1) + u.id;
        orders.add(o);
        return payParams(o);
    }

    /** WeChat pay finished: the order is paid and its task goes to the task hall (published by a user). */
    private Object payFinished(ApiRequest r) {
        PublishOrder o = order(r.required("outTradeNo"));
        if (o == null) {
            throw new ApiError(WorkappServer.CODE_BUSINESS + 20, "订单不存在");
        }
        if (!o.paid) {
            o.paid = true;
            Task t = new Task();
            t.taskNo = nextTaskNo++;
            o.taskNo = t.taskNo;
            t.taskTitle = o.title;
            t.taskAward = o.award;
            t.taskTypeId = o.taskTypeId;
            t.awardType = 2;
            t.taskPublishType = 2;
            t.taskResidueNum = o.num;
            t.taskLevel = "简单";
            t.finishTime = "48小时内审核";
            t.createTime = s.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            s.tasks.add(t);
        }
        return WorkappApi.obj("outTradeNo", o.outTradeNo, "taskNo", o.taskNo);
    }
}
