// Member-benefit orders of the local workapp server: equities and their price options of a product
// (seed "equities"), creating an order, asking to pay it (WeChat / Alipay parameters; the order
// stays unpaid: only the payment platform's notice, played by confirmPaid, makes it paid), the
// timeout of an unpaid order, and the user's order list and detail. Orders live in ServerState.
package com.ixrirex.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import com.ixrirex.server.ServerState.BenefitProduct;
import com.ixrirex.server.ServerState.User;
import com.ixrirex.workapp.config.ApiEndpoints.Paths;

public class OrderApi {

    /** Minutes an order waits for payment. */
    static final long PAY_MINUTES = 15;
    /** Order status as BenefitsOrderListAdapter reads it; STATUS_TIMED_OUT is the server's own. */
    public static final String STATUS_PAID = "0";
    public static final String STATUS_UNPAID = "4";
    public static final String STATUS_TIMED_OUT = "2";
    static final int PAY_WECHAT = 2;
    static final int PAY_ALI = 3;

    /** One equity (card kind) of a product with its price options (seed "equities"). */
    public static class Equity {
        public int id;
        public int productId;
        public String equityName;
        /** 1 = charged to the account, 2 = card number and password. */
        public int dockType;
        public String rechargePrompt;
        public String warmPrompt;
        public List<Norm> norms = new ArrayList<>();
    }

    public static class Norm {
        public int id;
        public String productNorms;
        public String merchantCode;
        public String officialPrice;
        public String userPrice;
    }

    public static class Order {
        public int id;
        public String outTradeNo;
        public long userId;
        public int normsId;
        public String merchantProductCode;
        public String chargeAccount;
        public String money;
        public int dockType;
        public String productName;
        public String productNorms;
        /** Epoch milliseconds. */
        public long payEndTime;
        public String status = STATUS_UNPAID;
        /** Pay type last asked for (0 = none). */
        public int payType;
    }

    private final ServerState s;
    private final WorkappApi api;

    private OrderApi(ServerState s, WorkappApi api) {
        this.s = s;
        this.api = api;
    }

    static void register(ServerState s, WorkappApi api) {
        OrderApi o = new OrderApi(s, api);
        api.get(Paths.EQUITY_LIST, o::equities);
        api.get(Paths.EQUITY_NORMS, o::norms);
        api.post(Paths.CREATE_ORDER, o::createOrder);
        api.post(Paths.APP_PAY, o::pay);
        api.post(Paths.ORDER_TIMEOUT, o::timeout);
        api.get(Paths.ORDER_LIST, o::orders);
        api.get(Paths.ORDER_DETAIL, o::detail);
    }

    /** The payment platform's notice that the order was paid (tests only); false if it can't be. */
    public static boolean confirmPaid(WorkappServer server, String outTradeNo) {
        synchronized (server.state()) {
            Order o = server.state().benefitOrders.get(outTradeNo);
            if (o == null || !STATUS_UNPAID.equals(o.status) || o.payType == 0) {
                return false;
            }
            o.status = STATUS_PAID;
            return true;
        }
    }

    private User user(ApiRequest r) {
        User u = api.userOf(r);
        if (u == null) {
            throw new ApiError(WorkappServer.CODE_NOT_LOGGED_IN, "请先登录");
        }
        return u;
    }

    private Order order(ApiRequest r, User u) {
        Order o = s.benefitOrders.get(r.required("outTradeNo"));
        if (o == null || o.userId != u.id) {
            throw new ApiError(WorkappServer.CODE_BUSINESS, "订单不存在");
        }
        return o;
    }

    private BenefitProduct product(int id) {
        for (BenefitProduct p : s.benefitProducts) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** BenefitsTypeListEntity {productName, productUrl, equityDOList} of productId. */
    private Object equities(ApiRequest r) {
        BenefitProduct p = product(r.integer("productId", 0));
        if (p == null) {
            throw new ApiError(WorkappServer.CODE_BUSINESS, "商品不存在");
        }
        List<Object> out = new ArrayList<>();
        for (Equity e : s.equities) {
            if (e.productId == p.id) {
                out.add(WorkappApi.obj("id", e.id, "equityName", e.equityName, "dockType", e.dockType,
                        "rechargePrompt", e.rechargePrompt, "warmPrompt", e.warmPrompt));
            }
        }
        return WorkappApi.obj("productName", p.productName, "productUrl", p.url, "equityDOList", out);
    }

    /** BenefitsPriceListEntity {equityNormsDOList} of equityId. */
    private Object norms(ApiRequest r) {
        int equityId = r.integer("equityId", 0);
        List<Object> out = new ArrayList<>();
        for (Equity e : s.equities) {
            if (e.id == equityId) {
                for (Norm n : e.norms) {
                    out.add(WorkappApi.obj("id", n.id, "productNorms", n.productNorms, "merchantCode", n.merchantCode,
                            "officialPrice", n.officialPrice, "userPrice", n.userPrice, "isActivity", 0));
                }
            }
        }
        return WorkappApi.obj("equityNormsDOList", out);
    }

    /** BenefitsCreateOrderEntity {outTradeNo, money, surplusTime (pay deadline, epoch ms)}. */
    private Object createOrder(ApiRequest r) {
        User u = user(r);
        int normsId = r.integer("normsId", 0);
        Equity equity = null;
        Norm norm = null;
        for (Equity e : s.equities) {
            for (Norm n : e.norms) {
                if (n.id == normsId) {
                    equity = e;
                    norm = n;
                }
            }
        }
        if (norm == null || !norm.merchantCode.equals(r.required("merchantProductCode"))) {
            throw new ApiError(WorkappServer.CODE_BUSINESS, "规格不存在");
        }
        if (r.integer("dockType", 0) != equity.dockType) {
            throw new ApiError(WorkappServer.CODE_BUSINESS, "充值方式不符");
        }
        if (Double.parseDouble(r.required("money")) != Double.parseDouble(norm.userPrice)) {
            throw new ApiError(WorkappServer.CODE_BUSINESS, "价格已变动，请重新下单");
        }
        Order o = new Order();
        o.id = s.benefitOrders.size() + 1;
        o.outTradeNo = "B" + s.clock.millis() + o.id;
        o.userId = u.id;
        o.normsId = normsId;
        o.merchantProductCode = norm.merchantCode;
        o.chargeAccount = r.required("chargeAccount");
        o.money = norm.userPrice;
        o.dockType = equity.dockType;
        BenefitProduct p = product(equity.productId);
        o.productName = (p == null ? "" : p.productName) + equity.equityName;
        o.productNorms = norm.productNorms;
        o.payEndTime = s.clock.millis() + PAY_MINUTES * 60000;
        s.benefitOrders.put(o.outTradeNo, o);
        return WorkappApi.obj("outTradeNo", o.outTradeNo, "money", o.money, "surplusTime", o.payEndTime);
    }

    /**
     * Payment parameters of an unpaid order: type 2 AliPayEntity-like {payResult: WechatPayEntity},
     * type 3 {payResult: Alipay order string}. The order stays unpaid.
     */
    private Object pay(ApiRequest r) {
        User u = user(r);
        Order o = order(r, u);
        if (!STATUS_UNPAID.equals(o.status) || s.clock.millis() > o.payEndTime) {
            throw new ApiError(WorkappServer.CODE_BUSINESS, "订单已超时或已支付");
        }
        if (Double.parseDouble(r.required("amount")) != Double.parseDouble(o.money)) {
            throw new ApiError(WorkappServer.CODE_BUSINESS, "支付金额不符");
        }
        int type = r.integer("type", 0);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if (type == PAY_WECHAT) {
            o.payType = type;
            String prepayId = "wx" + o.outTradeNo;
            String timeStamp = String.valueOf(s.clock.millis() / 1000);
            return WorkappApi.obj("payResult", WorkappApi.obj("appid", "YOUR_WECHAT_APP_ID",
                    "partnerid", "1900000109", "prepayid", prepayId, "packagea", "Sign=WXPay",
                    "noncestr", nonce, "timeStamp", timeStamp,
                    "sign", Integer.toHexString((prepayId + nonce + timeStamp).hashCode()).toUpperCase(Locale.ROOT),
                    "outTradeNo", o.outTradeNo));
        }
        if (type == PAY_ALI) {
            o.payType = type;
            String biz = "{\"out_trade_no\":\"" + o.outTradeNo + "\",\"total_amount\":\"" + o.money
                    + "\",\"subject\":\"" + o.productName + "\"}";
            return WorkappApi.obj("payResult", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content=" + biz + "&sign_type=RSA2&sign=" + nonce);
        }
        throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "不支持的支付方式 " + type);
    }

    /** Closes an unpaid order whose pay time is over (String answer). */
    private Object timeout(ApiRequest r) {
        Order o = order(r, user(r));
        if (!STATUS_UNPAID.equals(o.status)) {
            throw new ApiError(WorkappServer.CODE_BUSINESS, "订单状态已变更");
        }
        // the app's countdown reaches 0 up to about two seconds early (its first tick is at once)
        if (s.clock.millis() < o.payEndTime - 3000) {
            throw new ApiError(WorkappServer.CODE_BUSINESS, "订单未超时");
        }
        o.status = STATUS_TIMED_OUT;
        return "订单已取消";
    }

    /** BenefitsOrderListEntity {orderDOList} of the token's user, newest first, paged. */
    private Object orders(ApiRequest r) {
        User u = user(r);
        List<Order> mine = new ArrayList<>();
        for (Order o : s.benefitOrders.values()) {
            if (o.userId == u.id) {
                mine.add(0, o);
            }
        }
        int size = r.integer("pageSize", s.settings.pageSize);
        int from = Math.max(0, (r.integer("pageNum", 1) - 1) * size);
        List<Object> out = new ArrayList<>();
        for (Order o : mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()))) {
            out.add(WorkappApi.obj("id", o.id, "outTradeNo", o.outTradeNo, "userId", o.userId,
                    "normsId", o.normsId, "merchantProductCode", o.merchantProductCode, "chargeAccount", o.chargeAccount,
                    "money", o.money, "payEndTime", o.payEndTime, "status", o.status,
                    // the list shows skyOrderId as the product name
                    "merchantOrderId", "M" + o.outTradeNo, "skyOrderId", o.productName));
        }
        return WorkappApi.obj("orderDOList", out);
    }

    /** BenefitsOrderDetailEntity {kaisiOrderDO, cardDOList (paid card orders)} of outTradeNo. */
    private Object detail(ApiRequest r) {
        Order o = order(r, user(r));
        List<Object> cards = new ArrayList<>();
        if (STATUS_PAID.equals(o.status) && o.dockType == 2) {
            cards.add(WorkappApi.obj("cardNumber", "K" + o.outTradeNo, "cardPassword",
                    Integer.toHexString(o.outTradeNo.hashCode()), "expireTime",
                    s.today().plusYears(1).toString()));
        }
        return WorkappApi.obj("kaisiOrderDO", WorkappApi.obj("chargeAccount", o.chargeAccount,
                "merchantOrderId", "M" + o.outTradeNo, "productNorms", o.productName + " " + o.productNorms,
                "useInstruction", o.dockType == 2 ? "凭卡号卡密在官方客户端兑换" : "充值到账号 " + o.chargeAccount),
                "cardDOList", cards);
    }
}
