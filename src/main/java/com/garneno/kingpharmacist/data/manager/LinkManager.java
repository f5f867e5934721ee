/*
 * Turns a link description into navigation: each link type opens a screen, starts a background
 * task or asks the user to log in. messageLinkProcess takes a MessageLinkType, maps its int code
 * to a LinkType, builds at most one Intent and starts it at the end with task flags added.
 * linkProcess takes a LinkType plus one of several model objects. It first folds that object into
 * the nested UniversalType, then starts each intent inside its own case, using the passed Activity
 * for results, transitions and the main screen. Both entry points read login state from
 * AccountManager and send cart links to addToCart.
 */
package com.garneno.kingpharmacist.data.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.ixretec.ui.calendar.StepActivity;
import com.example.fanjiamei.a998_mds_project.HealthEyesightMainActivity;
import com.example.fanjiamei.a998_mds_project.HealthFlexibilityMainActivity;
import com.example.fanjiamei.a998_mds_project.HealthShakeHandMainTestActivity;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.AdvList;
import com.garneno.kingpharmacist.data.Advertisement;
import com.garneno.kingpharmacist.data.AnnouncementModle;
import com.garneno.kingpharmacist.data.Base;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.FunctionButton;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.GoodsLimits;
import com.garneno.kingpharmacist.data.LinkType;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.MainAdMode;
import com.garneno.kingpharmacist.data.MainHomeModules;
import com.garneno.kingpharmacist.data.MessageLinkType;
import com.garneno.kingpharmacist.data.MessageVO;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.ShufflingFigure;
import com.garneno.kingpharmacist.scan.CaptureLoadingActivity;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.cart.AddToCartTask;
import com.garneno.kingpharmacist.ui.category.CategoryActivity;
import com.garneno.kingpharmacist.ui.chat.chatchoose.ChatChooseActivity;
import com.garneno.kingpharmacist.ui.coupon.CouponDetailInfoActivity;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponReceiveListActivity;
import com.garneno.kingpharmacist.ui.coupon.ReceiveCouponsTask;
import com.garneno.kingpharmacist.ui.find.FindGoodActivity;
import com.garneno.kingpharmacist.ui.flashSale.FlashSaleActivity;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.kingpharmacist.ui.pharmacy.NearPharmacyActivity;
import com.garneno.kingpharmacist.ui.pharmacy.PharmacyGoodsListActivity;
import com.garneno.kingpharmacist.ui.pharmacy.SearchPharmacyGoodsActivity;
import com.garneno.kingpharmacist.ui.promotion.PromotionActivity;
import com.garneno.kingpharmacist.ui.promotion.PromotionGoodsListActivity;
import com.garneno.kingpharmacist.ui.search.CommonKeywordsFetchingActivity;
import com.garneno.kingpharmacist.ui.search.SearchResultGoodsListActivity;
import com.garneno.kingpharmacist.ui.search.SearchResultPharmacyListActivity;
import com.garneno.kingpharmacist.ui.selfdiagnosis.BodyActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;
import com.garneno.kingpharmacist.ui.utils.StatisticsUtil;
import com.garneno.kingpharmacist.utils.VersionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Has no fields of its own; state comes from the arguments and from the AccountManager and
 * AddressLocationManager singletons.
 */
public class LinkManager {
	
	/** 根据LinkType, 进入到不同的页面*/
	public static void messageLinkProcess(Context context,MessageLinkType messageLinkType){
		if (messageLinkType == null) {
			return;
		}
		
		// If the lookup gives null, nothing opens.
		int _linkType= messageLinkType.getLinkType();
		
		// Converts the numeric code carried by the message into the enum used by the switch below.
		LinkType linkType=LinkType.getLinkType(_linkType);
		
		if (linkType == null) {
			return;
		}
		// Stays null for cases that only run a background task or that have no case here. A null
		// intent means the final block starts nothing.
		Intent outIntent=null;
		switch (linkType) {
		case Link_GoodList:
			outIntent = new Intent(context, SearchResultGoodsListActivity.class);
			// The goods id is turned into text and used as the search keyword, so a goods id of
			// 123 searches for "123".
			outIntent.putExtra("PARAM_GOODS_KEYWORDS", messageLinkType.getGoodsId() + "");
			break;
		case Link_Pharmacy://药店
			outIntent = new Intent(context, PharmacyGoodsListActivity.class);
			outIntent.putExtra("PARAM_PHARMACY_ID", messageLinkType.getPharmacyId());
			// Link_PharmacyGoodsList opens the same screen with the same id but without this flag.
			// The flag is the only difference between the two cases.
			outIntent.putExtra("PHARMACY_DETAIL_INFO", true);
			break;	
		case Link_GetCoupon://领取优惠券
			outIntent = new Intent(context,MemberCouponReceiveListActivity.class);
			break;
		case Link_FindGoodsKeyWords://关键词搜索商品
			outIntent=new Intent(context, SearchResultGoodsListActivity.class);
			outIntent.putExtra("PARAM_GOODS_KEYWORDS", messageLinkType.getKeyWords());
			break;
		case Link_HTML://跳转页面
			// The consult check runs before the login check. A URL that contains both
			// "consult-index" and "needLogin=1" therefore opens the chat screen without asking the
			// user to log in.
			if (messageLinkType.getLinkUrl().contains("consult-index")) {
				outIntent = new Intent(context, ChatChooseActivity.class);
			}else{
				if (messageLinkType.getLinkUrl().contains("needLogin=1")) {// 需要登录
					if (AccountManager.getInstance().hasLogin()) {
						outIntent = new Intent(context, PromotionActivity.class);
						// The member id is joined with '&', so the URL must already have a query
						// part; for example ".../p?needLogin=1" with member 42 becomes
						// ".../p?needLogin=1&userId=42".
						outIntent.putExtra("PARAM_WEB_URL", messageLinkType.getLinkUrl()+ "&userId="+ AccountManager.getInstance().getMemberId());
						outIntent.putExtra("JS_PROMOTION_TYPE", "促销优惠");
					}else {
						// The login screen gets the whole MessageLinkType under "data", with type
						// "LOGIN_FORM_MESSAGE", so the link can be acted on after login.
						outIntent = new Intent(context, LoginActivity.class);
						outIntent.putExtra("type", "LOGIN_FORM_MESSAGE");
						outIntent.putExtra("data", messageLinkType);
					}
				}else{
					outIntent = new Intent(context, PromotionActivity.class);
					outIntent.putExtra("PARAM_WEB_URL", messageLinkType.getLinkUrl());
					outIntent.putExtra("JS_PROMOTION_TYPE", "促销优惠");
				}
			}
			break;
		case Link_Goods://商品
			outIntent = new Intent(context, GoodsDetailActivity.class);
			outIntent.putExtra("PARAM_GOODS_ID", messageLinkType.getGoodsId());
			outIntent.putExtra("PARAM_PHARMACY_ID",messageLinkType.getPharmacyId());
			break;
		case Link_FindGoods://药店搜索商品
			outIntent = new Intent(context, SearchPharmacyGoodsActivity.class);
			outIntent.putExtra("PARAM_GOODS_KEYWORDS",messageLinkType.getKeyWords());
			outIntent.putExtra("PHARMACY_ID", messageLinkType.getPharmacyId());
			break;
		case Link_FindPharmacy://搜索药店
			outIntent = new Intent(context, SearchResultPharmacyListActivity.class);
			outIntent.putExtra("PARAM_PHARMACY_KEYWORDS", messageLinkType.getKeyWords());
			break;
		case Link_PharmacyGoodsList://药店商品列表
			outIntent = new Intent(context, PharmacyGoodsListActivity.class);
			outIntent.putExtra("PARAM_PHARMACY_ID", messageLinkType.getPharmacyId());
			break;
		case Link_GoodsSort://商品分类
			outIntent = new Intent(context, FindGoodActivity.class);
			outIntent.putExtra("PARAM_CATEGORY_ID", messageLinkType.getCategoryId());
			break;
		case Link_PharmacyGetCoupon://领取指定药店优惠券
			outIntent = new Intent(context, MemberCouponReceiveListActivity.class);
			outIntent.putExtra("PARAM_PHARMACY_ID", messageLinkType.getPharmacyId());
			break;
		case Link_Coupon://优惠券
			outIntent = new Intent(context, CouponDetailInfoActivity.class);
			outIntent.putExtra("PROMOTION_LIST_COUPON_ID", messageLinkType.getCouponId());
			break;
		case Add_ShoppingCart:
			// When logged in, the item is added in the background and outIntent stays null, so no
			// screen opens. Otherwise the user goes to login carrying the link.
			if (AccountManager.getInstance().hasLogin()) {
				addToCart(false,messageLinkType.getPharmacyId(),messageLinkType.getGoodsId(),context);
			}else {
				outIntent = new Intent(context, LoginActivity.class);
				outIntent.putExtra("type", "LOGIN_FORM_MESSAGE");
				outIntent.putExtra("data", messageLinkType);
			}
			break;
			
		case Get_Coupon:
			if (AccountManager.getInstance().hasLogin()) {// 已登录，领取优惠券
				// Runs the coupon request in the background. On success the server's message is
				// shown as a toast; a null result shows nothing.
				new ReceiveCouponsTask(context, messageLinkType.getCouponId()) {
					@Override
					protected void onSuccess(BaseResult baseResult) throws Exception {
						super.onSuccess(baseResult);
						if (baseResult != null) {
							Toast.makeText(context, baseResult.getMsg(),Toast.LENGTH_SHORT).show();
						}
					}
				}.start();
			}else {
				// The toast and the login screen both appear. The coupon is not requested in this
				// branch.
				Toast.makeText(context, "请登录后领取优惠券", Toast.LENGTH_SHORT).show();
				outIntent = new Intent(context, LoginActivity.class);
				outIntent.putExtra("type", "LOGIN_FORM_MESSAGE");
				outIntent.putExtra("data", messageLinkType);
			}
			break;
		case Link_NearPharmacyList://附近药店
			outIntent = new Intent(context, NearPharmacyActivity.class);
			break;
		case Link_FindDrug://找药
			outIntent = new Intent(context, CategoryActivity.class);
			break;
		case Link_Advisory://咨询
			outIntent = new Intent(context, ChatChooseActivity.class);
			break;
		case Link_FindAll://搜索
			outIntent = new Intent(context, CommonKeywordsFetchingActivity.class);
			// Brings an existing search screen forward instead of creating a new one. The flag
			// block below checks this flag and skips CLEAR_TOP.
			outIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			break;
		case Call_Phone://打电话
			// The analytics event is recorded before the dialer opens, whether or not a call
			// follows.
			MobclickAgent.onEvent(context, "telephoneCounseling");	
			outIntent = new Intent();
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			outIntent.setAction(Intent.ACTION_DIAL);
			outIntent.setData(Uri.parse("tel:400-000-0000"));
			break;			
		case Link_ActivityGoodsList://活动商品列表
			outIntent=new Intent(context, PromotionGoodsListActivity.class);
			outIntent.putExtra("PARAM_ACTIVITY_ID", messageLinkType.getActivityId());
			break;
		case Link_PanicBuyingList://抢购列表
			outIntent=new Intent(context, FlashSaleActivity.class);
			break;

		case Link_SCAN://扫一扫
			outIntent = new Intent(context,CaptureLoadingActivity.class);
			break;
		case Link_SELFDIAGNOSIS://自助诊断
			outIntent = new Intent(context,BodyActivity.class);
			break;
		case Link_SORT:
			outIntent=new Intent(context,MainActivity.class);
			// MainActivity reads this extra; the same key and value are sent by linkProcess when
			// the main screen is not already on top.
			outIntent.putExtra("PARAM_TO_SORT", 1);
			break;
		case Link_998GAME_FLEXIBILITY:
			outIntent=new Intent(context,HealthFlexibilityMainActivity.class);
			break;
		case Link_998GAME_EYESIGHT:
			outIntent=new Intent(context,HealthEyesightMainActivity.class);
			break;
		case Link_998GAME_SHAKEHAND:
			outIntent=new Intent(context,HealthShakeHandMainTestActivity.class);
			break;
		case Link_Step:
			outIntent=new Intent(context,StepActivity.class);
			break;
		// Link types with no case here, such as Link_NULL and Link_BRAND_STREET, leave outIntent
		// null, so nothing opens.
		default:
			break;
		}
		
		// Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
		// and this method may run with any context, so every intent gets it. CLEAR_TOP finishes
		// whatever sits above an existing instance of the target in its task; it is not added to
		// intents that ask to reorder the target to the front. Flags set earlier are kept.
		if (outIntent != null) {
			//从任务栈开启
			outIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if ((outIntent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) == 0) {
				outIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			context.startActivity(outIntent);
		}
	}




	/** 根据LinkType, 进入到不同的页面*/
	public static void linkProcess(Context context,LinkType linkType ,Object mObject, Activity mActivity){
		Intent outIntent=null;
    	// The conversion runs before the null check. It yields null when mObject is null or is of
    	// none of the types handled by getUniversalType.
    	UniversalType universalType=getUniversalType(mObject);
    	
        if (linkType == null) {
        	// A null link type is only logged; no screen opens and the update check in the default
        	// case is not reached.
        	Log.v("link", "这是一个空的链接");
        }else {
        	switch (linkType) {
            case Link_GoodList:
                outIntent = new Intent(context, SearchResultGoodsListActivity.class);
                // Same keyword rule as in messageLinkProcess: the goods id as text, so 0 becomes
                // "0".
                outIntent.putExtra("PARAM_GOODS_KEYWORDS", universalType.getGoodsId() + "");
                context.startActivity(outIntent);
                break;
            case Link_Pharmacy://药店
            	outIntent = new Intent(context, PharmacyGoodsListActivity.class);
            	outIntent.putExtra("PARAM_PHARMACY_ID", universalType.getPharmacyId());
            	outIntent.putExtra("PHARMACY_DETAIL_INFO", true);
                context.startActivity(outIntent);
                break;	
            case Link_GetCoupon://领取优惠券
            	outIntent = new Intent(context,MemberCouponReceiveListActivity.class);
            	context.startActivity(outIntent);
            	break;
            case Link_FindGoodsKeyWords://关键词搜索商品
            	outIntent=new Intent(context, SearchResultGoodsListActivity.class);
            	outIntent.putExtra("PARAM_GOODS_KEYWORDS", universalType.getKeyWords());
                context.startActivity(outIntent);
                break;
            case Link_HTML://跳转页面
                // The checks run in the same order as in messageLinkProcess: consult first, then
                // needLogin, then a plain web page.
                if (universalType.getLinkUrl().contains("consult-index")) {
                	outIntent = new Intent(context, ChatChooseActivity.class);
                    context.startActivity(outIntent);
                }else{
					if (universalType.getLinkUrl().contains("needLogin=1")) {// 需要登录
						if (AccountManager.getInstance().hasLogin()) {
							outIntent = new Intent(context, PromotionActivity.class);
							outIntent.putExtra("PARAM_WEB_URL",
									universalType.getLinkUrl() + "&userId="
											+ AccountManager.getInstance().getMemberId());
							outIntent.putExtra("JS_PROMOTION_TYPE", "促销优惠");
							context.startActivity(outIntent);
						} else {
							Intent toLoginIntent = new Intent(context, LoginActivity.class);
							// Uses type "LOGIN_FROM_LOCAL" rather than the message variant. It
							// also sends the link type's value under "LinkTypeInt", so the login
							// screen has both the link data and its kind.
							toLoginIntent.putExtra("type", "LOGIN_FROM_LOCAL");
							toLoginIntent.putExtra("data", universalType);
							toLoginIntent.putExtra("LinkTypeInt", linkType.getValue());
							context.startActivity(toLoginIntent);
						}
					} else {
						outIntent = new Intent(context, PromotionActivity.class);
						outIntent.putExtra("PARAM_WEB_URL", universalType.getLinkUrl());
						outIntent.putExtra("JS_PROMOTION_TYPE", "促销优惠");
						context.startActivity(outIntent);
					}
                }
                break;
            case Link_Goods://商品
                outIntent = new Intent(context, GoodsDetailActivity.class);
                outIntent.putExtra("PARAM_GOODS_ID", universalType.getGoodsId());
                outIntent.putExtra("PARAM_PHARMACY_ID",universalType.getPharmacyId());
                context.startActivity(outIntent);
                break;
            case Link_FindGoods://药店搜索商品
            	outIntent = new Intent(context, SearchPharmacyGoodsActivity.class);
            	outIntent.putExtra("PARAM_GOODS_KEYWORDS",universalType.getKeyWords());
            	outIntent.putExtra("PHARMACY_ID", universalType.getPharmacyId());
                context.startActivity(outIntent);
                break;
            case Link_FindPharmacy://搜索药店
            	outIntent = new Intent(context, SearchResultPharmacyListActivity.class);
            	outIntent.putExtra("PARAM_PHARMACY_KEYWORDS", universalType.getKeyWords());
                context.startActivity(outIntent);
                break;
            case Link_PharmacyGoodsList://药店商品列表
            	outIntent = new Intent(context, PharmacyGoodsListActivity.class);
            	outIntent.putExtra("PARAM_PHARMACY_ID", universalType.getPharmacyId());
                context.startActivity(outIntent);
                break;
            case Link_GoodsSort://商品分类
            	outIntent = new Intent(context, FindGoodActivity.class);
            	outIntent.putExtra("PARAM_CATEGORY_ID", universalType.getCategoryId());
                context.startActivity(outIntent);
                break;
            case Link_PharmacyGetCoupon://领取指定药店优惠券
            	outIntent = new Intent(context, MemberCouponReceiveListActivity.class);
            	outIntent.putExtra("PARAM_PHARMACY_ID", universalType.getPharmacyId());
                context.startActivity(outIntent);
                break;
            case Link_Coupon://优惠券
            	outIntent = new Intent(context, CouponDetailInfoActivity.class);
            	outIntent.putExtra("PROMOTION_LIST_COUPON_ID", universalType.getCouponId());
                context.startActivity(outIntent);
                break;
            case Add_ShoppingCart://加入购物车
            	// When logged in, this adds to the cart in the background without opening a
            	// screen.
            	if (AccountManager.getInstance().hasLogin()) {
            		addToCart(false,universalType.getPharmacyId(),universalType.getGoodsId(),context);
        		} else {
        			// This login intent carries no extras, so after login nothing tells it which
        			// goods to add.
        			Intent toLoginIntent=new Intent(context, LoginActivity.class);
            		context.startActivity(toLoginIntent);
				}
            	break;
            case Get_Coupon:
            	if (AccountManager.getInstance().hasLogin()) {
            		new ReceiveCouponsTask(context, universalType.getCouponId()) {
            			@Override
            			protected void onSuccess(BaseResult baseResult) throws Exception {
            				super.onSuccess(baseResult);
            				if (baseResult != null) {
            					// The success message is shown through mActivity rather than the
            					// plain context.
            					Toaster.showShort(mActivity, baseResult.getMsg());
            				}
            			}}.start();
            	}else {
            		Intent intent=new Intent(context,LoginActivity.class);
            		// 登录后领取优惠券的请求码
            		mActivity.startActivityForResult(intent, 9533);
            	}
            	break;
            case Link_NearPharmacyList://附近药店
            	outIntent = new Intent(context, NearPharmacyActivity.class);
            	context.startActivity(outIntent);
            	break;
            case Link_FindDrug://找药
            	outIntent = new Intent(context, CategoryActivity.class);
            	context.startActivity(outIntent);
            	break;
            case Link_Advisory://咨询
            	outIntent = new Intent(context, ChatChooseActivity.class);
            	// setFlags replaces any flags already on the intent; here the intent is new, so
            	// only NEW_TASK is set.
            	outIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	context.startActivity(outIntent);
            	break;
            case Link_FindAll://搜索
            	// Search is delegated to RedirectUtils with the Activity; no intent is built here.
            	RedirectUtils.redirectToSearch(mActivity);
            	break;
            case Call_Phone://打电话
            	// The event is recorded in two analytics systems before the dialer opens.
            	StatisticsUtil.setStatistics("telephoneCounseling", "998测试");
            	MobclickAgent.onEvent(context, "telephoneCounseling");	
            	Intent call = new Intent();
            	call.setAction(Intent.ACTION_DIAL);
            	call.setData(Uri.parse("tel:400-000-0000"));
            	context.startActivity(call);
            	// overridePendingTransition must follow startActivity to apply to this launch. It
            	// requires mActivity to be non-null.
            	mActivity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
            	break;			
            case Link_ActivityGoodsList://活动商品列表
            	outIntent=new Intent(context, PromotionGoodsListActivity.class);
            	outIntent.putExtra("PARAM_ACTIVITY_ID", universalType.getActivityId());
            	context.startActivity(outIntent);
            	break;
            case Link_PanicBuyingList://抢购列表
            	outIntent=new Intent(context, FlashSaleActivity.class);
            	context.startActivity(outIntent);
            	break;
            // An explicit no-op, so an empty link opens nothing and does not fall into the default
            // update check.
            case Link_NULL:
            	break;
            case Link_SCAN://扫一扫
            	// The intent is built with mActivity as its context but started through context.
            	context.startActivity(new Intent(mActivity,CaptureLoadingActivity.class));
            	break;
            case Link_SELFDIAGNOSIS://自助诊断
		        context.startActivity(new Intent(context,BodyActivity.class));
            	break;
            case Link_SORT:
            	// getRunningTasks(1) asks for the single top task; its top activity tells whether
            	// the main screen is already showing.
            	ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1); 
                ComponentName topActivity = runningTaskInfo.get(0).topActivity; 
                String top_class_name = topActivity.getClassName();
                // Compares the full class name as a string. When it matches, mActivity is cast to
                // MainActivity, so the caller must then be that activity, and tab index 1 is
                // selected in place.
                if (top_class_name.equals("com.garneno.kingpharmacist.ui.main.MainActivity")) {
					((MainActivity) mActivity).selectItem(1);
				}else{
					outIntent=new Intent(context,MainActivity.class);
					outIntent.putExtra("PARAM_TO_SORT", 1);
					// setFlags sets NEW_TASK and CLEAR_TOP together, so an existing MainActivity
					// is brought back and the screens above it are closed.
					outIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(outIntent);
				}
            	break;
			case Link_BRAND_STREET:
				// With a known location, coordinates and city are appended: a link ".../b?x=1" at
				// lat 30.5, lon 114.3, city 7 becomes ".../b?x=1&lat=30.5&lon=114.3&cityId=7".
				// Without one, the URL is used unchanged.
				LocationInfo info = AddressLocationManager.getInstance().getLocationInfo();
				if(info != null){
					outIntent = new Intent(context, PromotionActivity.class);
	            	outIntent.putExtra("PARAM_WEB_URL", universalType.getLinkUrl() + "&lat=" + info.getLat() 
	            			+ "&lon=" + info.getLon() + "&cityId=" + info.getCityId());
	            	context.startActivity(outIntent);
				}else{
					outIntent = new Intent(context, PromotionActivity.class);
	            	outIntent.putExtra("PARAM_WEB_URL", universalType.getLinkUrl());
	            	context.startActivity(outIntent);
				}
            	break;
            case Link_998GAME_FLEXIBILITY:
            	context.startActivity(new Intent(context,HealthFlexibilityMainActivity.class));
            	break;
            case Link_998GAME_EYESIGHT:
        		context.startActivity(new Intent(context,HealthEyesightMainActivity.class));
            	break;
            case Link_998GAME_SHAKEHAND:
        		context.startActivity(new Intent(context,HealthShakeHandMainTestActivity.class));
            	break;
            case Link_Step:
        		context.startActivity(new Intent(context,StepActivity.class));
            	break;
			default:
				// Any link type without its own case here runs the version update check instead of
				// opening a screen.
				VersionUtils.findUpdate(context);
				break;
			}
        }
        
	
	}
	
	

	/** 加入购物车*/
	private static void addToCart(boolean redirceToCart,long pharmacyId,long goodsId,final Context context) {
		new AddToCartTask(context, pharmacyId, goodsId, false) {
			@Override
			protected void onSuccess(BaseResult result) throws Exception {
				super.onSuccess(result);
				if (result != null && result.ok()) {
				}
			}
		}.start();
	}

	/**
	 * Fills in the Goods fields the cart needs, derives the prescription and ephedrine flags from
	 * its limits, then submits it through the Goods-based AddToCartTask.
	 */
	private static void addToCartLocal(boolean redirceToCart, Goods goods,final Context context) {
			// The quantity is fixed at one, and the item is marked as in stock regardless of its
			// current value.
			goods.setProductNum(1);
			goods.setIsHave(1);// 有货
			// The cart keys the item by product id and by a Pharmacy object, so both are filled
			// from the goods' own ids; the previous pharmacy object is replaced.
			goods.setProductId(goods.getGoodsId());// 商品ID
			goods.setPharmacy(new Pharmacy());
			goods.getPharmacy().setPharmacyId(goods.getPharmacyId());// 药店ID

			// A null or empty limits list leaves both flags false.
			boolean hasRx = false, hasMa = false;
			List<GoodsLimits> limits = goods.getGoodsLimits();// 限购信息
			if (limits != null && limits.size() > 0) {
				for (GoodsLimits l : limits) {
					// Limit id 1 sets hasRx and limit id 2 sets hasMa; one list can set both.
					if (l.getGoodsLimitId() == 1L) {
						hasRx = true;
					}if (l.getGoodsLimitId() == 2L) {
						hasMa = true;
					}
				}
			}
			// Each flag maps to 1 when found and 2 otherwise. For example, limits [2] give
			// isPrescribed 2 and isEphedrine 1.
			if (hasRx) {
				goods.setIsPrescribed(1);
			} else {
				goods.setIsPrescribed(2);
			}
			if (hasMa) {
				goods.setIsEphedrine(1);
			} else {
				goods.setIsEphedrine(2);
			}

			new AddToCartTask(context, goods, true, false) {

				@Override
				protected void onSuccess(BaseResult result) throws Exception {
					super.onSuccess(result);
					if (result != null && result.ok()) {
					}
				}
				
			}.start();
	}



	
	/**
	 * Wraps any supported model object in a UniversalType by instanceof checks in a fixed order.
	 * An existing UniversalType is returned as is, and null or any other type yields null.
	 */
	private static UniversalType getUniversalType(Object mObject){
		UniversalType universalType = null;
		  // 根据不同的对象, 转成UniversalType
        if (mObject instanceof ShufflingFigure) {
        	universalType=new UniversalType((ShufflingFigure)mObject);
		}else if (mObject instanceof FunctionButton) {
			universalType=new UniversalType((FunctionButton)mObject);
		}else if (mObject instanceof AdvList) {
			universalType=new UniversalType((AdvList)mObject);
		}else if (mObject instanceof Advertisement) {
			universalType=new UniversalType((Advertisement)mObject);
		}else if (mObject instanceof MessageVO) {
        	universalType=new UniversalType((MessageVO)mObject);
		}else if (mObject instanceof MessageLinkType) {
			universalType=new UniversalType((MessageLinkType)mObject);
		}else if (mObject instanceof UniversalType) {
			universalType=(UniversalType)mObject;
		}else if (mObject instanceof MainHomeModules) {
			universalType = new UniversalType((MainHomeModules)mObject);
		}else if(mObject instanceof MainAdMode){
			universalType = new UniversalType((MainAdMode) mObject);
		}else if(mObject instanceof AnnouncementModle){
			universalType = new UniversalType((AnnouncementModle) mObject);
		}
		return universalType;
	}
	
	/** 将所有的link，信息归纳到这一个类*/
	public static class UniversalType extends Base{
		
		/**
		 * Both strings are copied as they are from the source and may be null.
		 */
		private String keyWords;
		private String linkUrl;
		
		/**
		 * The ids are primitive longs, so any id the source does not set arrives as that source's
		 * value, and the no-arg constructor leaves them at 0.
		 */
		private long goodsId;
		private long pharmacyId;// 药店ID
		private long categoryId;
		private long couponId;
		private long activityId;
		
		/**
		 * Keeps a reference to the source object. Only the field matching the constructor used is
		 * set; the rest stay null.
		 */
		private ShufflingFigure mShufflingFigure;//广告图片
		private FunctionButton mFunctionButton;//首页按钮
		private AdvList mAdvList;
		private Advertisement mAdvertisement;
		private MessageVO messageVO;
		private MessageLinkType messageLinkType;
		private MainHomeModules mainHomeModules;
		private MainAdMode mainAdMode;
		
		
		
		/**
		 * The argument must be non-null, because its getters are called directly. The same holds
		 * for every copying constructor below.
		 */
		public UniversalType(MessageLinkType messageLinkType) {
			super();
			this.messageLinkType = messageLinkType;
			this.keyWords=messageLinkType.getKeyWords();
			this.linkUrl=messageLinkType.getLinkUrl();
			this.pharmacyId=messageLinkType.getPharmacyId();
			this.goodsId=messageLinkType.getGoodsId();
			this.categoryId=messageLinkType.getCategoryId();
			this.couponId=messageLinkType.getCouponId();
			this.activityId=messageLinkType.getActivityId();
		}

		public UniversalType(MessageVO messageVO) {
			super();
			this.messageVO = messageVO;
			this.keyWords=messageVO.getKeyWords();
			this.linkUrl=messageVO.getLinkUrl();
			this.pharmacyId=messageVO.getPharmacyId();
			this.goodsId=messageVO.getGoodsId();
			this.categoryId=messageVO.getCategoryId();
			this.couponId=messageVO.getCouponId();
			this.activityId=messageVO.getActivityId();
		}
		
		public UniversalType(Advertisement mAdvertisement) {
			super();
			this.mAdvertisement = mAdvertisement;
			this.keyWords=mAdvertisement.getKeyWords();
			this.linkUrl=mAdvertisement.getLinkUrl();
			this.pharmacyId=mAdvertisement.getPharmacyId();
			this.goodsId=mAdvertisement.getGoodsId();
			this.categoryId=mAdvertisement.getCategoryId();
			this.couponId=mAdvertisement.getCouponId();
			this.activityId=mAdvertisement.getActivityId();
		}

		public UniversalType(ShufflingFigure mShufflingFigure) {
			super();
			this.mShufflingFigure = mShufflingFigure;
			this.keyWords=mShufflingFigure.getKeyWords();
			this.linkUrl=mShufflingFigure.getLinkUrl();
			this.pharmacyId=mShufflingFigure.getPharmacyId();
			this.goodsId=mShufflingFigure.getGoodsId();
			this.categoryId=mShufflingFigure.getCategoryId();
			this.couponId=mShufflingFigure.getCouponId();
			this.activityId=mShufflingFigure.getActivityId();
		}
		public UniversalType(FunctionButton mFunctionButton) {
			super();
			this.mFunctionButton = mFunctionButton;
			this.keyWords=mFunctionButton.getKeyWords();
			this.linkUrl=mFunctionButton.getLinkUrl();
			this.pharmacyId=mFunctionButton.getPharmacyId();
			this.goodsId=mFunctionButton.getGoodsId();
			this.categoryId=mFunctionButton.getCategoryId();
			this.couponId=mFunctionButton.getCouponId();
			this.activityId=mFunctionButton.getActivityId();
		}
		public UniversalType(AdvList mAdvList) {
			super();
			this.mAdvList = mAdvList;
			this.keyWords=mAdvList.getKeyWords();
			this.linkUrl=mAdvList.getLinkUrl();
			this.pharmacyId=mAdvList.getPharmacyId();
			this.goodsId=mAdvList.getGoodsId();
			this.categoryId=mAdvList.getCategoryId();
			this.couponId=mAdvList.getCouponId();
			this.activityId=mAdvList.getActivityId();
		}
		
		public UniversalType(MainHomeModules mainModule){
			super();
			this.mainHomeModules = mainModule;
			this.keyWords=mainModule.getKeyWords();
			this.linkUrl=mainModule.getLinkUrl();
			this.pharmacyId=mainModule.getPharmacyId();
			this.goodsId=mainModule.getGoodsId();
			this.categoryId=mainModule.getCategoryId();
			this.couponId=mainModule.getCouponId();
			this.activityId=mainModule.getActivityId();
		}
		
		/**
		 * Copies only the link fields; unlike the other constructors it keeps no reference to the
		 * source object.
		 */
		public UniversalType(AnnouncementModle announcementModle){
			super();
			this.keyWords=announcementModle.getKeyWords();
			this.linkUrl=announcementModle.getLinkUrl();
			this.pharmacyId=announcementModle.getPharmacyId();
			this.goodsId=announcementModle.getGoodsId();
			this.categoryId=announcementModle.getCategoryId();
			this.couponId=announcementModle.getCouponId();
			this.activityId=announcementModle.getActivityId();
		}
		
		/**
		 * Leaves both strings null, every id at 0 and every source reference null, unless the
		 * setters fill them in later.
		 */
		public UniversalType() {}

		/**
		 * Keeps the source in mainAdMode, which has no getter in this class.
		 */
		public UniversalType(MainAdMode mainAdMode){
			super();
			this.mainAdMode = mainAdMode;
			this.keyWords=mainAdMode.getKeyWords();
			this.linkUrl=mainAdMode.getLinkUrl();
			this.pharmacyId=mainAdMode.getPharmacyId();
			this.goodsId=mainAdMode.getGoodsId();
			this.categoryId=mainAdMode.getCategoryId();
			this.couponId=mainAdMode.getCouponId();
			this.activityId=mainAdMode.getActivityId();
		}
		
		/**
		 * Non-null only when this object was built from a MessageLinkType or the setter was
		 * called.
		 */
		public MessageLinkType getMessageLinkType() {
			return messageLinkType;
		}

		public void setMessageLinkType(MessageLinkType messageLinkType) {
			this.messageLinkType = messageLinkType;
		}

		public MessageVO getMessageVO() {
			return messageVO;
		}

		public void setMessageVO(MessageVO messageVO) {
			this.messageVO = messageVO;
		}

		/**
		 * This id also serves as the search keyword for Link_GoodList links in linkProcess.
		 */
		public long getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(long goodsId) {
			this.goodsId = goodsId;
		}

		public long getPharmacyId() {
			return pharmacyId;
		}

		public void setPharmacyId(long pharmacyId) {
			this.pharmacyId = pharmacyId;
		}


		/**
		 * Returns the source only when this object was built from a ShufflingFigure or set later.
		 */
		public ShufflingFigure getmShufflingFigure() {
			return mShufflingFigure;
		}
		public void setmShufflingFigure(ShufflingFigure mShufflingFigure) {
			this.mShufflingFigure = mShufflingFigure;
		}
		public String getKeyWords() {
			return keyWords;
		}
		public void setKeyWords(String keyWords) {
			this.keyWords = keyWords;
		}
		/**
		 * Link_HTML and Link_BRAND_STREET read this value; Link_HTML calls contains on it, so
		 * those links need a non-null URL.
		 */
		public String getLinkUrl() {
			return linkUrl;
		}
		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}
		public long getCategoryId() {
			return categoryId;
		}
		public void setCategoryId(long categoryId) {
			this.categoryId = categoryId;
		}
		public FunctionButton getmFunctionButton() {
			return mFunctionButton;
		}
		public void setmFunctionButton(FunctionButton mFunctionButton) {
			this.mFunctionButton = mFunctionButton;
		}
		public long getCouponId() {
			return couponId;
		}
		public void setCouponId(long couponId) {
			this.couponId = couponId;
		}

		public AdvList getmAdvList() {
			return mAdvList;
		}

		public void setmAdvList(AdvList mAdvList) {
			this.mAdvList = mAdvList;
		}

		public Advertisement getmAdvertisement() {
			return mAdvertisement;
		}

		public void setmAdvertisement(Advertisement mAdvertisement) {
			this.mAdvertisement = mAdvertisement;
		}

		/**
		 * Passed as the activity id to the promotion goods list for Link_ActivityGoodsList links.
		 */
		public long getActivityId() {
			return activityId;
		}

		public void setActivityId(long activityId) {
			this.activityId = activityId;
		}
		
		
	}
	
	

}
