/*
 * Collects the app's server request addresses as static strings, all tied to one base address
 * chosen when the class is initialized. WEB_DOMAIN is read from saved settings, with the ADMIN
 * entry of UrlsType as the fallback. The image, goods-share and tracker hosts are then derived
 * from it by UrlsType's static methods, which read Urls.WEB_DOMAIN back. That is why WEB_DOMAIN
 * must stay declared before those fields. Endpoints come in three forms: full addresses built by
 * prefixing WEB_DOMAIN, bare paths with no scheme or host, and a few addresses on fixed hosts.
 */
package com.garneno.constantresmodule.constants;

import com.garneno.support.utils.MLSPUtil;

public class Urls {

    /**
     * web端域名: the server address kept by the Settings screen ("melralia"/"webUrl"), else ADMIN's
     */
    public static String WEB_DOMAIN = "" + MLSPUtil.get("melralia", "webUrl", UrlsType.ADMIN.getUrl());

    public static String getWebDomain() {
        // Reads the field on every call, so an assignment made to WEB_DOMAIN after initialization
        // shows up here, even though the final strings built from WEB_DOMAIN keep the old base.
        return WEB_DOMAIN;
    }

    /**
     * 统计域名
     */
    public static String JK_API = UrlsType.getTrackerUrls();

    /**
     * 图片域名: the image address kept by the Settings screen ("melralia"/"imageUrl"), else the one for WEB_DOMAIN
     */
    public static String IMAGE_DOMAIN = "" + MLSPUtil.get("melralia", "imageUrl", UrlsType.getImgUrls());

    /**
     * 分享商品域名
     */
    public static String GOODS_SHARE_DOMAIN = UrlsType.getGoodsShareUrls();

    /**
     * 下载app域名
     */
    private static final String APP_DOWNLOAD_URL = WEB_DOMAIN + "/apps/index.html?";

    /**
     * The download address is private and fixed once from WEB_DOMAIN at initialization, so this
     * getter is the only way to read it. Reassigning WEB_DOMAIN later does not change it.
     */
    public static String getAppDownloadUrl() {
        // The value ends in "?", so callers append query parameters directly: appending "a=1"
        // gives an address ending in "index.html?a=1".
        return APP_DOWNLOAD_URL;
    }


    /**
     * 在线咨询
     */
    public static final String ADD_CONSULT = WEB_DOMAIN + "/mds/api/app/apiv2_3/addPharmacistMessage.json";

    /**
     * 注册
     */
    public static final String REGISTER = WEB_DOMAIN + "/mobile/account/register.json";

    /*********************[登录]****************************/

    /**
     * 登录
     */
    public static final String LOGIN = "mobile/account/login.json";

    /**
     * 短信快捷登录
     */
    public static final String MESSAGE_QUICK_LOGIN = "mobile/account/mobileFastLogin.json";

    /**
     * 快速登录入口
     */
    public static final String QUICK_LOGIN_ENTER = WEB_DOMAIN + "/mobile/acountToken/quickLogin.json";

    /**
     * 快速登录
     */
    public static final String QUICK_LOGIN_CREATE = WEB_DOMAIN + "/mobile/acountToken/quickEnter.json";

    /**
     * A full address like its quick-login neighbours, since WEB_DOMAIN is prepended at
     * initialization, so it can be requested as it stands. Bare-path entries such as LOGIN or
     * LOGOUT carry no scheme or host, and the base has to be supplied by whoever uses them.
     */
    public static final String QUICK_LOGIN_BINDING = WEB_DOMAIN + "/mobile/acountToken/binding.json";

    /**
     * 退出登录
     */
    public static final String LOGOUT = "mobile/account/logout.json";

    /*****************个人中心**********************/

    public static final String UPDATE_NICK_NAME = WEB_DOMAIN + "/mobile/member/modifyUserInfo.json";

    /**
     * 会员等级信息
     */
    public static final String GET_MEMBER_INFO = "mds/api/app/apiv2_3/getUserMemberLevelInfo.json";

    /**
     * 个人中心轮播图
     */
    public static final String MY_BANNER = "mds/api/app/apiv3_0/personalBanner3_2_0.json";

    /**
     * 第四方登录和第三方登录对应信息
     */
    public static final String OTHERS_BINDING_INFO = "mds/api/app/apiv3_0/accountSecurity.json";


    /**
     * 修改、绑定手机号码(第四方登录修改手机号需要先认证手机号)
     */
    public static final String BIND_MOBILE = WEB_DOMAIN + "/mobile/account/bindMobile.json";

    /**
     * 提交换绑手机号
     */
    public static final String REBIND_SUBMIT = "mobile/account/editBindMobile.json";


    /**
     * 第四方登录绑定手机号码
     */
    public static final String CHANGE_MOBILE_BIND = "mds/api/app/apiv3_0/otherBindMember3_0.json";


    /**
     * 快速登录绑定第四方账号
     */
    public static final String OTHER_MOBILE_LOGIN_ENTER = "mds/api/app/apiv3_0/otherMobileLogin3_0.json";

    /**
     * 免验证码登录,若需要绑定第四方跳转步骤1
     */
    public static final String NOCODE_BINDING_OTHER = "mds/api/app/apiv3_0/noOtherMobileLogin3_0.json";

    /**
     * 验证其他方式登录的手机号
     */
    public static final String VERIFY_BIND_MOBILE = "mds/api/pc/apiv2_3/unbindMobile.json";

    /**
     * 发送语音验证码
     */
    public static final String SEND_VOICE_CODE = "mobile/account/getVoiceCode.json";

    /**
     * 提交修改登陆密码
     */
    public static final String CHANGE_PASSWORD_SUBMIT = WEB_DOMAIN + "/mobile/account/editLoginPwd.json";

    /**
     * 密码找回
     */
    public static final String RETRIEVE = WEB_DOMAIN + "/mobile/account/modifyPasswordByMobile.json";

    /**
     * 消息绑定列表
     */
    public static final String MESSAGE_BIND = WEB_DOMAIN + "/mobile/pushMessage/getMemberMessageBind.json";

    /**
     * 接收消息绑定状态修改
     */
    public static final String RECEIVE_MESSAGE_STATUS = "mds/api/app/apiv3_0/setReceiveMessageStatus3_0.json";

    /*****************关于我们**********************/

    /**
     * 关于我们
     */
    public static final String ABOUT_US = "aboutUs.html";

    /**
     * A fixed address that does not follow WEB_DOMAIN. Choosing another environment in settings
     * leaves it pointing at this same host.
     */
    public static final String GET_REGISTER_PROTOCOL_HTML = "http://admin.pharmacy-app.example/protocol.html";

    /**
     * 检测更新
     */
    public static final String VERSION_LATEST = "mobile/version/getNewVersion.json";

    /**
     * 提交反馈
     */
    public static final String SUBMIT_FEEDBACK = "mobile/feed/addfeed.json";

    /*****************扫码**********************/
    public static final String SCAN_HANDLE = "mobile/scan/scanHandle.json";

    /*****************消息中心**********************/

    /**
     * 获取商品订单于推广码下业绩
     */
    public static final String ORDER_PROMOTE_LIST = "mds/api/app/apiv3_0/spreadingCodeOrderList.json";

    /**
     * 未读消息条数
     */
    public static final String MESSAGE_NUMS = "mobile/pushMessage/getMemberMessageNums.json";

    /**
     * 获取用户是否已绑定邀请码
     */
    public static final String GET_INVITE_CODE = WEB_DOMAIN + "/members/getInviteCodeById.json";


    /*****************消息通知模块**********************/
    /**
     * 获取消息的类型
     */
    public static final String GET_MSG_TYPE_LIST = "mds/api/app/apiv3_0/getMessageType.json";

    /**
     * 删除消息的类型
     */
    public static final String DEL_MSG_TYPE = "mds/api/app/apiv3_0/deleteMessageType.json";

    /**
     * 获取消息列表
     */
    public static final String GET_MSG_LIST = "mds/api/app/apiv3_0/getMessageList_version.json";


    /*****************药品展示**********************/

    /***
     *常规搜索
     */
    public static final String GOODS_LIST = "mds/api/app/apiv2_4/GoodsListByKeyword.json";

    /**
     * 搜索自动补全
     */
    public static final String SEARCH_SUGGESSTION = "/mobile/pharmacy/autoComplete.json";

    /***
     *专属药店中搜索所有商品
     */
    public static final String PHARMACY_GOODS_LIST = "mds/api/app/apiv2_4/shopGoodsListByKeyword.json";

    /**
     * 按身体部位获取疾病标签
     */
    public static final String AREA_DISEASE_LABLE = "mds/api/app/apiv2_4/getLabelListByBodyPart.json";

    /***
     *自定义首页
     */
    public static final String MAIN_PAGE = "mds/api/app/apiv3_0/homePage_3_0.json";

    /**
     * 商圈中今日秒杀商品列表
     */
    public static final String FLASH_SALE_NO = "mds/api/app/apiv2_3/listActivity.json";

    /**
     * 各活动今日秒杀商品列表
     */
    public static final String FLASH_SALE_GOODS = "mds/api/app/apiv2_4/listGoods.json";


    /**
     * 秒杀商品中该药品专属药店的药品信息
     */
    public static final String FLASH_SALE_GOODS_REMAIND = "/mds/api/app/apiv2_4/promotionGoodsRemaind.json";

    /**
     * 活动商品列表
     */
    public static final String GOODS_ACTIVITY_LIST = "/mds/api/app/apiv3_0/listActivityGoods.json";


    //商品详情
    /**商品详情基础信息**/
    public static final String GOODS_DETAIL_FOR_BASE = "/mds/api/app/apiv3_0/goodsBaseInfo.json";

    /**商品详情营销信息**/
    public static final String GOODS_DETAIL_FOR_PROMOTION = "/mds/api/app/apiv3_0/goodsInfoForPromotion.json";

    /**
     * 专属药店订单准备
     **/
    public static final String PREPARE_ORDER = "/mds/api/app/apiv3_0/prepareCart3_2.json";
    //公共
    /**
     * 搜索关键词
     */
    public static final String HOT_SEARCH = "/mobile/goodsKeys/listXSKeys.json";

    /**
     * 商品运送时间
     **/

    public static final String MAIN_EXPRESS = "mds/api/app/apiv3_0/getDeliveryTime.json";

    /***
     *公告数量
     */
    public static final String Main_Announcement = "mds/api/app/apiv2_4/getHomepageNotice.json";

    /***
     *生态圈 多国健康信息
     */
    public static final String Main_HealthNews = "mobile/homePage/getEhaoyaoNews.json";

    /**
     * 资讯收藏列表
     */
    public static final String INFORMATION_COLLECT_LIST = "mobile/homePage/getEhaoyaoCollect.json";

    /**
     * 批量删除资讯收藏
     */
    public static final String DELETE_INFORMATION_COLLECT = "mobile/homePage/batchDeleteCollects.json";


    /***自定义首页****/
    /***
     *开机广告
     */
    public static final String Open_AD = "mds/api/app/apiv2_4/getAdvertisement.json";
    /**
     * 商圈一级分类
     */
    public static final String MAIN_SORT = "/mds/api/app/apiv2_4/thirdLevelCategory.json";

    /***
     *选择药店位置
     */
    public static final String LIST_CITY = "mds/api/app/apiv2_4/serviceCity.json";

    /***
     *宠爱中心
     */
    public static final String PERSON_SCORES = "mobile/memPoint/duiba/autoLoginMemPoint";



    //**************** 订单 与 支付 *******************//

    /**
     * 专属药店用户订单列表
     */
    public static final String ORDER_LIST = "/mds/api/app/apiv3_0/listOrder3_0.json";

    /**
     * 专属药店用户订单搜索
     */
    public static final String ORDER_LIST_ALL = "/mds/api/app/apiv3_0/ucenterOrderList3_0.json";

    /**
     * (各状态总数统计)
     */
    public static final String ORDER_STATUS_COUNT = "mds/api/app/apiv3_0/getOrderCount.json";

    /**
     * 专属药店订单详情
     */
    public static final String ORDER_DETAIL = "/mds/api/app/apiv3_0/getOrder.json";

    /**
     * 删除订单
     */
    public static final String DEL_ORDER = "/mobile/orders/deleteOrder.json";

    /**
     * 专属药店改变订单可支付方式
     **/
    public static final String CHANGE_ORDER_PAY = "/mds/api/app/apiv2_4/changeOrderAPP2_8.json";

    /**
     * 物流
     */
    public static final String GET_EXPRESS_LOGS = "mds/api/app/apiv3_0/getOrderLogs.json";

    /**
     * 取消订单原因
     */
    public static final String CANCEL_ORDER_REASON = "/mds/api/app/apiv3_0/cancelOrderReasonList.json";

    /**
     * 取消订单原因上传
     */
    public static final String SUBMIT_CANCEL_ORDER = "/mds/api/app/apiv3_0/submitCancelOrderReason.json";

    /**
     * 专属药店所有支付方式
     */
    public static final String GAIN_PAYMENT_MODE = "/paymentType/getPaymentCfgAllByOrder.json";

    /**
     * 获取支付宝订单信息
     */
    public static final String GAIN_ALIPAY_INFO = "/mobile/payments/getOrderPayment.json";

    /**
     * 支付成功回调
     */
    public static final String PAY_SUCC_CALLBACK = "/mobile/payments/saveOrderPayment.json";

    /**
     * 订单绑定推广码
     */
    public static final String SET_ORDER_PROMOTE_CODE = "orderProperty/bindPromoteCodeByCode.json";

    /**
     * 订单优惠券可用商品
     */
    public static final String ORDER_COUPON_USEABLE_GOODS = "mds/api/app/apiv3_0/getCouponGoods.json";


    /******************会员注册地址***********************/
    /**
     * 街道区域选择
     **/
    public static final String TOWNSHIP_SELECT_B2C = "http://www.health-portal.example/address/getChildNode/";

    /******************商品收藏和浏览***********************/
    /**
     * 浏览历史列表
     **/
    public static final String GOODS_HISTORY_LIST = "mobile/memberTracks/myTracks3_0.json";

    /**
     * 删除浏览历史 1次传输一条
     **/
    public static final String DELETE_GOODS_HISTORY = "mobile/memberTracks/deleteGoods.json";

    /**
     * 清空浏览历史 只传一个memberUid用户唯一标识
     **/
    public static final String DELETE_GOODS_HISTORY_ALL = "mobile/memberTracks/deleteByMemberId.json";

    /**
     * 收藏商品列表
     **/
    public static final String GOODS_COLLECT_LIST = "mobile/memberCollection/listGoods3_0.json";

    /**
     * 收藏商品删除 一次一条
     **/
    public static final String DELETE_GOODS_COLLECTION = "mobile/memberCollection/deleteGoods.json";

    /**
     * 收藏商品全部删除 只传一个memberUid用户唯一标识
     **/
    public static final String DELETE_GOODS_COLLECTION_ALL = "mobile/memberCollection/deleteGoods3_0.json";

    /**
     * 收藏商品添加
     **/
    public static final String ADD_GOODS_COLLECTION = "/mobile/memberCollection/addGoods.json";

    /**************打卡注册*****************/

    /**
     * 打卡会员信息
     **/
    public static final String CHECK_IN_MEMBER = "hys/pages/member/pointFuncBtnStore.json";

    /**
     * 玩转积分
     **/
    public static final String GET_MEMBER_DETAIL_INFO = "hys/pages/member/pointStore2_8_2.json";

    /***************我们的服务******************/
    /**
     * 了解服务
     **/
    public static final String APP_DEVICE_PARAM = "mds/api/app/apiv3_0/getAppDeviceParam.json";


    /****************专属顾问******************/
    /**
     * 提交咨询记录
     **/
    public static final String ADD_CONSULT_RECORD = "memberConsult/addMemberConsultRecord.json";

    /***************搜索所有专属药店******************/
    /**
     * 整个商城搜索城市
     **/
    public static final String SEARCH_CITY = WEB_DOMAIN + "/mds/api/app/apiv2_4/search.json";

    /**
     * 我的专属线上药店搜索,定位周边专属线上药店
     */
    public static final String PHARMACY_SEARCH = WEB_DOMAIN + "/mds/api/app/apiv2_4/listNearPharmacy.json";

    /**
     * 搜索商品附近中的优惠药店
     */
    public static final String NEAR_PROMOTION = WEB_DOMAIN + "/mds/api/app/apiv2_4/listNearPromotion.json";

    /**
     * 定位周边专属线上药店(供选择的定位)
     */
    public static final String DIVISION_LIST = WEB_DOMAIN + "/mobile/division/getDivisionList.json";


    /**
     * 专属药店收藏列表
     */
    public static final String PHARMACY_COLLECT_LIST = WEB_DOMAIN + "/mobile/memberCollection/listPharmacy.json";

    /**
     * 专属药店收藏删除
     */
    public static final String DELETE_PHARMACY_COLLECT = WEB_DOMAIN + "/mobile/memberCollection/deletePharmacy.json";

    /**
     * 专属药店收藏添加
     */
    public static final String ADD_PHARMACY_COLLECTION = WEB_DOMAIN + "/mobile/memberCollection/addPharmacy.json";

    /**
     * 专属药店评价
     */
    public static final String PHARMACY_COMMENT_LIST = WEB_DOMAIN + "/mobile/pharmacy/listPharmacyCommentsForAndroid" +
            ".json";

    /**
     * 专属药店详情
     */
    public static final String NEAR_SALE_PHARMACY = WEB_DOMAIN + "/mds/api/app/apiv2_4/pharmacyInfomation.json";

    /**
     * 药店详情
     */
    public static final String PHARMACY_DETAIL = "/mds/api/app/apiv3_0/getPharmacyById.json";

    /**
     * 所有可购买该商品的专属药店列表
     */
    public static final String NEAR_ACTIVITY_SALE_PHARMACY = WEB_DOMAIN + "/mds/api/app/apiv2_4/otherPharmacyRushPurchaseActivity.json";


    //新版分类
    public static final String CATEGORY_NEW = WEB_DOMAIN + "/mobile/goods/searchCategory.json";

    /**
     * Captured from WEB_DOMAIN at initialization, like the other prefixed entries. The
     * delivery-address entries that follow are bare paths instead: some start with "/" and some do
     * not, and none names a host.
     */
    public static final String GOODS_FLASH_ADDRESS = WEB_DOMAIN + "/mds/api/app/apiv2_4/reloadGoodsBaseInfo.json";
    /**
     * 专属药店我的收货地址列表
     **/
    public static final String DELIVERY_ADDRESS_LIST = "mds/api/app/apiv3_0/getUserAddressListF.json";
    /**
     * 添加、修改专属药店收货地址
     **/
    public static final String ADD_DELIVERY_ADDRESS = "mds/api/app/apiv2_4/addOrUpdateUserAddress.json";
    /**
     * 专属药店删除收货地址
     **/
    public static final String DELETE_DELIVERY_ADDRESS = "mds/api/app/apiv2_4/deleteAddr.json";

    /**
     * 快递收货地址列表
     **/
    public static final String DELIVERY_ADDRESS_LIST_B2C = "/mds/api/app/apiv3_0/getExpressAddressList.json";

    /**
     * 添加、修改快递收货地址
     **/
    public static final String ADD_DELIVERY_ADDRESS_B2C = "/mds/api/app/apiv3_0/addOrUpdateExpressAddr.json";

    /********************购物车********************/
    /**
     * 添加商品到购物车
     **/
    public static final String ADD_TO_CART = "/mds/api/app/apiv2_4/addProductToCart2_7_4.json";

    /**
     * 获取购物车里商品的数量
     **/
    public static final String GET_GOODS_COUNT_IN_CART = "/cart/sumProduct.json";

    /**
     * 更新购物车中商品的数量
     **/
    public static final String UPDATE_CART = "/mds/api/app/apiv3_0/updateProductToCart3_2.json";

    /**
     * 订单物流轨迹请求
     **/
    public static final String GET_LOGISTICS_MAP = "mds/api/app/apiv3_0/getMarkiCoordinates.json";

    //图文咨询
    public static final String CHAT_DOCTOR_ANSWERTIME = "https://im.pharmacy-app.example/api/home/index/choseDoctor";
    /**
     * Both chat entries sit on a fixed host, the same one used by WEB_DOMAIN_PHP_CHAT and the
     * PHP_ADMIN environment, so they do not change with the chosen WEB_DOMAIN.
     */
    public static final String CHAT_DOCTOR_LIST = "https://im.pharmacy-app.example/api/home/index/getDoctorList";

    /*******************分享*********************/
    /**
     * 分享成功回调
     */
    public static final String SHARE_SUCC = "/mds/api/app/apiv2_4/shareCallback4.json";

    /**
     * 分享失败回调
     */
    public static final String SHARE_FAIL = "/mds/api/app/apiv2_4/shareFail4.json";

    /*******************计步*********************/
    /**
     * 计步首页
     */
    public static final String STEP_MAIN = "stepToWin/getHomePageMemberStep.json";

    /**
     * 上传步数
     */
    public static final String STEP_SEND_STEP = "stepToWin/memberStepRecord2_8_1.json";

    /**
     * 今日步数
     */
    public static final String STEP_GET_TODAY = "stepToWin/memberToDayStep.json";

    /**
     * 领取金币
     */
    public static final String STEP_GETGOLD = "stepToWin/receiveGold.json";

    /**
     * 排行榜
     */
    public static final String STEP_RANK_LIST = "stepToWin/ranking.json";

    /**
     * 邀请用户列表
     */
    public static final String STEP_GET_INVITE = "stepToWin/inviteUserList.json";

    /**
     * 获取用户资料
     */
    public static final String STEP_GET_USERATTR = "stepToWin/getMemberInformation_3_2_2.json";

    /**
     * 提交用户资料
     */
    public static final String STEP_SEND_USERATTR = "stepToWin/memberInformation.json";

    /**
     * 分享成功
     */
    public static final String STEP_SHARE_SUCC = "mobile/memPoint/shareApp.json";

    /**
     * 邀请链接
     */
    public static final String STEP_SHARE_URL = "stepToWin/inviteUser.json?memberId=";

    public static final String STEP_SHARE = WEB_DOMAIN + "stepToWin/invitePageRule.html?userId=";
    /**
     * Same path as the bare STEP_SHARE_URL, but with the base already prepended. The member id
     * goes directly after "memberId=".
     */
    public static final String STEP_SHARE_SMS_URL = WEB_DOMAIN + "stepToWin/inviteUser.json?memberId=";
    /**
     * Built the same way as STEP_SHARE: the base plus a page path, ending in "userId=" so the id
     * is appended.
     */
    public static final String STEP_SHARE_IMG = WEB_DOMAIN + "stepToWin/invitePage.html?userId=";

    public static final String STEP_RULE = WEB_DOMAIN + "step_rule.html";

    /*******************手机积分*********************/
    /**
     * 获取手机积分验证码
     */
    public static final String RECEIVE_VERIFY_CODE_CMCC = WEB_DOMAIN + "/mobilePoint/getVerificationCode.json";

    /**
     * 查询手机积分
     */
    public static final String GET_MOBILE_POINT = WEB_DOMAIN + "/mobilePoint/getMobilePoint.json";

    /**
     * 扣除手机积分
     */
    public static final String DEDUCT_MOBILE_POINT = WEB_DOMAIN + "/mobilePoint/scoreDeduct.json";

    /*******************验证码*********************/
    /***
     *接收验证码
     */
    public static final String RECEIVE_VERIFY_CODE = "mobile/account/getCode.json";

    /***
     *发送验证码
     */
    public static final String SEND_MOBILE_CODE = "mobile/account/sendCode.json";

    /*******************消息推送*********************/
    /***
     *App推送消息绑定
     */
    public static final String MESSAGE_BIND_DEVICE = "mobile/pushMessage/bindAppDevice.json";
    /***
     *App推送消息列表
     */
    public static final String MESSAGE_READ = WEB_DOMAIN + "/mobile/pushMessage/getMessageList_version.json";

    /*******************获取订单的可用礼券*********************/
    /***
     *获取订单的可用礼券
     */
    public static final String MEMBER_COUPON = "mds/api/app/apiv3_0/listCoupon.json";

    /**
     * 获取赠送的优惠券
     */
    public static final String GET_GIVING_COUPONS = "/mds/api/app/apiv3_0/getGivingCoupons.json";

    /**
     * 绑定邀请码
     */
    public static final String ADD_INVITE_CODE = "members/updateInviteCode.json";

    /********************* 发券功能*********************/

    /**
     * 发券
     */
    public static final String MEMBER_COUPON_RECEIVE = "/mobile/memberCoupon/getMemberCouponByCouponId.json";

    /**
     * 发券-列表
     */
    public static final String MEMBER_COUPON_RECEIVE_LIST = "mds/api/app/apiv3_0/getGivingCoupons.json";

    /**
     * 发券-全部（无图）
     */
    public static final String MEMBER_COUPON_MORE_RECEIVE = "mobile/memberCoupon/getMemberCouponByActivityIds.json";

    /***
     * 第四方登录
     */
    public static final String OTHER_QUICK_LOGIN_ENTER = "/mds/api/app/apiv2_3/otherQuickLogin.json";

    /**
     * 兑吧积分
     */
    public static final String STEP_DUIBA = "mobile/duiba/mall/autoLogin";

    /**
     * 验证地址有效性
     */
    public static final String CITY_GEO_FENCE_LIST = "/mds/api/app/apiv3_0/getGeoFenceList.json";

    /**
     * 专属药店商品列表
     */
    public static final String B2C_PHARMACY_GOODS_LIST = "/mds/api/app/apiv2_4/B2CpharmacyGoodsListNew.json";

    /**
     * 全部订单准备
     */
    public static final String Q3_PREPARE_ORDER = WEB_DOMAIN + "/mobile/cart/directShowEditOrder.json";


    /**
     * 每日更新的街道地址
     */
    public static final String FILE_ADDRESS_SELECT_B2C = "/mds/api/app/apiv3_0/areaVersion.json";

    /**
     * H5重构后的专属药店订单提交
     */
    public static final String SUBMIT_ORDER = "/mds/api/app/apiv3_0/submitOrder3_2.json";

    /**
     * 删除快递收货地址
     */
    public static final String DELETE_DELIVERY_ADDRESS_B2C = "/mds/api/app/apiv3_0/deleteExpressAddr.json";

    /****商品包装分类列表***/
    public static final String FIND_GOODS_PACK_CLASSIFY_BY_GOODS_ID = "/mds/api/app/apiv2_4/findGoodsPackClassifyByGoodsId.json";

    /***获取领取红包活动***/
    public static final String RECEIVE_RED_ENVELOPES_ACTIVITIES = WEB_DOMAIN + "/mobile/qc/info.json";

    /**
     * 品牌馆-商品列表
     */
    public static final String Brand_Goods = "mds/api/app/apiv3_0/getPolymericGoodslimit_3_0.json";


    /***********优惠券列表-新-begin***********/
    /**
     * 优惠券详情
     */
    public static final String COUPON_DETAIL_INFO = WEB_DOMAIN + "/mds/api/app/apiv2_4/getCouponDetails.json";

    /**
     * 优惠卷适用药店-业务专用
     */
    public static final String COUPON_PHARMACY_LIST = WEB_DOMAIN + "/mds/api/app/apiv2_4/listCouponPharmacyByCouponIdNew.json";

    /**
     * 优惠券适用商品
     */
    public static final String COUPON_GOODS_LIST = "/mds/api/app/apiv3_0/goodsPmtList.json";

    /**
     * 【新】优惠券激活
     */
    public static final String COUPON_ACTIVATION = "mobile/memberCoupon/activateMemberCoupon.json";

    /**
     * 【新】红包券激活
     */
    public static final String COUPON_ACTIVATION_REDPOCKET = "mobile/memberCoupon/redpacketPwdCoupon.json";

    /**
     * 专属药店组装包对应包装信息
     */
    public static final String FIND_PACK_INFO_BY_GOODS_ID = "/mds/api/app/apiv3_0/findPackInfoByGoodsId.json";



    /*****************登录首页**********************/

    /**
     * 商品搜索提示
     */
    public static final String Search_Tap = "mds/api/app/apiv3_0/getTips.json";

    /**
     * 首页推荐商品
     */
    public static final String Recommend_Goods = "mds/api/app/apiv3_0/getGoodsrecomd3_0.json";

    /**
     * 首页热品秒杀
     */
    public static final String Panic_Buying = "mds/api/app/apiv3_0/getBuyingGoods_3_0.json";


    /*****************购物车模块**********************/

    /**
     * 专属药店购物车商品列表
     */
    public static final String CART_LIST = "/mds/api/app/apiv3_0/getCart3_2.json";


    /**
     * 专属药店购物车选中商品
     */
    public static final String SELECTED_MEMBER_CART = "/mds/api/app/apiv3_0/updateCartSelected3_2.json";

    /**
     * 专属药店购物车批量删除商品
     */
    public static final String DELETE_MEMBER_CART = "/mds/api/app/apiv3_0/batchDeleteCarts3_2.json";

    /**
     * 删除购物车商品
     */
    public static final String DELETE_CART = "/mds/api/app/apiv3_0/deleteCart3_2.json";

    /**
     * 获取购物车可用活动
     */
    public static final String GET_GOODS_ACTIVITY = "/mds/api/app/apiv3_0/getActivityInfo.json";

    /**
     * 切换活动
     */
    public static final String CHANGE_GOODS_ACTIVITY = "/mds/api/app/apiv3_0/updateCartActivity3_2.json";

    /***********统计 begin***********/

    public static String JK_API_TRACKER = JK_API + "logs/pt";

    /***********统计 end***********/

    public static final String WEB_DOMAIN_PHP_CHAT = "https://im.pharmacy-app.example/api/";

    /**
     * 获取商品评价列表
     */
    public static final String GET_GOODS_EVALUATE_LIST = "mds/api/app/apiv3_0/findGoodsComments.json";

    /**
     * 获取商品评价列表的标签
     */
    public static final String GET_GOODS_EVALUATE_TAGS = "mds/api/app/apiv3_0/getGoodsEvaluateTags.json";

    /**
     * 获取评价的图片和内容
     */
    public static final String GET_EVALUATE_INFO = "mds/api/app/apiv3_0/getEvaluateInfo.json";

    /**
     * 商品评价提交
     */
    public static final String SUBMIT_ORDER_EVALUATE = "mds/api/app/apiv3_0/addComments.json";



}
