/*
 * Hosts a JavaScript-bridged web page and turns named page requests into native navigation, cart,
 * coupon, sharing and login actions. On creation it registers a connectivity receiver that tells
 * the page whether it is on mobile data or Wi-Fi. registerJsFunctions first hands location,
 * account and common request parameters to the page, but only when the page's host matches the
 * first opened URL or the site domain; it then registers one handler per page action. Handlers
 * that need a login first save their input in fields such as couponId, activityIds and cartString,
 * so the login follow-up or onActivityResult can finish the request later. The share button reads
 * the share fields that the appUpdateUrl and postSpecialTitle handlers fill, and cart and coupon
 * requests go through Retrofit callbacks that only toast or show dialogs.
 */
package com.garneno.webviewjsmodule.raltemex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LinkManager;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.basemodule.share.ShareFactory;
import com.garneno.basemodule.share.SharePop;
import com.garneno.basemodule.tools.AndroidBug5497Workaround;
import com.garneno.basemodule.tools.ContactUtils;
import com.garneno.support.CartOldVO;
import com.garneno.support.CartVO;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.GetCouponModel;
import com.garneno.support.http.api.coupon_api.CouponHttpApi;
import com.garneno.support.http.api.coupon_api.ReqBodyGetCoupon;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyGoodHttpApi;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyAddCart;
import com.garneno.support.http.api.pharmacygoods_api.WebGoodsModel;
import com.teldanix.shopmodule.model.LinkType;
import com.garneno.support.link.UniversalType;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.AddressLocationManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.TrackerUtils;
import com.garneno.support.tracker.ZhugeUtils;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.support.version.NetworkUtils;
import com.garneno.support.webjs.WJBridgeHandler;
import com.garneno.support.webjs.WJCallbacks;
import com.garneno.webviewjsmodule.R;
import com.umeng.socialize.media.UMImage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Uses mWebView, titleView, refreshButton, ivShare and fields such as firstUrl, lat, lon, sTitle,
 * url, couponId, activityIds and cartString, none of which are declared here, so they come from
 * the superclass chain. This subclass adds the bridge handlers, the network receiver, the
 * share-button logic and the result dispatch.
 */
public class WebHandleActivity extends JsWebViewActivity {

    /**
     * Share overrides pushed by the page through appUpdateUrl; they stay null until the page sends
     * them, and each call replaces them all. bzzlUrl and bzzlImgUrl are built by string
     * concatenation, so a missing key leaves the text "null", which the share button's "http"
     * check then rejects.
     */
    private String bzzlUrl;
    private String bzzlImgUrl;
    /**
     * Unlike the two fields above, bzzlTitle and bzzlContent are set to real null when the key is
     * missing, so the share button's isEmpty checks skip them.
     */
    private String bzzlTitle;
    private String bzzlContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);
        // netReceiver is registered here and unregistered in onDestroy; unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so these two calls
        // must stay paired.
        initReceiver();
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown, so no later connectivity broadcast reaches
        // mWebView through this receiver.
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    /**
     * Reports the active network kind to the page through the NetWorkTYPE JS handler: {"data":"1"}
     * for mobile and {"data":"2"} for Wi-Fi. Ethernet, other types and a missing or unavailable
     * network send nothing, so the page keeps whatever value it last received.
     */
    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Only the general connectivity action leads to a check; the Wi-Fi and ethernet
            // actions also added in initReceiver reach onReceive but fall through without any
            // message to the page.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                final ConnectivityManager connectivityManager = (ConnectivityManager) WebHandleActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
                final NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when there is no connection; that case and an
                // unavailable network both end here silently.
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                    final int type = activeNetInfo.getType();
                    final String typeName = activeNetInfo.getTypeName();
                    switch (type) {
                        case ConnectivityManager.TYPE_MOBILE:
                            // Example: on mobile data the page receives the JSON text
                            // {"data":"1"}; whatever the page replies is only written to the error
                            // log.
                            final HashMap<String, String> netMap = new HashMap<>();
                            netMap.put("data", "1");
                            mWebView.callHandler("NetWorkTYPE", new Gson().toJson(netMap), new WJCallbacks() {
                                @Override
                                public void onCallback(String jsonData) {
                                    Log.e("callHandler", jsonData);
                                }
                            });
                            break;

                        case ConnectivityManager.TYPE_WIFI:
                            // The Wi-Fi branch uses the same handler and shape, with the value
                            // "2".
                            final HashMap<String, String> netMap1 = new HashMap<>();
                            netMap1.put("data", "2");
                            mWebView.callHandler("NetWorkTYPE", new Gson().toJson(netMap1), new WJCallbacks() {
                                @Override
                                public void onCallback(String jsonData) {
                                    Log.e("callHandler", jsonData);
                                }
                            });
                            break;
                        // Ethernet is matched explicitly but sends nothing, exactly like the
                        // default branch.
                        case ConnectivityManager.TYPE_ETHERNET:
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };


    /**
     * Builds the filter for netReceiver from the connectivity action, the Wi-Fi state and
     * network-state actions, and two ethernet action strings, then registers it. Of these, only
     * the connectivity action produces output in onReceive.
     */
    private void initReceiver() {
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        timeFilter.addAction("android.net.ethernet.STATE_CHANGE");
        timeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        timeFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        timeFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        timeFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(netReceiver, timeFilter);
    }

    /**
     * Runs in two phases. First it builds one parameter map and pushes it to allowed pages through
     * init and initWeb. Then it registers the native handlers the page can call by name. Most
     * handlers parse their payload as Map<String, Object>. In that form Gson turns every JSON
     * number into a Double, which explains the rounding and the ".0" text in several handlers
     * below.
     */
    @Override
    protected void registerJsFunctions() {

        // 初始化定位等数据
        HashMap<String, String> map = new HashMap<>();
        // Location is copied into the inherited lon and lat fields as doubles and then written
        // back as text. For example, a stored lon of "121.47" becomes 121.47 and then "121.47".
        // Double.valueOf throws NumberFormatException if the stored text is not a number.
        if (SettingsManager.getInstance().isHaveLocation()) {
            lon = Double.valueOf(SettingsManager.getInstance().lon());
            lat = Double.valueOf(SettingsManager.getInstance().lat());
            map.put("lat", lat + "");
            map.put("lon", lon + "");
        }
        if (AccountManager.getInstance().hasLogin()) {
            // Concatenating with "" turns a null mobile number or user name into the text "null",
            // so the key is still present.
            map.put("mobile", AccountManager.getInstance().getMobile() + "");
            map.put("username", AccountManager.getInstance().getUserName() + "");
        }
        // The address is added only when a current location exists and its address info is not
        // null; otherwise the page gets no address key at all.
        if (AddressLocationManager.getInstance().hasCurrentLocation() && AddressLocationManager.getInstance().getCurrentLocation().getAddressInfo() != null) {
            map.put("address", AddressLocationManager.getInstance().getCurrentLocation().getAddressInfo());
        }
        // The common request parameters are merged in and the result replaces map, so the JSON
        // message below carries them too.
        map = PublicHeaderParamsUtils.addCommenParams(map);//公共参数
        final Gson gson = new Gson();
        final String message = gson.toJson(map);
        // Prefixing "" turns a null URL into the text "null", which parses to a null host, so the
        // host check below fails instead of throwing.
        String host = Uri.parse("" + mWebView.getUrl()).getHost();//用户数据只交给打开的页面及本站的页面
        // User data goes only to pages whose host equals that of firstUrl or of the site's web
        // domain. Pages on any other host receive neither init nor initWeb, so they never see
        // location, mobile number or user name.
        if (host != null && (host.equals(Uri.parse("" + firstUrl).getHost()) || host.equals(Uri.parse(Urls.WEB_DOMAIN).getHost()))) {
            //init 本站页面必有
            mWebView.callHandler("init", message, new WJCallbacks() {
                @Override
                public void onCallback(String jsonData) {
                    Log.e("callHandler", jsonData);
                }
            });
            //初始化web 本站页面必有
            mWebView.callHandler("initWeb", message, new WJCallbacks() {
                @Override
                public void onCallback(String jsonData) {
                    Log.e("callHandler", jsonData);
                }
            });
        }
        //保险
        mWebView.callHandler("insurance", "", new WJCallbacks() {
            // Unlike init and initWeb, insurance is sent to every page whatever its host, with an
            // empty payload, and its reply is discarded.
            @Override
            public void onCallback(String jsonData) {
            }
        });
        //获取网络状态
        mWebView.registerHandler("getNetWorkType", new WJBridgeHandler() {
            // One of the few handlers that answers the page: it replies directly through the
            // callback with NetworkUtils.getNetworkState turned into text.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                callbacks.onCallback(NetworkUtils.getNetworkState(WebHandleActivity.this) + "");
            }
        });
        //base跳转 和APP内部跳转
        mWebView.registerHandler("basisLinkTypeJump", new WJBridgeHandler() {
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                // The raw payload text is parsed straight into a UniversalType, so a malformed
                // payload makes Gson throw before anything is posted to the UI thread.
                Gson gson1 = new Gson();
                UniversalType universalType = gson1.fromJson(data.toString(), UniversalType.class);
                final UniversalType u = universalType;
                // runOnUiThread runs the block at once when it is called on the main thread and
                // posts it otherwise. This keeps link routing and activity starts on the main
                // thread wherever the bridge invokes the handler.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LinkManager.linkProcess(WebHandleActivity.this, u, "", "", false);
                    }
                });
            }
        });
        //页面分享信息
        mWebView.registerHandler("appUpdateUrl", new WJBridgeHandler() {
            // Only stores the share URL, image, title and content chosen by the page, for later
            // use by the share button in initListener; nothing is shown now. A later message
            // without a title resets bzzlTitle to null, undoing an earlier title.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                bzzlUrl = map.get("url") + "";
                bzzlImgUrl = map.get("imgUrl") + "";
                bzzlTitle = map.get("title") == null ? null : map.get("title") + "";
                bzzlContent = map.get("content") == null ? null : map.get("content") + "";
            }
        });
        //sTitle 动态标题
        mWebView.registerHandler("postSpecialTitle", new WJBridgeHandler() {
            // Updates the on-screen title and also sTitle, which the share button prefers over the
            // page title. A missing title key produces the text "null" in both places.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                sTitle = map.get("title") + "";
                titleView.setText(sTitle);
            }
        });
        //在线客服
        mWebView.registerHandler("qyOnlineChat", new WJBridgeHandler() {

            // On the UI thread, tracks a consult event when the tracker instance exists and then
            // opens the customer-service page through HlyjManager.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {

                 Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ZhugeUtils.getInstance() != null)
                            ZhugeUtils.eventTrack("点击咨询", null, null);//埋点
                        HlyjManager.getInstance().toHlyjH5(WebHandleActivity.this);
                    }
                });
            }
        });
        //通讯录导入 openContact
        mWebView.registerHandler("openContact", new WJBridgeHandler() {
            // Needs a logged-in account. When logged out, the login follow-up only clicks the
            // refresh button, so the contact import does not start from that path and the page
            // must call again. When logged in, the contacts permission is requested, and once it
            // is granted an address-book link is routed through LinkManager.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                if (!AccountManager.getInstance().hasLogin()) {
                    toDoSomethingWithLogin(new LoginOnResult() {
                        @Override
                        protected void todo() {
                            // callOnClick invokes the refresh button's click listener directly,
                            // reusing whatever refresh that listener already performs.
                            refreshButton.callOnClick();
                        }
                    });
                    return;
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContactUtils.getPermission(WebHandleActivity.this, new ContactUtils.PermissionGranted() {
                                @Override
                                public void permissionGranted() {
                                    UniversalType u = new UniversalType();
                                    u.setLinkType(LinkType.Link_Address_Book);
                                    LinkManager.linkProcess(WebHandleActivity.this, u, "", "", false);
                                }
                            });
                        }
                    });
                }
            }
        });
        //展示商品详情 showGoodsDetails
        mWebView.registerHandler("showGoodsDetails", new WJBridgeHandler() {
            // Opens goods detail with pharmacyId, goodsId and groupId as string extras. A numeric
            // goodsId of 1234 arrives as the Double 1234.0 and becomes the text "1234.0", while
            // the JSON string "1234" stays "1234". A missing key becomes "null".
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ZhugeUtils.getInstance() != null)
                            ZhugeUtils.eventTrack("进入商品详情页_网页", Arrays.asList("药品名称"), Arrays.asList(map.get("goodsId") + ""));
                        // Router.invoke returns an Object that is cast to Intent here; the extras
                        // are added to that intent before it is started.
                        Intent intent = (Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/goods");
                        intent.putExtra("pharmacyId", map.get("pharmacyId") + "").
                                putExtra("goodsId", map.get("goodsId") + "").
                                putExtra("groupId", map.get("groupId") + "");
                        startActivity(intent);
                    }
                });
            }
        });
        //展示搜索结果 showGoodsSearchResults
        mWebView.registerHandler("showGoodsSearchResults", new WJBridgeHandler() {
            // Opens the search results route with the keyword. The keyword key is required,
            // because toString on a missing value throws inside the posted runnable.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = ((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/searchResult")).
                                putExtra("keyword", map.get("keyword").toString());
                        startActivity(intent);
                    }
                });
            }
        });
        //展示搜索结果 showStoreGoodsSearchResults
        mWebView.registerHandler("showStoreGoodsSearchResults", new WJBridgeHandler() {
            // Same search route as showGoodsSearchResults, but with a pharmacyId as well. Both
            // keys are required and passed as text, so a numeric pharmacyId of 56 arrives as
            // "56.0".
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = ((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/searchResult")).
                                putExtra("keyword", map.get("keyword").toString()).
                                putExtra("pharmacyId", map.get("pharmacyId").toString());
                        startActivity(intent);
                    }
                });
            }
        });
          //展示搜索结果 showStoreSearchResults
        mWebView.registerHandler("showStoreSearchResults", new WJBridgeHandler() {
            // Whatever the payload holds, it answers only with a long "not supported" toast on the
            // UI thread.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("暂不支持此功能", Toast.LENGTH_LONG);
                    }
                });

            }
        });
        //展示门店详情 showStoreDetails
        mWebView.registerHandler("showStoreDetails", new WJBridgeHandler() {
            // Parses into PharmacyBean, whose pharmacyId defaults to -1 when the JSON has no such
            // key. With -1 nothing opens. Otherwise the pharmacy route opens in detail mode with
            // the id as a long extra, and any failure while building or starting it becomes a
            // data-format toast.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                final PharmacyBean p=gson1.fromJson(data.toString(), PharmacyBean.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // -1 is the PharmacyBean default, so this check means the payload carried
                        // no pharmacyId.
                        if (-1 != p.getPharmacyId()) {
                            try {
                                Intent intent = ((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/pharmacy")).
                                        putExtra("PHARMACY_DETAIL_INFO", true).
                                        putExtra("pharmacyId", p.getPharmacyId());
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.showToast("数据格式异常");
                            }

                        }
                    }
                });

            }
        });

        //展示门店商品搜索列表 showStoreGoodsList
        mWebView.registerHandler("showStoreGoodsList", new WJBridgeHandler() {
            // Unlike showStoreDetails, this always opens the pharmacy route in detail mode. The
            // announcement and pharmacyId extras are added only when present, so with the default
            // id of -1 the target gets no pharmacyId extra at all.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                final PharmacyBean pB=gson1.fromJson(data.toString(), PharmacyBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            Intent i = (Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/pharmacy");
                            i.putExtra("PHARMACY_DETAIL_INFO", true);
                            // announcement stays null when the JSON lacks it, and in that case no
                            // PARAM_ANNOUNCEMENT extra is added.
                            if(pB.getAnnouncement()!=null)
                                i.putExtra("PARAM_ANNOUNCEMENT",pB.getAnnouncement());
                            if (-1 != pB.getPharmacyId()) {
                                i.putExtra("pharmacyId", pB.getPharmacyId());
                            }
                            startActivity(i);
                        } catch (Exception e) {
                            ToastUtil.showToast("数据格式异常");
                        }

                    }
                });
            }
        });
        //领取优惠券 showGetCoupon
        mWebView.registerHandler("showGetCoupon", new WJBridgeHandler() {
            // Opens the coupon list with no pharmacy filter, in contrast to showGetStoreCoupon,
            // which adds a pharmacyId.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = (Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/getCouponList");
                        startActivity(intent);
                    }
                });
            }
        });
        //商品分类
        mWebView.registerHandler("showGoodsClassify", new WJBridgeHandler() {
            // A category id arrives through Gson as a Double and is rounded back to int. A JSON
            // cid of 12 is parsed as 12.0, turned into "12.0", read back as 12.0, and Math.round
            // gives 12L, which the cast makes 12. Both cid and categoryName are required.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = ((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/searchResult")).
                                putExtra("cid", (int) Math.round(Double.valueOf(map.get("cid").toString()))).
                                putExtra("categoryName", map.get("categoryName").toString());
                        startActivity(intent);
                    }
                });
            }
        });
        //添加到购物车
        mWebView.registerHandler("addToCart", new WJBridgeHandler() {

            // Holds the goods parsed by the most recent call; each call overwrites it before it is
            // read.
            private WebGoodsModel goods;
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                goods = gson1.fromJson(data.toString(),  WebGoodsModel.class);
                // Builds a one-item cart JSON with the quantity fixed at 1 from the pharmacy id,
                // goods id and price. It converts that JSON to the request body and hands it to
                // addToCart, which does the tracking and the network call.
                String json=CartVO.executeToCartJson(Long.valueOf(goods.getPharmacy().getPharmacyId()), Long.valueOf(goods.getGoodsId()),Float.valueOf(goods.getPrice()),1);
                addToCart(CartVO.getReqBodyAddCart(json));
            }
        });
        //编辑订单
        mWebView.registerHandler("showEidtOrder", new WJBridgeHandler() {
            // Stores cartJson in cartString before the login step, so the order page can still be
            // opened after login. Both the follow-up here and result code 3 in onActivityResult
            // read cartString. The cartJson key is required, since toString on a missing value
            // throws.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                cartString=map.get("cartJson").toString();
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/toPrepareOrder")).putExtra("cartJson", cartString));
                    }
                });
            }
        });
        //进入我的领券 goMyCoupon
        mWebView.registerHandler("goMyCoupon", new WJBridgeHandler() {
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {

                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        toDoSomethingWithLogin(new LoginOnResult() {
                            @Override
                            protected void todo() {
                                startActivity((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/myCoupon"));
                            }
                        });
                    }
                });
            }
        });
        //进入领券中心 goCouponCenter
        mWebView.registerHandler("goCouponCenter", new WJBridgeHandler() {
            // Opens the coupon centre after the login step, without any pharmacy filter.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {

                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {

                                startActivity((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/getCouponList"));
               }
                });
            }
        });
        //领取优惠券  getCoupon
        mWebView.registerHandler("getCoupon", new WJBridgeHandler() {
            // couponId is kept in a field rather than a local, because getCoupon reads it later,
            // from the follow-up here or from result code 1 in onActivityResult. The id is rounded
            // from Gson's Double, so 305 arrives as 305.0 and is stored as 305.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                couponId = Math.round(Double.valueOf(map.get("couponId").toString()));
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        getCoupon();
                    }
                });
            }
        });
        //批量领券 getCoupons
        mWebView.registerHandler("getCoupons", new WJBridgeHandler() {
            // activityIds is stored as text for getCoupons, which reads it from the follow-up here
            // or from result code 2. A JSON string is stored unchanged, while a JSON array of
            // numbers becomes the list's text, for example "[1.0, 2.0]".
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                 activityIds = map.get("activityIds").toString();
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        getCoupons();
                    }
                });
            }
        });
        //卡券活动页 showCouponDetail
        mWebView.registerHandler("showCouponDetail", new WJBridgeHandler() {
            // Whatever the payload holds, it answers only with a long "not supported" toast, shown
            // straight from the handler.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                ToastUtil.showToast("暂不支持此功能", Toast.LENGTH_LONG);
            }
        });
        //展示购物车 showShoppingCart
        mWebView.registerHandler("showShoppingCart", new WJBridgeHandler() {
            // Opens the cart page; the payload is not read.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/cart"));
                    }
                });
            }
        });
        //领取优惠券 showGetStoreCoupon
        mWebView.registerHandler("showGetStoreCoupon", new WJBridgeHandler() {
            // Opens the coupon list filtered to one pharmacy. pharmacyId is required and passed as
            // text, so a numeric id of 56 arrives as "56.0".
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = ((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/getCouponList")).
                                putExtra("pharmacyId", map.get("pharmacyId").toString());
                        startActivity(intent);
                    }
                });
            }
        });
        //周边门店列表 showNearbyPharmacy
        mWebView.registerHandler("showNearbyPharmacy", new WJBridgeHandler() {
            // Opens the pharmacy route without any extras, unlike the store handlers above, which
            // set detail mode and an id.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = (Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/pharmacy");
                        startActivity(intent);
                    }
                });
            }
        });
        //症状选药 showSymptomaticMedicine
        mWebView.registerHandler("showSymptomaticMedicine", new WJBridgeHandler() {
            // Opens the home page container with type 2, the same target and extra that
            // showThreeTierMenu uses.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = ((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/homepageVC")).
                                putExtra("type", 2);
                        startActivity(intent);
                    }
                });
            }
        });
        //进入执业药师咨询 showPharmacistCounseling
        mWebView.registerHandler("showPharmacistCounseling", new WJBridgeHandler() {
            // Records a chat tracker entry with 1 when the tracker instance exists, then opens the
            // same customer-service page as qyOnlineChat.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TrackerUtils.getInstance() != null) {
                            TrackerUtils.getInstance().addChatTracker(1);//埋点
                        }
                        HlyjManager.getInstance().toHlyjH5(WebHandleActivity.this);
                    }
                });
            }
        });
        //进入商品搜索 showGoodsSearch
        mWebView.registerHandler("showGoodsSearch", new WJBridgeHandler() {
            // Opens the goods search page; the payload is not read.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = (Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/search");
                        startActivity(intent);
                    }
                });
            }
        });
        //进入扫一扫 showScan
        mWebView.registerHandler("showScan", new WJBridgeHandler() {
            // Opens the scan page; the payload is not read.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = (Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/scan");
                        startActivity(intent);
                    }
                });
            }
        });
        //登录 showLogin
        mWebView.registerHandler("showLogin", new WJBridgeHandler() {
            // When logged out, it starts the login page for a result with request code 4, marking
            // it as a promotion login. When already logged in, it only shows a toast saying so.
            // Back in onActivityResult, a result code of 4 or 241 reloads the web view.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                if (!AccountManager.getInstance().hasLogin()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivityForResult(((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/toLogin")).putExtra("type", "LOGIN_TO_PROMOTION").
                                    putExtra("request", true).putExtra("request_code", 4), 4);
                        }
                    });
                } else {
                    ToastUtil.showToast("您已登录", Toast.LENGTH_LONG);
                    return;
                }
            }
        });
        //进入电话cellPhone
        mWebView.registerHandler("cellPhone", new WJBridgeHandler() {
            // Opens the dialer prefilled with tel through ACTION_DIAL, which only shows the number
            // and does not place the call. A numeric tel is parsed as a Double, and 12345678 would
            // become "1.2345678E7", so only a string value reaches the dialer unchanged.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(String.format("tel:%1$s", map.get("tel").toString())));
                        startActivity(intent);

                    }
                });
            }
        });
        //查看优惠活动商品列表 showFavourableActivityGoodsList
        mWebView.registerHandler("showFavourableActivityGoodsList", new WJBridgeHandler() {
            // Opens search results for one activity. activityId is required and passed as text, so
            // a numeric id of 88 arrives as "88.0".
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                    Intent intent = ((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/searchResult")).
                            putExtra("activityId", map.get("activityId").toString());
                    startActivity(intent);
                }

        });
        //秒杀商品列表 showFlashGoodsList
        mWebView.registerHandler("showFlashGoodsList", new WJBridgeHandler() {
            // Opens the flash-sale page; the payload is not read.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = (Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/baseFlashSale");
                        startActivity(intent);
                    }
                });
            }
        });
        //自诊 showAutognosis
        mWebView.registerHandler("showAutognosis", new WJBridgeHandler() {
            // Whatever the payload holds, it answers only with a long "not supported" toast.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                ToastUtil.showToast("暂不支持此功能", Toast.LENGTH_LONG);
            }
        });
        //三级菜单 showThreeTierMenu
        mWebView.registerHandler("showThreeTierMenu", new WJBridgeHandler() {
            // Opens the same home page container with type 2 as showSymptomaticMedicine.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = ((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/homepageVC")).
                                putExtra("type", 2);
                        startActivity(intent);
                    }
                });
            }
        });
        //柔韧度测试 showFlexibilityGame
        mWebView.registerHandler("showFlexibilityGame", new WJBridgeHandler() {
            // Each of the three test handlers from here opens its own test page and reads no
            // payload.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = (Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/flexibilityTestVC");
                        startActivity(intent);
                    }
                });
            }
        });
        //眼力测试 showEyesightGame
        mWebView.registerHandler("showEyesightGame", new WJBridgeHandler() {
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = (Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/eyesTestVC");
                        startActivity(intent);
                    }
                });
            }
        });
        //握力测试showShakeHandGame
        mWebView.registerHandler("showShakeHandGame", new WJBridgeHandler() {
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = (Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/punchTestVC");
                        startActivity(intent);
                    }
                });
            }
        });
        // 获取计步数据showCollectSteps
        mWebView.registerHandler("showCollectSteps", new WJBridgeHandler() {
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
        // 完善信息editInfo
        mWebView.registerHandler("editInfo", new WJBridgeHandler() {
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toDoSomethingWithLogin(new LoginOnResult() {
                            @Override
                            protected void todo() {
                              startActivity((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/toPersonalInfo"));
                            }
                        });
                    }
                });
            }
        });
        // 分享应用
        mWebView.registerHandler("shareApp", new WJBridgeHandler() {
            // Opens the invite detail page with showShareMenu set to true; the payload is not
            // read.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/inviteDetail")).putExtra("showShareMenu", true));

                    }
                });
            }
        });
        // 获取金豆 receiveGold
        mWebView.registerHandler("receiveGold", new WJBridgeHandler() {
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
          // 回到首页 returnHomePage
        mWebView.registerHandler("returnHomePage", new WJBridgeHandler() {
            // Opens the home page container with type 1, where the symptom and menu handlers use
            // type 2.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
                    }
                });
            }
        });
        //分享
        mWebView.registerHandler("shareJge", new WJBridgeHandler() {
            // Shares a page-given link through SharePop and replies "1" to the page when a share
            // option is clicked. jgeUrl, title, imgUrl and content are all required. A missing one
            // makes toString throw a NullPointerException, which is caught, so nothing is shared
            // and no message appears.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            final String url = map.get("jgeUrl").toString();
                            final String title = map.get("title").toString();
                            final String imageUrl = map.get("imgUrl").toString();
                            final String content = map.get("content").toString();
                            ShareFactory shareFactory = ShareFactory.getShareFactory().setActContext(WebHandleActivity.this)
                                    .getShareModel(true).setShareTitle(title)
                                    .setShareMedia(imageUrl).setShareText(content).setShareUrl(url);
                            SharePop.getInstance().startShare(shareFactory, WebHandleActivity.this, WebHandleActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    callbacks.onCallback("1");
                                }
                            });
                        } catch (NullPointerException e) {
                        }
                    }
                });
            }
        });
        //微信（小程序）分享
        mWebView.registerHandler("shareWeChatJge", new WJBridgeHandler() {
            // Same fields and reply as shareJge, but it goes through the WeChat share path and
            // only for a logged-in user. When logged out, the login follow-up only refreshes the
            // page, so the page has to request the share again.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!AccountManager.getInstance().hasLogin()) {
                            toDoSomethingWithLogin(new LoginOnResult() {
                                @Override
                                protected void todo() {
                                    refreshButton.callOnClick();
                                }
                            });
                            return;
                        } else {
                            try {
                                final String url = map.get("jgeUrl").toString();
                                final String title = map.get("title").toString();
                                final String imageUrl = map.get("imgUrl").toString();
                                final String content = map.get("content").toString();
                                ShareFactory shareFactory = ShareFactory.getShareFactory().setActContext(WebHandleActivity.this)
                                        .getShareModel(true).setShareTitle(title)
                                        .setShareMedia(imageUrl).setShareText(content).setShareUrl(url);
                                SharePop.getInstance().startShareWx(shareFactory, WebHandleActivity.this, WebHandleActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        callbacks.onCallback("1");
                                    }
                                });
                            } catch (NullPointerException e) {
                            }
                        }
                    }
                });
            }
        });
        //批量加购物车
        mWebView.registerHandler("addListGoodsToCart", new WJBridgeHandler() {
            // Holds the list parsed from cartJson by the most recent call; each call overwrites
            // it.
            private List<CartOldVO> goods;//购物车JsonArray
            // cartJson must be a string that holds a JSON array of CartOldVO, and it is parsed in
            // a second Gson step. Only the first element becomes the add-to-cart request. Any
            // failure, including a missing key, a non-string value or an empty list, is caught and
            // shown as an incomplete-data toast.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //加入购物车
                        try {
                            Gson gson1 = new Gson();
                            Map<String, Object> map = gson1.fromJson(data, new com.google.gson.reflect.TypeToken<Map<String, Object>>(){}.getType());
                            goods = gson1.fromJson((String) map.get("cartJson"), new com.google.gson.reflect.TypeToken<List<CartOldVO>>(){}.getType());
                            addToCart(CartVO.getReqBodyAddCart(goods.get(0)));
                        } catch (Exception e) {
                            ToastUtil.showToast("添加购物车数据不完整");
                        }
                    }
                });
            }
        });
        //其他界面判断传递userId
        mWebView.registerHandler("otherGetUser", new WJBridgeHandler(){
            // Replies with the member id after the login step. An id whose text is "-1", or "null"
            // from a null id, gets no reply at all, so the page never receives a callback for that
            // request.
            @Override
            public void handler(final String data, final WJCallbacks callbacks) {
                 Gson gson1 = new Gson();
                Map<String, Object> map = gson1.fromJson(data, new com.google.gson.reflect.TypeToken<Map<String, Object>>(){}.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toDoSomethingWithLogin(new LoginOnResult() {
                            @Override
                            protected void todo() {
                                String mId=AccountManager.getInstance().getMemberId() + "";
                                if (mId.equals("-1")||mId.equals("null")) {
                                    return;
                                }else {
                                    callbacks.onCallback(mId);
                                }
                }
            });
                    }
                });
            }
        });
    }

    /**
     * Sends one add-to-cart request and reports the outcome only through the UI. Tracking records
     * the body's string form with a fixed quantity of "1". The request runs asynchronously through
     * Retrofit's enqueue. Failures are ignored, success toasts the server message, and special
     * responses either open a capacity dialog or toast.
     */
    private void addToCart(ReqBodyAddCart cartBody) {
        if (ZhugeUtils.getInstance() != null)
            ZhugeUtils.eventTrack("点击加入购物车", Arrays.asList("药品名称", "药品数量"), Arrays.asList(cartBody + "", "1"));
        PharmacyGoodHttpApi api = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
        Call call = api.addToCart(cartBody);
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {
                EmptyDataModel e = response.body();
                ToastUtil.showToast(e.getMsg());
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                EmptyDataModel e = response.body();
                // A special response whose message contains the maximum-capacity phrase opens an
                // info dialog with a single acknowledge button, and its click handlers do nothing.
                // Every other special response is only toasted.
                if (response.body().getMsg().contains("最大容量为")) {
                    showInfoDialog("添加失败！", response.body().getMsg(), "我知道了", "", new BaseActivity.DialogInfoClick() {
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightClick() {
                        }
                    }, true);
                } else {
                    ToastUtil.showToast(e.getMsg());
                }
            }
        }).build());
    }

    /**
     * Layout resource the base activity inflates for this screen.
     */
    @Override
    protected int setContentLayout() {
        return R.layout.act_web;
    }

    /**
     * Keeps the base listeners and adds the share button. The share data is gathered from several
     * sources, and later steps override earlier ones.
     */
    @Override
    protected void initListener() {
        super.initListener();
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current URL is stored in the inherited url field; when no page URL is
                // available, the button does nothing.
                url = mWebView.getUrl();
                if (TextUtils.isEmpty(url)) {
                    //当前没有url
                    return;
                }
                String shareTitle, shareText;
                shareTitle = defaultTitle;
                if (isBzzl) {
                }
                // A page-supplied share URL replaces the current one only when it contains "http",
                // which also excludes the text "null" left by appUpdateUrl.
                if (!TextUtils.isEmpty(bzzlUrl) && bzzlUrl.contains("http")) {
                    url = bzzlUrl;
                }
                // The page title takes the place of defaultTitle; an empty page title falls back
                // to a fixed store name.
                if (TextUtils.isEmpty(mWebView.getTitle())) {
                    shareTitle = "康源药房";
                } else shareTitle = mWebView.getTitle();

                // The share text is the page description when there is one, otherwise the share
                // title.
                if (mWebView.getDescription() != null) {
                    shareText = mWebView.getDescription();
                } else if (TextUtils.isEmpty(shareTitle)) {
                    shareText = " ";
                } else {
                    shareText = shareTitle;
                }

                // Pages whose defaultTitle contains the distribution phrase get a fixed title and
                // text. sTitle, bzzlTitle and bzzlContent below can still override them.
                if (!TextUtils.isEmpty(defaultTitle) && defaultTitle.contains("分销赚钱")) {
                    shareTitle = "康源优品分销平台";
                    shareText = "自购省钱，分销赚钱返利分别高达35%";
                }
                // Fixed fallback image, replaced below only by an image URL from appUpdateUrl that
                // contains "http".
                UMImage umImage = new UMImage(WebHandleActivity.this, "https://images-pub.example/mogfile/onimage" +
                        "/20191015152638CD9597D23C8FA3E5C64B508BD26F4858.png");
                // The last non-empty title wins, in this order: page or fallback title,
                // distribution title, sTitle, bzzlTitle. Example: a page title "A", an sTitle "B"
                // and a null bzzlTitle give "B".
                if (!TextUtils.isEmpty(sTitle)) {
                    shareTitle = sTitle;//动态网页的title
                }
                if (!TextUtils.isEmpty(bzzlTitle)) {
                    shareTitle = bzzlTitle;
                }
                if (!TextUtils.isEmpty(bzzlContent)) {
                    shareText = bzzlContent;
                }
                if (!TextUtils.isEmpty(bzzlImgUrl) && bzzlImgUrl.contains("http"))
                    umImage = new UMImage(WebHandleActivity.this, bzzlImgUrl);

                ShareFactory shareFactory = ShareFactory.getShareFactory().setActContext(WebHandleActivity.this)
                        .getShareModel(true).setShareTitle(shareTitle)
                        .setShareText(shareText).setShareUrl(url).setShareMedia(umImage);
                // When a share option is clicked, the page is told through navShare with "1", and
                // its reply is discarded.
                SharePop.getInstance().startShare(shareFactory, WebHandleActivity.this, WebHandleActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mWebView.callHandler("navShare", "1", new WJCallbacks() {
                            @Override
                            public void onCallback(String jsonData) {
                            }
                        });
                    }
                });
                // Tracks the share with the current page title as the source and an empty share
                // method.
                if (ZhugeUtils.getInstance() != null)
                    ZhugeUtils.eventTrack("分享", Arrays.asList("来源界面", "分享方式"), Arrays.asList(mWebView.getTitle(), ""));
            }
        });
    }

    /**
     * Switches on resultCode, not requestCode, after the base handling. Codes 1, 2 and 3 resume
     * the coupon, batch-coupon and order flows from the couponId, activityIds and cartString
     * fields set by the handlers. Codes 4 and 241 reload the web view, and any other code does
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1://getCoupon
                getCoupon();
                break;
            case 2://getCoupons
                getCoupons();
                break;
            case 3:
                startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://jzt.jump.com/toPrepareOrder")).
                        putExtra("cartJson", cartString));
                break;
            case 4:
            case 241:
                refreshWebView();
                break;
            default:
                break;
        }
    }
    /**
     * Claims the single coupon in couponId and reports the result as a toast. Failures are
     * ignored, and special responses toast the top-level message.
     */
    private void getCoupon() {
        //领卷
        CouponHttpApi api = HttpUtils.getInstance().getRetrofit().create(CouponHttpApi.class);
        ReqBodyGetCoupon req = new ReqBodyGetCoupon();
        // The public parameters are set on the request before the coupon id. couponId is sent as
        // text, so 305 becomes "305".
        PublicHeaderParamsUtils.setPublicParams(req);
        req.setCouponId(couponId+"");
        Call<GetCouponModel> call = api.getCoupon(req);
        call.enqueue(new JztNetCallback<GetCouponModel>().setJztNetExecute(new JztNetExecute<GetCouponModel>() {

            @Override
            public void onSuccess(Call call, Response<GetCouponModel> response, int flag) {
                // On success, a non-empty message inside the data object is preferred over the
                // top-level message.
                if (response.body().getData() != null && !TextUtils.isEmpty(response.body().getData().getMsg())) {
                    ToastUtil.showToast(response.body().getData().getMsg());
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
            }

            @Override
            public void onSpecial(Response<GetCouponModel> response, int type, int flag) {
                ToastUtil.showToast(response.body().getMsg());
            }

        }).build());

    }

    /**
     * Claims coupons for the activityIds text and reports the server message as a toast for both
     * success and special responses; failures are ignored.
     */
    private void getCoupons() {
        //批量领券
        CouponHttpApi api = HttpUtils.getInstance().getRetrofit().create(CouponHttpApi.class);
        Call<EmptyDataModel> call = api.getCoupons(new HashMap<String, Object>() {
            {
                // The public parameters are put first and activityIds last, so activityIds
                // replaces any public parameter with the same name. The field is read when the
                // request is built, so the value set by the most recent getCoupons handler call is
                // the one sent.
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("activityIds", activityIds);
            }
        });
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {

            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {
                ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                ToastUtil.showToast(response.body().getMsg());
            }
        }).build());

    }
    /**
     * Gson target for the store handlers. The class has an implicit no-argument constructor, so
     * the field initialiser runs and pharmacyId stays -1 when the JSON has no such key; the
     * handlers treat -1 as "no store". announcement and pharmacyName stay null when absent.
     */
    static class PharmacyBean {
        private long pharmacyId=-1;
        private String pharmacyName;
        private String announcement;
        long getPharmacyId() {
            return pharmacyId;
        }
        String getAnnouncement() {
            return announcement;
        }
    }
}
