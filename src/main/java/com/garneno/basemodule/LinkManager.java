/*
 * Turns link descriptors into screen navigation. Each link type maps to a route string,
 * Router.invoke resolves the route to an Intent, extras are added, and the Intent is started from
 * the supplied Context. messageLinkProcess handles MessageLinkType values: it maps the numeric
 * type to a LinkType, builds at most one intent and applies shared task flags before starting it.
 * linkProcess handles UniversalType values: each case starts its own activity and usually records
 * an analytics event first. In linkProcess, a destination that needs an account sends a logged-out
 * user to toLogin, which packs the original link for the login screen. The lazily cached
 * LinkHttpApi is the only shared state, and it serves one asynchronous request that runs before a
 * destination opens.
 */
package com.garneno.basemodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.support.constants.ConstantsValue;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.address_api.LocationInfo;
import com.garneno.support.link.DuibaModel;
import com.garneno.support.link.LinkHttpApi;
import com.garneno.support.link.LinkManagerParameter;
import com.teldanix.shopmodule.model.LinkType;
import com.garneno.support.link.MessageLinkType;
import com.garneno.support.link.UniversalType;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.AddressLocationManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.TrackerUtils;
import com.garneno.support.tracker.ZhugeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

/**
 * All members are static, so callers never instantiate this class. The Context argument of each
 * entry point does two jobs: it resolves routes through Router.invoke and it starts the resulting
 * activities.
 */
public class LinkManager implements ConstantsValue {

    /**
     * Extra key under which toLogin stores the LinkManagerParameter on the login intent. Any
     * screen that reads the pending link back must use this same key.
     */
    public static final String requestLoginKey = "linkData";
    /**
     * Request code that toLogin passes to startActivityForResult. The calling Activity's
     * onActivityResult must compare against this constant to recognise the login result. The value
     * fits within the low 16 bits.
     */
    public static final int requestLoginCode = 0xAAAA;

    /**
     * Created on the first call to getLinkHttpApi and reused afterwards. In this file only the
     * Link_Step_DuiBa branch of linkProcess uses it.
     */
    private static LinkHttpApi linkHttpApi;

    /**
     * Builds the API proxy from the shared Retrofit instance in HttpUtils only while the cached
     * field is null. Later calls return the same object.
     */
    public static LinkHttpApi getLinkHttpApi() {
        if (linkHttpApi == null) {
            linkHttpApi = HttpUtils.getInstance().getRetrofit().create(LinkHttpApi.class);
        }
        return linkHttpApi;
    }

    /**
     * Builds a single intent for a message link. Most cases only assign `intent` and break, so the
     * shared flag block at the end starts it. Link_NearPharmacyList and the logged-in
     * Link_Advisory call startActivity themselves and return, as does Link_Demand before its
     * break. Those paths skip the shared flags.
     */
    public static void messageLinkProcess(Context context, MessageLinkType linkType) {
        Intent intent = null;
        // The link type is cast to int and looked up. An unmapped code gives null, and switching
        // on a null enum would throw, so such messages are ignored silently. A null linkType is
        // ignored in the same way.
        if (linkType != null && LinkType.getLinkType((int) linkType.getLinkType()) != null) {
            switch (LinkType.getLinkType((int) linkType.getLinkType())) {
                case Link_Pharmacy:
                    // Only pharmacy ids 25 and 1597 open the pharmacy route; every other id opens
                    // toOneHourDelivery. For example, id 300 opens toOneHourDelivery, and the id
                    // is still attached below.
                    if (linkType.getPharmacyId() == 25 || linkType.getPharmacyId() == 1597) {
                        intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/pharmacy");
                    } else {
                        intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/toOneHourDelivery");
                    }
                    // The id goes in as its raw numeric value, not a String. Compare Link_Goods
                    // below, which converts both ids to Strings.
                    intent.putExtra("pharmacyId", linkType.getPharmacyId());
                    break;
                case Link_Goods:
                    if (ZhugeUtils.getInstance() != null) {
                        // The tracking call runs only when ZhugeUtils has an instance. Navigation
                        // happens either way.
                        ZhugeUtils.eventTrack("进入商品详情页_通知推送", Arrays.asList("药品名称"), Arrays.asList(linkType.getGoodsId() + ""));
                    }
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/goods");
                    // Both ids are concatenated with "" and stored as Strings. The goods screen
                    // has to read them with getStringExtra.
                    intent.putExtra("goodsId", linkType.getGoodsId() + "");
                    intent.putExtra("pharmacyId", linkType.getPharmacyId() + "");
                    break;
                case Link_GoodsSort:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/searchResult");
                    // The category id is narrowed to int, so it lands as an int extra under "cid".
                    intent.putExtra("cid", (int) linkType.getCategoryId());
                    break;
                case Link_FindGoods:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/searchResult");
                    // A keyword search scoped to a pharmacy. Link_FindGoodsKeyWords below sends
                    // the same keyword without the pharmacy id.
                    intent.putExtra("keyword", linkType.getKeyWords());
                    intent.putExtra("pharmacyId", linkType.getPharmacyId());
                    break;
                case Link_FindGoodsKeyWords:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/searchResult");
                    intent.putExtra("keyword", linkType.getKeyWords());
                    break;
                case Link_FindAll:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/search");
                    // This is the only case here that sets REORDER_TO_FRONT. It is therefore the
                    // only intent that skips CLEAR_TOP in the shared flag block.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    break;
                case Link_GoodList:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/searchResult");
                    // The goods id, converted to a String, is used as the search keyword.
                    intent.putExtra("keyword", linkType.getGoodsId() + "");
                    break;
                case Link_GetCoupon:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/getCouponList");
                    break;
                case Link_PharmacyGetCoupon:
                    if (linkType.getPharmacyId() == 25 || linkType.getPharmacyId() == 1597) {
                        intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/pharmacy");
                    } else {
                        intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/toOneHourDelivery");
                    }
                    intent.putExtra("pharmacyId", linkType.getPharmacyId());
                    break;
                case Link_MyCoupon:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/myCoupon");
                    break;
                case Link_PharmacyGoodsList:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/searchResult");
                    intent.putExtra("pharmacyId", linkType.getPharmacyId());
                    break;
                case Link_NearPharmacyList:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/toOneHourDelivery");
                    // This case starts the intent and returns at once, before the shared flag
                    // block. The intent therefore gets none of NEW_TASK, SINGLE_TOP or CLEAR_TOP.
                    context.startActivity(intent);
                    return;
                case Link_PanicBuyingList:
                    intent = ((Intent) Router.invoke(context, "melralia://jzt.jump.com/baseFlashSale"));
                    break;
                case Link_Advisory:
                    // A logged-in user gets the home screen with type 3 and returns early,
                    // skipping the shared flags. A logged-out user falls to the login route, and
                    // that intent does receive the shared flags.
                    if (AccountManager.getInstance().hasLogin()) {
                        context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 3));
                        return;
                    } else {
                        intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/toLogin");
                        intent.putExtra("type", "LOGIN_FORM_MESSAGE");
                        // The whole MessageLinkType object goes in as the "data" extra. This
                        // overload of putExtra compiles only because that type is Parcelable or
                        // Serializable.
                        intent.putExtra("data", linkType);
                    }
                    break;
                case Link_HTML:
                    // Checks run in order. A URL containing "consult-index" goes to HlyjManager
                    // and leaves `intent` null, so nothing else starts. Only after that is
                    // "needLogin=1" checked, so a URL that contains both strings never asks for
                    // login.
                    if (linkType.getLinkUrl().contains("consult-index")) {
                        HlyjManager.getInstance().toHlyjH5(context);
                        break;
                    } else if (linkType.getLinkUrl().contains("needLogin=1")) {
                        if (AccountManager.getInstance().hasLogin()) {
                            intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/web");
                            // The member id is appended with "&", relying on the URL already
                            // having a query string. For example, "p?needLogin=1" with member 42
                            // becomes "p?needLogin=1&userId=42".
                            intent.putExtra("url", linkType.getLinkUrl() + "&userId=" + AccountManager.getInstance().getMemberId());
                            intent.putExtra("title", "促销优惠");
                            intent.putExtra("isPopShareView", true);
                            break;
                        } else {
                            intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/toLogin");
                            intent.putExtra("type", "LOGIN_FORM_MESSAGE");
                            intent.putExtra("data", linkType);
                            break;
                        }
                    } else {
                        // Plain web links open unchanged, with the same title and share-popup
                        // extras as the logged-in branch.
                        intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/web");
                        intent.putExtra("url", linkType.getLinkUrl());
                        intent.putExtra("title", "促销优惠");
                        intent.putExtra("isPopShareView", true);
                        break;
                    }
                case Link_SORT:
                    // Link_SORT and Link_FindDrug below build identical intents: the home screen
                    // with type 2.
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/homepageVC");
                    intent.putExtra("type", 2);
                    break;
                case Link_998GAME_FLEXIBILITY:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/flexibilityTestVC");
                    break;
                case Link_998GAME_EYESIGHT:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/eyesTestVC");
                    break;
                case Link_998GAME_SHAKEHAND:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/punchTestVC");
                    break;
                case Link_SELFDIAGNOSIS:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/autognosis");
                    break;
                case Link_SCAN:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/scan");
                    break;
                case Link_ActivityGoodsList:
                    intent = ((Intent) Router.invoke(context, "melralia://jzt.jump.com/searchResult"));
                    intent.putExtra("activityId", linkType.getActivityId() + "");
                    break;
                case Link_Step_DuiBa:
                    // Here the link URL opens directly in the web screen. linkProcess handles the
                    // same type differently: it first fetches a URL through LinkHttpApi and
                    // requires login.
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/web");
                    intent.putExtra("url", linkType.getLinkUrl());
                    break;
                case Link_FindDrug:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/homepageVC");
                    intent.putExtra("type", 2);
                    break;
                case Link_Send_Medicine:
                    // The pharmacy route is chosen the same way as for Link_Pharmacy. This case,
                    // however, attaches no pharmacyId extra.
                    if (linkType.getPharmacyId() == 25 || linkType.getPharmacyId() == 1597) {
                        intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/pharmacy");
                    } else {
                        intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/toOneHourDelivery");
                    }
                    break;
                case Link_Intelligent_Search:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/forDrugVC");
                    break;
                case Link_HealthNews:
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/toHealthNewsList");
                    break;
                case Call_Phone:
                    // The analytics event is counted before the dialer opens. ACTION_DIAL only
                    // pre-fills the number in the dialer. It places no call and needs no call
                    // permission.
                    MobclickAgent.onEvent(context, "telephoneCounseling");
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:400-000-0000"));
                    break;
                case Link_COUPON_ACTIVATE:
                    // When logged out, `intent` stays null, so this link does nothing and no login
                    // screen is shown.
                    if (AccountManager.getInstance().hasLogin()) {
                        intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/activeCoupon");
                    }
                    break;
                case Link_Demand:
                    // A logged-in user gets the prescription screen, started directly without the
                    // shared flags. `intent` stays null either way, so the block below never runs
                    // for this case.
                    if (AccountManager.getInstance().hasLogin()) {
                        context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/toPrescription"))
                                .putExtra("doctor_interview_id", linkType.getInterviewId()));
                    }
                    break;
                // Types with no case here leave `intent` null and are dropped.
                default:
                    break;
            }

            // Every case that assigned an intent and broke out of the switch reaches this block.
            // NEW_TASK is required when the context is not an Activity. SINGLE_TOP delivers the
            // intent to an existing top instance instead of creating a second one.
            if (intent != null) {
                // CLEAR_TOP would make Android ignore REORDER_TO_FRONT, so it is left off such intents.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) == 0) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent);
            }
        }

    }


    /**
     * Routes a UniversalType link chosen in the UI. trackerType and title feed addTrackerTC, and
     * title also selects the Link_Goods event. needLogin is not read here; it is only carried into
     * LinkManagerParameter by toLogin. Unlike messageLinkProcess, each case starts its own intent
     * and no shared flags are added.
     */
    public static void linkProcess(Context context, UniversalType linkType, String trackerType, String title, boolean needLogin) {
        // A null descriptor or a null type is logged and ignored. Switching on a null enum would
        // otherwise throw.
        if (linkType == null || linkType.getLinkType() == null) {
            Log.v("link", "这是一个空的链接");
            return;
        }
        switch (linkType.getLinkType()) {
            case Link_FindGoodsKeyWords:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("动态点击", Arrays.asList("关键词结果页"), Arrays.asList(linkType.getLinkContent()));
                }
                // This declaration of `intent` is in scope for every later case of the switch,
                // because all cases share one block. Later cases assign it before use. If this
                // case is removed or reordered, those assignments lose their declaration.
                Intent intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/searchResult");
                intent.putExtra("keyword", linkType.getLinkContent());
                context.startActivity(intent);
                break;//搜索词跳转
            case Link_Pharmacy:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("跳转药店", Arrays.asList("药店id"), Arrays.asList(linkType.getLinkContent() + ""));
                }
                // Pharmacy ids 25 and 1597 open the pharmacy route, and any other id opens
                // toOneHourDelivery. The id is read numerically through getLinkContentLong, while
                // the tracking call above uses the String content.
                if (linkType.getLinkContentLong() == 25 || linkType.getLinkContentLong() == 1597) {
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/pharmacy");
                } else {
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/toOneHourDelivery");
                }
                intent.putExtra("pharmacyId", linkType.getLinkContentLong());
                context.startActivity(intent);
                break;//药店跳转
            case Link_GoodList:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("跳转搜索", Arrays.asList("关键词结果页"), Arrays.asList(linkType.getLinkContent() + ""));
                }
                intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/searchResult");
                intent.putExtra("keyword", linkType.getLinkContent() + "");

                context.startActivity(intent);

                break;//商品列表 搜索结果
            case Link_FindAll:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击搜索框", Arrays.asList("来源页面名称"), Arrays.asList("首页"));
                }
                intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/search");
                context.startActivity(intent);
                break;//全局搜索
            case Link_GetCoupon:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击优惠券", null, null);
                }
                intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/getCouponList");
                context.startActivity(intent);
                break;//优惠券列表
            case Link_MyCoupon:
                // The tracking event fires only for logged-in users. A logged-out user is routed
                // through toLogin, which does nothing unless the context is an Activity.
                if (AccountManager.getInstance().hasLogin()) {
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.eventTrack("点击我的优惠券", null, null);
                    }
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/myCoupon");
                    context.startActivity(intent);
                } else {
                    toLogin(context, linkType, trackerType, title, needLogin);
                }
                break;//我的优惠券
            case Link_SORT:
                // addTrackerTC is used only for Link_SORT, the three game links,
                // Link_COUPON_ACTIVATE and a successful Link_Step_DuiBa. The other cases track
                // through ZhugeUtils. An empty trackerType makes this call a no-op.
                addTrackerTC(trackerType, linkType.getLinkType().getValue(), title, "");
                intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/homepageVC");
                intent.putExtra("type", 2);
                // setFlags replaces any flags the router put on the intent. It adds CLEAR_TOP with
                // NEW_TASK, so activities above an existing home screen are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;//商品分类
            case Link_FindGoods:

                if (ZhugeUtils.getInstance() != null) {
                    // The two keys pair with the two values by position: the sub-content is the
                    // keyword, and the content is the pharmacy id.
                    ZhugeUtils.eventTrack("跳转店内商品", Arrays.asList("关键词结果页", "药店id"),
                            Arrays.asList(linkType.getLinkSubContent(), linkType.getLinkContent() + ""));
                }

                intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/searchResult");
                intent.putExtra("keyword", linkType.getLinkSubContent());
                intent.putExtra("pharmacyId", linkType.getLinkContentLong());
                context.startActivity(intent);
                break;//药店内商品
            case Link_PharmacyGoodsList:
                // The event is chosen by pharmacy id. For example, 1597 fires "点击海外购", 25 fires
                // "点击商城" and any other id fires the generic event with the id. If ZhugeUtils has
                // no instance, no event fires.
                if (linkType.getLinkContentLong() == 1597 && ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击海外购", null, null);
                } else if (linkType.getLinkContentLong() == 25 && ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击商城", null, null);
                } else if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("跳转药店药品列表", Arrays.asList("药店id"), Arrays.asList(linkType.getLinkContent() + ""));
                }
                if (linkType.getLinkContentLong() == 25 || linkType.getLinkContentLong() == 1597) {
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/pharmacy");
                } else {
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/toOneHourDelivery");
                }
                // Only this case sets PHARMACY_DETAIL_INFO. Link_Pharmacy and
                // Link_PharmacyGetCoupon otherwise build the same intent.
                intent.putExtra("PHARMACY_DETAIL_INFO", true);
                intent.putExtra("pharmacyId", linkType.getLinkContentLong());
                context.startActivity(intent);
                break;//药店

            case Link_GoodsSort:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击热门分类", Arrays.asList("分类id"), Arrays.asList(linkType.getLinkContentLong() + ""));
                }
                intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/searchResult");
                // The category id is narrowed to int, matching the "cid" extra that
                // messageLinkProcess sends.
                intent.putExtra("cid", (int) linkType.getLinkContentLong());
                context.startActivity(intent);
                break;//商品分类 搜索结果
            case Link_PharmacyGetCoupon:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("跳转药店优惠券页", Arrays.asList("药店id"), Arrays.asList(linkType.getLinkContent() + ""));
                }
                if (linkType.getLinkContentLong() == 25 || linkType.getLinkContentLong() == 1597) {
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/pharmacy");
                } else {
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/toOneHourDelivery");
                }
                intent.putExtra("pharmacyId", linkType.getLinkContentLong());
                context.startActivity(intent);
                break;//药店优惠券页
            case Link_NearPharmacyList:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击身边药店", null, null);
                }
                intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/toOneHourDelivery");
                context.startActivity(intent);
                break;//附近药店列表
            case Link_PanicBuyingList:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击限时抢购", null, null);
                }
                intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/baseFlashSale");
                context.startActivity(intent);
                break;//限时抢购
            case Link_HTML:
                // Any exception thrown while building or starting a web intent in this case is
                // caught and logged with the link content. Other cases have no such guard.
                try {
                    // Empty or null content makes this case a no-op.
                    if (!TextUtils.isEmpty(linkType.getLinkContent())) {
                        if (linkType.getLinkContent().contains("consult-index")) {
                            if (ZhugeUtils.getInstance() != null) {
                                ZhugeUtils.eventTrack("点击药师咨询", null, null);
                            }
                            HlyjManager.getInstance().toHlyjH5(context);
                        } else if (linkType.getLinkContent().contains("needLogin")) {
                            if (AccountManager.getInstance().hasLogin()) {
                                if (ZhugeUtils.getInstance() != null) {
                                    ZhugeUtils.eventTrack("跳转需登录网页", Arrays.asList("url"), Arrays.asList(linkType.getLinkContent() + "&userId=" + AccountManager.getInstance().getMemberId()));
                                }
                                intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/web");
                                intent.putExtra("url", linkType.getLinkContent() + "&userId=" + AccountManager.getInstance().getMemberId());
                                intent.putExtra("title", "促销优惠");
                                intent.putExtra("isPopShareView", true);
                                context.startActivity(intent);
                            } else {
                                toLogin(context, linkType, trackerType, title, needLogin);
                            }
                        } else {
                            // "rxthinking" only changes which event is tracked. Navigation is the
                            // same web screen as for any other URL.
                            if (linkType.getLinkContent().contains("rxthinking")) {
                                if (ZhugeUtils.getInstance() != null) {
                                    ZhugeUtils.eventTrack("点击智能问诊", null, null);
                                }
                            } else {
                                if (ZhugeUtils.getInstance() != null) {
                                    ZhugeUtils.eventTrack("跳转网页", Arrays.asList("url"), Arrays.asList(linkType.getLinkContent()));
                                }
                            }
                            intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/web");
                            intent.putExtra("url", linkType.getLinkContent());
                            // Unlike the needLogin branch, no "title" extra is passed here.
                            intent.putExtra("isPopShareView", true);
                            context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    Log.e("link", "网页链接跳转失败: " + linkType.getLinkContent(), e);
                }

                break;//网页
            case Link_FindDrug:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击对症下药-进入分类", null, null);
                }
                intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/homepageVC");
                intent.putExtra("type", 2);
                context.startActivity(intent);
                break;//对症下药 找药

            case Link_Advisory:
                // No login check here, unlike the Link_Advisory case of messageLinkProcess, which
                // asks for login first.
                context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 3));
                break;//找药师
            // These four types are explicit no-ops, so they never reach the version check in
            // default.
            case Link_NULL:
            case Link_Unkown:
            case Link_Step:
            case Link_Tinglibao:
                break;//未知类型
            case Call_Phone:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("首页拨打电话", null, null);
                }
                // The Umeng event is recorded together with the tracker event. ACTION_DIAL only
                // pre-fills the dialer and places no call.
                MobclickAgent.onEvent(context, "telephoneCounseling");
                Intent intentCall = new Intent();
                //执行动作
                intentCall.setAction(Intent.ACTION_DIAL);
                intentCall.setData(Uri.parse("tel:" + "400-000-0000"));
                //执行意图
                context.startActivity(intentCall);
                break;//拨打电话
            case Link_Goods:
                if (ZhugeUtils.getInstance() != null) {
                    // A title of "mehaoyao" fires a single event. Any other title fires two
                    // events, both carrying the content as the id.
                    if ("mehaoyao".equals(title)) {
                        ZhugeUtils.eventTrack("进入商品详情_M站唤起", Arrays.asList("药品id"), Arrays.asList(linkType.getLinkContent() + ""));

                    } else {
                        ZhugeUtils.eventTrack("跳转商品详情", Arrays.asList("药品id"), Arrays.asList(linkType.getLinkContent() + ""));


                        ZhugeUtils.eventTrack("进入商品详情页_首页点击", Arrays.asList("药品名称"), Arrays.asList(linkType.getLinkContent() + ""));
                    }
                }
                intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/goods");
                // The id goes under "groupId" here. The Link_Goods case of messageLinkProcess puts
                // it under "goodsId".
                intent.putExtra("groupId", linkType.getLinkContent() + "");
                context.startActivity(intent);
                break;//商品详情
            case Link_ActivityGoodsList:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("跳转搜索", Arrays.asList("活动id"), Arrays.asList(linkType.getLinkContent() + ""));
                }
                intent = ((Intent) Router.invoke(context, "melralia://jzt.jump.com/searchResult"));
                intent.putExtra("activityId", linkType.getLinkContent() + "");
                context.startActivity(intent);
                break;//商品列表 搜索结果
            case Link_SELFDIAGNOSIS:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击自诊找药", null, null);
                }
                context.startActivity((Intent) Router.invoke(context, "melralia://jzt.jump.com/autognosis"));
                break;//自诊找药
            case Link_998GAME_FLEXIBILITY:
                addTrackerTC(trackerType, linkType.getLinkType().getValue(), title, "");
                context.startActivity((Intent) Router.invoke(context, "melralia://jzt.jump.com/flexibilityTestVC"));
                break;//测了老几_柔韧
            case Link_998GAME_EYESIGHT:
                addTrackerTC(trackerType, linkType.getLinkType().getValue(), title, "");
                context.startActivity((Intent) Router.invoke(context, "melralia://jzt.jump.com/eyesTestVC"));
                break;//测了老几_视力
            case Link_998GAME_SHAKEHAND:
                addTrackerTC(trackerType, linkType.getLinkType().getValue(), title, "");
                context.startActivity((Intent) Router.invoke(context, "melralia://jzt.jump.com/punchTestVC"));
                break;//测了老几_握力
            case Link_BRAND_STREET:
                // The URL comes from the sub-content. When a location is cached, coordinates and
                // city are appended. For example, "p?x=1" with lat 30.5, lon 114.3 and cityId 7
                // becomes "p?x=1&lat=30.5&lon=114.3&cityId=7". Without a location, the sub-content
                // opens unchanged.
                LocationInfo locationInfo = AddressLocationManager.getInstance().getLocationInfo();
                if (locationInfo != null) {
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/web");
                    intent.putExtra("url", linkType.getLinkSubContent() + "&lat=" + locationInfo.getLat() + "&lon=" + locationInfo.getLon() + "&cityId=" + locationInfo.getCityId());
                    intent.putExtra("isPopShareView", true);
                    context.startActivity(intent);
                } else {
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/web");
                    intent.putExtra("url", linkType.getLinkSubContent());
                    intent.putExtra("isPopShareView", true);
                    context.startActivity(intent);
                }
                break;//品牌街
            case Link_Step_DuiBa:
                // A logged-in user triggers a network request before navigation. A progress dialog
                // is shown only when the context is a BaseActivity. Each of the three callbacks
                // dismisses it, so success, special response and failure all clear it.
                if (AccountManager.getInstance().hasLogin()) {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).showDialog();
                    }
                    // The request is asynchronous, so this method returns before navigation. The
                    // anonymous callback holds the context until a response arrives.
                    Call<DuibaModel> callBK = getLinkHttpApi().duibaLoder(true);
                    callBK.enqueue(new JztNetCallback<DuibaModel>()
                            .setJztNetExecute(new JztNetExecute<DuibaModel>() {
                                @Override
                                public void onSuccess(Call call, Response<DuibaModel> response, int type) {
                                    if (context instanceof BaseActivity) {
                                        ((BaseActivity) context).delDialog();
                                    }
                                    // Navigation needs a body, its data and a non-empty login URL.
                                    // If any one is missing, control falls through to the toast.
                                    if (response.body() != null && response.body().getData() != null) {
                                        String duibaUrl = response.body().getData().getLoginUrl();
                                        if (!TextUtils.isEmpty(duibaUrl)) {
                                            Intent intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/toDuiBu");
                                            intent.putExtra("navColor", "#FFFFFF");
                                            intent.putExtra("titleColor", "#313131");
                                            intent.putExtra("url", duibaUrl);
                                            context.startActivity(intent);
                                            // Tracking here happens only after the activity
                                            // starts. Unlike the other addTrackerTC calls, it
                                            // passes the link content as the param instead of "".
                                            LinkManager.addTrackerTC(trackerType, linkType.getLinkType().getValue(), title,
                                                    linkType.getLinkContent());
                                            return;
                                        }
                                    }
                                    // Only the success callback shows this message. A special
                                    // response or a failure just dismisses the dialog without
                                    // telling the user.
                                    Toast.makeText(context, "获取兑吧地址失败!", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSpecial(Response<DuibaModel> response, int type, int code) {
                                    if (context instanceof BaseActivity) {
                                        ((BaseActivity) context).delDialog();
                                    }
                                }

                                @Override
                                public void onFailure(Call call, Throwable t, int type) {
                                    if (context instanceof BaseActivity) {
                                        ((BaseActivity) context).delDialog();
                                    }
                                }
                            }).build());
                } else {
                    toLogin(context, linkType, trackerType, title, needLogin);
                }
                break;//兑吧 登录
            case Link_Send_Medicine:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击送药到家", null, null);
                }
                // The route is picked by pharmacy id as elsewhere, but no pharmacyId extra is
                // added.
                if (linkType.getLinkContentLong() == 25 || linkType.getLinkContentLong() == 1597) {
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/pharmacy");
                } else {
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/toOneHourDelivery");
                }
                context.startActivity(intent);
                break;//送药到家
            case Link_COUPON_ACTIVATE:
                if (AccountManager.getInstance().hasLogin()) {
                    // Tracking here is recorded only for logged-in users.
                    addTrackerTC(trackerType, linkType.getLinkType().getValue(), title, "");
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/activeCoupon");
                    context.startActivity(intent);
                } else {
                    toLogin(context, linkType, trackerType, title, needLogin);
                }
                break;//优惠券激活 登录
            case Link_Demand:
                if (AccountManager.getInstance().hasLogin()) {
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/toPrescription"))
                            .putExtra("doctor_interview_id", linkType.getLinkContent()));
                } else {
                    toLogin(context, linkType, trackerType, title, needLogin);
                }
                break;//未完成处方
            case Link_Order_List:
                if (AccountManager.getInstance().hasLogin()) {
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/myOrder");
                    context.startActivity(intent);
                } else {
                    toLogin(context, linkType, trackerType, title, needLogin);
                }
                break;//订单列表
            // Link_Check_In shares this branch. The event fires before the login check, so taps by
            // logged-out users are tracked too.
            case Link_Check_In:
            case Link_MemberCenter:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击会员中心_我的", null, null);
                }
                if (AccountManager.getInstance().hasLogin()) {
                    // The member-centre URL is built by HttpUtils from a fixed path and the
                    // current member id.
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/web"))
                            .putExtra("url", HttpUtils.getCutUrlForMemberInfo("user/v1/point/ucenterPage", AccountManager.getInstance().getMemberId()))
                            .putExtra("hideLfteBtn", false)
                            .putExtra("title", "会员中心"));
                } else {
                    toLogin(context, linkType, trackerType, title, needLogin);
                }
                break;//会员中心
            case Link_SaleFx:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击分销赚钱_我的", null, null);
                }
                if (AccountManager.getInstance().hasLogin()) {
                    // The target URL comes from Urls.getSaleFx(), and the right button of the web
                    // screen is hidden.
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/web"))
                            .putExtra("url", Urls.getSaleFx())
                            .putExtra("hideRightBtn", true)
                            .putExtra("title", "分销赚钱"));
                } else {
                    toLogin(context, linkType, trackerType, title, needLogin);
                }
                break;//分销赚钱
            case Link_Address_Book:
                if (AccountManager.getInstance().hasLogin()) {
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/contacts")));
                } else {
                    toLogin(context, linkType, trackerType, title, needLogin);
                }
                break;//通讯录
            case Link_MyCollection:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击我的收藏_我的", null, null);
                }
                if (AccountManager.getInstance().hasLogin()) {
                    // The type is passed in the route's query string: 2 opens the collection view,
                    // and the history case below uses 1.
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/collection?type=2")));
                } else {
                    toLogin(context, linkType, trackerType, title, needLogin);
                }
                break;//收藏
            case Link_MyHistory:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击浏览记录_我的", null, null);
                }
                if (AccountManager.getInstance().hasLogin()) {
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/collection?type=1")));
                } else {
                    toLogin(context, linkType, trackerType, title, needLogin);
                }
                break;//我的足迹
            case Link_Opinion:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击意见反馈_我的", null, null);
                }
                if (AccountManager.getInstance().hasLogin()) {
                    intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/feedback");
                    context.startActivity(intent);
                } else {
                    toLogin(context, linkType, trackerType, title, needLogin);
                }
                break;//意见反馈
            case Link_MyAddress:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击我的地址_我的", null, null);
                }
                if (AccountManager.getInstance().hasLogin()) {
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/memberAddress")));
                } else {
                    toLogin(context, linkType, trackerType, title, needLogin);
                }
                break;//我的地址
            case Link_Service:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击客服中心_我的", null, null);
                }
                if (AccountManager.getInstance().hasLogin()) {
                    // This case requires login, while the "consult-index" web link above reaches
                    // the same HlyjManager screen without it.
                    HlyjManager.getInstance().toHlyjH5(context);
                } else {
                    toLogin(context, linkType, trackerType, title, needLogin);
                }
                break;//客服中心
            case Link_Wxcode:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击药师微信_我的", null, null);
                }
                // Opens a fixed web page without a login check.
                context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/web"))
                        .putExtra("title", "药师微信")
                        .putExtra("url", "https://cms.example/cmsn/pharmacistInfo"));
                break;//药师微信
            case Link_SCAN:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("扫码", null, null);
                }
                context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/scan")));
                break;//扫码
            case Link_HealthNews:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击健康资讯-更多", null, null);
                }
                context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/toHealthNewsList")));
                break;//健康资讯
            case Link_Member_Center:
                // Link_Member_Center opens the home screen with type 5. Link_MemberCenter opens
                // the web member-centre page instead. Other home screen types used here are 2 and
                // 3.
                Intent intentMemberCenter = (Intent) Router.invoke(context, "melralia://jzt.jump.com/homepageVC");
                intentMemberCenter.putExtra("type", 5);
                context.startActivity(intentMemberCenter);
                break;//会员
            default:
                // unsupported link type: check for a newer app version
                if (context instanceof BaseActivity) {
                    // A context that is not a BaseActivity skips the check, so the link is dropped
                    // silently.
                    VersionCheak.cheakVersion((BaseActivity) context);
                }
                break;
        }

    }

    /**
     * Joins the three values with commas. For example, type 7, title "banner" and param "" give
     * "7,banner,". A null title becomes the text "null".
     */
    private static String operateTrackerDataId(int type, String title, String param) {
        return type + "," + title + "," + param;
    }

    /**
     * Sends a TC tracker record whose id comes from operateTrackerDataId, with "-1" as the third
     * argument.
     */
    private static void addTrackerTC(String trackerType, int linkType, String title, String param) {
        try {
            // A null or empty trackerType records nothing.
            if (!TextUtils.isEmpty(trackerType)) {
                TrackerUtils.getInstance().setTrackerTC(
                        new TrackerParamsBean.TC(
                                trackerType,
                                operateTrackerDataId(linkType, title, param), "-1"
                        )
                );
            }
        } catch (Exception e) {
            // Any tracker failure is swallowed after a debug log, so tracking errors never stop
            // navigation.
            Log.d("TrackerUtils", "TrackerUtils-setTrackerTC" + linkType);
        }

    }

    /**
     * Sends the user to login and carries the pending link along. The link type, tracker type,
     * title and needLogin flag are bundled into a LinkManagerParameter under requestLoginKey.
     */
    private static void toLogin(Context context, UniversalType linkType, String trackerType, String title, boolean needLogin) {
        // startActivityForResult exists only on Activity. For any other context, such as an
        // application context, this method does nothing and the link is dropped.
        if (context instanceof Activity) {
            Intent intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/toLogin");
            LinkManagerParameter linkManagerParameter = new LinkManagerParameter(linkType, trackerType, title, needLogin);
            intent.putExtra(LinkManager.requestLoginKey, linkManagerParameter);
            ((Activity) context).startActivityForResult(intent, LinkManager.requestLoginCode);
        }
    }

    private static void addToCart(boolean addToCart, long pharmacyId, long goodsId, Context context) {
    }
}
