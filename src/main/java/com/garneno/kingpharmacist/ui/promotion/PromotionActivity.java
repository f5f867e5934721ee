/*
 * Hosts a bridged WebView that shows a promotional H5 page and lets that page open native screens.
 * onCreate reads the start URL from the intent, tags the user agent, plants the session cookie,
 * loads the page and installs the listeners through initWebView. Each finished page load calls
 * registerJsFunctions, which pushes location and account data to the page and registers named
 * handlers for product pages, cart, coupons, orders, games and sharing. The counter firstPageNum
 * is kept by shouldOverrideUrlLoading and goBack and drives the close button and back-key
 * handling. Login-gated actions start LoginActivity for a result and are replayed in
 * onActivityResult from the couponId, activityIds and cart fields the handlers stored.
 */
package com.garneno.kingpharmacist.ui.promotion;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixretec.ui.StepShareActivity;
import com.ixretec.ui.calendar.StepActivity;
import com.ixretec.utils.ToastUtil;
import com.example.fanjiamei.a998_mds_project.HealthEyesightMainActivity;
import com.example.fanjiamei.a998_mds_project.HealthFlexibilityMainActivity;
import com.example.fanjiamei.a998_mds_project.HealthShakeHandMainTestActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PrintLog;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.Cart;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.GoodsLimits;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.data.manager.ShareManager;
import com.garneno.kingpharmacist.scan.CaptureLoadingActivity;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.Consult.ConsultActivity;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.cart.AddToCartTask;
import com.garneno.kingpharmacist.ui.category.CategoryActivity;
import com.garneno.kingpharmacist.ui.coupon.CouponDetailInfoActivity;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponReceiveListActivity;
import com.garneno.kingpharmacist.ui.coupon.ReceiveCouponsTask;
import com.garneno.kingpharmacist.ui.coupon.ReceiveMoreCouponsTask;
import com.garneno.kingpharmacist.ui.find.FindGoodActivity;
import com.garneno.kingpharmacist.ui.flashSale.FlashSaleActivity;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.kingpharmacist.ui.order.PrepareOrderActivity;
import com.garneno.kingpharmacist.ui.pharmacy.NearPharmacyActivity;
import com.garneno.kingpharmacist.ui.pharmacy.PharmacyGoodsListActivity;
import com.garneno.kingpharmacist.ui.pharmacy.SearchPharmacyGoodsActivity;
import com.garneno.kingpharmacist.ui.profile.PersonalInfoActivity;
import com.garneno.kingpharmacist.ui.search.CommonKeywordsFetchingActivity;
import com.garneno.kingpharmacist.ui.search.SearchResultGoodsListActivity;
import com.garneno.kingpharmacist.ui.search.SearchResultPharmacyListActivity;
import com.garneno.kingpharmacist.ui.selfdiagnosis.BodyActivity;
import com.garneno.kingpharmacist.ui.share.ShareFailTask;
import com.garneno.kingpharmacist.ui.share.ShareSuccTask;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;
import com.garneno.kingpharmacist.utils.HttpUtils_2;
import com.raltemex.WJBridgeHandler;
import com.raltemex.WJBridgeWebView;
import com.raltemex.WJCallbacks;
import com.raltemex.WJWebLoader;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动webView
 */
public class PromotionActivity extends BaseActivity {
	private static final String TAG = PromotionActivity.class.getSimpleName();

	/**
	 * Bridge view through which every page load, listener and JS handler of this screen passes.
	 */
	private WJBridgeWebView mWebView;
	/**
	 * Last cart decoded by the showEidtOrder handler, kept so request code 3 can still open the
	 * order screen after the user logs in.
	 */
	private Cart cart;
	private String defaultTitle;
	private ProgressBar bar;

	/**
	 * Set by the getCoupon and showCouponDetail handlers and read again by request code 1 after
	 * login, so it must be stored before LoginActivity starts.
	 */
	long couponId;
	/**
	 * Raw activityIds string from the getCoupons handler, replayed by request code 2 after login.
	 */
	String activityIds;
	public TextView titleView;
	private ImageView refreshButton,back,close,ivShare;

	/**
	 * url is the full start URL and also the share target; firstUrl is url cut before its first
	 * '?', used to detect a return to the start page and as one of the two hosts allowed to
	 * receive init data.
	 */
	public String url,firstUrl;
	/**
	 * Last short page title accepted in onPageFinish; used as the share title and starts empty, so
	 * sharing before any title is accepted falls back to a single space as text.
	 */
	private String titleTemp = "";
	/**
	 * Built lazily by initPopupWindows on the first share tap and reused afterwards.
	 */
	public PopupWindow popupWindow;
	/**
	 * Overwritten from SettingsManager only when a location is saved; otherwise they stay 0.0 and
	 * are not sent to the page.
	 */
	double lat = 0.0, lon = 0.0;

	/**
	 * goBack reads the second-to-last entry as the title to restore and removes the last one on
	 * each step back.
	 */
	public ArrayList<String> titleList;
	/**
	 * Number of in-page navigations away from firstUrl; 0 means the start page is shown, the close
	 * button is hidden and back presses leave the screen.
	 */
	public int firstPageNum = 0;
	/**
	 * True only for the consult page; while set, neither page titles nor setTitleForWebview can
	 * change the title bar.
	 */
	public boolean isConsult=false;
	/**
	 * Read from the intent with a default of true and applied to the share icon after every
	 * finished page load.
	 */
	private boolean isShareShow = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		titleView = (TextView) findViewById(R.id.title);
		refreshButton = (ImageView) findViewById(R.id.ac_refresh);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshWebView();
			}
		});
		back=(ImageView)findViewById(R.id.back);
		// Back first tries one web history step; the activity finishes only when goBack refuses to
		// step.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!goBack()){
				finish();
				}
			}
		});
		close=(ImageView)findViewById(R.id.close) ;
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleList = new ArrayList<>();
		mWebView = (WJBridgeWebView) findViewById(R.id.detail_webview);
		bar=(ProgressBar) findViewById(R.id.myProgressBar);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// The extra has to be present, since the split below dereferences url right away.
		url = getIntent().getStringExtra("PARAM_WEB_URL");
		isShareShow =getIntent().getBooleanExtra("isShareShow",true);
		setUserAgent(mWebView);//UA中加入客户端标识，供H5区分安卓
		// Splitting on the '?' character class drops the query, so "page?x=1&y=2" yields firstUrl
		// "page"; a URL without '?' is kept whole.
		String []str = url.split("[?]");
		firstUrl = str[0];
		// The sid cookie is planted before loadUrl so the first request of the page already
		// carries the session.
		initSyncSid(mWebView);
		defaultTitle = getIntent().getStringExtra(
				"JS_PROMOTION_TYPE");
		// The consult page gets a fixed title, no refresh button, and isConsult blocks later title
		// changes.
		if(url.contains("pharmacy.example/#/consult-index")) {
			refreshButton.setVisibility(View.GONE);//药师咨询页的title特殊处理
			titleView.setText("药师咨询");
			isConsult=true;
		}else if (defaultTitle != null) {
			titleView.setText(defaultTitle);
		}
		// The setter exists only from API 16, hence the version guard.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
		}
		if (Build.VERSION.SDK_INT >= 21) {
			// Compatibility mode lets a secure page load some insecure sub-resources on API 21 and
			// later, where mixed content is blocked by default.
			mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		mWebView.loadUrl(url);
		initWebView();
		ivShare=(ImageView)findViewById(R.id.share_redbag);
		ivShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindows(v);
			}
		});
	}
	/**
	 * Appends a space, the client tag and the app version name to the current agent string;
	 * refreshWebView calls this again, and each call appends to whatever the string already holds.
	 */
	@TargetApi(3)
	private void setUserAgent(WebView webView){
		StringBuffer buf=new StringBuffer(webView.getSettings().getUserAgentString());
		buf.append(" ").append("melralia-android/").append(AppManager.getInstance().getVersionName());
		webView.getSettings().setUserAgentString(buf.toString());
		PrintLog.print("zc","setUserAgentString => "+buf.toString());
	}
	/**
	 * Reloads, then reapplies the agent tag, the listeners and the JS handlers so the reloaded
	 * page finds the bridge set up again.
	 */
	public void refreshWebView(){
		mWebView.reload();
		setUserAgent(mWebView);
		initWebView();
		registerJsFunctions();
	}
	/**
	 * Removing session cookies first clears any earlier sid; the new cookie is set on the web
	 * domain root path so every page there sends it, and sync flushes it to storage before
	 * loading.
	 */
	private void initSyncSid(WebView webview){
		CookieSyncManager.createInstance(this);
	    CookieManager cookieManager =CookieManager.getInstance();
	    cookieManager.removeSessionCookie();
	    cookieManager.setCookie(Urls.WEB_DOMAIN+"/","sid="+ AccountManager.getInstance().getSid());
		CookieSyncManager.getInstance().sync();
	}
	/**
	 * Sets the load callbacks, the chrome client and the key listener; it is called again after
	 * navigation, back steps and refreshes, and each call sets them anew.
	 */
	public void initWebView() {
		mWebView.setLoadProcess(new WJBridgeWebView.LoadProcesss() {
			@Override
			public void onPageFinish() {//load finish
				// Only non-empty titles shorter than 10 characters replace the bar text: a
				// 9-character title is shown and stored in titleTemp, a 10-character one leaves
				// the previous title in place.
				if (!isConsult&&!TextUtils.isEmpty(mWebView.getTitle())&&mWebView.getTitle().length()<10) {//只在网页标题较短时替换标题
					titleView.setText(mWebView.getTitle());
					titleTemp = mWebView.getTitle();
				}
			ivShare.setVisibility(isShareShow?View.VISIBLE:View.GONE);
            // Handlers and init data are sent again after every load, so each new page inside the
            // view receives the bridge calls as well.
            registerJsFunctions();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WJWebLoader loader, String url) {
				// Bridge-scheme URLs return false right away, untouched by the navigation counting
				// below.
				if (url.startsWith("wvjbscheme")) {
					return false;
				}
				// 支付宝scheme链接交给系统打开
				if (url.startsWith("alipays:")) {
					 // alipays: links are handed to the system as ACTION_VIEW; a failure to start
					 // an app is only logged, and the URL is consumed either way.
					 try {
                       Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					   mWebView.getContext().startActivity(intent);
                  }catch (Exception e) {
                       PrintLog.print("Alipay", "跳转本地支付宝支付失败!");
                   }
					return true;
				}
				if(url.startsWith("tel:"))
				{
					// Takes the text after the last colon, so "tel:123" becomes "123", and opens
					// the dialer prefilled, not a direct call.
					String mobile = url.substring(url.lastIndexOf(":") + 1);

					Uri uri = Uri.parse("tel:" + mobile);
					Intent it = new Intent(Intent.ACTION_DIAL, uri);
					mWebView.getContext().startActivity(it);
					return true;
				}
				// Any URL containing firstUrl counts as the start page and resets the counter;
				// every other URL adds one step, e.g. two links deep gives firstPageNum 2 and a
				// visible close button.
				if(url.contains(firstUrl)){
					firstPageNum = 0;
					close.setVisibility(View.GONE);
				}else{
					firstPageNum++;
					if(firstPageNum>0)
					close.setVisibility(View.VISIBLE);
				}
				// Returning false lets the view load the URL itself; the listeners are set again
				// first.
				initWebView();
				return false;
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar hides at 100 and otherwise reappears and follows the progress value.
				if (newProgress == 100) {
					bar.setVisibility(View.INVISIBLE);

				} else {
					if (View.INVISIBLE == bar.getVisibility()) {
						bar.setVisibility(View.VISIBLE);
					}
					bar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
			@Override
			public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
				// The dialog is not cancelable, so the page waits for an explicit choice; the
				// third invoke argument false means the choice is not retained for later requests
				// from that origin.
				new AlertDialog.Builder(PromotionActivity.this).setMessage(origin + " 请求获取您的位置信息").setCancelable(false)
						.setPositiveButton("允许", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, true, false);
							}
						})
						.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, false, false);
							}
						}).show();
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});
		mWebView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back pressed while the view has focus is consumed only when goBack actually
				// stepped back.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return goBack();
				}
				return false;
			}
		});
	}

	/**
	 * Public entry for setting the bar title from outside; ignored on the consult page.
	 */
	public void setTitleForWebview(String titleText) {
		if (!isConsult) {
			titleView.setText(titleText);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy so the view is torn down with nothing attached.
		mWebView.removeAllViews();
		mWebView.destroy();
	}

	/**
	 * Runs after each finished page load and on refresh: first sends init data to the page, then
	 * registers every named handler the page can call.
	 */
	private void registerJsFunctions() {

		/*********************** For App Actions ***********************/
		// 主动调用JS，传入初始化数据
		Map<String, Object> dataMap = new HashMap<>();
		if(SettingsManager.isHaveLocation()){
			// SettingsManager hands back the coordinates as text, parsed here with Double.valueOf.
			lon = Double.valueOf(SettingsManager.lon());
			lat = Double.valueOf(SettingsManager.lat());
			dataMap.put("lat", lat);
			dataMap.put("lon", lon);
		}
		if (AccountManager.getInstance().hasLogin()) {
			dataMap.put("mobile", AccountManager.getInstance().getMobile());
			dataMap.put("username", AccountManager.getInstance().getUserName());
		}
		// The address goes in only when a current location exists and carries address info.
		if(AddressLocationManager.getInstance().hasCurrentLocation()
				&&AddressLocationManager.getInstance().getCurrentLocation().getAddressInfo()!=null){
			dataMap.put("address",
					AddressLocationManager.getInstance().getCurrentLocation()
							.getAddressInfo());
		}

		//公共参数
		dataMap=HttpUtils_2.addCommenParams(dataMap);
		Gson gson =new Gson();
		String data=gson.toJson(dataMap);
		// Prefixing "" turns a null URL into the text "null", whose parsed host is null, so no
		// user data is sent in that case.
		String host = Uri.parse("" + mWebView.getUrl()).getHost();//用户数据只交给打开的活动页及本站的页面
		// Data is sent only when the current host equals the host of firstUrl or of
		// Urls.WEB_DOMAIN; a page on any other host still gets the handlers but no init call.
		if (host != null && (host.equals(Uri.parse(firstUrl).getHost()) || host.equals(Uri.parse(Urls.WEB_DOMAIN).getHost()))) {
			mWebView.callHandler("init", data,
					new WJCallbacks() {
						@Override
						public void onCallback(String data) {
							Log.e("callHandler", data);
						}
					});
		}

		// 注册供JS调用的接口
		mWebView.registerHandler("showGoodsDetails", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				// Gson decodes JSON numbers in an Object map as Double, so an id 12 arrives as
				// 12.0; toString, Double.valueOf and Math.round turn it back into the long 12.
				Map<String, Object> dataMap =  new Gson().fromJson( data.toString(),new TypeToken<Map<String, Object>>(){}.getType());
				Intent i = new Intent(PromotionActivity.this, GoodsDetailActivity.class);
				// A missing goodsId or pharmacyId key makes get return null and the toString call
				// throws.
				i.putExtra("PARAM_GOODS_ID", Math.round(Double.valueOf( dataMap.get("goodsId").toString())));
				i.putExtra("PARAM_PHARMACY_ID", Math.round(Double.valueOf( dataMap.get("pharmacyId").toString())));
				startActivity(i);
			}

		});

		mWebView.registerHandler("showGoodsSearchResults", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				final Map<String, Object> dataMap =  new Gson().fromJson( data.toString(),new TypeToken<Map<String, Object>>(){}.getType());

				// The bridge handler may not run on the main thread, so the activity start is
				// posted to the UI thread.
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(PromotionActivity.this, SearchResultGoodsListActivity.class);
						intent.putExtra("PARAM_GOODS_KEYWORDS", dataMap.get("keyword").toString());
						startActivity(intent);
					}
				});
			}
		});

		mWebView.registerHandler("showStoreGoodsSearchResults", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				Map<String, Object> dataMap =  new Gson().fromJson( data.toString(),new TypeToken<Map<String, Object>>(){}.getType());

				final Map<String, Object> map = dataMap;
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(PromotionActivity.this, SearchPharmacyGoodsActivity.class);
						intent.putExtra("PARAM_GOODS_KEYWORDS", map.get("keyword").toString());
						// The store search needs both the keyword and the rounded pharmacy id.
						intent.putExtra("PHARMACY_ID", Math.round(Double.valueOf(map.get("pharmacyId").toString())));
						startActivity(intent);
					}
				});
			}
		});

		mWebView.registerHandler("showStoreSearchResults", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				Map<String, Object> dataMap =  new Gson().fromJson( data.toString(),new TypeToken<Map<String, Object>>(){}.getType());

				final Map<String, Object> map = dataMap;
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(PromotionActivity.this, SearchResultPharmacyListActivity.class);
						intent.putExtra("PARAM_PHARMACY_KEYWORDS", map.get("keyword").toString());
						startActivity(intent);
					}
				});
			}
		});

		mWebView.registerHandler("showStoreDetails", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				Map<String, Object> dataMap =  new Gson().fromJson( data.toString(),new TypeToken<Map<String, Object>>(){}.getType());
				final Map<String, Object> map = dataMap;
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(PromotionActivity.this, PharmacyGoodsListActivity.class);
						// The detail flag opens the store list in its info mode;
						// showStoreGoodsList below opens the same screen with name and
						// announcement instead.
						intent.putExtra("PHARMACY_DETAIL_INFO", true);
						intent.putExtra("PARAM_PHARMACY_ID", Math.round(Double.valueOf(map.get("pharmacyId").toString())));
						startActivity(intent);
					}
				});

			}
		});

		mWebView.registerHandler("showStoreGoodsList", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				Map<String, Object> dataMap =  new Gson().fromJson( data.toString(),new TypeToken<Map<String, Object>>(){}.getType());
				final Map<String, Object> map = dataMap;
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(PromotionActivity.this, PharmacyGoodsListActivity.class);
						intent.putExtra("PARAM_PHARMACY_NAME", map.get("pharmacyName").toString());
						intent.putExtra("PARAM_PHARMACY_ID", Math.round(Double.valueOf(map.get("pharmacyId").toString())));
						intent.putExtra("PARAM_ANNOUNCEMENT", map.get("announcement").toString());
						startActivity(intent);
					}
				});
			}
		});

		mWebView.registerHandler("showGetCoupon", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(PromotionActivity.this, MemberCouponReceiveListActivity.class);
						startActivity(intent);
					}
				});
			}
		});

		mWebView.registerHandler("showGoodsClassify", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				Map<String, Object> dataMap =  new Gson().fromJson( data.toString(),new TypeToken<Map<String, Object>>(){}.getType());
				final Map<String, Object> map = dataMap;
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent i = new Intent(PromotionActivity.this, FindGoodActivity.class);
						i.putExtra("PARAM_CATEGORY_ID", Math.round(Double.valueOf(map.get("cid").toString())));
						i.putExtra("PARAM_CATEGORY_NAME", map.get("categoryName").toString());
						startActivity(i);
					}
				});


			}
		});

		mWebView.registerHandler("addToCart", new WJBridgeHandler() {
			// Stores the goods decoded by the last handler call so addToCart can read it.
			private Goods goods ;
			@Override
			public void handler(String data, WJCallbacks callBack) {

				// The page sends a whole Goods object as JSON, decoded directly into the data
				// class.
				goods =  new Gson().fromJson( data.toString(),new TypeToken<Goods>(){}.getType());

				if (AccountManager.getInstance().hasLogin()) {
					addToCart(false);
				} else {
					Intent toLoginIntent = new Intent(PromotionActivity.this,
							LoginActivity.class);
					startActivity(toLoginIntent);
				}
			}
			private void addToCart(boolean redirceToCart) {
				// The add uses only the pharmacy id and goods id of the decoded goods.
				new AddToCartTask(PromotionActivity.this, goods.getPharmacy().getPharmacyId(), goods.getGoodsId()) {

					@Override
					protected void onSuccess(BaseResult result) throws Exception {
						super.onSuccess(result);
						if (result != null) {
							if (result.ok()) {
							}
							// The server message is shown for any non-null result, success or not.
							ToastUtil.showToast(result.getMsg(), Toast.LENGTH_LONG);
						}
					}
				}.start();
			}
			private void addToCartLocal(boolean redirceToCart) {

				goods.setProductNum(1);
				goods.setIsHave(1);
				goods.setProductId(goods.getGoodsId());
				boolean isRx = false;
				boolean isMa = false;
				List<GoodsLimits> limits = goods.getGoodsLimits();
				if (limits != null && limits.size() > 0) {
					for (GoodsLimits l : limits) {
						if (l.getGoodsLimitId() == 1) isRx = true;
						if (l.getGoodsLimitId() == 2) isMa = true;
					}
				}
				if (isRx) {
					goods.setIsPrescribed(1);
				} else {
					goods.setIsPrescribed(2);
				}
				if (isMa) {
					goods.setIsEphedrine(1);
				} else {
					goods.setIsEphedrine(2);
				}
				new AddToCartTask(PromotionActivity.this, goods, true) {

					@Override
					protected void onSuccess(BaseResult result) throws Exception {
						super.onSuccess(result);

						if (result != null) {
							if (result.ok()) {
							}
							ToastUtil.showToast(result.getMsg(), Toast.LENGTH_LONG);
						}

					}

				}.start();
			}
		});

		mWebView.registerHandler("showEidtOrder", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {

				Map<String, Object> dataMap =  new Gson().fromJson( data.toString(),new TypeToken<Map<String, Object>>(){}.getType());

				// cartJson carries a JSON string of its own, so the cart is decoded in a second
				// Gson pass.
				String cartString = dataMap.get("cartJson").toString();
				cart =  new Gson().fromJson( cartString,new TypeToken<Cart>(){}.getType());

				System.out.println(cart);

				if (AccountManager.getInstance().hasLogin()) {
					Intent intent = new Intent(PromotionActivity.this, PrepareOrderActivity.class);
					// Cart is put into the intent as an extra, so it must be Serializable or
					// Parcelable.
					intent.putExtra("PARAM_ORDERPARE_PARAM_CART", cart);
					intent.putExtra("Q3_ACTIVITY", true);
					PromotionActivity.this.startActivity(intent);
				} else {
					Intent intent = new Intent(PromotionActivity.this, LoginActivity.class);
					intent.putExtra("type", "LOGIN_TO_PROMOTION_GO_ORDER");
					// Request code 3 makes onActivityResult open the order screen with the stored
					// cart after a successful login.
					startActivityForResult(intent, 3);
				}
			}

		});

		mWebView.registerHandler("getCoupon", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				Map<String, Object> dataMap =  new Gson().fromJson( data.toString(),new TypeToken<Map<String, Object>>(){}.getType());
				// Stored before the login check so request code 1 can claim the same coupon after
				// login.
				couponId = Math.round(Double.valueOf( dataMap.get("couponId").toString()));

				if (AccountManager.getInstance().hasLogin()) {
					new ReceiveCouponsTask(PromotionActivity.this,couponId) {
						@Override
						protected void onSuccess(BaseResult baseResult) throws Exception {
							super.onSuccess(baseResult);
							if (baseResult != null) {
								ToastUtil.showToast(baseResult.getMsg(), Toast.LENGTH_LONG);
								// The page reloads only when a result came back, so it can show
								// the claimed state.
								refreshWebView();
							}
						}
					}.start();
				} else {
					Intent intent = new Intent(PromotionActivity.this, LoginActivity.class);
					intent.putExtra("type", "LOGIN_TO_PROMOTION_GET_COUPON");
					startActivityForResult(intent, 1);
				}
			}
		});

		mWebView.registerHandler("getCoupons", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				Map<String, Object> dataMap =  new Gson().fromJson( data.toString(),new TypeToken<Map<String, Object>>(){}.getType());
				// The ids are passed on as the raw string the page sent.
				activityIds = dataMap.get("activityIds").toString();
				if (AccountManager.getInstance().hasLogin()) {
					new ReceiveMoreCouponsTask(PromotionActivity.this,activityIds) {
						@Override
						protected void onSuccess(BaseResult baseResult) throws Exception {
							super.onSuccess(baseResult);
							// Unlike the single-coupon case, the page reloads even when the result
							// is null.
							refreshWebView();
							if (baseResult != null) {
								ToastUtil.showToast(baseResult.getMsg(), Toast.LENGTH_LONG);
							}
						}
					}.start();
				} else {
					Intent intent = new Intent(PromotionActivity.this, LoginActivity.class);
					intent.putExtra("type", "LOGIN_TO_PROMOTION_GET_COUPONS");
					startActivityForResult(intent, 2);
				}
			}
		});

		mWebView.registerHandler("showCouponDetail", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				Map<String, Object> dataMap =  new Gson().fromJson( data.toString(),new TypeToken<Map<String, Object>>(){}.getType());
				couponId = Math.round(Double.valueOf( dataMap.get("couponId").toString()));

				Intent i=new Intent(PromotionActivity.this, CouponDetailInfoActivity.class);
				i.putExtra("PROMOTION_LIST_COUPON_ID",couponId);
				// Request code 4 makes onActivityResult reload the page when the detail screen
				// returns.
				startActivityForResult(i,4);
			}
		});

		mWebView.registerHandler("showShoppingCart", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Opens the cart tab of the main screen through RedirectUtils.
						RedirectUtils.redirectToMainCart(PromotionActivity.this);
					}
				});
			}
		});

		mWebView.registerHandler("showGetStoreCoupon", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				Map<String, Object> dataMap =  new Gson().fromJson( data.toString(),new TypeToken<Map<String, Object>>(){}.getType());
				final Map<String, Object> map = dataMap;
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(PromotionActivity.this, MemberCouponReceiveListActivity.class);
						// The same coupon list as showGetCoupon, narrowed to one pharmacy by its
						// rounded id.
						intent.putExtra("PARAM_PHARMACY_ID", Math.round(Double.valueOf(map.get("pharmacyId").toString())));
						startActivity(intent);
					}
				});
			}
		});

		mWebView.registerHandler("showNearbyPharmacy", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(PromotionActivity.this, NearPharmacyActivity.class);
						startActivity(intent);
					}
				});
			}
		});

		mWebView.registerHandler("showSymptomaticMedicine", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(PromotionActivity.this, CategoryActivity.class);
						startActivity(intent);
					}
				});
			}
		});

		mWebView.registerHandler("showPharmacistCounseling", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Consulting requires login; without it only the login screen opens and
						// nothing is retried afterwards.
						if (AccountManager.getInstance().hasLogin()) {
							Intent intent = new Intent(PromotionActivity.this, ConsultActivity.class);
							startActivity(intent);
						}else {
							Intent toLoginIntent = new Intent(PromotionActivity.this,
									LoginActivity.class);
							startActivity(toLoginIntent);
						}
					}
				});
			}
		});

		mWebView.registerHandler("showGoodsSearch", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(PromotionActivity.this, CommonKeywordsFetchingActivity.class);
						startActivity(intent);
					}
				});
			}
		});

		mWebView.registerHandler("showScan", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						startActivity(new Intent(PromotionActivity.this,
								CaptureLoadingActivity.class));
					}
				});
			}
		});

		mWebView.registerHandler("showLogin", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				// When not logged in, the login screen opens with request code 4 so the page
				// reloads afterwards; when logged in, only a toast is shown.
				if(!AccountManager.getInstance().hasLogin()){
					PromotionActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Intent toLogin = new Intent(PromotionActivity.this, LoginActivity.class);
							toLogin.putExtra("type", "LOGIN_TO_PROMOTION");
							startActivityForResult(toLogin, 4);
						}
					});
				}else{
					ToastUtil.showToast("您已登录",Toast.LENGTH_LONG);
				}
			}
		});

		mWebView.registerHandler("cellPhone", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				Map<String, Object> dataMap =  new Gson().fromJson( data.toString(),new TypeToken<Map<String, Object>>(){}.getType());
				final Map<String, Object> map = dataMap;
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.DIAL");
						// The tel_number resource is a format string into which the phone number
						// from the page is inserted before dialing.
						String telFormat  =  PromotionActivity.this.getResources().getString(R.string.tel_number);
						intent.setData(Uri.parse(String.format(telFormat,map.get("tel").toString())));
						startActivity(intent);
					}
				});
			}
		});

		mWebView.registerHandler("showFavourableActivityGoodsList", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				Map<String, Object> dataMap =  new Gson().fromJson( data.toString(),new TypeToken<Map<String, Object>>(){}.getType());
				final Map<String, Object> map = dataMap;
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(PromotionActivity.this, PromotionGoodsListActivity.class);
						// The activity id arrives as a JSON number and is rounded back to a long
						// like the other ids.
						intent.putExtra("PARAM_ACTIVITY_ID", Math.round(Double.valueOf(map.get("activityId").toString())));
						startActivity(intent);
					}
				});
			}
		});

		mWebView.registerHandler("showFlashGoodsList", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(PromotionActivity.this, FlashSaleActivity.class);
						startActivity(intent);
					}
				});
			}
		});

		mWebView.registerHandler("showAutognosis", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						startActivity(new Intent(
								PromotionActivity.this,
								BodyActivity.class));
					}
				});
			}
		});

		/**
		 * 进入三级菜单页
		 */
		mWebView.registerHandler("showThreeTierMenu", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent i = new Intent(PromotionActivity.this, MainActivity.class);
						i.putExtra("PARAM_TO_SORT", 1);
						startActivity(i);
					}
				});
			}
		});
		/**
		 * 灵活度小游戏
		 */
		mWebView.registerHandler("showFlexibilityGame", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent i = new Intent(PromotionActivity.this, HealthFlexibilityMainActivity.class);
						startActivity(i);
					}
				});
			}
		});

		/**
		 * 视力小游戏
		 */
		mWebView.registerHandler("showEyesightGame", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent i = new Intent(PromotionActivity.this, HealthEyesightMainActivity.class);
						startActivity(i);
					}
				});
			}
		});

		/**
		 * 手抖测试小游戏
		 */
		mWebView.registerHandler("showShakeHandGame", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent i = new Intent(PromotionActivity.this, HealthShakeHandMainTestActivity.class);
						startActivity(i);
					}
				});
			}
		});

		mWebView.registerHandler("showCollectSteps", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent i = new Intent(PromotionActivity.this, StepActivity.class);
						startActivity(i);
					}
				});
			}
		});

		/**
		 * 完善信息
		 */
		mWebView.registerHandler("editInfo", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(PromotionActivity.this, PersonalInfoActivity.class);
						// Request code 4 reloads the page once the profile screen returns, so the
						// page can reflect edited info.
						startActivityForResult(intent,4);
					}
				});
			}
		});


		/**
		 * 分享APP  邀请好友
		 */
		mWebView.registerHandler("shareApp", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						PromotionActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent(PromotionActivity.this,StepShareActivity.class);
								intent.putExtra("showShareMenu",true);
								// Request code 241 reloads the page when the share screen returns.
								startActivityForResult(intent,241);
							}
						});
					}
				});
			}
		});

		/**
		 * 领取金币
		 */
		mWebView.registerHandler("receiveGold", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent i = new Intent(PromotionActivity.this, StepActivity.class);
						// The step screen gets the justFinish extra set to true, unlike
						// showCollectSteps, which opens it without extras.
						i.putExtra("justFinish",true);
						startActivity(i);
					}
				});

			}
		});

		/**
		 *首页
		 */
		mWebView.registerHandler("returnHomePage", new WJBridgeHandler() {
			@Override
			public void handler(String data, WJCallbacks callBack) {
				PromotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent i = new Intent(PromotionActivity.this, MainActivity.class);
						i.putExtra("type", 2);
						startActivity(i);
					}
				});
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only when goBack stepped back in the page history; otherwise the
		// default behaviour runs.
		if (keyCode == KeyEvent.KEYCODE_BACK&&goBack()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Steps back only when the view has history and firstPageNum is above 0, so the start page
	 * never goes back further inside the view.
	 */
	private boolean goBack(){
		boolean isGoBack = false;
		WebView webView = mWebView;
		if (webView != null && webView.canGoBack()&&firstPageNum!=0) {
			webView.goBack();
			// With titles [A, B, C] the bar shows B and C is removed; with a single entry the bar
			// text is kept and that entry is removed.
			if (titleList.size() > 1) {
				titleView.setText(titleList.get(titleList.size() - 2));
			}
			if (titleList.size() - 1 >= 0) {
				titleList.remove(titleList.size() - 1);
			}
			// Each back step undoes one forward count, e.g. 2 becomes 1 and the close button
			// stays, 1 becomes 0 and it hides.
			firstPageNum--;
			if(firstPageNum==0)//已退回到首个页面
				close.setVisibility(View.GONE);
			else
				close.setVisibility(View.VISIBLE);
			initWebView();
			isGoBack = true;
		}
		return isGoBack;
	}


	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes come from the handlers: 1 getCoupon, 2 getCoupons, 3 showEidtOrder, 4
		// showLogin, showCouponDetail and editInfo, 241 shareApp.
		switch(requestCode){
			case 1:
				// The claim is repeated only when login succeeded; the page is not reloaded after
				// it.
				if (resultCode == RESULT_OK) {//返回登陆界面后，重新请求领取优惠券接口
					new ReceiveCouponsTask(PromotionActivity.this,couponId) {
						@Override
						protected void onSuccess(BaseResult baseResult) throws Exception {
							super.onSuccess(baseResult);
							if (baseResult != null) {
								ToastUtil.showToast(baseResult.getMsg(), Toast.LENGTH_LONG);
							}
						}
					}.start();
				}
				break;
			case 2:
				if (resultCode == RESULT_OK) {//返回登陆界面后，重新请求领取优惠券接口
					// Repeats the multi-coupon claim with the stored activityIds and reloads the
					// page when it returns.
					new ReceiveMoreCouponsTask(PromotionActivity.this,activityIds) {
						@Override
						protected void onSuccess(BaseResult baseResult) throws Exception {
							super.onSuccess(baseResult);
							refreshWebView();
							if (baseResult != null) {
								ToastUtil.showToast(baseResult.getMsg(), Toast.LENGTH_LONG);
							}
						}
					}.start();
				}
				break;
			case 3:
				if(resultCode==RESULT_OK){//返回登陆界面后，重新进入订单界面
					Intent intent = new Intent(PromotionActivity.this, PrepareOrderActivity.class);
					// Reuses the cart stored by showEidtOrder before the login screen opened.
					intent.putExtra("PARAM_ORDERPARE_PARAM_CART",cart);
					PromotionActivity.this.startActivity(intent);
				}
				break;
			// Case 4 has no break, so it falls into case 241 and reloads the page whatever the
			// result code.
			case 4://登录等页面返回后刷新页面


			case 241://分享页面返回后刷新页面
				refreshWebView();
				break;
		}
	}

	/**
	 * The tapped view is disabled while the popup is prepared and enabled again afterwards;
	 * focusable plus outside-touchable with a transparent background lets a tap outside dismiss
	 * it.
	 */
	public void showPopupWindows(View v){
		v.setEnabled(false);
		// The first call builds the popup; later calls dismiss it if it is showing and reuse the
		// one already built.
		getPopupWindow();
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		if(popupWindow.isShowing()){
			// The screen is dimmed only if the popup really appeared; the dismiss listener
			// restores full opacity.
			backgroundAlpha(0.5f);
		}
		v.setEnabled(true);
	}

	/**
	 * The share title, icon and text are read once when the popup is built, so later shows reuse
	 * the values of that moment.
	 */
	public void initPopupWindows(){
		View contentView = getLayoutInflater().inflate(R.layout.share_board, (ViewGroup)findViewById(R.id.popup_group));
		popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.AnimationPopup);//自定义的style
		// A touch anywhere on the board closes it; returning false lets the buttons still get
		// their clicks.
		contentView.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				closePopupWindows();
				return false;
			}
		});
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("正在跳转...");
		// The progress dialog is handed to the share library's Config.
		Config.dialog = dialog;
		final String shareTitle = titleTemp;//分享标题
		final UMImage image = mWebView.getIcon()!=null? new UMImage(PromotionActivity.this,mWebView.getIcon()):null;
		// Share text falls back from the page description to the title and then to a single space:
		// no description and an empty title give " ".
		final String s = mWebView.getDescription()!=null? mWebView.getDescription():TextUtils.isEmpty(shareTitle)?" ":shareTitle;//分享内容

		contentView.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records the chosen target in ShareManager and, for a logged-in user, reports
				// success with ShareSuccTask before the share is sent.
				ShareManager.getInstance().setShareTo(4);
				if (com.garneno.kingpharmacist.data.manager.AccountManager.getInstance().hasLogin()) {
					new ShareSuccTask().start();
				}
				ShareAction shareAction = new ShareAction(PromotionActivity.this)
						.setPlatform(SHARE_MEDIA.WEIXIN)//设置分享到
						.withText(s)//设置分享的内容
						.withTitle(shareTitle)//分享标题
						.withTargetUrl(url)//分享目标地址
						.withMedia(image);
				shareAction.share();
				closePopupWindows();
			}
		});
		contentView.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flow as above with a different target code and the WEIXIN_CIRCLE platform,
				// chained directly into share.
				ShareManager.getInstance().setShareTo(1);
				if (com.garneno.kingpharmacist.data.manager.AccountManager.getInstance().hasLogin()) {
					new ShareSuccTask().start();
				}
				new ShareAction(PromotionActivity.this)
						.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//设置分享到
						.withText(s)//设置分享的内容
						.withTitle(shareTitle)//分享标题
						.withTargetUrl(url)//分享目标地址
						.withMedia(image)//分享图片
						.share();
				closePopupWindows();
			}
		});
		contentView.findViewById(R.id.weibo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareManager.getInstance().setShareTo(3);
				if (com.garneno.kingpharmacist.data.manager.AccountManager.getInstance().hasLogin()) {
					new ShareSuccTask().start();
				}
				// Only this target sets a callback; error or cancel reports ShareFailTask for a
				// logged-in user and shows a toast, while the success report was already started
				// above.
				new ShareAction(PromotionActivity.this)
						.setPlatform(SHARE_MEDIA.SINA)//设置分享到
						.setCallback(new UMShareListener() {
							@Override
							public void onResult(SHARE_MEDIA share_media) {//分享成功
							}

							@Override
							public void onError(SHARE_MEDIA share_media, Throwable throwable) {//分享失败
								if (com.garneno.kingpharmacist.data.manager.AccountManager.getInstance().hasLogin()) {
									new ShareFailTask().start();
								}
								ToastUtil.showToast("分享失败",Toast.LENGTH_LONG);
							}

							@Override
							public void onCancel(SHARE_MEDIA share_media) {//分享取消
								if (com.garneno.kingpharmacist.data.manager.AccountManager.getInstance().hasLogin()) {
									new ShareFailTask().start();
								}
								ToastUtil.showToast("分享取消",Toast.LENGTH_LONG);
							}
						})//设置成功/失败回调
						.withMedia(image)
						.withText(s)
						.withTargetUrl(url)
						.share();
				closePopupWindows();
			}
		});
		// The cancel button only closes the board.
		contentView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closePopupWindows();
			}
		});

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}
	/**
	 * Builds the popup on first use; otherwise just closes one that is showing, and the caller
	 * shows it again.
	 */
	private void getPopupWindow() {
		if (null != popupWindow) {
			closePopupWindows();
			return;
		} else {
			initPopupWindows();
		}
	}

	private void closePopupWindows(){
		// Dismisses only a built popup that is showing, so it can be called at any time.
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Sets the alpha of the whole activity window: 0.5 dims the screen behind the popup, 1
	 * restores it.
	 */
	public void backgroundAlpha(float bdAlpha){
		WindowManager.LayoutParams lp=getWindow().getAttributes();
		lp.alpha=bdAlpha;
		getWindow().setAttributes(lp);
	}
}
