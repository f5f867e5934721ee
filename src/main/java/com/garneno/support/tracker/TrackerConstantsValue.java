/*
 * Groups the integer codes used to describe tracked events: page types (2000xx), module codes
 * named TPA (10xx), left and right list types, system types and data types. Every member is an
 * interface field, so each is implicitly public static final and, being a constant expression, is
 * inlined into callers at compile time; a changed value reaches another module only after that
 * module is recompiled.
 */
package com.garneno.support.tracker;

public interface TrackerConstantsValue {

    /** 页面类型id **/
    int PAGE_TYPE_ID_HOME_PAGE = 200001;
    /**
     * Page type codes are all distinct within this group, and a new one must not reuse any value
     * here, including the out-of-sequence ones at the end.
     */
    int PAGE_TYPE_ID_CLASSIFICATION = 200002;
    int PAGE_TYPE_ID_SHOPPING_CART = 200003;
    int PAGE_TYPE_ID_MY = 200004;
    int PAGE_TYPE_ID_COMMODITY_DETAILS = 200005;
    int PAGE_TYPE_ID_COMBINED_MEDICATION = 200006;
    int PAGE_TYPE_ID_PHARMACY_DETAILS = 200007;
    int PAGE_TYPE_ID_SELECT_ADDRESS= 200008;
    int PAGE_TYPE_ID_NEW_EDIT_ADDRESS = 200009;
    int PAGE_TYPE_ID_MAP_DOTTING = 200010;
    /**
     * The sequence goes from 200010 straight to 200012; no constant here takes 200011.
     */
    int PAGE_TYPE_ID_PHARMACY_MAP = 200012;//药店地图

    int PAGE_TYPE_ID_WEBPAGE = 200013;
    int PAGE_TYPE_ID_SCAN_CODE = 200014;
    int PAGE_TYPE_ID_PHARMACIST_CONSULTATION = 200015;
    int PAGE_TYPE_ID_BUBUWEIYING_HOMEPAGE= 200016;
    int PAGE_TYPE_ID_STEP_BY_STEP_LIST = 200017;
    int PAGE_TYPE_ID_STEP_BY_STEP_TO_WIN_GOLD_EXCHANGE_MALL = 200018;
    int PAGE_TYPE_ID_TO_INVITE_FRIENDS = 200019;
    int PAGE_TYPE_ID_BUBUWEIYING_USER_SETTINGS_GENDER = 200020;
    int PAGE_TYPE_ID_STEP_BY_STEP_THE_USER_SET_WEIGHT = 200021;
    int PAGE_TYPE_ID_STEP_BY_STEP_THE_USER_SETTINGS_AVATAR = 200022;
    int PAGE_TYPE_ID_BUBUWEIYING_ACTIVITY_RULES = 200023;
    int PAGE_TYPE_ID_SEARCH = 200024;
    int PAGE_TYPE_ID_COMMODITY_SEARCH_RESULTS= 200025;
    int PAGE_TYPE_ID_FLASH_SALE = 200026;
    int PAGE_TYPE_ID_EDIT_ORDER = 200027;
    int PAGE_TYPE_ID_ORDER_SUBMISSION_SUCCESS = 200028;
    int PAGE_TYPE_ID_ORDER_SUBMISSION_FAILED = 200029;
    int PAGE_TYPE_ID_ORDER_SELECTION_COUPON = 200030;
    int PAGE_TYPE_ID_SELECT_GOODS_ADDRESS = 200031;
    int PAGE_TYPE_ID_SELECT_PAYMENT_METHOD = 200032;//选择支付方式
    int PAGE_TYPE_ID_MY_ADDRESS = 200033;//我的地址
    int PAGE_TYPE_ID_MY_COUPON_LIST = 200034;//我的优惠券列表
    int PAGE_TYPE_ID_MESSAGE_CENTER = 200035;//消息中心
    int PAGE_TYPE_ID_MESSAGE_CONTENT_LIST = 200036;//消息内容列表
    int PAGE_TYPE_ID_COLLECTION = 200037;//收藏
    int PAGE_TYPE_ID_FOOTPRINT = 200038;//足迹
    int PAGE_TYPE_ID_SIGN_IN = 200039;//登录
    int PAGE_TYPE_ID_QUICK_LOGIN_BINDING_PHONE_NUMBER = 200040;//快捷登录无绑定手机号
    int PAGE_TYPE_ID_REGISTER = 200041;//注册
    int PAGE_TYPE_ID_LOGIN_WAS_SUCCESSFUL = 200042;//登录成功
    int PAGE_TYPE_ID_FEEDBACK = 200043;//意见反馈
    int PAGE_TYPE_ID_SET_UP = 200044;//设置
    int PAGE_TYPE_ID_PERSONAL_DATA = 200045;//个人资料
    int PAGE_TYPE_ID_MODIFY_NICKNAME = 200046;//修改昵称
    int PAGE_TYPE_ID_ACCOUNT_AND_SECURITY = 200047;//账号与安全
    int PAGE_TYPE_ID_REPLACE_BINDING_PHONE = 200048;//更换绑定手机
    int PAGE_TYPE_ID_FILL_IN_THE_NEW_PHONE = 200049;//填写新手机
    int PAGE_TYPE_ID_PUSH_MESSAGE = 200050;//推送消息
    int PAGE_TYPE_ID_ABOUT_US = 200051;//关于我们
    int PAGE_TYPE_ID_FILL_IN_THE_PROMOTION_CODE = 200052;//填写推广码
    int PAGE_TYPE_ID_ORDER_LIST = 200053;//订单列表
    int PAGE_TYPE_ID_ORDER_DETAILS = 200054;//订单详情
    int PAGE_TYPE_ID_DISTRIBUTION_MAP = 200055;//配送地图
    int PAGE_TYPE_ID_LOGISTICS_INFORMATION = 200056;//物流信息
    int PAGE_TYPE_ID_ORDER_SUBMISSION_EVALUATION = 200057;//订单提交评价
    int PAGE_TYPE_ID_SELF_DIAGNOSIS_FOR_MEDICINE_BODY = 200058;//自诊用药
    int PAGE_TYPE_ID_FLEXIBILITY_TEST= 200059;//柔韧度测试
    int PAGE_TYPE_ID_VISUAL_ACUITY_TEST = 200060;//视力测试
    int PAGE_TYPE_ID_PUNCH_TEST = 200061;//打卡测试
    int PAGE_TYPE_ID_INTELLIGENT_FOR_MEDICINE = 200062;//智能用药
    int PAGE_TYPE_ID_TELEPHONE_SERVICE = 200063;//电话服务
    int PAGE_TYPE_ID_PART_LIST = 200064;//部位列表
    int PAGE_TYPE_ID_HEALTH_NEWS_LIST = 200065;//健康资讯列表
    int PAGE_TYPE_ID_HEALTH_NEWS_DETAIL = 200066;//健康资讯详情
    int PAGE_TYPE_ID_SYSTEM_NOTICE = 200067;//系统通知
    int PAGE_TYPE_ID_MEMBER_CENTER = 200068;//会员中心
    int PAGE_TYPE_ID_SCAN_FAIL = 200069;//扫码失败
    int PAGE_TYPE_ID_ONLINE_SERVICE = 200070;//在线服务
    int PAGE_TYPE_ID_ACTIVATION_CODE= 200071;//激活码
    /**
     * 200108 sits far above the rest and is declared before 200088 and 200089, so list order is
     * not numeric order.
     */
    int PAGE_TYPE_ID_PHARMACIST_LIST = 200108;//药剂师列表
    /**
     * 200088 and 200089 fall inside the range already used above but collide with no other page
     * code.
     */
    int PAGE_TYPE_ID_APP= 200088;//app
    int PAGE_TYPE_ID_OTHER_PAGE = 200089;//其他页面

    /**
     * Module codes run consecutively from 1001 to 1018 before the declaration order breaks.
     */
    int TPA_COMMON_MODULE = 1001;
    int TPA_ADVERTISING_MODULE = 1002;
    int TPA_FUNCTION_BUTTON = 1003;
    int TPA_PANIC_BUYING = 1004;//抢购
    int TPA_BRAND_STREET = 1005;//品牌街
    int TPA_PUZZLE_RETREAT = 1006;//拼图1006
    int TPA_BULLETIN_BOARD = 1007;//公告1007
    int TPA_NEARBY_PHARMACY = 1008;//附近药店1008
    int TPA_CONSULTATION = 1009;//图文咨询1009/视频咨询
    int TPA_GOODS_RECOMMENDATION = 1010;//商品推荐1010
    int TPA_CARD_CAROUSEL_ADS = 1011;//卡片轮播广告
    int TPA_THREE_IMAGE = 1012;//三图
    int TPA_HEALTH_NEWS = 1013;//健康资讯1013
    int TPA_MY_ABOUT = 1014;//我关于
    int TPA_MY_INFO = 1015;//我信息
    int TPA_MY_ORDER = 1016;//我订单
    int TPA_MY_FUNCTION = 1017;//我功能
    int TPA_SUSPENSION_BTN = 1018;//悬浮按钮
    /**
     * From here values are declared out of order (1030, 1029, 1028, then 1023 to 1026); 1019 to
     * 1022 and 1027 have no constant here.
     */
    int TPA_CART_RECOMMEND = 1030;//购物车
    int TPA_GOODS_DETAIL_RECOMMEND = 1029;//商品详情推荐 1029
    int TPA_MAIN_BOTTOM = 1028;//底部BBAT弹框 1028
    int TPA_ZNZY_HOT_CLASSIFICATION = 1023;//智能 1023
    int TPA_ZNZY_FIND_CROWD = 1024;//发现人群
    int TPA_ZNZY_FIND_PART = 1025;//发现部位
    int TPA_ZNZY_HELP_HYS = 1026;//帮我选药



    //左侧列表
    int TPA_TYPE_LEFT_LIST = 1;
    //右侧列表
    int TPA_TYPE_RIGHT_LIST = 2;

    //系统类型id
    int SYSTEM_TYPE_ID_AD=1;//广告
    /**
     * System type codes 1 to 4 reuse the same small integers as the list types and data types, so
     * a bare int does not tell which group it belongs to; the group has to come from the context
     * it is used in.
     */
    int SYSTEM_TYPE_ID_PMS_PRECISION=2;//PMS精选
    int SYSTEM_TYPE_ID_SEARCH=3;//搜索
    int SYSTEM_TYPE_ID_AUTOMATIC_SELECTION=4;//自动兜底

    //数据类型id
    int DATA_TYPE_ID_COMMODITY=1;//商品
    /**
     * Data type codes run 1 to 18 without gaps. TrackerParamsBean.TC stores dataType and
     * systemType as Strings, so an int from here has to be turned into text, for example 1 into
     * "1", before it can be passed there.
     */
    int DATA_TYPE_ID_COUPON=2;//优惠
    int DATA_TYPE_ID_BRAND=3;//品牌
    int DATA_TYPE_ID_CATEGORY=4;//品类
    int DATA_TYPE_ID_BANNER=5;//轮换图
    int DATA_TYPE_ID_MAIN_FUN_BTN=6;//首页功能按钮
    int DATA_TYPE_ID_SEARCH_KEY=7;//搜索关键词类型
    int DATA_TYPE_ID_HEALTH_INFORMATION=8;//健康资讯
    int DATA_TYPE_ID_ORDINARY_BUTTON=9;//普通按钮
    int DATA_TYPE_ID_NOTICE=10;//公告
    int DATA_TYPE_ID_NEW_AD=11;//新广告
    int DATA_TYPE_ID_THREE=12;//三图
    int DATA_TYPE_ID_PHONE=13;//电话
    int DATA_TYPE_ID_ORDINARY_EVENT=14;//普通事件
    int DATA_TYPE_ID_ORDER=15;//订单
    int DATA_TYPE_ID_LINK=16;//商品链接和品类
    int DATA_TYPE_ID_PHARMACIST=17;//药剂师
    int DATA_TYPE_ID_MSG=18;//消息
}
