package com.garneno.kingpharmacist;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.basemodule.EmptyDataModel;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.basemodule.share.ShareFactory;
import com.garneno.basemodule.share.SharePop;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.chat.qiyu.QiyuChat;
import com.garneno.chat.qiyu.QiyuParam;
import com.garneno.couponmodule.CouponHttpApi;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.httpmodule.PublicHeaderParamsUtils;
import com.garneno.httpmodule.manager.AccountManager;
import com.garneno.pharmacyandgoodsmodule.PharmacyGoodHttpApi;
import com.garneno.support.constants.Urls;
import com.garneno.utilsmodule.AddressLocationManager;
import com.garneno.utilsmodule.SettingsManager;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;
import com.garneno.utilsmodule.utilModel.CartVO;
import com.garneno.webviewjsmodule.raltemex.JsWebViewActivity;
import com.garneno.webviewjsmodule.raltemex.WJBridgeHandler;
import com.garneno.webviewjsmodule.raltemex.WJCallbacks;
import com.umeng.socialize.media.UMImage;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Uses fields that are not declared in this class, such as mWebView, firstUrl, lat, lon,
 * cartString, couponId, activityIds, ivShare, titleTemp and url, so they are inherited from
 * JsWebViewActivity.
 */
public class WebHandleActivity extends JsWebViewActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.act_web;
    }

    @Override
    protected void registerJsFunctions() {
        // Holds string values only. Each optional block adds its keys only when the data exists,
        // so the page must cope with lat/lon, mobile/username or address being absent.
        Map<String, String> params = new HashMap<>();

        if (SettingsManager.getInstance().isHaveLocation()) {
            // Also writes the inherited lat/lon fields. Double.valueOf throws
            // NumberFormatException if the stored text is not a number; for example "30.5" becomes
            // 30.5 and is put back as "30.5".
            lon = Double.valueOf(SettingsManager.getInstance().lon());
            lat = Double.valueOf(SettingsManager.getInstance().lat());
            params.put("lat", lat + "");
            params.put("lon", lon + "");
        }
        if (AccountManager.getInstance().hasLogin()) {
            // The + "" concatenation turns a null mobile or user name into the text "null" instead
            // of leaving the key out.
            params.put("mobile", AccountManager.getInstance().getMobile() + "");
            params.put("username", AccountManager.getInstance().getUserName() + "");
        }

        // Both checks are needed, because a current location can exist without address text, and a
        // null address is not sent.
        if (AddressLocationManager.getInstance().hasCurrentLocation() && AddressLocationManager.getInstance().getCurrentLocation().getAddressInfo() != null) {
            params.put("address", AddressLocationManager.getInstance().getCurrentLocation().getAddressInfo());
        }
        /*
         *添加公共参数
        * */
        params = PublicHeaderParamsUtils.addCommenParams(params);
        Gson gson = new Gson();
        // Gson writes the map as one flat JSON object whose values are all strings, for example
        // {"lat":"30.5","lon":"114.3",...}.
        String parms = gson.toJson(params);
        // The "" + prefix turns a null URL into the text "null", which parses to a Uri with no
        // host. getHost then returns null, and the init call below is skipped.
        String host = Uri.parse("" + mWebView.getUrl()).getHost();//用户数据只交给打开的页面及本站的页面
        // Compares host strings exactly, so a page on a different sub-domain of the same site
        // matches neither the first URL's host nor the WEB_DOMAIN host.
        if (host != null && (host.equals(Uri.parse("" + firstUrl).getHost()) || host.equals(Uri.parse(Urls.WEB_DOMAIN).getHost()))) {
            // "init" is the JavaScript-side handler name; whatever the page answers is only
            // logged.
            mWebView.callHandler("init", parms, new WJCallbacks() {

                @Override
                public void onCallback(String data) {
                    Log.e("callHandler", data);
                }

            });
        }

        //展示药品详情
        mWebView.registerHandler("showGoodsDetails", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                // With a Map<String, Object> target type, Gson reads every JSON number as a
                // Double, so an id of 12 arrives as 12.0.
                final Map<String, Object> map = gson.fromJson(data.toString(), type);
                // Opening the screen is posted with runOnUiThread so it runs on the UI thread
                // whatever thread the bridge calls the handler on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Router.invoke resolves the route URI and its result is cast to an
                        // Intent; the other navigation handlers repeat this route-and-cast step.
                        Intent intent = (Intent) Router.invoke(WebHandleActivity.this, "melralia://toGoodsDetails");
                        try {
                            // For {"pharmacyId":12}, Gson gives 12.0, and round makes it "12". A
                            // string id such as "12" makes the cast throw ClassCastException, and
                            // a missing id throws NullPointerException on unboxing. In both cases
                            // the catch branch stores the raw value ("12" or "null"). goodsId is
                            // never rounded, so a numeric 5 is sent as "5.0".
                            intent.putExtra("pharmacyId", "" + Math.round((Double) map.get("pharmacyId")))
                                    .putExtra("goodsId", "" + map.get("goodsId"));
                        } catch (Exception e) {
                            intent.putExtra("pharmacyId", "" + map.get("pharmacyId"))
                                    .putExtra("goodsId", "" + map.get("goodsId"));
                        }
                        // The goods screen starts with whichever extras the try or catch branch
                        // set.
                        startActivity(intent);
                    }
                });
            }
        });
        //搜索商品
        mWebView.registerHandler("showGoodsSearchResults", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                final Map<String, Object> map = gson.fromJson(data.toString(), type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // keyword must be present, because toString is called on it directly. A
                        // numeric keyword such as 123 would be passed as "123.0".
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toSearchResult")).putExtra("keyword", map.get("keyword").toString()));
                    }
                });
            }
        });
        //搜索指定门店商品
        mWebView.registerHandler("showStoreGoodsSearchResults", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                final Map<String, Object> map = gson.fromJson(data.toString(), type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Needs both keyword and pharmacyId. Unlike showGoodsDetails, a numeric
                        // pharmacyId is not rounded here, so 12 reaches the search screen as
                        // "12.0".
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toSearchResult")).putExtra("keyword", map.get("keyword").toString()).putExtra("pharmacyId", map.get("pharmacyId").toString()));
                    }
                });
            }
        });
        //展示门店搜索结果
        mWebView.registerHandler("showStoreSearchResults", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                // The parsed payload is not read; the runnable below only shows a toast.
                final Map<String, Object> map = gson.fromJson(data.toString(), type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("暂不支持此功能", 1);
                    }
                });
            }
        });
        //展示门店详情
        mWebView.registerHandler("showStoreDetails", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                final Map<String, Object> map = gson.fromJson(data.toString(), type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the pharmacy route in detail mode, carrying the page's keyword.
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toPharmacy")).putExtra("PHARMACY_DETAIL_INFO", true).putExtra("keyword", map.get("keyword").toString()));
                    }
                });
            }
        });
        //指定门店商品列表
        mWebView.registerHandler("showStoreGoodsList", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                final Map<String, Object> map = gson.fromJson(data.toString(), type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same pharmacy detail route as showStoreDetails, plus the announcement
                        // text. Both announcement and keyword must be present in the payload.
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toPharmacy"))
                                .putExtra("PHARMACY_DETAIL_INFO", true)
                                .putExtra("PARAM_ANNOUNCEMENT", map.get("announcement").toString())
                                .putExtra("keyword", map.get("keyword").toString()));
                    }
                });
            }
        });
        //展示优惠券列表
        mWebView.registerHandler("showGetCoupon", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ignores the payload and opens the general coupon list.
                        startActivity((Intent) Router.invoke(WebHandleActivity.this, "melralia://toCouponList"));
                    }
                });
            }
        });
        //展示商品大分类
        mWebView.registerHandler("showGoodsClassify", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                final Map<String, Object> map = gson.fromJson(data.toString(), type);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // cid is read through its text form, so JSON 7 ("7.0") and the string "7"
                        // both parse to 7.0, round to 7L, and are passed as the int extra 7.
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toSearchResult"))
                                .putExtra("cid", (int) Math.round(Double.valueOf(map.get("cid").toString())))
                                .putExtra("categoryName", map.get("categoryName").toString()));
                    }
                });
            }
        });
        //加入购物车
        mWebView.registerHandler("addToCart", new WJBridgeHandler() {
            // Shared between handler and addToCart. Each bridge call overwrites it, so a
            // login-deferred add uses the goods from the latest call.
            private WebGoodsModel goods;

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                // The payload maps straight onto WebGoodsModel instead of a generic map, and the
                // pharmacy id comes from its nested pharmacy object.
                goods = new Gson().fromJson(data.toString(), WebGoodsModel.class);
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        addToCart(false);
                    }
                });
            }

            private void addToCart(final boolean redirceToCart) {

                // Builds the Retrofit service on each call from the shared HttpUtils_2 Retrofit
                // instance.
                PharmacyGoodHttpApi pharmacyApi = HttpUtils_2.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
                // Converts the model's pharmacy id, goods id and price into Long, Long and Float
                // before CartVO builds the JSON body the cart API takes.
                String params = CartVO.executeToCartJson(Long.valueOf(goods.getPharmacy().getPharmacyId()), Long.valueOf(goods.getGoodsId()), Float.valueOf(goods.getPrice()));
                Call c = pharmacyApi.addToCart(params);
                // A network failure and a special response both show the same failure toast, while
                // a successful add shows nothing.
                c.enqueue(new JztNetCallback<>().setJztNetExecute(new JztNetExecute() {

                    @Override
                    public void onSuccess(Call call, Response response, int taskId) {


                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int taskId) {
                        // 网络失败
                        ToastUtil.showToast("加入购物车失败");
                    }

                    @Override
                    public void onSpecial(Response response, int state, int taskId) {
                        ToastUtil.showToast("加入购物车失败");
                    }
                }).build());
            }
        });
        //编辑订单
        mWebView.registerHandler("showEidtOrder", new WJBridgeHandler() {


            @Override
            public void handler(String data, WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Map<String, Object> map = gson.fromJson(data.toString(), type);
                // Kept in the inherited cartString field because onActivityResult case 3 opens the
                // same order screen from it.
                cartString = map.get("cartJson").toString();
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        // The cart JSON from the page is passed to the order screen unchanged.
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toPrepareOrder")).putExtra("cartJson", cartString));
                    }
                });

            }
        });
        //领取优惠券
        mWebView.registerHandler("getCoupon", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Map<String, Object> map = gson.fromJson(data.toString(), type);
                // Accepts a number or a numeric string: 12 gives "12.0", then 12.0, then 12L. It
                // is stored in the field so both getCoupon and onActivityResult case 1 use it.
                couponId = Math.round(Double.valueOf(map.get("couponId").toString()));
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        getCoupon();
                    }
                });

            }
        });
        //批量领取优惠券
        mWebView.registerHandler("getCoupons", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Map<String, Object> map = gson.fromJson(data.toString(), type);
                // Uses the value's text form. A JSON string such as "1,2" passes unchanged, while
                // a JSON array [1,2] would become the Java list text "[1.0, 2.0]". It is stored
                // for getCoupons and onActivityResult case 2.
                activityIds = map.get("activityIds").toString();
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        getCoupons();
                    }
                });
            }
        });
        //展示优惠券详情
        mWebView.registerHandler("showCouponDetail", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Map<String, Object> map = gson.fromJson(data.toString(), type);
                // Only shows the not-supported toast; the parsed map is not used.
                ToastUtil.showToast("暂不支持此功能", 1);

            }
        });

        //展示购物车
        mWebView.registerHandler("showShoppingCart", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the main screen with type 4. Other handlers use type 2 and type 1
                        // for the same route, so the type extra picks what that screen shows.
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toMain")).putExtra("type", 4));
                    }
                });
            }
        });
        //展示门店领取优惠券页面
        mWebView.registerHandler("showGetStoreCoupon", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                final Map<String, Object> map = gson.fromJson(data.toString(), type);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the coupon list for one store. A numeric pharmacyId arrives as
                        // text such as "12.0".
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toCouponList")).putExtra("pharmacyId", map.get("pharmacyId").toString()));
                    }
                });
            }
        });
        //查看门店列表
        mWebView.registerHandler("showNearbyPharmacy", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the pharmacy route with no extras, unlike the detail-mode calls
                        // above.
                        startActivity((Intent) Router.invoke(WebHandleActivity.this, "melralia://toPharmacy"));
                    }
                });
            }
        });
        //对症下药页面
        mWebView.registerHandler("showSymptomaticMedicine", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toMain")).putExtra("type", 2));
                    }
                });
            }
        });
        //药师咨询
        mWebView.registerHandler("showPharmacistCounseling", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The tracker is counted only when its instance exists, but the chat below
                        // opens either way.
                        if (TrackerUtils.getInstance() != null) {
                            TrackerUtils.getInstance().addChatTracker(1);
                        }
                        // Opens the customer-service chat with the arguments null and 1 as given.
                        QiyuChat.getInstance().startChat(WebHandleActivity.this, QiyuParam.createKF(null, 1));
                    }
                });
            }
        });
        //搜索商品
        mWebView.registerHandler("showGoodsSearch", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity((Intent) Router.invoke(WebHandleActivity.this, "melralia://toSearch"));
                    }
                });
            }
        });
        //展示扫码页面
        mWebView.registerHandler("showScan", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity((Intent) Router.invoke(WebHandleActivity.this, "melralia://toScanner"));
                    }
                });
            }
        });
        //登录
        mWebView.registerHandler("showLogin", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                // The login check runs before anything is posted; a signed-in user gets a toast
                // and no login screen.
                if (!AccountManager.getInstance().hasLogin()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Uses request code 4 and also passes request_code 4 as an extra.
                            // onActivityResult switches on the result code, not the request code,
                            // so the result code the login screen returns decides what follows: 4
                            // or 241 reloads the page.
                            startActivityForResult(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toLogin")).putExtra("type", "LOGIN_TO_PROMOTION").putExtra("request", true).putExtra("request_code", 4), 4);
                        }
                    });
                } else {
                    ToastUtil.showToast("您已登录", 1);
                }
            }
        });
        //呼叫电话
        mWebView.registerHandler("cellPhone", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                final Map<String, Object> map = gson.fromJson(data.toString(), type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.DIAL");
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call. For tel "123" the data is "tel:123"; a numeric tel would
                        // be formatted as "tel:123.0".
                        intent.setData(Uri.parse(String.format("tel:%1$s", map.get("tel").toString())));
                        startActivity(intent);
                    }
                });

            }
        });
        //展示活动商品
        mWebView.registerHandler("showFavourableActivityGoodsList", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                final Map<String, Object> map = gson.fromJson(data.toString(), type);
                // Unlike most handlers here, this one starts the activity directly, without
                // runOnUiThread. activityId must be present, and a numeric value arrives as text
                // such as "3.0".
                startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toSearchResult")).putExtra("activityId", map.get("activityId").toString()));
            }
        });
        //展示特卖商品列表
        mWebView.registerHandler("showFlashGoodsList", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity((Intent) Router.invoke(WebHandleActivity.this, "melralia://toFlashGoods"));
                    }
                });
            }
        });
        //自测
        mWebView.registerHandler("showAutognosis", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                // Only shows the not-supported toast; the payload is ignored.
                ToastUtil.showToast("暂不支持此功能", 1);
            }
        });
        //三级菜单
        mWebView.registerHandler("showThreeTierMenu", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Goes to the same main-screen target, type 2, as showSymptomaticMedicine.
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toMain")).putExtra("type", 2));
                    }
                });
            }
        });
        //手指灵活度小游戏
        mWebView.registerHandler("showFlexibilityGame", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity((Intent) Router.invoke(WebHandleActivity.this, "melralia://toGameFlex"));
                    }
                });
            }
        });
        //视力小游戏
        mWebView.registerHandler("showEyesightGame", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity((Intent) Router.invoke(WebHandleActivity.this, "melralia://toGameEye"));
                    }
                });
            }
        });
        //猜拳游戏
        mWebView.registerHandler("showShakeHandGame", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity((Intent) Router.invoke(WebHandleActivity.this, "melralia://toGameFist"));
                    }
                });
            }
        });
        //走路计步
        mWebView.registerHandler("showCollectSteps", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity((Intent) Router.invoke(WebHandleActivity.this, "melralia://toStep"));
                    }
                });
            }
        });
        //编辑个人信息
        mWebView.registerHandler("editInfo", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        toDoSomethingWithLogin(new LoginOnResult() {
                            @Override
                            protected void todo() {
                                startActivity((Intent) Router.invoke(WebHandleActivity.this, "melralia://toPersonalInfo"));
                            }
                        });

                    }
                });
            }
        });
        //分享APP
        mWebView.registerHandler("shareApp", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The showShareMenu flag asks the step share screen to show its share
                        // menu.
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toStepShare")).putExtra("showShareMenu", true));
                    }
                });
            }
        });
        //领取金币
        mWebView.registerHandler("receiveGold", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the step screen with justFinish set, as opposed to the plain
                        // showCollectSteps call.
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toStep")).putExtra("justFinish", true));
                    }
                });
            }
        });
        //返回首页
        mWebView.registerHandler("returnHomePage", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks callbacks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type 1 on the main route is what this handler uses to return to the home
                        // page.
                        startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toMain")).putExtra("type", 1));
                    }
                });
            }
        });
        //极光分享

        mWebView.registerHandler("shareJge", new WJBridgeHandler() {
            @Override
            public void handler(String data, final WJCallbacks callbacks) {
                //json转map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {

                }.getType();
                // The payload must carry jgeUrl, title, imgUrl and content, since each one is read
                // with toString inside the runnable.
                final Map<String, Object> map = gson.fromJson(data.toString(), type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = map.get("jgeUrl").toString();
                        String title = map.get("title").toString();
                        String imgUrl = map.get("imgUrl").toString();
                        String content = map.get("content").toString();

                        // This share passes the image as a URL string, while the toolbar share in
                        // initListener passes a UMImage built from the page icon.
                        ShareFactory shareFactory = ShareFactory.getShareFactory().setActContext(WebHandleActivity.this).getShareModel(true).setShareTitle(title).setShareMedia(imgUrl).setShareText(content).setShareUrl(url);
                        SharePop.getInstance().startShare(shareFactory, WebHandleActivity.this, WebHandleActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reports "1" to the page through the bridge callback when
                                // SharePop fires this click listener.
                                callbacks.onCallback("1");
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {
        // The base listeners are set first, then the share button gets this one.
        super.initListener();
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays null when the page has no icon, so the share then carries no image.
                UMImage image = null;
                String title = titleTemp;
                if (mWebView.getIcon() != null) {
                    image = new UMImage(WebHandleActivity.this, mWebView.getIcon());
                }
                // Picks text in this order: the page description, then a single space if the title
                // is empty, then the title. For example, with no description and title "Sale" the
                // content is "Sale"; with no description and an empty title it is " ".
                String content = null;
                if (mWebView.getDescription() != null) {
                    content = mWebView.getDescription();
                } else if (TextUtils.isEmpty(title)) {
                    content = " ";
                } else {
                    content = title;
                }

                // url is the inherited page URL field; the title comes from titleTemp.
                ShareFactory shareFactory =
                        ShareFactory
                                .getShareFactory()
                                .setActContext(WebHandleActivity.this)
                                .getShareModel(true)
                                .setShareTitle(title)
                                .setShareText(content)
                                .setShareUrl(url)
                                .setShareMedia(image);
                SharePop
                        .getInstance()
                        .startShare(shareFactory, WebHandleActivity.this, WebHandleActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tells the page through its "navShare" handler that a share
                                // option was clicked; the page's reply is ignored.
                                mWebView.callHandler("navShare", "1", new WJCallbacks() {


                                    @Override
                                    public void onCallback(String data) {
                                    }

                                });
                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then this switch reacts to the result code.
        super.onActivityResult(requestCode, resultCode, data);
        // The switch checks only resultCode, so any screen that returns 1 to 4 or 241 triggers the
        // matching action, whatever request started it.
        switch (resultCode) {
            case 1:
                // Uses the couponId last stored by the getCoupon bridge handler.
                getCoupon();
                break;
            case 2:
                // Uses the activityIds last stored by the getCoupons bridge handler.
                getCoupons();
                break;
            case 3:
                // Opens the order screen with the cartString stored by the showEidtOrder handler.
                startActivity(((Intent) Router.invoke(WebHandleActivity.this, "melralia://toPrepareOrder")).putExtra("cartJson", cartString));
                break;
            case 4:
                // Result codes 4 and 241 both reload the page.
                refreshWebView();
                break;
            case 241:
                refreshWebView();
                break;
            default:
                break;
        }
    }

    /**
     * 获取优惠券
     */
    private void getCoupon() {
        // Claims a single coupon using the couponId field, which is turned into a string for the
        // API. The field is set by the getCoupon bridge handler before this runs, either directly
        // or after a result code of 1.
        CouponHttpApi api = HttpUtils_2.getInstance().getRetrofit().create(CouponHttpApi.class);
        Call<EmptyDataModel> c = api.getCoupon(couponId + "");
        // A success or a special response toasts the server message from the response body, while
        // a failure shows nothing.
        c.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {

            @Override
            public void onSuccess(Call<EmptyDataModel> call, Response<EmptyDataModel> response, int taskId) {
                ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int state, int taskId) {
                ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<EmptyDataModel> call, Throwable t, int taskId) {

            }
        }).build());
    }

    /**
     * 批量优惠券领取
     */
    private void getCoupons() {
        // Claims coupons in bulk, passing the stored activityIds text unchanged.
        CouponHttpApi api = HttpUtils_2.getInstance().getRetrofit().create(CouponHttpApi.class);
        Call<EmptyDataModel> c = api.getCoupons(activityIds);
        // Same callback pattern as getCoupon: the server message is toasted on success or a
        // special response, and a failure is silent.
        c.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {

            @Override
            public void onSuccess(Call<EmptyDataModel> call, Response<EmptyDataModel> response, int taskId) {
                ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int state, int taskId) {
                ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<EmptyDataModel> call, Throwable t, int taskId) {

            }
        }).build());
    }
}
