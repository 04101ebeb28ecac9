package com.ixrirex.workapp.config;

/**
 * Server addresses of the app. {@link #DEFAULT_DOMAIN} is the domain RxHttp puts in front of
 * relative request paths ("/task/recommend/list"); the other constants are full URLs of API calls and
 * H5 pages on that domain. They are not final: {@link #selectDomainForEnv()} rebuilds all of them
 * from {@link #CURRENT_ENV} (LoginActivity's host switch sets CURRENT_ENV to the chosen index of
 * R.array.server_host_option and calls it).
 * <p>
 * Environments (index order of R.array.server_host_option / server_host_tip):
 * 0 production, 1 test server, 2 this machine ("http://127.0.0.1:" + System property
 * {@value #LOCAL_PORT_PROPERTY}, default {@value #DEFAULT_LOCAL_PORT}; the local server is
 * com.ixrirex.server.WorkappServer). The start value of CURRENT_ENV is System property
 * {@value #ENV_PROPERTY} if set, otherwise 0.
 */
public final class ApiEndpoints {

    public static final int ENV_PRODUCTION = 0;
    public static final int ENV_TEST = 1;
    public static final int ENV_LOCAL = 2;

    public static final String PRODUCTION_DOMAIN = "https://api.workapp.example";
    public static final String TEST_DOMAIN = "https://test.workapp.example";
    public static final String LOCAL_HOST = "http://127.0.0.1";
    public static final String LOCAL_PORT_PROPERTY = "workapp.server.port";
    public static final int DEFAULT_LOCAL_PORT = 18080;
    public static final String ENV_PROPERTY = "workapp.env";

    /** Selected environment: {@link #ENV_PRODUCTION}, {@link #ENV_TEST} or {@link #ENV_LOCAL}. */
    public static int CURRENT_ENV = Integer.getInteger(ENV_PROPERTY, ENV_PRODUCTION);

    /** Domain of the selected environment, without a trailing slash. */
    public static String DEFAULT_DOMAIN;

    // ---- APIs (full URLs; paths in {@link Paths})
    /** Member benefits: categories. GET → BenefitsCateListEntity. */
    public static String DISCOUNT_CLASSIFY_URL;
    /** Member benefits: products of a category. GET pageNum,pageSize,classifyId → BenefitsProductListEntity. */
    public static String DISCOUNT_PRODUCT_URL;
    /** Member benefits: equities of a product. GET productId → BenefitsTypeListEntity. */
    public static String EQUITY_LIST_URL;
    /** Member benefits: price options of an equity. GET equityId,type → BenefitsPriceListEntity. */
    public static String EQUITY_NORMS_URL;
    /** Member benefits: create an order. POST → BenefitsCreateOrderEntity. */
    public static String CREATE_ORDER_URL;
    /** Member benefits: pay an order (Alipay / WeChat). POST outTradeNo,amount,type[,ip]. */
    public static String APP_PAY_URL;
    /** Member benefits: cancel an unpaid order. POST outTradeNo. */
    public static String ORDER_TIMEOUT_URL;
    /** Member benefits: the user's orders. GET pageNum,pageSize → BenefitsOrderListEntity. */
    public static String ORDER_LIST_URL;
    /** Member benefits: one order. GET outTradeNo → BenefitsOrderDetailEntity. */
    public static String ORDER_DETAIL_URL;
    /** Coupons: first-level categories. GET platformId,userId → FirstLevelCategoryEntity. */
    public static String ONE_CATEGORY_LIST_URL;
    /** Coupons: second-level categories. GET categoryId → SecondLevelCategoryEntity. */
    public static String TWO_CATEGORY_LIST_URL;
    /** Coupons: goods of a material (category) id. GET pageNum,pageSize,type,materialId → CouponGoodsEntity. */
    public static String GOODS_TYPE_LIST_URL;
    /** Coupons: goods for the home page's large-coupon block (same parameters and answer). */
    public static String COUPON_TYPE_LIST_URL;
    /** Coupons: hot search words. GET → HotKeyEntity. */
    public static String GOODS_SEARCH_KEY_URL;
    /** Coupons: Taobao authorization result (from the auth page). GET token,tbUserId,userId → String. */
    public static String FEEDBACK_SESSION_URL;
    /** Coupons: gold returned from shopping. GET userId → UserExpectGoldEntity. */
    public static String EXPECT_GOLD_URL;

    // ---- H5 pages (full URLs)
    /** Coupon H5 base; MineFragment appends "/#/profit?userId=". */
    public static String COUPON_URL;
    /** Goods detail page; callers append "?GoodsJson=..&userId=..". */
    public static String GOODS_DETAIL_URL;
    /** Taobao authorization page. */
    public static String TAOBAO_AUTH_URL;
    /** Lucky wheel / daily activity; callers append "?userId=..&activityId=..". */
    public static String DAILY_URL;
    /** Publish-a-task page; callers append "?userId=..". */
    public static String RELEASE_TASK_URL;
    /** My published tasks; callers append "?userId=..&ip=..". */
    public static String MY_RELEASE_URL;
    /** Task payment result page; has a query already, callers append "&userId=..". */
    public static String RESULT_PAGE_URL;
    /** Task waiting-for-payment page; has a query already, callers append "&userId=..". */
    public static String WAIT_PAY_URL;
    /** Questionnaire page; callers append "?note=..". */
    public static String QUES_WEB_URL;
    /** Questionnaire list of the outside questionnaire service (TaskCoinFragment); on this machine in env 2. */
    public static String QUES_DATA_URL;
    /** Invitation register page; ends with "?", callers append "inviteCode=..". */
    public static String SHARE_REGISTER_URL;

    /** Paths on the domain (shared with the local server). */
    public static final class Paths {
        public static final String DISCOUNT_CLASSIFY = "/benefits/classify/list";
        public static final String DISCOUNT_PRODUCT = "/benefits/product/list";
        public static final String EQUITY_LIST = "/benefits/equity/list";
        public static final String EQUITY_NORMS = "/benefits/equity/norms";
        public static final String CREATE_ORDER = "/benefits/order/create";
        public static final String APP_PAY = "/benefits/order/pay";
        public static final String ORDER_TIMEOUT = "/benefits/order/timeout";
        public static final String ORDER_LIST = "/benefits/order/list";
        public static final String ORDER_DETAIL = "/benefits/order/detail";
        public static final String ONE_CATEGORY_LIST = "/coupon/category/one";
        public static final String TWO_CATEGORY_LIST = "/coupon/category/two";
        public static final String GOODS_TYPE_LIST = "/coupon/goods/list";
        public static final String COUPON_TYPE_LIST = "/coupon/goods/material";
        public static final String GOODS_SEARCH_KEY = "/coupon/search/hotKey";
        public static final String FEEDBACK_SESSION = "/coupon/taobao/session";
        public static final String EXPECT_GOLD = "/coupon/expect/gold";

        public static final String H5_COUPON = "/h5/coupon";
        public static final String H5_GOODS_DETAIL = "/h5/coupon/goods/detail";
        public static final String H5_TAOBAO_AUTH = "/h5/taobao/auth";
        public static final String H5_DAILY = "/h5/activity/daily";
        public static final String H5_RELEASE_TASK = "/h5/publish/task";
        public static final String H5_MY_RELEASE = "/h5/publish/mine";
        public static final String H5_RESULT_PAGE = "/h5/publish/result?from=app";
        public static final String H5_WAIT_PAY = "/h5/publish/waitPay?from=app";
        public static final String H5_QUESTIONNAIRE = "/h5/questionnaire";
        public static final String QUES_DATA = "/mbdataapi.mdq";
        public static final String H5_SHARE_REGISTER = "/h5/share/register?";

        private Paths() {
        }
    }

    static {
        selectDomainForEnv();
    }

    private ApiEndpoints() {
    }

    /** Domain of an environment index (unknown indexes give the production domain). */
    public static String domainForEnv(int env) {
        switch (env) {
            case ENV_TEST:
                return TEST_DOMAIN;
            case ENV_LOCAL:
                return LOCAL_HOST + ":" + Integer.getInteger(LOCAL_PORT_PROPERTY, DEFAULT_LOCAL_PORT);
            case ENV_PRODUCTION:
            default:
                return PRODUCTION_DOMAIN;
        }
    }

    /** Sets {@link #DEFAULT_DOMAIN} and every URL constant from {@link #CURRENT_ENV}. */
    public static synchronized void selectDomainForEnv() {
        String d = domainForEnv(CURRENT_ENV);
        DEFAULT_DOMAIN = d;

        DISCOUNT_CLASSIFY_URL = d + Paths.DISCOUNT_CLASSIFY;
        DISCOUNT_PRODUCT_URL = d + Paths.DISCOUNT_PRODUCT;
        EQUITY_LIST_URL = d + Paths.EQUITY_LIST;
        EQUITY_NORMS_URL = d + Paths.EQUITY_NORMS;
        CREATE_ORDER_URL = d + Paths.CREATE_ORDER;
        APP_PAY_URL = d + Paths.APP_PAY;
        ORDER_TIMEOUT_URL = d + Paths.ORDER_TIMEOUT;
        ORDER_LIST_URL = d + Paths.ORDER_LIST;
        ORDER_DETAIL_URL = d + Paths.ORDER_DETAIL;
        ONE_CATEGORY_LIST_URL = d + Paths.ONE_CATEGORY_LIST;
        TWO_CATEGORY_LIST_URL = d + Paths.TWO_CATEGORY_LIST;
        GOODS_TYPE_LIST_URL = d + Paths.GOODS_TYPE_LIST;
        COUPON_TYPE_LIST_URL = d + Paths.COUPON_TYPE_LIST;
        GOODS_SEARCH_KEY_URL = d + Paths.GOODS_SEARCH_KEY;
        FEEDBACK_SESSION_URL = d + Paths.FEEDBACK_SESSION;
        EXPECT_GOLD_URL = d + Paths.EXPECT_GOLD;

        COUPON_URL = d + Paths.H5_COUPON;
        GOODS_DETAIL_URL = d + Paths.H5_GOODS_DETAIL;
        TAOBAO_AUTH_URL = d + Paths.H5_TAOBAO_AUTH;
        DAILY_URL = d + Paths.H5_DAILY;
        RELEASE_TASK_URL = d + Paths.H5_RELEASE_TASK;
        MY_RELEASE_URL = d + Paths.H5_MY_RELEASE;
        RESULT_PAGE_URL = d + Paths.H5_RESULT_PAGE;
        WAIT_PAY_URL = d + Paths.H5_WAIT_PAY;
        QUES_WEB_URL = d + Paths.H5_QUESTIONNAIRE;
        QUES_DATA_URL = (CURRENT_ENV == ENV_LOCAL ? d : "http://www.meeduo.com") + Paths.QUES_DATA;
        SHARE_REGISTER_URL = d + Paths.H5_SHARE_REGISTER;
    }
}
