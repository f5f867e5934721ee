/*
 * Turns a link descriptor into an in-app navigation, a toast, a dial screen or a support chat.
 * messageLinkProcess handles message-centre links. linkProcess handles UniversalType links and
 * also records tracking data. Both switch on a LinkType value and resolve target screens with
 * Router.invoke URIs that return Intents, then add extras. Login-gated cases either build a login
 * Intent or call toLogin, which starts login for a result using requestLoginCode and
 * requestLoginKey so the caller can replay the original link. The only shared state is the lazily
 * cached Retrofit API, which the Link_Step_DuiBa branch uses for one asynchronous request.
 */
package com.garneno.basemodule.link;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.api.LinkHttpApi;
import com.garneno.basemodule.model.DuibaModel;
import com.garneno.basemodule.model.LinkManagerParameter;
import com.garneno.basemodule.model.UniversalType;
import com.garneno.basemodule.tracker.TrackerParamsBean;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.basemodule.version.VersionCheak;
import com.garneno.chat.qiyu.QiyuChat;
import com.garneno.chat.qiyu.QiyuParam;
import com.garneno.constantresmodule.constants.ConstantsValue;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.httpmodule.manager.AccountManager;
import com.garneno.utilsmodule.AddressLocationManager;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;
import com.garneno.utilsmodule.utilModel.LocationInfo;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every member is static, so the class is used without instances; implementing ConstantsValue only
 * brings that interface's constants into scope.
 */
public class LinkManager implements ConstantsValue {

    /**
     * 0xAAAA is 43690, a non-negative value within 16 bits. Only toLogin uses it. The Get_Coupon
     * branch of linkProcess passes 9533 instead, so a result handler keyed on this constant will
     * not see that launch.
     */
    public static final int requestLoginCode = 0xAAAA;//跳转到登录页的requestCode
    /**
     * toLogin stores a LinkManagerParameter under this key, and whatever handles the login result
     * must read the same key to recover the pending link.
     */
    public static final String requestLoginKey = "linkData";//跳转到登录页的携带参数

    /**
     * Stays null until the first getLinkHttpApi call; after that the same proxy is reused for
     * every request.
     */
    private static LinkHttpApi linkHttpApi;

    /**
     * Builds the Retrofit service proxy from HttpUtils_2's Retrofit instance on first use and
     * returns the cached one on later calls.
     */
    public static LinkHttpApi getLinkHttpApi() {
        if (linkHttpApi == null) {
            linkHttpApi = HttpUtils_2.getInstance().getRetrofit().create(LinkHttpApi.class);
        }
        return linkHttpApi;
    }

    /**
     * 消息中心链接处理
     * @param context
     * @param messageLink
     */
    public static void messageLinkProcess(Context context, MessageLinkType messageLink) {
        // A null message link is ignored without any feedback.
        if (messageLink == null) {
            return;
        }
        // The cast narrows the stored type value to int before the enum lookup.
        int messageType = (int) messageLink.getLinkType();
        LinkType linkType = LinkType.getLinkType(messageType);
        // Codes that map to no LinkType are dropped silently here, whereas linkProcess logs a null
        // type.
        if (linkType == null) {
            return;
        }
        // Stays null for toast-only branches, the chat branches and logged-out gated branches, and
        // in those cases the final block starts nothing.
        Intent intent = null;
        switch (linkType) {
            case Link_Pharmacy://进入店铺
                // Router.invoke returns Object, and the cast assumes the route resolves to an
                // Intent; the branches call putExtra on the result without a null check.
                intent = (Intent) Router.invoke(context, "melralia://toPharmacy");
                intent.putExtra("pharmacyId", messageLink.getPharmacyId());
                break;
            case Link_PharmacyGoodsList://进入店铺列表
                intent = (Intent) Router.invoke(context, "melralia://toSearchResult");
                intent.putExtra("pharmacyId", messageLink.getPharmacyId());
                break;
            case Link_Goods://进入商品详情
                intent = (Intent) Router.invoke(context, "melralia://toGoodsDetails");
                // Goods and pharmacy ids are sent as strings here, while the Link_Pharmacy branch
                // passes pharmacyId in its raw type, so the receiving screens read them
                // differently.
                intent.putExtra("goodsId", messageLink.getGoodsId() + "");
                intent.putExtra("pharmacyId", messageLink.getPharmacyId() + "");
                break;
            case Link_GoodsSort://进入商品分类结果页
                intent = (Intent) Router.invoke(context, "melralia://toSearchResult");
                // The category id is narrowed to int because the search screen receives cid as an
                // int extra.
                intent.putExtra("cid", (int) messageLink.getCategoryId());
                break;
            case Link_GoodList://进入商品列表
                intent = (Intent) Router.invoke(context, "melralia://toSearchResult");
                // The goods id is used as a search keyword, so goodsId 34 searches for the text
                // "34".
                intent.putExtra("keyword", messageLink.getGoodsId() + "");
                break;
            case Link_GetCoupon://领券列表
                intent = (Intent) Router.invoke(context, "melralia://toCouponList");
                break;
            case Link_Coupon:
                ToastUtil.showToast("暂不支持此功能", Toast.LENGTH_LONG);
                break;
            case Add_ShoppingCart:
                ToastUtil.showToast("暂不支持此功能", Toast.LENGTH_LONG);
                break;
            case Get_Coupon:
                // When logged in this only shows a toast. When logged out it shows a prompt and
                // builds a login Intent that carries the whole message link under "data" with type
                // LOGIN_FORM_MESSAGE.
                if (AccountManager.getInstance().hasLogin()) {
                    ToastUtil.showToast("暂不支持此功能", Toast.LENGTH_LONG);
                } else {
                    Toast.makeText(context, "请登录后领取优惠券", Toast.LENGTH_SHORT).show();
                    intent = (Intent) Router.invoke(context, "melralia://toLogin");
                    intent.putExtra("type", "LOGIN_FORM_MESSAGE");
                    intent.putExtra("data", messageLink);
                }
                break;
            case Link_FindGoodsKeyWords://根据搜索关键字查找
                intent = (Intent) Router.invoke(context, "melralia://toSearchResult");
                intent.putExtra("keyword", messageLink.getKeyWords());
                break;
            case Link_PharmacyGetCoupon://药店领券列表
                intent = (Intent) Router.invoke(context, "melralia://toCouponList");
                intent.putExtra("pharmacyId", messageLink.getPharmacyId());
                break;
            case Link_SORT://分类页面
                intent = (Intent) Router.invoke(context, "melralia://toMain");
                intent.putExtra("type", 2);
                break;
            case Link_SCAN:
                intent = (Intent) Router.invoke(context, "melralia://toScanner");
                break;
            case Link_SELFDIAGNOSIS:
                intent = (Intent) Router.invoke(context, "melralia://toBodyView");
                break;
            case Link_Step:
                intent = (Intent) Router.invoke(context, "melralia://toStep");
                break;
            case Link_Step_DuiBa:
                intent = (Intent) Router.invoke(context, "melralia://toWeb");
                intent.putExtra("PARAM_WEB_URL", messageLink.getLinkUrl());
                break;
            case Link_998GAME_FLEXIBILITY:
                intent = (Intent) Router.invoke(context, "melralia://toGameFlex");
                break;
            case Link_998GAME_EYESIGHT:
                intent = (Intent) Router.invoke(context, "melralia://toGameEye");
                break;
            case Link_998GAME_SHAKEHAND:
                intent = (Intent) Router.invoke(context, "melralia://toGameFist");
                break;
            case Link_Check_In:
                // When logged out, no Intent is built and the tap does nothing.
                if (AccountManager.getInstance().hasLogin()) {
                    // The page URL comes from HttpUtils_2.getCutUrlForMemberInfo, which combines
                    // the member-points path with the current member id; sharing is turned off for
                    // this page.
                    intent = ((Intent) Router.invoke(context, "melralia://toWeb")).putExtra("PARAM_WEB_URL", HttpUtils_2.getCutUrlForMemberInfo("hys/pages/member/pointFuncBtnStore.json", AccountManager.getInstance().getMemberId())).putExtra("isShareShow", false).putExtra("web_title", "会员中心");
                }
                break;
            case Link_FindPharmacy:
                ToastUtil.showToast("暂不支持!", Toast.LENGTH_SHORT);
                break;
            case Link_FindGoods://带条件搜索
                intent = (Intent) Router.invoke(context, "melralia://toSearchResult");
                intent.putExtra("keyword", messageLink.getKeyWords());
                intent.putExtra("pharmacyId", messageLink.getPharmacyId());
                break;
            case Link_FindAll:
                intent = (Intent) Router.invoke(context, "melralia://toSearch");
                // This is the only branch that sets REORDER_TO_FRONT, which makes the final block
                // skip CLEAR_TOP for it.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                break;
            case Link_HTML:
                // The URL must be non-null because contains is called on it straight away.
                String url = messageLink.getLinkUrl();
                // The order of the checks matters. A URL containing both consult-index and
                // needLogin opens the chat without any login check, and that path leaves intent
                // null.
                if (url.contains("consult-index")) {
                    if (TrackerUtils.getInstance() != null) {
                        TrackerUtils.getInstance().addChatTracker(1);
                    }
                    QiyuChat.getInstance().startChat(context, QiyuParam.createKF(null, 1));
                } else if (url.contains("needLogin=1")) {
                    if (AccountManager.getInstance().hasLogin()) {
                        intent = (Intent) Router.invoke(context, "melralia://toWeb");
                        // The member id is appended with "&", so for example "...?a=b" becomes
                        // "...?a=b&userId=42".
                        intent.putExtra("PARAM_WEB_URL", messageLink.getLinkUrl() + "&userId=" + AccountManager.getInstance().getMemberId());
                        intent.putExtra("web_title", "促销优惠");
                        intent.putExtra("isShareShow", true);
                    } else {
                        intent = (Intent) Router.invoke(context, "melralia://toLogin");
                        intent.putExtra("type", "LOGIN_FORM_MESSAGE");
                        intent.putExtra("data", messageLink);
                    }
                } else {
                    intent = (Intent) Router.invoke(context, "melralia://toWeb");
                    intent.putExtra("PARAM_WEB_URL", messageLink.getLinkUrl());
                    intent.putExtra("web_title", "促销优惠");
                    intent.putExtra("isShareShow", true);
                }
                break;
            case Link_HealthNews:
                intent = (Intent) Router.invoke(context, "melralia://toHealthNewsList");
                break;
            case Link_COUPON_ACTIVATE:
                // When logged out, nothing is opened.
                if (AccountManager.getInstance().hasLogin()) {
                    intent = (Intent) Router.invoke(context, "melralia://toCouponActivate");
                }
                break;
            case Link_PanicBuyingList:
                intent = (Intent) Router.invoke(context, "melralia://toFlashGoods");
                break;
            case Link_ActivityGoodsList:
                intent = (Intent) Router.invoke(context, "melralia://toSearchResult");
                intent.putExtra("activityId", messageLink.getActivityId() + "");
                break;
            case Call_Phone:
                // The Umeng event is counted before the dialer opens. ACTION_DIAL only pre-fills
                // the number, so no call permission is needed.
                MobclickAgent.onEvent(context, "telephoneCounseling");
                intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:400-000-0000"));
                break;
            case Link_FindDrug://搜索到药品
                intent = (Intent) Router.invoke(context, "melralia://toMain");
                intent.putExtra("type", 2);
                break;
            case Link_Advisory://进入在线咨询
                // Unlike the linkProcess branch, the chat here requires login; a logged-out user
                // gets a login Intent that carries the message link.
                if (AccountManager.getInstance().hasLogin()) {
                    if (TrackerUtils.getInstance() != null) {
                        TrackerUtils.getInstance().addChatTracker(1);
                    }
                    QiyuChat.getInstance().startChat(context, QiyuParam.createKF(null, 1));
                } else {
                    intent = (Intent) Router.invoke(context, "melralia://toLogin");
                    intent.putExtra("type", "LOGIN_FORM_MESSAGE");
                    intent.putExtra("data", messageLink);
                }
                break;
            case Link_Send_Medicine:
                intent = (Intent) Router.invoke(context, "melralia://toPharmacy");
                break;
            case Link_Intelligent_Search:
                intent = (Intent) Router.invoke(context, "melralia://toIntelligentSearch");
                break;
            case Link_NearPharmacyList:
                intent = (Intent) Router.invoke(context, "melralia://toPharmacy");
                break;
            default:
                break;
        }
        if (intent != null) {
            // CLEAR_TOP would make Android ignore REORDER_TO_FRONT, so it is left off such intents.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checks the REORDER_TO_FRONT bit in the combined flags, which include both the flags
            // Router set and the ones added above.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) == 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 链接处理
     *
     * @param context
     * @param universalType
     */
    public static void linkProcess(Context context, UniversalType universalType, String pageCode, String linkCode, boolean isBackHome) {

        // universalType itself must be non-null. A null link type is logged at verbose level and
        // ignored.
        if (universalType.getLinkType() == null) {
            Log.v("link", "这是一个空的链接");
            return;
        }
        // Most navigating branches call addTrackerTC before starting the screen. Toast-only
        // branches record nothing, and Link_Step_DuiBa records only after its request succeeds.
        switch (universalType.getLinkType()) {
            case Link_SCAN:
                // Branches with no identifying data pass an empty params string, so the tracker id
                // ends with a trailing comma.
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                // Java scopes a variable declared in one case across the whole switch block, so
                // the later cases reuse this intent variable and each assigns it before use.
                Intent intent = (Intent) Router.invoke(context, "melralia://toScanner");
                context.startActivity(intent);
                break;
            case Link_Step:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                context.startActivity((Intent) Router.invoke(context, "melralia://toStep"));
                break;
            case Link_SORT:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                intent = (Intent) Router.invoke(context, "melralia://toMain");
                intent.putExtra("type", 2);
                // setFlags replaces any flags Router put on the Intent with exactly these two. The
                // other branches here add no flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case Link_Coupon:
                ToastUtil.showToast("暂不支持此功能", Toast.LENGTH_LONG);
                break;
            case Link_SELFDIAGNOSIS:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                context.startActivity((Intent) Router.invoke(context, "melralia://toBodyView"));
                break;
            case Link_Goods:
                String positionInfo = universalType.getPharmacyId() + "-" + universalType.getGoodsId();
                // Tracker params join pharmacy and goods ids, so pharmacy 12 and goods 34 give
                // "12,34".
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, universalType.getPharmacyId() + "," + universalType.getGoodsId());
                intent = (Intent) Router.invoke(context, "melralia://toGoodsDetails");
                intent.putExtra("goodsId", universalType.getGoodsId() + "");
                intent.putExtra("pharmacyId", universalType.getPharmacyId() + "");
                context.startActivity(intent);
                break;
            case Link_Pharmacy:
                positionInfo = universalType.getPharmacyId() + "";
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, universalType.getPharmacyId() + "");
                intent = (Intent) Router.invoke(context, "melralia://toPharmacy");
                intent.putExtra("pharmacyId", universalType.getPharmacyId());
                context.startActivity(intent);
                break;
            case Link_PharmacyGoodsList:
                positionInfo = universalType.getPharmacyId() + "";
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, universalType.getPharmacyId() + "");
                intent = (Intent) Router.invoke(context, "melralia://toPharmacy");
                // Unlike the message-centre path, which opens search results, this opens the
                // pharmacy screen with PHARMACY_DETAIL_INFO set to true.
                intent.putExtra("PHARMACY_DETAIL_INFO", true);
                intent.putExtra("pharmacyId", universalType.getPharmacyId());
                context.startActivity(intent);
                break;
            case Link_GoodsSort:
                positionInfo = universalType.getCategoryId() + "";
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, universalType.getCategoryId() + "");
                intent = (Intent) Router.invoke(context, "melralia://toSearchResult");
                intent.putExtra("cid", (int) universalType.getCategoryId());
                context.startActivity(intent);
                break;
            case Link_GoodList:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, universalType.getGoodsId() + "");
                intent = (Intent) Router.invoke(context, "melralia://toSearchResult");
                intent.putExtra("keyword", universalType.getGoodsId() + "");
                context.startActivity(intent);
                break;
            case Link_GetCoupon:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                intent = (Intent) Router.invoke(context, "melralia://toCouponList");
                context.startActivity(intent);
                break;
            case Link_PharmacyGetCoupon:
                positionInfo = universalType.getPharmacyId() + "";
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, universalType.getPharmacyId() + "");
                intent = (Intent) Router.invoke(context, "melralia://toCouponList");
                intent.putExtra("pharmacyId", universalType.getPharmacyId());
                context.startActivity(intent);
                break;
            case Link_FindGoodsKeyWords:
                // Concatenating with "" turns null keywords into the text "null" in the tracker
                // params, while the extra itself receives the raw value.
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, universalType.getKeyWords() + "");
                intent = (Intent) Router.invoke(context, "melralia://toSearchResult");
                intent.putExtra("keyword", universalType.getKeyWords());
                context.startActivity(intent);
                break;
            case Link_FindPharmacy:
                ToastUtil.showToast("暂不支持!", Toast.LENGTH_SHORT);
                break;
            case Link_FindGoods://带条件搜索
                positionInfo = universalType.getPharmacyId() + "";
                // Tracker params are "pharmacyId,keywords", for example "12,aspirin".
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, universalType.getPharmacyId() + "," + universalType.getKeyWords());
                intent = (Intent) Router.invoke(context, "melralia://toSearchResult");
                intent.putExtra("keyword", universalType.getKeyWords());
                intent.putExtra("pharmacyId", universalType.getPharmacyId());
                context.startActivity(intent);
                break;
            case Link_FindAll:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                intent = (Intent) Router.invoke(context, "melralia://toSearch");
                context.startActivity(intent);
                break;
            case Link_HTML:
                String url = universalType.getLinkUrl();
                // consult-index is checked first, so such URLs open the chat even when they also
                // contain needLogin.
                if (url.contains("consult-index")) {
                    addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                    if (TrackerUtils.getInstance() != null) {
                        TrackerUtils.getInstance().addChatTracker(1);
                    }
                    QiyuChat.getInstance().startChat(context, QiyuParam.createKF(null, 1));
                } else if (url.contains("needLogin")) {
                    if (AccountManager.getInstance().hasLogin()) {
                        addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, universalType.getLinkUrl());
                        // A second tracker entry is written through addTrackerDataByLastTPAndTC
                        // after the TC has been set, so the order of the two calls matters.
                        TrackerUtils.getInstance().addTrackerDataByLastTPAndTC("-1", "200001", false);
                        intent = (Intent) Router.invoke(context, "melralia://toWeb");
                        intent.putExtra("PARAM_WEB_URL", universalType.getLinkUrl() + "&userId=" + AccountManager.getInstance().getMemberId());
                        intent.putExtra("web_title", "促销优惠");
                        intent.putExtra("isShareShow", true);
                        context.startActivity(intent);
                    } else {
                        // The pending link and its tracking codes travel with the login request,
                        // so the result handler can replay this branch.
                        toLogin(context, universalType, pageCode, linkCode, isBackHome);
                    }
                } else {
                    addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, universalType.getLinkUrl());
                    intent = (Intent) Router.invoke(context, "melralia://toWeb");
                    intent.putExtra("PARAM_WEB_URL", universalType.getLinkUrl());
                    intent.putExtra("web_title", "促销优惠");
                    intent.putExtra("isShareShow", true);
                    context.startActivity(intent);
                }
                break;
            case Link_Advisory://进入在线咨询
                // This branch has no login check, unlike the message-centre version.
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                if (TrackerUtils.getInstance() != null) {
                    TrackerUtils.getInstance().addChatTracker(1);
                }
                QiyuChat.getInstance().startChat(context, QiyuParam.createKF(null, 1));
                break;
            case Link_PanicBuyingList:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                intent = (Intent) Router.invoke(context, "melralia://toFlashGoods");
                context.startActivity(intent);
                break;
            case Link_ActivityGoodsList:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, universalType.getActivityId() + "");
                intent = (Intent) Router.invoke(context, "melralia://toSearchResult");
                intent.putExtra("activityId", universalType.getActivityId() + "");
                context.startActivity(intent);
                break;
            // An explicit no-op, unlike the default branch, which may trigger the version check.
            case Link_NULL:
                break;
            case Call_Phone:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                // Like the needLogin web branch, this writes a second tracker entry after the TC.
                TrackerUtils.getInstance().addTrackerDataByLastTPAndTC("-1", "200001", false);
                MobclickAgent.onEvent(context, "telephoneCounseling");
                intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:400-000-0000"));
                context.startActivity(intent);
                break;
            case Link_BRAND_STREET:
                // The location can be null, and in that case the URL is opened without any
                // location parameters.
                LocationInfo locationInfo = AddressLocationManager.getInstance().getLocationInfo();
                if (locationInfo != null) {
                    addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, universalType.getLinkUrl());
                    intent = (Intent) Router.invoke(context, "melralia://toWeb");
                    // Appends the coordinates and city, for example url +
                    // "&lat=30.5&lon=114.3&cityId=7".
                    intent.putExtra("PARAM_WEB_URL", universalType.getLinkUrl() + "&lat=" + locationInfo.getLat() + "&lon=" + locationInfo.getLon() + "&cityId=" + locationInfo.getCityId() + "");
                    intent.putExtra("isShareShow", true);
                    context.startActivity(intent);
                } else {
                    addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, universalType.getLinkUrl());
                    intent = (Intent) Router.invoke(context, "melralia://toWeb");
                    intent.putExtra("PARAM_WEB_URL", universalType.getLinkUrl());
                    intent.putExtra("isShareShow", true);
                    context.startActivity(intent);
                }
                break;
            case Link_998GAME_FLEXIBILITY:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                intent = (Intent) Router.invoke(context, "melralia://toGameFlex");
                context.startActivity(intent);
                break;
            case Link_998GAME_EYESIGHT:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                intent = (Intent) Router.invoke(context, "melralia://toGameEye");
                context.startActivity(intent);
                break;
            case Link_998GAME_SHAKEHAND:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                intent = (Intent) Router.invoke(context, "melralia://toGameFist");
                context.startActivity(intent);
                break;
            case Link_Step_DuiBa:
                // When logged in, a blocking dialog is shown only if context is a BaseActivity,
                // and then the target URL is fetched asynchronously before anything opens.
                if (AccountManager.getInstance().hasLogin()) {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).showDialog();
                    }
                    Call<DuibaModel> callBK = getLinkHttpApi().duibaLoder(true);
                    // The callback is assembled through JztNetCallback's builder. Every one of its
                    // three paths dismisses the dialog so it is never left on screen.
                    callBK.enqueue(new JztNetCallback<DuibaModel>()
                            .setJztNetExecute(new JztNetExecute<DuibaModel>() {
                                @Override
                                public void onSpecial(Response<DuibaModel> response, int flag, int requestID) {
                                    if (context instanceof BaseActivity) {
                                        ((BaseActivity) context).delDialog();
                                    }
                                }

                                @Override
                                public void onSuccess(Call call, Response<DuibaModel> response, int requestID) {
                                    if (context instanceof BaseActivity) {
                                        ((BaseActivity) context).delDialog();
                                    }
                                    // The checks short-circuit, so a missing body, missing data or
                                    // empty loginUrl each lead to the same failure toast.
                                    if (response.body() == null || response.body().getData() == null || TextUtils.isEmpty(response.body().getData().getLoginUrl())) {
                                        ToastUtil.showToast("获取兑吧地址失败", Toast.LENGTH_LONG);
                                        return;
                                    }
                                    String duibaUrl = response.body().getData().getLoginUrl();
                                    Intent intent = (Intent) Router.invoke(context, "melralia://toDuiBu");
                                    intent.putExtra("navColor", "#FFFFFF");
                                    intent.putExtra("titleColor", "#313131");
                                    intent.putExtra("url", duibaUrl);
                                    context.startActivity(intent);
                                    // Tracking is recorded only after the screen has started
                                    // successfully, unlike the other branches, which track before
                                    // navigating.
                                    addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, universalType.getLinkUrl());
                                }

                                @Override
                                public void onFailure(Call call, Throwable t, int requestID) {
                                    if (context instanceof BaseActivity) {
                                        ((BaseActivity) context).delDialog();
                                    }
                                }
                            }).build());
                } else {
                    // Logged-out users go to login with this link attached, so it can be retried
                    // after sign-in.
                    toLogin(context, universalType, pageCode, linkCode, isBackHome);
                }
                break;
            case Link_Send_Medicine:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                intent = (Intent) Router.invoke(context, "melralia://toPharmacy");
                context.startActivity(intent);
                break;
            case Link_Intelligent_Search:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                intent = (Intent) Router.invoke(context, "melralia://toIntelligentSearch");
                context.startActivity(intent);
                break;
            case Link_HealthNews:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                intent = (Intent) Router.invoke(context, "melralia://toHealthNewsList");
                context.startActivity(intent);
                break;
            case Link_COUPON_ACTIVATE:
                if (AccountManager.getInstance().hasLogin()) {
                    addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                    intent = (Intent) Router.invoke(context, "melralia://toCouponActivate");
                    context.startActivity(intent);
                } else {
                    toLogin(context, universalType, pageCode, linkCode, isBackHome);
                }
                break;
            case Link_Check_In:
                if (AccountManager.getInstance().hasLogin()) {
                    addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                    intent = ((Intent) Router.invoke(context, "melralia://toWeb")).putExtra("PARAM_WEB_URL", HttpUtils_2.getCutUrlForMemberInfo("hys/pages/member/pointFuncBtnStore.json", AccountManager.getInstance().getMemberId())).putExtra("isShareShow", false).putExtra("web_title", "会员中心");
                    context.startActivity(intent);
                } else {
                    toLogin(context, universalType, pageCode, linkCode, isBackHome);
                }
                break;
            // When logged in this only shows a toast. When logged out it opens login with request
            // code 9533 and no link extras, and only if context is an Activity.
            case Get_Coupon:
                if (AccountManager.getInstance().hasLogin()) {
                    ToastUtil.showToast("暂不支持此功能", Toast.LENGTH_LONG);
                } else {
                    Intent linkIntent = (Intent) Router.invoke(context, "melralia://toLogin");
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(linkIntent, 9533);
                    }
                }
                break;
            case Add_ShoppingCart:
                ToastUtil.showToast("暂不支持此功能", Toast.LENGTH_LONG);
                break;
            case Link_NearPharmacyList:
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                intent = (Intent) Router.invoke(context, "melralia://toPharmacy");
                context.startActivity(intent);
                break;
            case Link_FindDrug://搜索到药品
                addTrackerTC(pageCode, universalType.getLinkType().getValue(), linkCode, "");
                intent = (Intent) Router.invoke(context, "melralia://toMain");
                intent.putExtra("type", 2);
                context.startActivity(intent);
                break;
            // Reached by link types that have no case above. It runs VersionCheak.cheakVersion
            // only when context is a BaseActivity and otherwise does nothing.
            default:
                if (context instanceof BaseActivity) {
                    VersionCheak.cheakVersion((BaseActivity) context);
                }
                break;
        }
    }

    /**
     * Joins the three values with commas, so (5, "L1", "12,34") gives "5,L1,12,34". Because params
     * may contain commas itself, the number of fields in the result varies.
     */
    private static String operateTrackerDataId(int linkCode, String pageCode, String params) {
        return linkCode + "," + pageCode + "," + params;
    }

    /**
     * Tp is passed into the slot named linkCode and linkCode into the one named pageCode, so the
     * id reads Tp,linkCode,params. A null or empty pageCode skips tracking entirely.
     */
    private static void addTrackerTC(String pageCode, int Tp, String linkCode, String params) {
        if (!TextUtils.isEmpty(pageCode)) {
            try {
                // The TC pairs pageCode with the built id and "-1". Any exception thrown here is
                // caught and logged with Tp, so tracking cannot interrupt the navigation that
                // follows.
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC(pageCode, operateTrackerDataId(Tp, linkCode, params), "-1"));
            } catch (Exception e) {
                Log.d("TrackerUtils", "TrackerUtils-setTrackerTC" + Tp);
            }
        }
    }

    /**
     * 跳转到登录页面
     *
     * @param context   上下文
     * @param data      点击item数据
     * @param pageCode  埋点页面id
     * @param linkCode  埋点linkCode
     * @param isTracker 点击item是否需要增加埋点
     */
    private static void toLogin(Context context, UniversalType data, String pageCode, String linkCode, boolean isTracker) {
        // linkProcess passes its isBackHome argument in as isTracker. With a non-Activity context
        // no login screen is opened and the link is lost.
        if (context instanceof Activity) {
            Intent linkIntent = (Intent) Router.invoke(context, "melralia://toLogin");
            // Bundles the link data, both tracking codes and the flag, so the login result handler
            // can replay the original link once it receives requestLoginCode.
            linkIntent.putExtra(requestLoginKey, new LinkManagerParameter(data, pageCode, linkCode, isTracker));
            ((Activity) context).startActivityForResult(linkIntent, requestLoginCode);
        }
    }

    /**
     * 添加到购物车
     *
     * @param pharmacyId    店铺id
     * @param goodsId       商品id
     * @param redirectToCart 是否跳转到购物车
     */
    private static void addToCart(boolean redirectToCart, long pharmacyId, long goodsId, Context context) {}
}
