/*
 * Holds the app's server addresses as static strings: base domains read from UrlsType when the
 * class is first initialized, a few fixed absolute page links, and many relative endpoint paths
 * grouped by feature under banner comments. Relative paths carry no host, so they must be joined
 * with a base URL before use, and segments written as {name} must have the placeholder replaced
 * first. Static fields are set once, top to bottom, on first use of the class, so IMG_DOMAIN is
 * set before the image links built from it. The final fields set from string literals are
 * compile-time constants, so code that uses them holds its own copy of the text and must be
 * recompiled when a value changes. The non-final fields are read at run time instead.
 */
package com.garneno.support.constants;

/**
 * Every member is static, so the class is used by name and no instance is needed; the grouping of
 * constants under banners does not affect any value.
 */
public class Urls {

    /**
     * Read once from UrlsType.ADMIN when Urls is first initialized; if that call throws,
     * initialization fails with ExceptionInInitializerError and any later use of Urls fails with
     * NoClassDefFoundError. The field is not final, so it can be reassigned at run time.
     */
    public static String WEB_DOMAIN = UrlsType.ADMIN.getUrl();
    /**
     * Taken from the same UrlsType.ADMIN source as WEB_DOMAIN but through getOmronUrl, so the two
     * values can differ; it is computed at class initialization, right after WEB_DOMAIN.
     */
    public static String OMRON_DOMAIN = UrlsType.ADMIN.getOmronUrl();
    /**
     * Filled from a static UrlsType method rather than through ADMIN, and evaluated after the two
     * fields above because static fields are set in declaration order.
     */
    public static String JK_API = UrlsType.getTrackerUrls();
    /**
     * IMAGE_DOMAIN and IMG_DOMAIN are separate fields; the flash sale image links below are built
     * from IMG_DOMAIN, not from this one.
     */
    public static String IMAGE_DOMAIN = UrlsType.getImgUrls();
    /**
     * Like the fields above, this value is set once at initialization; assigning it a new value
     * later leaves every other field unchanged.
     */
    public static String BEIJING_IMG_URL = UrlsType.getImgBjUrls();
    /**
     * This fixed literal ends in a slash, so image file names are appended to it directly. It must
     * stay above the image fields that read it, because a static initializer may not read a field
     * declared later by its simple name.
     */
    public static String IMG_DOMAIN = "https://design.shop.example/new_site/static/images/";

    /**
     * Returns the current value of WEB_DOMAIN, so it reflects any assignment to that field made
     * after startup.
     */
    public static String getWebDomain() {
        return WEB_DOMAIN;
    }

    /**
     * Returns a fixed absolute address that is not built from WEB_DOMAIN, so changing the domain
     * field leaves this link as it is.
     */
    public static String getWebPrize() {
        return "https://admin.store.example/hd/cj_2020514/index.html";
    }
     /**
      * Follows the same pattern as getWebPrize: a hard-coded absolute page link on the same host,
      * independent of WEB_DOMAIN.
      */
     public static String getSaleFx() {
        return "https://admin.store.example/hd/distribution/index.html";
    }

    // -----------app模块-------------------------------

    //  app获取跳转信息
    public static final String APP_DEVICE_PARAM = "common/app/v1/getAppDeviceParam";

    //获取服务器列表数据
    public static final String LIST_CITY = "common/v1/commonFront/getServerCity";
    //  城市地理围栏列表
    public static final String CITY_GEO_FENCE_LIST = "common/app/v1/getGeoFenceList";
    //  验证码获取
    public static final String GET_PIC_CODE = "user/v1/mobile/account/getVerifyAppCode.json";
    //  登录
    public static final String LOGIN = "user/v1/user/login";
    /**
     * Like most paths here it has no leading slash, while a few others in this class start with
     * one, so the base it is joined with decides whether a separating slash is needed.
     */
    public static final String OTHER_MOBILE_LOGIN_ENTER = "user/v1/thirdpartyFront/mobileLogin";
    //  其他登录-临时用户
    public static final String OTHER_QUICK_LOGIN_ENTER = "user/v1/thirdpartyFront/quickLogin";
    //  其他登录-用户绑定状态
    public static final String OTHER_QUICK_LOGIN_UNBIND = "/user/v1/thirdpartyFront/unionId/unbind";
    //  第三方更换绑定手机号
    public static final String CHANGE_MOBILE_BIND = "user/v1/thirdpartyFront/unionId/rebind";
    //  第三方绑定
    public static final String NOCODE_BINDING_OTHER = "user/v1/thirdpartyFront/noMobileLogin";
    //  获取第三方绑定状态
    public static final String OTHERS_BINDING_INFO = "user/v1/thirdpartyFront/security";
    //  发送手机验证码
    public static final String SEND_MOBILE_CODE = "user/v1/ucenter/verifycode/send";
    //  验证手机绑定状态加验证
    public static final String VERIFY_BIND_MOBILE = "user/v1/ucenter/mobile/unbind";
    //  更换绑定手机号
    public static final String REBIND_SUBMIT = "user/v1/ucenter/user/mobile/changeBind";
    //  快速登录、注册
    public static final String MESSAGE_QUICK_LOGIN = "user/v1/user/mobile/fastLogin";
    //  退出登录
    public static final String LOGOUT = "user/v1/user/logout";
    //注销登录
    public static final String LOGOUT_ACCOUNT = "user/v1/ucenter/cancellation";

//检查是否是新用户
    public static final String CHECK_NEW_USER = "user/v1/user/isNew";
    // 更新用户头像
    public static final String UPDATE_HEAD = "user/v1/ucenter/avatar";
    //  获取身份激活信息
    public static final String GET_HIGOU_ACT_INFO = "user/v1/identity/info";
    //  激活身份
    public static final String PUT_HIGOU_ACT = "user/v1/identity/active";


    //  检查手机号
    public static final String CHECK_PHONE = "user/v1/ucenter/retrieveCode";
    //  获取图形验证码
    public static final String PIC_VERIFY_CODE = "user/v1/ucenter/graphCode";
    //  语音验证码
    public static final String SEND_VOICE_CODE = "user/v1/user/voiceCode";
    //  获取验证码
    public static final String RECEIVE_VERIFY_CODE = "user/v1/user/getCode";
    //  修改密码校验
    public static final String CHANGE_PASSWORD_SUBMIT = "user/v1/ucenter/password/update";
    //  重制密码
    public static final String SET_NEW_PSW = "user/v1/ucenter/retrievePassword";
    //  个人中心滚动图片接口
    public static final String MY_BANNER = "cms/homepage/v1/getBanner";
    //  版本最新接口
    public static final String VERSION_LATEST = "cms/versions/v1/list";
    //  用户协议地址
    public static final String USER_AGREE_DOWNLOAD = "cms/homepage/v1/getUserAgreement";
    //  获取滚动公告信息列表
    public static final String Main_Announcement = "cms/homepage/v1/getHomepageNotice";
    //  获取跳转地址
    public static final String QY_USERID = "advisory/add";
    //  获取工信处备案地址
    public static final String GET_TODAYHEADLINE = "common/todayheadline/v1/callback";
    //  广告详情数据
    public static final String Open_AD = "cms/homepage/v1/getAdvertisement";
    //  新会员弹窗广告
    public static final String NEW_MEMBER_AD = "cms/homepage/v1/getMembersMaskAdv";
    //  APP反馈
    public static final String SUBMIT_FEEDBACK = "cms/homepage/v1/addFeed";


    // ------------主页模块------------------------------
    //  用户中心工具栏
    public static final String GET_MY_TOOL_BTNS = "cms/v1/cmsFront/ucenter/toolbar";
    //  首页
    public static final String MAIN_PAGE = "cms/v1/front/homePage";
    //  获取自动轮播广告
    public static final String GET_AD_AUTO = "cms/v1/cmsFront/picture/{moduleId}";
    //	获取首页订单提货链接
    public static final String ORDER_TINGLIBAO ="/orders/submitOrderByLorriTro.json";
    //商品精选
    public static final String Recommend_Goods_Tabs ="cms/v1/front/homePage/goodRecommond/tab/{moduleId}";
    /**
     * Both placeholders, {moduleId} and {tabId}, must be replaced before sending; a brace segment
     * left in place goes into the request as literal text.
     */
    public static final String Recommend_Goods_Tabs_Page ="cms/v1/front/homePage/goodRecommond/goodList/{moduleId}/{tabId}";
    //	首页顶部选项卡图标
    public static final String TITLE_IMG_TAP = "cms/v1/front/getHeaderHomepage";
    //	    首页底部
    public static final String MAIN_TITLE_BOTTOM = "cms/v1/front/homePage/bottom";
    //  积分
    public static final String GET_MEMBER_DETAIL_INFO = "user/v1/point/ucenterPage";
    //获取会员的积分明细情况
    public static final String GET_MEMBER_DETAIL_INFO_URL = "user/v1/hys/pages/member/pointStoreForAndroid";
    //	首页固定分类
    public static final String MAIN_SORT = "item/adapter/v1/front-classes";

    //商品详情接口
    public static final String GOODS_DETAIL_FOR_BASE = "item/adapter/v1/item/{channelSkuId}";
    //获取商品详情接口 ---- 根据排线的id（声明用的）
    public static final String GOODS_DETAIL_FOR_TREATMENT = "/item/adapter/v1/item/expand/{groupId}";
    //获取商品详情推荐数据
    public static final String GOODS_DETAIL_FOR_RECOMMEND = "recommend/detail";
    //获取商品详情促销信息
    public static final String GOODS_DETAIL_FOR_PROMOTION = "adapter/goods/promotions";
    //获取商品规格
    public static final String GET_SPEC_INFO = "item/adapter/v1/pharmacy/sku/specification/{channelSkuId}";
    //扫码查询商品
    public static final String SCAN_HANDLE = "item/v2/channel-items/post-query";

    // 医馆版本
    public static final String AREA_DISEASE_LABLE = "cms/homepage/v1/getLabelt";
    //获取服务时间
    public static final String DOCTOR_SERVE_TIME = "cms/homepage/v1/getServeTime";

    //查询评价中tags统计数据
    public static final String GET_GOODS_EVALUATE_TAGS = "common/app/v1/getGoodsEvaluateTags";
    //商品评价列表
    public static final String GET_GOODS_EVALUATE_LIST = "common/app/v1/getGoodsComments";
    //获取评价信息
    public static final String GET_EVALUATE_INFO = "common/app/v1/getEvaluate";
    //提交订单评价
    public static final String SUBMIT_ORDER_EVALUATE = "common/app/v1/addComments";
    //商品问答
    public static final String GET_GOODS_ASKS = "common/app/v1/getQA";
    //根据医生获取服务时间 APP医馆列表
    public static final String DOCTOR_QUEUE_NUM = "common/doctor/v1/doctors/doctorQueue";
    //  药铺
    public static final String PHARMACY_DETAIL = "item/adapter/v1/pharmacies";
    //  领券中心
    public static final String COUPON_GOODS_LIST = "/search/goods/coupons/{couponId}";
    //  活动商品
    public static final String GOODS_ACTIVITY_LIST = "/search/goods/activities/{activityId}";
    //  商品列表
    public static final String GOODS_LIST = "search/goods";

    //购买了该商品的购买者还购买了搜索列表
    public static final String GOODS_PURCHASED = "item/adapter/v1/item/detail/recommend";

    //  搜索建议
    public static final String SEARCH_SUGGESSTION = "search/suggests";
    //  热搜
    public static final String HOT_SEARCH = "search/hotwords";
    //    热搜
    public static final String Search_Tap = "search/tips";

    //根据品牌获取商品列表
    public static final String Brand_Goods = "cms/v1/front/homePage/polymericGoods/{polymericId}";

    //获取更多优惠券
    public static final String MEMBER_COUPON_MORE_RECEIVE = "adapter/memberCoupon/memberCouponByActivityIds";
    //  根据药铺获领取优惠券
    public static final String MEMBER_COUPON_MORE_RECEIVE_BY_PHARMACY_ID = "/market/promotionsInfos/";
    /**
     * Differs from MEMBER_COUPON_MORE_RECEIVE only in its last segment, under the same
     * adapter/memberCoupon prefix, so check the suffix when choosing between them.
     */
    public static final String MEMBER_COUPON_RECEIVE = "adapter/memberCoupon/memberCouponByCouponId";

    //  首页耗材接口
    //  获取时间
    public static final String DOCTOR_RECORDS = "common/doctor/v1/doctors/doctorRecords";
    //  耗材评价
    public static final String DOCTOR_SUBMIT_COMMENT = "common/doctor/v1/doctors/submitComment";
    //  耗材评价列表
    public static final String DOCTOR_COMMENT_LIST = "common/doctor/v1/doctors/getlistComment";
    //  取消排线
    public static final String DOCTOR_CANCEL = "common/doctor/v1/doctors/doctorcancel";
    //  耗材状态详情
    public static final String DOCTOR_DEMAND = "common/doctor/v1/doctors/getrecordDetail";
    //  耗材排线列表
    public static final String DOCTOR_LIST = "common/doctor/v1/doctors/listDoctor";
    //  耗材插件
    public static final String DOCTOR_INSERT = "common/doctor/v1/doctors/doctorInsert";
    //  常用就诊人列表
    public static final String DOCTOR_USER_LIST = "user/v1/family/list";
    //  添加就诊人
    public static final String DOCTOR_SAVE_ATTR = "user/v1/family/add";
    //  删除就诊人
    public static final String DOCTOR_DELETE_ATTR = "user/v1/family/delete";
    //  修改就诊人
    public static final String DOCTOR_UPDATE_ATTR = "user/v1/family/update";

    //  快速插件
    public static final String DOCTOR_INSERT_FAST = "common/doctor/v1/doctors/doctorFast";

    //  上传邀请联系人
    public static final String POST_UPLOAD_CONTACTS = "user/v1/userFront/invitation/list";
    //  获取朋友信息
    public static final String GET_FRIENDS_DIALOG = "user/v1/userFront/invitation/info";
    //  上传发送邀请短信状态
    public static final String PUT_SEND_FRIENDS = "user/v1/userFront/invitation/{invitationId}";

    //    =================消息模块============================
    //  接收消息的状态
    public static final String RECEIVE_MESSAGE_STATUS = "membercenter/v1/push/messageTypes";
    //  获取新消息的个数
    public static final String MESSAGE_NUMS = "membercenter/v1/push/unreadmessageNums";
    //  第一个item点击效果
    public static final String MESSAGE_CLICK = "message/v1/pushMessage/getDetail";
    //  获取消息列表
    public static final String GET_MSG_LIST = "membercenter/v1/push/messages";
    //  埋点
    public static final String MESSAGE_BIND_DEVICE = "membercenter/v1/push/appDevices";
    //  获取消息类型列表
    public static final String GET_MSG_TYPE_LIST = "membercenter/v1/push/messageTypes";
    //  删除消息类型
    public static final String DEL_MSG_TYPE = "membercenter/v1/push/messageTypes";


    //    ==========购物车模块===============================
    //  commit订单
    public static final String SUBMIT_ORDER = "trade/order/v1/orders";
    //  选择 select
    public static final String SELECTED_MEMBER_CART = "trade/shopcart/v1/shopcarts/select";
    //  删除
    public static final String DELETE_MEMBER_CART = "trade/shopcart/v1/shopcarts/batch-delete";
    //	 获取购物车数量
    public static final String CART_NUM = "trade/shopcart/v1/shopcarts/item/catalog/count";
    //	 购物车提示
    public static final String GET_CART_TIPS = "cms/v1/front/getTips";
    //	 加入购物车
    public static final String ADD_TO_CART = "trade/shopcart/v1/shopcarts";
    //	 跟新购物车
    public static final String UPDATE_CART = "trade/shopcart/v1/shopcarts";
    //	 购物车购物车数据
    public static final String CART_LIST = "trade/shopcart/v1/shopcarts";
    //	 需求订单
    public static final String DEMAND_LIST = "trade/shopcart/v1/shopcarts/batch-query-buffers";
    //	 购物车商品推荐
    public static final String CART_RECOMMEND = "recommend/order-cart";
    //	 立即购买
    public static final String BUY_NOW = "trade/shopcart/v1/shopcarts/buy";
    //	 添加图片
    public static final String ADD_PIC = "trade/shopcart/v1/shopcarts/upload";
    //	 提交预约
    public static final String COMMIT_DEMAND = "trade/shopcart/v1/shopcarts/save-buffers";
    //	 获取预约信息
    public static final String DEMAND_GET_ADDRESS = "trade/shopcart/v1/shopcarts/buffer";
    //	 删除预约
    public static final String DEMAND_DEL = "trade/shopcart/v1/shopcarts/del-buffer";
    //	 预览
    public static final String PREPARE_ORDER = "trade/shopcart/v1/shopcarts/settlement";
    //	 获取预约详情
    public static final String DEMAND_DETIAL = "trade/order/v1/orders/buffer/{id}";
    //	 收藏列表
    public static final String GOODS_COLLECT_LIST = "user/v1/userCollection/list";
    //	 删除收藏
    public static final String DELETE_GOODS_COLLECTION = "user/v1/userCollection/delete";
    //	 删除收藏
    public static final String DELETE_GOODS_COLLECTION_ALL = "user/v1/userCollection/delete/all";
    //	 添加收藏
    public static final String ADD_GOODS_COLLECTION = "user/v1/userCollection/add";
    //	 获取历史记录列表
    public static final String GOODS_HISTORY_LIST = "user/v1/userTracks/list";
    //	 删除历史记录
    public static final String DELETE_GOODS_HISTORY = "user/v1/userTracks/delete";
    //	 删除历史记录
    public static final String DELETE_GOODS_HISTORY_ALL = "user/v1/userTracks/delete/all";
    //	     更换下单支持
    public static final String CHANGE_GOODS_ACTIVITY = "trade/shopcart/v1/shopcarts";
    //	 信息收藏列表
    public static final String INFORMATION_COLLECT_LIST = "user/v1/mobile/homePage/getEhaoyaoCollect.json";
    // 步数首页
    public static final String STEP_MAIN = "user/v1/stepToWin/getHomePageMemberStep.json";
    //  获取签到次数和积分
    public static final String CHECK_IN_MEMBER = "user/v1/hys/pages/member/pointFuncBtnStore.json";
    /**
     * Shares the user/v1/mobile prefix with the sign-in paths nearby, but unlike several of them
     * it has no .json suffix.
     */
    public static final String PERSON_SCORES = "user/v1/mobile/memPoint/duiba/autoLoginMemPoint";
    //  微信签到
    public static final String STEP_DUIBA = "user/v1/mobile/duiba/mall/autoLogin";
    //  删除信息收藏
    public static final String DELETE_INFORMATION_COLLECT = "user/v1/mobile/homePage/batchDeleteCollects.json";

    // ------------------------------------------------------------------
    // ======================优惠券模块====================================
    // ------------------------------------------------------------------
    //  优惠券
    public static final String MEMBER_COUPON = "adapter/memberCoupon/couponList";
    //  获得优惠券数量
    public static final String GET_MY_COUPON_NUM = "adapter/memberCoupon/couponCount";
    //  订单可使用优惠券
    public static final String ORDER_COUPON_USEABLE_GOODS = "adapter/memberCoupon/couponGoods";
    //  激活优惠券
    public static final String COUPON_ACTIVATION = "adapter/memberCoupon/activateMemberCoupon";
    //  激活优惠券
    public static final String COUPON_ACTIVATION_REDPOCKET = "adapter/memberCoupon/redpacketPwdCoupon";
    //	赠送优惠券列表
    public static final String MEMBER_COUPON_RECEIVE_LIST = "adapter/memberCoupon/givingCoupons";
    //	扫码转赠优惠券
    public static final String GET_GIVING_COUPONS= "adapter/memberCoupon/givingCoupons";
    //  检查是否有抽奖资格
    public static final String GET_PRIZE_NUM = "adapter/prize/getPrizeQualification";

    //    ==========客服===================================
    //  获取聊天中的医生列表
    public static final String CHAT_DOCTOR_LIST = "common/doctor/v1/doctors/list";
    //  获取聊天回复时间
    public static final String CHAT_DOCTOR_ANSWERTIME = "common/doctor/v1/doctors/doctorUpdateAnswerTime";
    //  获取QY账号
    public static final String LOGIN_CHAT_ACCOUNT = "common/doctor/v1/doctors/getToken";
    //    ==============到货通知======================================
    public static final String ARRIVAL_NOTICE = "item/adapter/v1/addarrivalnotice/{channelSkuId}";

    //    ==============更换支付=======================================
    public static final String CHANGE_ORDER_PAY = "trade/order/v1/orders/pay-type";
    //    ==============余额支付=======================================
    public static final String BALANCE_PAY = "common/payment/v1/pay";
    //    ==============充值=======================================
    //  余额汇总
    public static final String RECHARGE_BALANCE = "user/v1/amount/summary";
    //  余额明细
    public static final String RECHARGE_BILL = "user/v1/amount/list";
    //  充值卡充值
    public static final String RECHARGE_CARD = "adapter/recharge/rechargeCard";
    //  充值支付
    public static final String RECHARGE_PAY = "payadapter/recharge/pay";
    //  充值支付回调
    public static final String RECHARGE_PAY_CALLBACK = "payadapter/recharge/paycallback";
    //    ==============发票=======================================
    //	发送电子发票
    public static final String GET_SEND_INVOICE = "invoice/v3/e-invoice/sendInvoice";
    /**
     * Sits under the invoice banner but lives under adapter, like the flash sale paths that
     * follow; adapter/pagepurchases and adapter/purchases are different prefixes.
     */
    public static final String Panic_Buying = "adapter/pagepurchases";
    //抢购
    public static final String FLASH_SALE_NO = "adapter/purchases/scenes";
    //首页活动商品配置
    public static final String FLASH_SALE_GOODS = "adapter/purchase/purchaseGoodsList";
    //抢购商品提醒
    public static final String FLASH_SALE_GOODS_REMAIND = "adapter/purchases/goodsRemaind";
    //获取批发专区列表
    public static final String PURCHASEL_GOODS_LIST = "/adapter/purchaseArea/purchaseLGoodsList";

    /**
     * Built once at class initialization by joining IMG_DOMAIN and a file name. Because IMG_DOMAIN
     * already ends in a slash, the result is that domain followed directly by app_promotion_5.png.
     * Assigning IMG_DOMAIN later does not change this value.
     */
    public static String IMG_MAIN_FLASHSALE = IMG_DOMAIN + "app_promotion_5.png";

    /**
     * Built the same way as the field above; the numbered file names do not follow field order, so
     * match images by field name, not by position.
     */
    public static String IMG_BTN_FLASHSALE = IMG_DOMAIN + "app_promotion_1.png";

    /**
     * The image for the detail page in its prepare state; its tag image is the next field.
     */
    public static String IMG_DETIAL_FLASHSALE_PREPARE = IMG_DOMAIN + "app_promotion_2.png";
    /**
     * The tag image paired with the prepare image above, built from the same IMG_DOMAIN prefix.
     */
    public static String IMG_DETIAL_FLASHSALE_PREPARE_TAG = IMG_DOMAIN + "app_promotion_6.png";
    /**
     * The tag image for the detail page outside the prepare state, paired with the next field.
     */
    public static String IMG_DETIAL_FLASHSALE_TAG = IMG_DOMAIN + "app_promotion_3.png";
    /**
     * Like every image field here, it is fixed at initialization and does not follow later changes
     * to IMG_DOMAIN.
     */
    public static String IMG_DETIAL_FLASHSALE = IMG_DOMAIN + "app_promotion_4.png";

    /**
     * An absolute address that already carries a query string, so any extra parameter must be
     * joined with an ampersand, not a question mark.
     */
    public static final String WEB_EVALUATE_RULE = "https://fat-m.shop.example/evaluation/rules.html?platform=app";
    //搜索订单
    public static final String ORDER_LIST_SEARCH = "order/v3/orders/search-order";

    //  健康资讯
    public static final String Main_HealthNews = "cms/v1/cmsFront/article/homePage/list";
    //  资讯分类
    public static final String GET_NEWS_CATEGORY = "cms/homepage/v1/getCategoryList";
    //  资讯列表
    public static final String GET_NEWS_LIST = "cms/homepage/v1/getCategoryId";

    /**
     * A bare page file name with no directory or host; it only resolves once joined with a base
     * URL.
     */
    public static final String USER_PRIVACY = "privacy.html";
    public static final String ABOUT_US = "aboutUs.html";
    /**
     * A bare file name like its neighbours, distinct from USER_AGREE_DOWNLOAD, which is a server
     * endpoint path.
     */
    public static final String USER_AGREE = "agreement.html";
    public static final String STEP_RULE = "step_rule.html";
    /**
     * The last of the bare page names; the same base-URL rule applies.
     */
    public static final String AVCHAT_AGREEMENT = "serviceAgreement.html";

    /**
     * Ends with userId= and no value, so the id is appended directly: an id of 42 gives the path
     * ending in ?userId=42. A value that is not plain digits needs URL encoding before it is
     * appended.
     */
    public static final String STEP_SHARE = "user/v1/stepToWin/invitePageRule.html?userId=";
    /**
     * Unlike STEP_SHARE, this is a complete endpoint with no query left to fill in.
     */
    public static final String STEP_SHARE_SUCC = "user/v1/mobile/memPoint/shareApp.json";
    /**
     * Like STEP_SHARE, it ends in an empty parameter, but this one is named memberId, not userId,
     * so the value goes after memberId=.
     */
    public static final String STEP_SHARE_SMS_URL = "user/v1/stepToWin/inviteUser.json?memberId=";
    /**
     * One of the stepToWin .json endpoints; none of these carries a placeholder or an open query.
     */
    public static final String STEP_GETGOLD = "user/v1/stepToWin/receiveGold.json";
    /**
     * Under the same stepToWin prefix, with no parameters in the path.
     */
    public static final String STEP_GET_TODAY = "user/v1/stepToWin/memberToDayStep.json";
    /**
     * Under the same stepToWin prefix; any paging or filtering is not part of this string.
     */
    public static final String STEP_GET_INVITE = "user/v1/stepToWin/inviteUserList.json";
    /**
     * The last plain stepToWin path before the user info paths.
     */
    public static final String STEP_RANK_LIST = "user/v1/stepToWin/ranking.json";
    /**
     * Holds the same text as STEP_SEND_USERATTR; the two names share one endpoint string, and
     * editing one leaves the other unchanged.
     */
    public static final String STEP_GET_USERATTR = "user/v1/ucenter/userinfo";
    /**
     * The digits and underscores in the file name are part of the path text and must be kept
     * exactly as written.
     */
    public static final String STEP_SEND_STEP = "user/v1/stepToWin/memberStepRecord2_8_1.json";
    /**
     * Identical to STEP_GET_USERATTR two lines above.
     */
    public static final String STEP_SEND_USERATTR = "user/v1/ucenter/userinfo";
    //order
    public static final String PAY_SUCC_CALLBACK = "order/v3/orders/save-payment-result";
    /**
     * Sits under order/v3/orders like SUBMIT_CANCEL_ORDER below, but that constant is a different
     * path.
     */
    public static final String CANCEL_ORDER_REASON = "order/v3/orders/cancel-order-reason-list";

    /**
     * Holds the same string as ADD_INVITE_CODE, so the list name and the add name map to one path.
     */
    public static final String ORDER_PROMOTE_LIST = "adapter/members/invitecodes";
    /**
     * Under the same adapter/members prefix, but with singular invitecode, not invitecodes,
     * followed by a binding segment.
     */
    public static final String SET_ORDER_PROMOTE_CODE = "adapter/members/invitecode/binding";
    //  添加邀请码
    public static final String ADD_INVITE_CODE = "adapter/members/invitecodes";

    /**
     * City data under commonFront; the two constants below share one path that differs from this
     * one only by the missing Json suffix.
     */
    public static final String GET_ADDRESS_SELECT_B2C = "common/v1/commonFront/getCityJson";
    /**
     * Identical to GET_CITY_ID on the next line.
     */
    public static final String TOWNSHIP_SELECT_B2C = "common/v1/commonFront/getCity";
    /**
     * Holds the same text as TOWNSHIP_SELECT_B2C; editing one does not change the other.
     */
    public static final String GET_CITY_ID = "common/v1/commonFront/getCity";

    //	配送快递收货地址列表
    public static final String DELIVERY_ADDRESS_LIST_B2C = "user/v1/address/list";
    /**
     * Sits beside the address list path above under user/v1/address, and ends in upsert.
     */
    public static final String UPSERT_ADDRESS_LIST_B2C = "user/v1/address/upsert";
    //  地址数据版本
    public static final String FILE_ADDRESS_SELECT_B2C = "common/v1/commonFront/getAreaVersion";


    //  获取支付方式
    public static final String GAIN_PAYMENT_MODE = "trade/order/v1/orders/appPrePay";

    //  获取支付链接
    public static final String GAIN_ALIPAY_INFO = "pay/submitPay";
    //  订单状态数量
    public static final String ORDER_STATUS_COUNT = "order/v3/orders/front-count";
    //  获取订单列表
    public static final String ORDER_LIST_ALL = "order/v3/orders/show/list";
    //  删除订单
    public static final String DEL_ORDER = "order/v3/orders/delete-order";
    //  订单详情
    public static final String ORDER_DETAIL = "order/v3/orders/show/{orderNumber}";
    //  取消订单
    public static final String SUBMIT_CANCEL_ORDER = "order/v3/orders/cancel";
    //  获取售后->售后列表
    public static final String GET_AFTER_ORDER_LIST = "service/v3/after-sales/{userId}/list";
    //  获取售后->可退款订单列表
    public static final String GET_REFUND = "service/v3/after-sales/preview/{orderNumber}";
    //  售后->提交退款
    public static final String POST_REFUND_SUBMIT = "service/v3/after-sales";
    //  售后->获取退款详情
    public static final String GET_REFUND_DETIAL = "service/v3/after-sales/{afterOrderNumber}";
    //  售后->填写退款物流单号
    public static final String GET_REFUND_EXPRESS = "service/v3/after-sales/sendback/{afterOrderNumber}";
    /**
     * Holds the same path as GET_REFUND_DETIAL, so only the constant name tells the two uses
     * apart; both need {afterOrderNumber} replaced.
     */
    public static final String POST_REFUND_EXPRESS = "service/v3/after-sales/{afterOrderNumber}";
    //  售后->获取进度
    public static final String GET_REFUND_SCHEDULE = "service/v3/after-sales/progress/{afterOrderNumber}";
    //  获取物流轨迹
    public static final String GET_EXPRESS_LOGS = "trade/express/v1/expresses/info";
    /**
     * Uses the logistics/v3 service and an {orderNumber} placeholder, unlike GET_EXPRESS_LOGS
     * above, which has no placeholder and sits under trade/express.
     */
    public static final String GET_EXPRESS_LOGS_MORE = "logistics/v3/logistics/{orderNumber}";
    /**
     * Has no placeholder; this fixed pop path is under the same logistics/v3 prefix.
     */
    public static final String MAIN_EXPRESS = "logistics/v3/logistics/pop";
    //  确认收货
    public static final String PUT_CONFIRM_RECEIPT = "order/v3/orders/confirm/{orderNumber}";
    //  获取物流地图数据
    public static final String GET_LOGISTICS_MAP = "trade/express/v1/expresses/markicoordinates";
    //  获取评价列表
    public static final String GET_EVALUATE_LIST = "order/v3/comments";
    //  获取评价详情
    public static final String GET_EVALUATE_DETIAL = "order/v3/comments/{orderNumber}";
    //  提交评价
    public static final String POST_EVALUATE_SUBMIT = "order/v3/comments";
    //  获取发票信息
    public static final String GET_INVOICE = "invoice/v3/e-invoice/{orderNumber}";
    /**
     * Paired with SHARE_FAIL below: both sit under trade/order/v1/orders and differ only in their
     * last segment.
     */
    public static final String SHARE_SUCC = "trade/order/v1/orders/sharesuccess";
    /**
     * Like SHARE_SUCC, it is a relative path with no placeholder.
     */
    public static final String SHARE_FAIL = "trade/order/v1/orders/sharefailed";

    /**
     * A plain path under adapter, with no version segment and no placeholder.
     */
    public static final String GET_GOODS_ACTIVITY = "adapter/activities";
    //WX_CODE
    public static final String WX_CODE = "https://cms.shop.example/cmsn/pharmacistInfo";

}
