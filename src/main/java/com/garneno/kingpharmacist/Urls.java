/*
 * Builds the server addresses the app calls as static string constants, each formed by appending a
 * fixed path to a base chosen once when the class is initialised. WEB_DOMAIN comes from the URL
 * saved in SettingsManager or else from the environment in QmyApplication.type. IMAGE_DOMAIN is
 * then picked by matching host names inside WEB_DOMAIN, and the two chat endpoints use their own
 * base, WEB_DOMAIN_PHP_CHAT. Because every field is static final, a change to the saved settings
 * or to the environment type affects only values computed on a later class load, not ones already
 * built.
 */
package com.garneno.kingpharmacist;

import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;

/**
 * Holds constants plus two static getters. Endpoint paths are sent exactly as written, so version
 * suffixes such as 2_7_4 or 2_8 are part of the server route, and editing one changes which route
 * is hit.
 */
public class Urls {
    /**
     * Unlike STEP_SHARE_SMS_URL, which carries the same path, this value has no domain in front. A
     * caller must prefix a base address itself and then append the member id after the trailing
     * equals sign.
     */
    public static final String STEP_SHARE_URL = "/stepToWin/inviteUser.json?memberId=";
    /**
     * Base for the chat endpoints. A non-empty chat URL stored in SettingsManager wins. Otherwise
     * only the ADMIN environment gets the im host, and every other type gets the imprepare host,
     * including ADMIN_HTTP, NO_HTTPS_ADMIN and TEST_NO_HTTPS, which share the admin host. Example:
     * type DEV with no stored chat URL yields the imprepare address. The field is private, so
     * callers reach it only through CHAT_DOCTOR_LIST and CHAT_DOCTOR_ANSWERTIME.
     */
    private static final String WEB_DOMAIN_PHP_CHAT = SettingsManager.ChatUrl().equals("") ? (QmyApplication.type == UrlsType.ADMIN ? "https://im.pharmacy.example/api" : "https://imprepare.pharmacy.example/api") : SettingsManager.ChatUrl();
    // 本地设置的地址优先，否则使用当前环境的地址
    public static final String WEB_DOMAIN = SettingsManager.Url().equals("") ? QmyApplication.type.getUrl() : SettingsManager.Url();
    /**
     * Image host derived from WEB_DOMAIN by substring tests, checked in order. A dev host, or an
     * exact match with the TEST_LOC address, gives the dev image host. A prepare or admin45 host
     * gives the pre-release image host. Anything else falls through to the production image host.
     * Example: TEST_46 resolves WEB_DOMAIN to an IP address that matches none of the tests, so it
     * gets the production image host. A custom URL from settings is tested the same way, so a
     * saved dev address still maps to dev images.
     */
    public static final String IMAGE_DOMAIN = WEB_DOMAIN.indexOf("://dev.pharmacy.example") != -1 || WEB_DOMAIN.equals(UrlsType.TEST_LOC.getUrl()) ?
            "http://devimage.pharmacy.example/" : WEB_DOMAIN.indexOf("://prepare.pharmacy.example") != -1 ? "http://preimage.pharmacy.example/"
            : WEB_DOMAIN.indexOf("://admin45.pharmacy.example") != -1 ? "http://preimage.pharmacy.example/" : "http://image.pharmacy.example/";
    /**
     * Static fields are initialised in textual order, and WEB_DOMAIN is not a compile-time
     * constant. This field and every endpoint below must therefore stay after WEB_DOMAIN, which
     * they read while the class is being initialised. The trailing question mark leaves the query
     * string to the caller, who appends parameters straight after it.
     */
    private static final String APP_DOWNLOAD_URL = WEB_DOMAIN + "/apps/index.html?";

    /**
     * Returns the base chosen at class load. A later change to the saved URL in SettingsManager is
     * not reflected here until the class is initialised again.
     */
    public static String getWebDomain() {
        return WEB_DOMAIN;
    }

    /**
     * APP_DOWNLOAD_URL is private, so this getter is the only way to read it from outside. Its
     * value is fixed together with WEB_DOMAIN at class load.
     */
    public static String getAppDownloadUrl() {
        return APP_DOWNLOAD_URL;
    }

    /* 系统设置 */
    // 主页查询详情
    public static final String MAIN_PAGE = WEB_DOMAIN + "/mobile/homePage/homePage.json";
    /**
     * A second homepage endpoint whose path carries the 2_8 suffix. It and MAIN_PAGE are separate
     * server routes, and callers pick one by constant. As with the 2_7_4 cart paths, the suffix is
     * a literal part of the path, not a build setting.
     */
    public static final String MAIN_PAGE_2_8 = WEB_DOMAIN + "/mobile/homePage/homePage_2_8.json";
    // 消息推送绑定
    public static final String MESSAGE_BIND_DEVICE = WEB_DOMAIN + "/mobile/pushMessage/bindAppDevice.json";
    // 检查版本信息
    public static final String VERSION_LATEST = WEB_DOMAIN + "/mobile/version/getNewVersion.json";
    // 添加咨询
    public static final String ADD_CONSULT = WEB_DOMAIN + "/mds/api/app/apiv2_3/addPharmacistMessage.json";
    // 意见反馈
    public static final String SUBMIT_FEEDBACK = WEB_DOMAIN + "/mobile/feed/addfeed.json";
    // 公告列表
    public static final String Main_Announcement = WEB_DOMAIN + "/mds/api/app/apiv2_4/getHomepageNotice.json";
    // 首页分类查询
    public static final String MAIN_SORT = WEB_DOMAIN + "/mds/api/app/apiv2_4/thirdLevelCategory.json";
    // 添加咨询记录
    public static final String ADD_CONSULT_RECORD = WEB_DOMAIN + "/memberConsult/addMemberConsultRecord.json";
    // 推荐商品
    public static final String Recommend_Goods = WEB_DOMAIN + "/mds/api/app/apiv2_4/getGoodsrecomd.json";
    // 抢购信息
    public static final String Panic_Buying = WEB_DOMAIN + "/mds/api/app/apiv2_4/getBuyingGoods_2_8.json";
    // 品牌冲量
    public static final String Brand_Goods = WEB_DOMAIN + "/mds/api/app/apiv2_4/getPolymericGoodslimit_2_8.json";
    // 开屏广告
    public static final String Open_AD = WEB_DOMAIN + "/mds/api/app/apiv2_4/getAdvertisement.json";

    // 获取支付信息
    public static final String GAIN_ALIPAY_INFO = WEB_DOMAIN + "/mobile/payments/getOrderPayment.json";
    // 支付成功回调
    public static final String ALIPAY_SUCC_CALLBACK = WEB_DOMAIN + "/mobile/payments/saveOrderPayment.json";
    // 获取支付列表
    public static final String GAIN_PAYMENT_MODE = WEB_DOMAIN + "/paymentType/getPaymentCfgAllByOrder.json";
    // 更改支付方式
    public static final String CHANGE_ORDER_PAY = WEB_DOMAIN + "/mds/api/app/apiv2_4/changeOrderAPP2_8.json";
    /* 登录注册 */
    // 登录
    public static final String LOGIN = WEB_DOMAIN + "/mobile/account/login.json";
    // 退出登录
    public static final String LOGOUT = WEB_DOMAIN + "/mobile/account/logout.json";
    // 注册
    public static final String REGISTER = WEB_DOMAIN + "/mobile/account/register.json";
    // 其他账号登录入口
    public static final String QUICK_LOGIN_ENTER = WEB_DOMAIN + "/mobile/acountToken/quickLogin.json";
    // 其他账号登录入口
    public static final String OTHER_QUICK_LOGIN_ENTER = WEB_DOMAIN + "/mds/api/app/apiv2_3/otherQuickLogin.json";
    // 通过第三方账号登录
    public static final String OTHER_MOBILE_LOGIN_ENTER = WEB_DOMAIN + "/mds/api/app/apiv2_3/otherMobileLogin.json";
    // 其他账号绑定手机号
    public static final String CHANGE_MOBILE_BIND = WEB_DOMAIN + "/mds/api/app/apiv2_3/otherBindMember.json";
    // 创建帐号
    public static final String QUICK_LOGIN_CREATE = WEB_DOMAIN + "/mobile/acountToken/quickEnter.json";
    // 绑定账号
    public static final String QUICK_LOGIN_BINDING = WEB_DOMAIN + "/mobile/acountToken/binding.json";
    // 修改用户信息
    public static final String UPDATE_NICK_NAME = WEB_DOMAIN + "/mobile/member/modifyUserInfo.json";
    // 绑定手机
    public static final String BIND_MOBILE = WEB_DOMAIN + "/mobile/account/bindMobile.json";
    // 校验原手机号
    public static final String VERIFY_BIND_MOBILE = WEB_DOMAIN + "/mobile/account/unbindMobile.json";
    // 更改手机号
    public static final String REBIND_SUBMIT = WEB_DOMAIN + "/mobile/account/editBindMobile.json";
    // 修改密码
    public static final String CHANGE_PASSWORD_SUBMIT = WEB_DOMAIN + "/mobile/account/editLoginPwd.json";
    // 获取短信验证码
    public static final String RECEIVE_VERIFY_CODE = WEB_DOMAIN + "/mobile/account/getCode.json";
    // 发送语音验证码
    public static final String SEND_VOICE_CODE = WEB_DOMAIN + "/mobile/account/getVoiceCode.json";
    // 找回密码
    public static final String RETRIEVE = WEB_DOMAIN + "/mobile/account/modifyPasswordByMobile.json";
    // 发送手机验证码
    public static final String SEND_MOBILE_CODE = WEB_DOMAIN + "/mobile/account/sendCode.json";
    // 手机快速登录
    public static final String MESSAGE_QUICK_LOGIN = WEB_DOMAIN + "/mobile/account/mobileFastLogin.json";
    // 获取会员信息
    public static final String GET_MEMBER_INFO = WEB_DOMAIN + "/mds/api/app/apiv2_3/getUserMemberLevelInfo.json";
    // 获取会员详情
    public static final String GET_MEMBER_DETAIL_INFO = WEB_DOMAIN + "/hys/pages/member/pointStore2_8_2.json";

    /* 消息推送 */
    // 消息绑定接口
    public static final String MESSAGE_BIND = WEB_DOMAIN + "/mobile/pushMessage/getMemberMessageBind.json";
    // 消息读取接口
    public static final String MESSAGE_READ = WEB_DOMAIN + "/mobile/pushMessage/getMessageList_version.json";
    // 消息数量接口
    public static final String MESSAGE_NUMS = WEB_DOMAIN + "/mobile/pushMessage/getMemberMessageNums.json";
    // 消息类型接口
    public static final String GET_MESSAGE_TYPE = WEB_DOMAIN + "/mobile/pushMessage/getMessageType.json";
    // 新版消息类型接口
    public static final String GET_MESSAGE_LIST = WEB_DOMAIN + "/mobile/pushMessage/getMessageList.json";
    // 获取push参数
    public static final String APP_DEVICE_PARAM = WEB_DOMAIN + "/mobile/pushMessage/getAppDeviceParam.json";
    // 修改开启/关闭语音播放
    public static final String RECEIVE_MESSAGE_STATUS = WEB_DOMAIN + "/mobile/pushMessage/setReceiveMessageStatus.json";
    /* 邀请 */
    // 添加邀请码
    public static final String ADD_INVITE_CODE = WEB_DOMAIN + "/members/updateInviteCode.json";
    // 获取邀请码
    public static final String GET_INVITE_CODE = WEB_DOMAIN + "/members/getInviteCodeById.json";

    /* 扫码 */
    // 扫码跳转接口
    public static final String SCAN_HANDLE = WEB_DOMAIN + "/mobile/scan/scanHandle.json";

    /* 地址 */
    // 获取城市
    public static final String DIVISION_LIST = WEB_DOMAIN + "/mobile/division/getDivisionList.json";
    // 服务城市列表
    public static final String LIST_CITY = WEB_DOMAIN + "/mds/api/app/apiv2_4/serviceCity.json";
    // 服务城市检索
    public static final String SEARCH_CITY = WEB_DOMAIN + "/mds/api/app/apiv2_4/search.json";
    // 添加收货地址
    public static final String ADD_DELIVERY_ADDRESS = WEB_DOMAIN + "/mds/api/app/apiv2_4/addOrUpdateUserAddress.json";
    // 删除收货地址
    public static final String DELETE_DELIVERY_ADDRESS = WEB_DOMAIN + "/mds/api/app/apiv2_4/deleteAddr.json";
    // 收货地址列表
    public static final String DELIVERY_ADDRESS_LIST = WEB_DOMAIN + "/mds/api/app/apiv2_4/getUserAddressListF.json";

    /* 收藏 */
    // 商品收藏列表
    public static final String GOODS_COLLECT_LIST = WEB_DOMAIN + "/mobile/memberCollection/listGoods.json";
    // 删除商品
    public static final String DELETE_GOODS_COLLECTION = WEB_DOMAIN + "/mobile/memberCollection/deleteGoods.json";
    // 药店收藏列表
    public static final String PHARMACY_COLLECT_LIST = WEB_DOMAIN + "/mobile/memberCollection/listPharmacy.json";
    // 删除药店
    public static final String DELETE_PHARMACY_COLLECT = WEB_DOMAIN + "/mobile/memberCollection/deletePharmacy.json";
    // 添加商品收藏
    public static final String ADD_GOODS_COLLECTION = WEB_DOMAIN + "/mobile/memberCollection/addGoods.json";
    // 添加药店收藏
    public static final String ADD_PHARMACY_COLLECTION = WEB_DOMAIN + "/mobile/memberCollection/addPharmacy.json";

    /* 搜索 */
    // 附近促销药店查询
    public static final String NEAR_PROMOTION = WEB_DOMAIN + "/mds/api/app/apiv2_4/listNearPromotion.json";
    // 药店详情查询
    public static final String PHARMACY_DETAIL = WEB_DOMAIN + "/mobile/pharmacy/getPharmacyById.json";
    // 药店评价列表查询
    public static final String PHARMACY_COMMENT_LIST = WEB_DOMAIN + "/mobile/pharmacy/listPharmacyCommentsForAndroid.json";

    // 模糊搜索接口
    public static final String SEARCH_SUGGESSTION = WEB_DOMAIN + "/mobile/pharmacy/autoComplete.json";

    // 药店搜索
    public static final String PHARMACY_SEARCH = WEB_DOMAIN + "/mds/api/app/apiv2_4/listNearPharmacy.json";
    // 附近有售商品药店列表查询
    public static final String NEAR_SALE_PHARMACY = WEB_DOMAIN + "/mds/api/app/apiv2_4/pharmacyInfomation.json";
    // 同城活动商品药店列表查询
    public static final String NEAR_ACTIVITY_SALE_PHARMACY = WEB_DOMAIN + "/mds/api/app/apiv2_4/otherPharmacyRushPurchaseActivity.json";

	/* 商品 */

    // 获取新的药品分类
    public static final String CATEGORY_NEW = WEB_DOMAIN + "/mobile/goods/searchCategory.json";

    //热搜
    public static final String HOT_SEARCH = WEB_DOMAIN + "/mobile/goodsKeys/listXSKeys.json";
    // 商品评价列表查询
    public static final String GOODS_COMMENT_LIST = WEB_DOMAIN + "/mobile/goodsComments/findGoodsComments.json";
    // ToC药店内的商品列表
    public static final String B2C_PHARMACY_GOODS_LIST = WEB_DOMAIN + "/mds/api/app/apiv2_4/B2CpharmacyGoodsListNew.json";
    // ToB药店内商品列表查询
    public static final String PHARMACY_GOODS_LIST = WEB_DOMAIN + "/mds/api/app/apiv2_4/shopGoodsListByKeyword.json";
    // ToC商品列表
    public static final String GOODS_LIST = WEB_DOMAIN + "/mds/api/app/apiv2_4/GoodsListByKeyword.json";
    // 商品详情查询
    public static final String GOODS_DETAIL_FOR_TWO = WEB_DOMAIN + "/mds/api/app/apiv2_3/goodInfomationForT.json";
    // 商品基本信息查询
    public static final String GOODS_DETAIL_FOR_BASE = WEB_DOMAIN + "/mds/api/app/apiv2_4/goodsBaseInfo.json";
    // 商品详情促销信息查询
    public static final String GOODS_DETAIL_FOR_PROMOTION = WEB_DOMAIN + "/mds/api/app/apiv2_4/goodsInfoForPromotion.json";
    // 商品地址更新查询
    public static final String GOODS_FLASH_ADDRESS = WEB_DOMAIN + "/mds/api/app/apiv2_4/reloadGoodsBaseInfo.json";
    // 商品有售活动列表查询
    public static final String GOODS_ACTIVITY_LIST = WEB_DOMAIN + "/mds/api/app/apiv2_4/listActivityGoods.json";

    // 商品查询列表
    // 查询有售的药店商品列表
    public static final String FIND_GOODS_PACK_CLASSIFY_BY_GOODS_ID = WEB_DOMAIN + "/mds/api/app/apiv2_4/findGoodsPackClassifyByGoodsId.json";
    // 查询有售的药店商品列表查询
    public static final String FIND_PACK_INFO_BY_GOODS_ID = WEB_DOMAIN + "/mds/api/app/apiv2_4/findPackInfoByGoodsId.json";

    /* 购物车 */
    // 新版同步购物车
    public static final String SYNC_CART = WEB_DOMAIN + "/mds/api/app/apiv2_4/syncCart2_7_4.json";
    // 新版添加商品到购物车
    public static final String ADD_TO_CART = WEB_DOMAIN + "/mds/api/app/apiv2_4/addProductToCart2_7_4.json";
    // 购物车列表查询
    public static final String CART_LIST = WEB_DOMAIN + "/mds/api/app/apiv2_4/getCart2_8.json";
    // 新版更新购物车
    public static final String UPDATE_CART = WEB_DOMAIN + "/mds/api/app/apiv2_4/updateProductToCart2_7_4.json";
    // 新版购物车更改商品活动
    public static final String CHANGE_GOODS_ACTIVITY = WEB_DOMAIN + "/mds/api/app/apiv2_4/updateCartActivity2_7_4.json";
    // 批量删除购物车商品
    public static final String DELETE_MEMBER_CART = WEB_DOMAIN + "/mds/api/app/apiv2_4/batchDeleteCarts2_7_4.json";
    // 更新购物车商品选中状态
    public static final String SELECTED_MEMBER_CART = WEB_DOMAIN + "/mds/api/app/apiv2_4/updateCartSelected2_8.json";
    // 删除单个购物车商品
    public static final String DELETE_CART = WEB_DOMAIN + "/mds/api/app/apiv2_4/deleteCart2_7_4.json";

    /* 订单 */
    // 新版购物车预订单
    public static final String PREPARE_ORDER = WEB_DOMAIN + "/mds/api/app/apiv2_4/prepareCart2_7_4.json";
    // 直接进入编辑订单的预订单
    public static final String Q3_PREPARE_ORDER = WEB_DOMAIN + "/mobile/cart/directShowEditOrder.json";
    // 新版提交订单
    public static final String SUBMIT_ORDER = WEB_DOMAIN + "/mds/api/app/apiv2_4/submitOrder2_7_4.json";

    //评论订单
    public static final String ORDER_EVALUATE = WEB_DOMAIN + "/mobile/orders/addComments.json";
    // 取消订单
    public static final String CANCEL_ORDER = WEB_DOMAIN + "/mobile/orders/newCancelOrder.json";
    // 取消订单原因
    public static final String CANCEL_ORDER_REASON = WEB_DOMAIN + "/mobile/orders/cancelOrderReason.json";
    // 查询订单
    public static final String ORDER_DETAIL = WEB_DOMAIN + "/mds/api/app/apiv2_4/getOrder.json";
    //设置分享码
    public static final String SET_ORDER_PROMOTE_CODE = WEB_DOMAIN + "/orderProperty/bindPromoteCodeByCode.json";
    // 订单列表
    public static final String ORDER_LIST = WEB_DOMAIN + "/mds/api/app/apiv2_4/listOrder.json";
    // 全部订单列表
    public static final String ORDER_LIST_ALL = WEB_DOMAIN + "/mds/api/app/apiv2_4/ucenterOrderList.json";
    // 订单数量查询
    public static final String ORDER_STATUS_COUNT = WEB_DOMAIN + "/mobile/orders/getOrderCount.json";
    // 订单物流查询
    public static final String GET_EXPRESS_LOGS = WEB_DOMAIN + "/mobile/orders/getOrderLogs.json";
    // 分享成功回调
    public static final String SHARE_SUCC = WEB_DOMAIN + "/mds/api/app/apiv2_4/shareCallback4.json";
    // 分享失败回调
    public static final String SHARE_FAIL = WEB_DOMAIN + "/mds/api/app/apiv2_4/shareFail4.json";
    // 删除订单
    public static final String DEL_ORDER = WEB_DOMAIN + "/mobile/orders/deleteOrder.json";

    /* 秒杀 */
    // 秒杀期次查询
    public static final String FLASH_SALE_NO = WEB_DOMAIN + "/mds/api/app/apiv2_3/listActivity.json";
    // 秒杀商品查询
    public static final String FLASH_SALE_GOODS = WEB_DOMAIN + "/mds/api/app/apiv2_4/listGoods.json";
    // 领取红包活动查询
    public static final String RECEIVE_RED_ENVELOPES_ACTIVITIES = WEB_DOMAIN + "/mobile/qc/info.json";
    // 秒杀商品库存查询
    public static final String FLASH_SALE_GOODS_REMAIND = WEB_DOMAIN + "/mds/api/app/apiv2_4/promotionGoodsRemaind.json";

    /* 优惠券 */
    // 优惠券详情查询
    public static final String COUPON_DETAIL_INFO = WEB_DOMAIN + "/mds/api/app/apiv2_4/getCouponDetails.json";
    // 优惠券适用商品ID查询
    public static final String COUPON_GOODS_LIST = WEB_DOMAIN + "/mds/api/app/apiv2_4/goodsPmtList.json";
    // 优惠券适用药店ID查询
    public static final String COUPON_PHARMACY_LIST = WEB_DOMAIN + "/mds/api/app/apiv2_4/listCouponPharmacyByCouponIdNew.json";
    //  注册后激活优惠券
    public static final String COUPON_ACTIVATION =  WEB_DOMAIN + "/mobile/memberCoupon/activateMemberCoupon.json";

    /* 我的优惠券 */
    // 我的优惠券查询
    public static final String MEMBER_COUPON = WEB_DOMAIN + "/mobile/memberCoupon/listCoupon.json";
    // 优惠券领取入口查询
    public static final String MEMBER_COUPON_RECEIVE_LIST = WEB_DOMAIN + "/mobile/coupon/getGivingCoupons.json";
    // 领取优惠券
    public static final String MEMBER_COUPON_RECEIVE = WEB_DOMAIN + "/mobile/memberCoupon/getMemberCouponByCouponId.json";
    // 多个优惠券领取
    public static final String MEMBER_COUPON_MORE_RECEIVE = WEB_DOMAIN + "/mobile/memberCoupon/getMemberCouponByActivityIds.json";


	/* 标签 */

    public static final String AREA_DISEASE_LABLE = WEB_DOMAIN + "/mds/api/app/apiv2_4/getLabelListByBodyPart.json";

    // 咨询
    public static final String CHAT_DOCTOR_LIST = WEB_DOMAIN_PHP_CHAT + "/Home/Index/getDoctorList"; // 资讯 - 获取在线医生列表
    /**
     * Both chat endpoints, unlike the rest, are built on WEB_DOMAIN_PHP_CHAT. They therefore
     * follow the stored chat URL and the ADMIN check rather than WEB_DOMAIN, and their paths carry
     * no .json suffix.
     */
    public static final String CHAT_DOCTOR_ANSWERTIME = WEB_DOMAIN_PHP_CHAT + "/home/index/choseDoctor"; // 资讯 - 获取平均回答时间


    //中移积分
    // 发送手机验证码
    public static final String RECEIVE_VERIFY_CODE_CMCC = WEB_DOMAIN + "/mobilePoint/getVerificationCode.json";
    // 积分查询
    public static final String GET_MOBILE_POINT = WEB_DOMAIN + "/mobilePoint/getMobilePoint.json";
    // 积分扣减
    public static final String DEDUCT_MOBILE_POINT = WEB_DOMAIN + "/mobilePoint/scoreDeduct.json";


    /**
     * Click statistics endpoint. Its path sits under v2_7, not under the apiv2_3 or apiv2_4
     * prefixes used by most mds routes, so it must be kept as written.
     */
    public static final String STATISTICS = WEB_DOMAIN + "/mds/api/app/v2_7/click/click.json";

    //微信运动前台
    //主页面
    public static final String STEP_MAIN = WEB_DOMAIN + "/stepToWin/getHomePageMemberStep.json";
    //排行榜
    public static final String STEP_RANK_LIST = WEB_DOMAIN + "/stepToWin/ranking.json";
    //分享链接
    public static final String STEP_SHARE = WEB_DOMAIN + "/stepToWin/invitePageRule.html?userId=";
    //短信分享链接
    public static final String STEP_SHARE_SMS_URL = WEB_DOMAIN + "/stepToWin/inviteUser.json?memberId=";
    //图片分享
    public static final String STEP_SHARE_IMG = WEB_DOMAIN + "/stepToWin/invitePage.html?userId=";
    //领取金币
    public static final String STEP_GETGOLD = WEB_DOMAIN + "/stepToWin/receiveGold.json";
    //发送步数
    public static final String STEP_SEND_STEP = WEB_DOMAIN + "/stepToWin/memberStepRecord2_8_1.json";
    //获取当天记录
    public static final String STEP_GET_TODAY = WEB_DOMAIN + "/stepToWin/memberToDayStep.json";
    //获取所有的邀请记录
    public static final String STEP_GET_INVITE = WEB_DOMAIN + "/stepToWin/inviteUserList.json";
    //发送用户信息
    public static final String STEP_SEND_USERATTR = WEB_DOMAIN + "/stepToWin/memberInformation.json";
    //获取用户信息
    public static final String STEP_GET_USERATTR = WEB_DOMAIN + "/stepToWin/getMemberInformation.json";
    //兑吧入口
    public static final String STEP_DUIBA = WEB_DOMAIN + "/mobile/duiba/mall/autoLogin";
    //规则
    public static final String STEP_RULE = WEB_DOMAIN + "/step_rule.html";
    //分享成功回调
    public static final String STEP_SHARE_SUCC = WEB_DOMAIN + "/mobile/memPoint/shareApp.json";



}
