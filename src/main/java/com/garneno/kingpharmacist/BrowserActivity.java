/*
 * Hosts one web page in a bridge-enabled WebView and connects the page's JavaScript bridge to
 * native features: WeChat Pay through PayPresent and Alipay through PayTask, image picking and
 * upload, dialogs, location, prescription and product purchase flows. initView builds the WebView
 * and the JsBridge. setDataToView then reads the launching Intent, copies its extras into that
 * bridge and calls loadUrl, which installs the WebViewClient that reroutes, rewrites or blocks
 * navigations. Listeners registered in initListener keep CompletionHandlers from the page and
 * complete them later, often from onActivityResult or presenter callbacks. Lifecycle methods
 * notify the page, refresh location, measure dwell time and release subscriptions.
 */
package com.garneno.kingpharmacist;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.teldanix.lib.gallery.model.PhotoItem;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.lib.utils.NotNull;
import com.teldanix.lib.utils.PictureUtil;
import com.teldanix.shopmodule.model.BuyNowToSubmitOrderModel;
import com.teldanix.shopmodule.model.PayOkEvent;
import com.teldanix.shopmodule.model.PayOkSkipEvent;
import com.teldanix.shopmodule.ui.b2c.B2CPagerActivity;
import com.teldanix.shopmodule.ui.order.OrderListActivity2;
import com.teldanix.shopmodule.ui.order.details.IVModel;
import com.teldanix.shopmodule.ui.order.details.SBPresent;
import com.teldanix.shopmodule.ui.order.details.SBView;
import com.teldanix.shopmodule.util.NumberUtils;
import com.teldanix.shopmodule.util.PostOrderUtil;
import com.teldanix.shopmodule.util.WidgetUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jk.libbase.http.UrlConstantsKt;
import com.jk.libbase.idcardcamera.camera.IDCardCamera;
import com.jk.libbase.listener.OnBeanCallback;
import com.jk.libbase.listener.TwoParamCallback;
import com.jk.libbase.model.AppLinkEntity;
import com.jk.libbase.model.WXPayBean;
import com.jk.libbase.pay.PayPresent;
import com.jk.libbase.pay.PayView;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.AppLinkUtil;
import com.jk.libbase.utils.AppTokenKt;
import com.jk.libbase.utils.AppTokenModel;
import com.jk.libbase.utils.CommonUrlConstants;
import com.jk.libbase.utils.LocationUtil;
import com.jk.libbase.utils.LogUtil;
import com.jk.libbase.utils.RxBus;
import com.jk.libbase.utils.SelectImageUtils;
import com.jk.libbase.utils.StatusBarUtil;
import com.jk.libbase.utils.ToastUtil;
import com.jk.libbase.utils.WxPayUtils;
import com.jk.libbase.weiget.CommonDialog;
import com.garneno.kingpharmacist.common.constants.Constants;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.common.jsbridge.H5View;
import com.garneno.kingpharmacist.common.jsbridge.JsBridge;
import com.garneno.kingpharmacist.common.util.AppSharedPreferences;
import com.garneno.kingpharmacist.common.util.SchemeDispatchUtils;
import com.garneno.kingpharmacist.models.AliPayResult;
import com.garneno.kingpharmacist.models.ChannelBackEntity;
import com.garneno.kingpharmacist.models.CommonPhotoEntity;
import com.garneno.kingpharmacist.models.CommontEntityRequest;
import com.garneno.kingpharmacist.models.ComplainEntity;
import com.garneno.kingpharmacist.models.MoodEnumEntity;
import com.garneno.kingpharmacist.models.PostPayEntity;
import com.garneno.kingpharmacist.models.RequestPayEntity;
import com.garneno.kingpharmacist.models.WriteAnswerPreEntity;
import com.garneno.kingpharmacist.ui.activity.social.HealthAccountCertificationActivity;
import com.garneno.kingpharmacist.ui.dialog.MarginMedicalDialog;
import com.garneno.kingpharmacist.ui.dialog.PopPrescrUtil;
import com.garneno.kingpharmacist.ui.dialog.RemindMedicationDialog;
import com.garneno.kingpharmacist.ui.dialog.TakeSuggestDialog;
import com.garneno.kingpharmacist.ui.intenface.RouteCustomServiceCallback;
import com.garneno.kingpharmacist.ui.present.WriteAnswerPresent;
import com.garneno.kingpharmacist.ui.present.WriteAnswerView;
import com.garneno.kingpharmacist.ui.widget.AndroidBug5497Workaround;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.custom.model.PayInfo;
import com.netease.nim.uikit.custom.model.RateInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * Acts as the view for four presenters: PayView for WeChat order and sync calls, WriteAnswerView
 * for the answer-writing pre-check, SBView for SKU and interview requests, and the customer
 * service route callback. Each presenter reports back through onSuccess, onSyncResult, onError,
 * successAction, failedAction or failAction. The business tag string passed into a request comes
 * back unchanged as payType or biz and selects the branch.
 */
public class BrowserActivity extends HealthBaseActivity implements H5View,
        PayView, WriteAnswerView, SBView, RouteCustomServiceCallback, View.OnClickListener {

    /**
     * Stored in msg.what for Alipay result messages. mHandler does not read what, so every message
     * it receives is parsed as an Alipay result.
     */
    private int SDK_PAY_FLAG = 1;
    /**
     * The URL the activity was opened with. onPageFinished compares each finished page against it.
     */
    protected String firstUrl;
    /**
     * Counts http(s) pages finished since the page last returned to firstUrl. Example: finishing
     * firstUrl sets it to 0, two further pages raise it to 2, and finishing firstUrl again resets
     * it to 0.
     */
    protected int firstPageNum = 0;
    /**
     * Set by setOnPayCallBack just after pay() starts. mHandler calls it only when Alipay reports
     * the response code "10000".
     */
    private PayCallBack callBack;
    /**
     * Optional parcelable extras from the launching Intent. payMethods and getRateInfo return null
     * when they are absent.
     */
    private RateInfo mRateInfo;
    private PayInfo mPayInfo;
    private JsBridge jsBridge;
    private AppSharedPreferences spUtil;
    private String payInfo;
    public BrowserActivityDelegate delegate;
    int uploadType = 0;
    /**
     * Upload type handed to SelectImageUtils. Each bridge request sets it before opening a picker
     * or camera, and onActivityResult reuses the latest value, so the most recent request decides
     * how any pending camera or album result is uploaded.
     */
    private int uploadImageType = 3;
    private PayPresent payPresent;
    /**
     * Copied from the "rateNum" int extra, with 0 as the default, and passed to the bridge.
     */
    private int rateNum;
    private String healthId;
    String diseaseCode;

    private String tabId;
    private String userId;
    boolean isJhjk;
    boolean isMiddle;
    boolean mIsPublic;
    int sourceType;
    int sourceId;
    private int mSource;
    private String mCMSId;
    /**
     * Set to true by loginOk and cleared by every onPageFinished. While it is set, a doctor index
     * URL loads in the current WebView instead of opening a new activity.
     */
    private boolean mLoginAfterReloadPageFlag;
    private SBPresent sbPresent;

    int patientId;
    /**
     * Saved only when the common-image picker chooses the camera. onActivityResult for request
     * code 2 sends it a progress value of "0" before the upload starts.
     */
    CompletionHandler handler;
    private String medicatiUpType;
    private String medicatiMethods;
    RelativeLayout rlNav;
    ImageButton btn_wb_nav_back;
    ImageButton btn_wb_close;
    LinearLayout loadingLl;
    private String keyWord;

    TextView tvWbNavTitle;

    /**
     * One-shot guard, so registerKeyboard attaches its soft-input listener at most once per
     * activity.
     */
    private boolean isRegisterKeyboard;
    /**
     * Tallest WebView height observed while the keyboard was open. This is the baseline from which
     * the keyboard height is subtracted.
     */
    private int webViewMaxHeight;
    /**
     * Header mode taken from the "showHeader" extra. "0", "3" and "4" each select a bar style in
     * setDataToView; any other value, or null, gives a transparent immersive status bar. Mode "4"
     * also makes the back key and the nav back button close the activity at once.
     */
    private String isShowHeader;
    private CommontEntityRequest request = new CommontEntityRequest();
    RxPermissions rxPermissions;
    DWebView webView;
    RelativeLayout rlContent;
    private String capath;
    /**
     * Pending callback from the WebView file chooser. It must be answered exactly once and then
     * set to null; chooseAbove and the cancelled-result branch of onActivityResult both do this.
     */
    ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Output Uri returned when a camera capture is started. onActivityResult with request code 2
     * reads it to find the captured file.
     */
    Uri uri;
    /**
     * When this is non-null, a successful callPay closes the page with result code 11 instead of
     * completing the page's handler.
     */
    private String source;
    private boolean isNeedLoad = true;

    /**
     * Set by the nav back button. shouldOverrideUrlLoading reads it: when it is set and the next
     * URL is on the Alipay mobile API host, the WebView steps back once more. The other branches
     * clear it.
     */
    private boolean isNavBack = false;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Fixed Uri made from the external storage path plus "/stepTemp/". It is the fallback chooser
     * result when an activity result carries no data, and it is the target of the media scan
     * broadcast.
     */
    private final Uri imageUri = Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/stepTemp/");
    /**
     * Seconds spent on the page, as a formatted string. onPause writes it, measured from the
     * startTime set in onResume.
     */
    public String browserDuration = "0";
    private long startTime = 0;
    /**
     * RxBus subscription made in initWb and disposed in onDestroy. dis111 is disposed there as
     * well when it is set.
     */
    private Disposable dis;
    private Disposable dis111;
    /**
     * 是否是互联医疗 im
     */
    boolean isHlyjIm ;
    /**
     * Page key from the "page" extra, returned to the page through goH5Page.
     */
    private String page;
    /**
     * Created again on each location refresh. It stays null when construction throws, and
     * getLocationValue then reports an empty address.
     */
    GeocodeSearch geocoderSearch = null;
    /**
     * Created during field setup on the main thread, so Alipay results posted from the payment
     * worker thread are handled on the main thread. msg.obj must be the map returned by payV2, and
     * its "result" entry is parsed with Gson.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            HashMap map = (HashMap) msg.obj;
            Gson gson = new Gson();
            AliPayResult resultObj = gson.fromJson((String) map.get("result"), AliPayResult.class);
            // Only the response code "10000" reaches the callback, which receives out_trade_no and
            // trade_no. Any other code is ignored and the callback is not called.
            if (NotNull.isNotNull(resultObj) && resultObj.alipay_trade_app_pay_response.code.equals("10000")) {
                if (callBack != null) {
                    callBack.onPayCallBack(resultObj.alipay_trade_app_pay_response.out_trade_no, resultObj.alipay_trade_app_pay_response.trade_no);
                }
            }
        }
    };

    /**
     * Called by PayPresent after getOrderInfo succeeds. For "wxPay" it starts the WeChat payment.
     * On a positive result it asks the presenter for "wxPaySyncBack" with the orderId saved in
     * payFunction and passes the page's handler along, so onSyncResult can answer the page.
     * "alipay" does nothing here.
     */
    @Override
    public void onSuccess(WXPayBean wxPayBean, String payType, CompletionHandler<String> handler) {
        switch (payType) {
            case "wxPay":
                Disposable disposable = new WxPayUtils().pay(this, wxPayBean).
                        subscribe(data -> {
                            if (data.payResult) {
                                payPresent.wxPaySyncBack(orderId, "wxPaySyncBack", handler);
                            } else {
                                ToastUtil.showCenterToast(BrowserActivity.this, "支付失败");
                            }
                        }, throwable -> ToastUtil.showCenterToast(BrowserActivity.this, "支付失败"));
                // Tracked in compositeDisposable, so the WeChat pay subscription can be disposed
                // together with the others held there.
                compositeDisposable.add(disposable);
                break;
            case "alipay":
                break;
        }
    }

    /**
     * Only the "wxPaySyncBack" tag completes the page's handler, with the raw server response. Any
     * other tag leaves the handler pending.
     */
    @Override
    public void onSyncResult(String result, String payType, String response, CompletionHandler<String> handler) {
        switch (payType) {
            case "wxPaySyncBack":
                //App微信支付同步回调,只通知告诉H5端支付结果
                handler.complete(response);
                break;
        }
    }

    /**
     * A "wxPay" failure shows the message as a toast. A failed "wxPaySyncBack" is silent, so the
     * page's handler is never completed in that case.
     */
    @Override
    public void onError(String msg, String payType) {
        switch (payType) {
            case "wxPay":
                ToastUtil.showCenterToast(msg);
                break;

            case "wxPaySyncBack":
                break;
        }
    }


    /**
     * Saved by payFunction before the order request and read later in onSuccess. A second WeChat
     * payment started before the first returns overwrites it.
     */
    private String orderId;

    /**
     * Bridge entry for payment. A new PayPresent is made on every call. data must be a JSON
     * object; for "wxPay" its "orderId" and "paymentAmountActual" strings start the order request,
     * and the other pay types do nothing. If the JSON cannot be parsed, only the stack trace is
     * printed and the handler is never completed.
     */
    @Override
    public void payFunction(String data, String payType, CompletionHandler<String> handler) {
        payPresent = new PayPresent(this);
        try {
            JSONObject jsonObject = new JSONObject(data);
            switch (payType) {
                //支付宝支付
                case "alipay":
                    break;

                //微信支付
                case "wxPay":
                    orderId = jsonObject.optString("orderId");
                    payPresent.getOrderInfo(jsonObject.optString("paymentAmountActual"), jsonObject.optString("orderId"), "wxPay", handler);
                    break;

                //银联支付
                case "UnionPay":
                    break;
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Only the "goToWriteAnswer" tag starts a request. The result comes back through successAction
     * with the same tag, and the subscription goes into the disposable container inherited from
     * the base activity.
     */
    @Override
    public void doAction(String tag) {
        if ("goToWriteAnswer".equals(tag)) {
            WriteAnswerPresent writeAnswerPresent = new WriteAnswerPresent(this);
            Disposable disposable = writeAnswerPresent.queryWriteAnswerPre();
            this.disposable.add(disposable);
        }
    }

    /**
     * skusType "o2o" picks the O2O tag and any other value picks the B2C tag. successAction later
     * uses that tag to decide which order screen to open.
     */
    @Override
    public void requestSkus(String drugCode, String storeId, String skusType) {
        if ("o2o".equals(skusType)) {
            sbPresent.requestSkus(storeId, drugCode, "requestSkusO2O");
        } else {
            sbPresent.requestSkus(storeId, drugCode, "requestSkusB2C");
        }
    }

    @Override
    public void requestUrl(String url, String storeId, String skusType) {
        sbPresent.requestINView(url, storeId, skusType);
    }

    /**
     * Dispatches presenter results by biz tag. Both SKU tags need a BuyNowToSubmitOrderModel: B2C
     * copies prescriptionCenterNo into the model and opens B2CPagerActivity, while O2O hands the
     * model to PostOrderUtil. requestINView opens a new BrowserActivity on the interview URL with
     * cart and buy parameters appended. Beans of any other type are ignored.
     */
    @Override
    public <T> void successAction(T bean, String prescriptionCenterNo, String skusType, String biz) {
        switch (biz) {
            case "requestSkusB2C":
                if (bean instanceof BuyNowToSubmitOrderModel) {
                    BuyNowToSubmitOrderModel model = (BuyNowToSubmitOrderModel) bean;
                    model.prescriptionCenterNo = prescriptionCenterNo;
                    Intent intent = new Intent(this, B2CPagerActivity.class);
                    intent.putExtra("model", model);
                    intent.putExtra("prescriptionCenterNo", prescriptionCenterNo);
                    startActivity(intent);
                }
                break;
            case "requestSkusO2O":
                if (bean instanceof BuyNowToSubmitOrderModel) {
                    BuyNowToSubmitOrderModel model = (BuyNowToSubmitOrderModel) bean;
                    PostOrderUtil.Companion.toO2OSubmitOrder(this, model, 0, "Inquire4MedicineActivity", prescriptionCenterNo, "", 0L, "");
                }
                break;
            case "requestINView":
                if (bean instanceof IVModel) {
                    Intent intent = new Intent(this, BrowserActivity.class);
                    // The interview URL must already contain a query, because every parameter is
                    // added with "&". Example: skusType "1" with store value S gives
                    // "…&storeId=S&carUrl=goCart&carUrlType=1&buyUrl=goO2OPager&buyUrlType=1&carName=去购物车&buyName=立即购买".
                    // Any other skusType uses goB2CPager instead.
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(((IVModel) bean).getInterviewUrl());
                    stringBuilder.append("&storeId=");
                    stringBuilder.append(prescriptionCenterNo);
                    stringBuilder.append("&carUrl=goCart");
                    stringBuilder.append("&carUrlType=1");
                    if ("1".equals(skusType)) {
                        stringBuilder.append("&buyUrl=goO2OPager");
                    } else {
                        stringBuilder.append("&buyUrl=goB2CPager");
                    }
                    stringBuilder.append("&buyUrlType=1");
                    stringBuilder.append("&carName=去购物车");
                    stringBuilder.append("&buyName=立即购买");
                    intent.putExtra("url", stringBuilder.toString());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Handles the answer-writing pre-check. Without a health account the user is sent to
     * certification. With an account but no question center, the question skill page opens with
     * flag=0 in a single-top BrowserActivity. When both exist nothing happens.
     */
    @Override
    public <T> void successAction(T bean, String biz) {
        switch (biz) {
            case "goToWriteAnswer":
                if (bean instanceof WriteAnswerPreEntity) {
                    WriteAnswerPreEntity writeAnswerPreEntity = (WriteAnswerPreEntity) bean;
                    if (!writeAnswerPreEntity.existHealthAccount) {
                        ActivityUtils.startActivity(HealthAccountCertificationActivity.class);

                    } else {
                        if (!writeAnswerPreEntity.existQuestionCenter) {
                            Intent intent = new Intent(this, BrowserActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("url", CommonUrlConstants.QUESTION_SKILL + "?flag=0");
                            ActivityUtils.startActivity(intent);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Every presenter failure is shown as a toast, whatever its biz tag.
     */
    @Override
    public void failedAction(String message, String biz) {
        ToastUtil.showCenterToast(message);

    }

    @Override
    public void customServiceCallback() {
        //转人工客服页面 进入app客服页面
        routeCustomerServicePage();
    }

    private boolean payOk = false;

    private boolean customServiceBack = false;

    /**
     * Runs after a login that the page requested. It raises the reload flag used by
     * shouldOverrideUrlLoading and completes the page's login listener with {"result":"true"}, the
     * value being a string. The listener is used directly, so the page must have registered it
     * before login finishes.
     */
    @Override
    public void loginOk() {
        super.loginOk();
        mLoginAfterReloadPageFlag = true;
        JSONObject response = new JSONObject();
        try {
            response.put("result", "true");
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsBridge.onLoginAfterReloadPageListener.complete(response);
    }

    /**
     * Receives the merchant order number and the Alipay trade number after a successful Alipay
     * payment.
     */
    public interface PayCallBack {
        void onPayCallBack(String order, String payNO);
    }

    /**
     * Replaces any earlier callback. Only the latest pay request receives the Alipay result.
     */
    public void setOnPayCallBack(PayCallBack callBack, String data) {

        this.callBack = callBack;
        this.payInfo = data;

    }

    @Override
    public void failAction(String msg, String tag) {

    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }

    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activty_web;
    }

    /**
     * SOFT_INPUT_ADJUST_RESIZE makes the window shrink when the keyboard opens, and STATE_HIDDEN
     * keeps the keyboard closed at start. initWb runs last because it uses the views looked up
     * here.
     */
    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        btn_wb_nav_back = (ImageButton) findViewById(R.id.btn_wb_nav_back);
        btn_wb_close = (ImageButton) findViewById(R.id.btn_wb_close);
        webView = (DWebView) findViewById(R.id.wb);
        tvWbNavTitle = (TextView) findViewById(R.id.tv_wb_nav_title);
        rlNav = (RelativeLayout) findViewById(R.id.rl_nav);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        loadingLl = (LinearLayout) findViewById(R.id.ll_loading);
        btn_wb_nav_back.setOnClickListener(this);
        btn_wb_close.setOnClickListener(this);
        initWb();

    }

    /**
     * Resizes the WebView by hand when the soft keyboard changes. Example: with a largest observed
     * height of 1800 px and a 700 px keyboard, the WebView is set to 1100 px; when the keyboard
     * closes it goes back to 1800 px.
     */
    private void registerKeyboard() {
        if (isRegisterKeyboard) {
            return;
        } else {
            isRegisterKeyboard = true;
        }
        //键盘高度获取
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            if (height > 0) {
                // 记录 WebView 的最大高度
                if (webView.getHeight() > webViewMaxHeight) {
                    webViewMaxHeight = webView.getHeight();
                }
                // 当软键盘打开时，计算屏幕剩余的高度
                // 屏幕高度 - 键盘高度 = 当前高度
                params.height = webViewMaxHeight - height;
            } else {
                // 当软键盘关闭时，恢复原高度
                params.height = webViewMaxHeight;
            }
            // 修改高度
            webView.setLayoutParams(params);
        });
    }

    /**
     * Creates the SBPresent and the JsBridge, configures the WebView settings, user agent and
     * chrome client, and sends the current tokens to the page. It also subscribes to RxBus and
     * reads the flags that change later page behaviour. jsBridge must exist before setDataToView
     * runs, because that method calls its setters.
     */
    private void initWb() {
        sbPresent = new SBPresent(this);
        //状态栏设置成透明色
        BarUtils.transparentStatusBar(this);
        spUtil = AppSharedPreferences.getInstance(this);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        jsBridge = new JsBridge(this, this,webView);
        webView.addJavascriptObject(jsBridge,null);
        WebSettings webset = webView.getSettings();

        // Settings below: no saved passwords, no file access, file URLs may not read other file
        // URLs, JavaScript may open windows, DOM storage, database and app cache are on, and
        // caching uses the default mode. The later false call overrides the earlier true for file
        // access from file URLs.
        webset.setSavePassword(false);

        webset.setAllowFileAccess(false);


        // 禁止在 WebView 中使用 file: URL 访问其他 file: URL

        webset.setAllowFileAccessFromFileURLs(false);

        // 允许 JavaScript 直接打开新的窗口

        //noinspection deprecation
        webset.setJavaScriptCanOpenWindowsAutomatically(true);

        // 启用 DOM 缓存

        webset.setDomStorageEnabled(true);

        // 启用数据库缓存

        webset.setDatabaseEnabled(true);

        // 启用 Application 缓存

        webset.setAppCacheEnabled(true);

        // 加载 url， 优先从缓存加载

        webset.setCacheMode(WebSettings.LOAD_DEFAULT);

        //自定义 UA
        String ua = webView.getSettings().getUserAgentString();
        // Pages can detect the app by this suffix on the WebView's user agent.
        webView.getSettings().setUserAgentString(ua + " " + "JZTAPP/HYS/6.3.1");
        // Titles that contain "http" are not shown in the bar. The title "问诊咨询" switches to a
        // white status bar and nav bar with dark text and a dark back icon. onShowFileChooser
        // saves the callback and opens the image chooser; returning true tells the WebView that
        // the app will answer that callback.
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                LogUtil.i("webTitle>>>" + title);
                if (NotNull.isNotNull(tvWbNavTitle) && NotNull.isNotNull(title)) {
                    if (!title.contains("http")) {
                        tvWbNavTitle.setText(title);
                    }
                    //是否是问诊页
                    if (title.equals("问诊咨询")) {
                        BarUtils.setStatusBarColor(BrowserActivity.this, Color.WHITE);
                        rlNav.setBackgroundColor(Color.WHITE);
                        BarUtils.setStatusBarLightMode(BrowserActivity.this, true);
                        tvWbNavTitle.setTextColor(getResources().getColor(R.color.basicColor));
                        btn_wb_nav_back.setImageResource(R.mipmap.ic_back);
                    }
                }
            }
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                takePhoto();
                return true;
            }


        });
        // Sends the current jk-token and refresh-token to the page through the "syncToken" bridge
        // handler. The returned value is ignored, and a JSON failure is only printed.
        try {
            AppTokenModel appTokenModel = AppTokenKt.getToken();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("jk-token", appTokenModel.getJkToken());
            jsonObject.put("refresh-token", appTokenModel.getRefreshToken());
            webView.callHandler("syncToken", new Object[]{jsonObject}, (wendu.dsbridge.OnReturnValue<String>) retValue -> {
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Listens on RxBus for Intents tagged by "functionType". For the video detail tag, an
        // empty videoId becomes "0" and is parsed to a long for "increaseVideoPlayTimes". Parse
        // and bridge exceptions are swallowed, and errors on the stream are ignored.
        dis = RxBus.getInstance().toFlowable(Intent.class).subscribe(intent -> {
            if (intent != null) {
                String tag = intent.getStringExtra("functionType");
                switch (tag) {
                    case "视频详情页":
                        try {
                            String videoId = intent.getStringExtra("videoId");
                            if (TextUtils.isEmpty(videoId)) videoId = "0";
                            webView.callHandler("increaseVideoPlayTimes",
                                    new Object[]{Long.parseLong(videoId)},
                                    new OnReturnValue<String>() {
                                        /**
                                         * @param retValue 为 接收到的js结果
                                         */
                                        @Override
                                        public void onValue(String retValue) {


                                        }
                                    });

                        } catch (Exception e) {

                        }
                        break;
                }
            }
        }, throwable -> {
        });

        // isHlyjIm makes onLoadResource close the page when a mall goods resource loads. isJhjk
        // makes onPageStarted hide the nav bar.
        isHlyjIm = getIntent().getBooleanExtra("isHlyjIm", false);
        isJhjk = getIntent().getBooleanExtra("isJHJK", false);
        // With the "isMiZhen" flag, the content is pulled up by the status bar height through a
        // negative top margin. Example: a 72 px status bar gives topMargin -72.
        if (getIntent().getBooleanExtra("isMiZhen", false)) {//米针过来 重置状态栏
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlContent.getLayoutParams();
            layoutParams.topMargin = -BarUtils.getStatusBarHeight();
            rlContent.setLayoutParams(layoutParams);
        }
    }


    /**
     * 选择图片
     */
    private void takePhoto() {
        // Opens a chooser for any openable image. The result returns to onActivityResult under
        // RESLUT_JHJK_H5_PHOTO and goes to chooseAbove, or to the cancel branch.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), Constants.RESLUT_JHJK_H5_PHOTO);
    }


    /**
     * Answers the pending file chooser callback, which must be non-null; the caller checks this.
     * With RESULT_OK and a data Uri, the result is that Uri. Data without a Uri gives null. No
     * data at all gives the fixed imageUri. Any other result code gives null. The field is cleared
     * afterwards so the callback is never answered twice.
     */
    private void chooseAbove(int resultCode, Intent data) {

        if (RESULT_OK == resultCode) {

            updatePhotos();
            if (data != null) {
                // 这里是针对从文件中选图片的处理
                Uri uri = data.getData();

                if (uri != null) {
                    Uri[] results = new Uri[]{uri};

                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }

            } else {
                Uri[] results = new Uri[]{imageUri};

                mUploadCallbackAboveL.onReceiveValue(results);
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }


    /**
     * Broadcasts a media scan for the fixed imageUri after each successful pick, so the gallery
     * can see files in that directory.
     */
    private void updatePhotos() {
        // 通知媒体库扫描图片目录
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    /**
     * Loads the index page when the "url" extra is empty. Otherwise it loads that URL, records
     * promotion CMS ids, applies the header mode, and copies dozens of Intent extras into fields
     * and into jsBridge, where the page can read them later. initListener runs at the end so the
     * listeners see these fields already filled.
     */
    @Override
    public void setDataToView() {
        Intent intent = this.getIntent();
        if (intent != null) {
            String pageUrl = intent.getStringExtra("url");
            if (TextUtils.isEmpty(pageUrl)) {
                loadUrl(CommonUrlConstants.INDEX);
            } else {
                if (pageUrl.contains(UrlConstantsKt.getOdyUrl() + "promotion/index.html")) {
                    mCMSId = intent.getStringExtra("activity_id");
                }
                firstUrl = pageUrl;
                String spString = SPUtils.getInstance("customH5Url").getString("webUrl", "");
                if (NotNull.isNotNull(spString)) {
                    loadUrl(pageUrl);
                } else {
                    loadUrl(pageUrl);
                }
                healthId = intent.getStringExtra("healthId");
                tabId = intent.getStringExtra("tabId");
                userId = intent.getStringExtra("userId");
                diseaseCode = intent.getStringExtra("diseaseCode");
                source = intent.getStringExtra("source");

                /**
                 * 动态设置状态栏,H5可以控制状态栏导航栏模板
                 */
                isShowHeader = intent.getStringExtra("showHeader");
                // Header modes: "0" shows the nav bar. "3" shows it on a grey background without
                // the close button or title. "4" shows a transparent bar with only the back button
                // and sizes the status bar view. Any other value makes the status bar transparent
                // for immersive pages.
                if (NotNull.isNotNull(isShowHeader) && isShowHeader.equals("0")) {
                    rlNav.setVisibility(View.VISIBLE);
                    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    int height = getResources().getDimensionPixelSize(resourceId);
                } else if (NotNull.isNotNull(isShowHeader) && isShowHeader.equals("3")) {
                    rlNav.setVisibility(View.VISIBLE);
                    btn_wb_close.setVisibility(View.GONE);
                    rlNav.setBackground(getResources().getDrawable(R.drawable.bg_f2f2f2));
                    tvWbNavTitle.setVisibility(View.GONE);
                    StatusBarUtil.setStatusBarColor(BrowserActivity.this, R.color.FFF2F2F2);
                } else if (NotNull.isNotNull(isShowHeader) && isShowHeader.equals("4")) {
                    rlNav.setVisibility(View.VISIBLE);
                    btn_wb_nav_back.setVisibility(View.VISIBLE);
                    btn_wb_close.setVisibility(View.GONE);
                    rlNav.setBackground(getResources().getDrawable(R.drawable.bg_transparent));
                    StatusBarUtil.setStatusBarColor(BrowserActivity.this, R.color.trans);
                    WidgetUtils.initStatusBarBrowser(this, findViewById(R.id.view_bar));
                } else {
                    //其他情况状态栏变透明，H5支持沉浸页面
                    BarUtils.transparentStatusBar(this);
                }

                page = intent.getStringExtra("page");
                rateNum = intent.getIntExtra("rateNum", 0);
                String networkStatus = intent.getStringExtra("networkStatus");
                jsBridge.setRateNum(rateNum);
                jsBridge.setDiseaseName(intent.getStringExtra("diseaseName"));
                jsBridge.setComplain((ComplainEntity) intent.getParcelableExtra("data"));
                // A null diseaseCode is passed to the bridge as an empty string, so the page
                // always gets a string.
                if (NotNull.isNotNull(diseaseCode)) {
                    jsBridge.setDiseaseCode(diseaseCode);
                } else {
                    jsBridge.setDiseaseCode("");
                }
                jsBridge.setSourceType(intent.getStringExtra("sourceType"));
                jsBridge.setSource(intent.getStringExtra("source"));
                jsBridge.setPaperUserAnswerId(intent.getStringExtra("paperUserAnswerId"));
                jsBridge.setSendItemId(intent.getStringExtra("sendItemId"));
                jsBridge.setPaperId(intent.getStringExtra("paperId"));
                jsBridge.setPatientIdH5(healthId);
                jsBridge.setPartnerId(intent.getStringExtra("partnerId"));
                jsBridge.setTemplateId(getIntent().getStringExtra("TemplateId"));
                jsBridge.setPartnerName(intent.getStringExtra("partnerName"));
                jsBridge.setPatientName(intent.getStringExtra("patientName"));
                jsBridge.setReportDetailId(intent.getStringExtra("reportId"));
                jsBridge.setPageNo(intent.getStringExtra("paperNo"));
                jsBridge.setDiseaseListInfo(intent.getParcelableArrayListExtra("diseaseList"));
                jsBridge.setNetworkStatus("unKnow");
                jsBridge.setRedirectUri(getIntent().getStringExtra("redirectUri"));

                // recommendData must be a JSON object string. "recommendSource" is added to it
                // before it is handed to the bridge as topic detail. Malformed JSON is printed and
                // the topic detail is left unset.
                try {
                    if (NotNull.isNotNull(intent.getStringExtra("recommendData"))) {
                        JSONObject jsonObject = new JSONObject(intent.getStringExtra("recommendData"));
                        jsonObject.put("recommendSource", intent.getStringExtra("recommendSource"));
                        jsBridge.setTopicDetail(jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mSource = intent.getIntExtra("source", 0);

                // Both extras are optional. When they are absent the fields keep their previous
                // value, which is null for a new activity.
                if (intent.hasExtra("payinfo")) {
                    mPayInfo = intent.getParcelableExtra("payinfo");
                }
                if (intent.hasExtra("rateinfo")) {
                    mRateInfo = intent.getParcelableExtra("rateinfo");
                }
                keyWord = intent.getStringExtra("keyWord");
                LogUtil.d("Browse mRateInfo :" + mRateInfo);
                medicatiUpType = intent.getStringExtra("medicatiUpType");
                medicatiMethods = intent.getStringExtra("medicatiMethods");
            }
        }
        initListener();
        initCommentDialog();
    }
    /**
     * Refreshes the location when the activity restarts. onResume refreshes it as well, so a
     * restart triggers two lookups.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        getLocationValue();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * startTime is set here so onPause can measure the time spent on the page.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        startTime = System.currentTimeMillis();
        super.onResume();
        getLocationValue();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Converts elapsed milliseconds to seconds before formatting. Example: 65,400 ms becomes
     * 65.4F. The guard skips the update when the clock is not past startTime.
     */
    @Override
    protected void onPause() {
        // 记录页面停留时长（秒）
        if (System.currentTimeMillis() > startTime)
            browserDuration = NumberUtils.subTwoAfterDotF("" + (System.currentTimeMillis() - startTime) / 1000.0F);
        super.onPause();
    }

    /**
     * Releases the location utility, the keyboard listener, the RxBus subscriptions and the
     * EventBus registration that onCreate made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationUtil.getInstance().destroy();
        //解绑
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        if (dis != null)
            dis.dispose();
        if (dis111 != null)
            dis111.dispose();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取高德地图地址管理者
     */
    private void getLocationValue() {
        //如果没有开启定位服务，则不处理相关定位
        boolean isOpen = LocationUtil.isOPen(this);
        //获取权限是否开启
        boolean isEnable = isOpen && new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        //若都开启，则开启定位初始化功能
        if (isOpen && isEnable) {
            // Location services are on and coarse location permission is granted, so the page is
            // told "1". An empty address object is sent whenever geocoding cannot finish, so the
            // page always gets an address value.
            jsBridge.setDetectionLocationService("1");
            try {
                //GeocodeSearch构造函数
                geocoderSearch = new GeocodeSearch(this);
            } catch (AMapException e) {
                e.printStackTrace();
            }

            if (geocoderSearch == null) {
                JSONObject address = new JSONObject();
                jsBridge.setLocationAddress(address);
                return;
            }
            //初始化后，才开启单次请求
            LocationUtil.getInstance().getLocationDataSingle(new LocationUtil.LocationCallback() {
                @Override
                public void locationFailed() {
                    //定位失败则为空
                    JSONObject address = new JSONObject();
                    jsBridge.setLocationAddress(address);
                }

                @Override
                public void locationSuccess(AMapLocation aMapLocation) {
                    // A single fix is reverse geocoded with a 200 radius in the AMap coordinate
                    // system. The result arrives asynchronously in onRegeocodeSearched.
                    if (aMapLocation != null) {
                        LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                                GeocodeSearch.AMAP);
                        geocoderSearch.getFromLocationAsyn(query);
                        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int state) {
                                JSONObject address = new JSONObject();
                                // A missing result or address still answers the page, with an
                                // empty object.
                                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                                    jsBridge.setLocationAddress(address);
                                    return;
                                }
                                try {
                                    // Sends latitude, longitude, city, town and ad codes and the
                                    // city name to the page. The same values are stored in default
                                    // SPUtils keys so other screens can read the last known
                                    // location. A JSON failure leaves the page without an update.
                                    address.put("latitude", aMapLocation.getLatitude());
                                    address.put("longitude", aMapLocation.getLongitude());
                                    String townCode = regeocodeResult.getRegeocodeAddress().getTowncode();
                                    address.put("cityCode", regeocodeResult.getRegeocodeAddress().getCityCode());
                                    address.put("townCode", townCode);
                                    address.put("adCode", regeocodeResult.getRegeocodeAddress().getAdCode());
                                    address.put("cityName", regeocodeResult.getRegeocodeAddress().getCity());

                                    SPUtils.getInstance().put("LATITUDE", String.valueOf(aMapLocation.getLatitude()));
                                    SPUtils.getInstance().put("LONGITUDE", String.valueOf(aMapLocation.getLongitude()));
                                    SPUtils.getInstance().put("CITYNAME", regeocodeResult.getRegeocodeAddress().getCity());
                                    SPUtils.getInstance().put("CITYCODE", regeocodeResult.getRegeocodeAddress().getCityCode());
                                    SPUtils.getInstance().put("ADCODE", regeocodeResult.getRegeocodeAddress().getAdCode());
                                    SPUtils.getInstance().put("TOWNCODE", townCode);
                                    jsBridge.setLocationAddress(address);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int state) {
                            }
                        });
                    } else {
                        JSONObject address = new JSONObject();
                        jsBridge.setLocationAddress(address);
                    }
                }

            });
        } else {
            // Location services are off or permission is missing, so the page gets "0" and an
            // empty address.
            jsBridge.setDetectionLocationService("0");
            JSONObject address = new JSONObject();
            jsBridge.setLocationAddress(address);
        }
    }

    /**
     * Installs a new WebViewClient and then loads the URL. Every call replaces the client, so
     * setDataToView, skipOrderDetail and routeCustomerServicePage all end up with the same routing
     * rules.
     */
    private void loadUrl(String url) {
        this.webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                // In IM mode the activity closes as soon as the page loads any resource under the
                // mall goods path on either H5 host.
                if (isHlyjIm) {
                    if (s.startsWith(UrlConstantsKt.getH5Url() +
                            "client/mall/#/goods/" ) || s.startsWith(UrlConstantsKt.getOpenH5Url() +
                            "client/mall/#/goods/")) {
                        finish();
                    }
                }
            }

            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Rewrites http to https except for one payment host. Every later check, and the
                // final view.loadUrl, uses the rewritten URL.
                if (url.startsWith("http://") && !url.startsWith("http://pay.hospital.example")) {
                    url = url.replace("http://", "https://");
                }
                // WeChat pay and business links are handed to the system as ACTION_VIEW intents,
                // and the WebView does not load them.
                if (url.startsWith("weixin://wap/pay") || url.startsWith("weixin://dl/business")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }

                //微信H5支付需带上 Referer
                if (url.startsWith("https://wx.tenpay.com") && view.getUrl().contains("pay.guahao.com")) {
                    // Applies only when the current page is on one payment domain. Loading with
                    // the header and returning true replaces the WebView's own navigation.
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "https://partner.pay.example");
                    view.loadUrl(url, extraHeaders);
                    return true;
                }

                // Alipay scheme links open the external app. If no app resolves the intent, a
                // toast is posted to the UI thread instead. Returning true stops the WebView from
                // trying to load the scheme.
                if (url.startsWith("alipays://") || url.startsWith("alipay://")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    //检测是否有能响应跳转的app
                    if (intent.resolveActivity(webView.getContext().getPackageManager()) == null) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showCenterToast("应用未安装");
                            }
                        });
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        webView.getContext().startActivity(intent);
                    }
                    return true;
                }

                // App-link scheme URLs for the web route, on any listed host, are parsed into a
                // URL and a header mode and opened in a new BrowserActivity. If parsing yields
                // null, nothing opens, but the method still returns true, so the click does
                // nothing.
                if (url.startsWith("ddjkclient://web") ||
                        url.startsWith("ddjkclient://m.health.example/web") ||
                        url.startsWith("ddjkclient://m.pre.health.example/web") ||
                        url.startsWith("ddjkclient://m.test4.health.example/web") ||
                        url.startsWith("ddjkclient://m.test3.health.example/web") ||
                        url.startsWith("ddjkclient://m.test2.health.example/web") ||
                        url.startsWith("ddjkclient://m.test.health.example/web") ||
                        url.startsWith("ddjkclient://m.dev.health.example/web")) {
                    AppLinkEntity appLinkEntity = AppLinkUtil.getAppLink(url);
                    if (NotNull.isNotNull(appLinkEntity)) {
                        Intent intent = new Intent(BrowserActivity.this, BrowserActivity.class);
                        intent.putExtra("url", appLinkEntity.url);
                        intent.putExtra("showHeader", appLinkEntity.isShowHeader);
                        startActivity(intent);
                    }
                } else {

                    // Checkup pages for welcome or the order list close this activity, and
                    // returning false lets the WebView continue with the URL.
                    if (url.contains("mytijian")) {
                        if (url.contains("welcome") || url.contains("orderlist")) {
                            finish();
                            return false;

                        }
                    }

                    // A doctor index page opens in a new BrowserActivity, unless the page is
                    // reloading right after login, when it loads here through the final else
                    // branch.
                    if (url.startsWith(UrlConstantsKt.getH5Url() + "client/registrationProcess/#/doctorIndex") && !mLoginAfterReloadPageFlag) {
                        Intent intent = new Intent(BrowserActivity.this, BrowserActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);


                    } else if (url.startsWith(UrlConstantsKt.getH5Url() + "client/") || url.startsWith(UrlConstantsKt.getOpenH5Url() + "client/")) {
                        // These H5 client paths are handed to SchemeDispatchUtils along with the
                        // current URL. Every other client path returns false and loads in place.
                        if (url.contains("account_app") || url.contains("messageBox_app") || url.contains("favartor_app")

                                || url.contains("histroy_app") || url.contains("setting_app") || url.contains("inquiry_app")

                                || url.contains("videoDetails") || url.contains("articleDetails") || url.contains("getSearchResult_app")

                                || url.contains("getShopSearchResult_app")

                                || url.contains("mall-goods_detail") ||

                                url.contains("mall-home") ||

                                url.contains("mall-category_result") ||

                                url.contains("mall-after_sales_list") ||

                                url.contains("mall-after_sales_detail") ||

                                url.contains("mall-o2o_apply_after_sales") ||

                                url.contains("mall-b2c_apply_after_sales") ||

                                url.contains("mall-b2c_apply_list_after_sales") ||

                                url.contains("mall/#/oneClassList") ||

                                url.contains("mallAllCategory") ||

                                url.contains("oneHourUpHome") ||

                                url.contains("mallScan") ||

                                url.contains("/mall/#/goods") ||
                                url.contains("mall/#/storelist") ||
                                url.contains("mall/#/store/index") ||
                                url.contains("answerDetails") ||
                                url.contains("mall/#/index") ||
                                url.contains("dynamicDetails") ||
                                url.contains("diseaseCenter/#/doctor-team/team-payment") ||
                                url.contains("diagnose/#/upload-message") ||
                                url.contains("oneHourUpHome_app") ||
                                url.contains("expertTeam") ||
                                url.contains("quickConsultation") ||
                                url.contains("medicationAssistant")) {

                            SchemeDispatchUtils.dispatch(BrowserActivity.this, url, webView.getUrl());

                        } else {
                            return false;
                        }

                    } else if (url.contains("yihu.com") && !url.contains("alipay")) {
                        // These URLs load in the WebView itself and clear the pending nav back
                        // mark.
                        isNavBack = false;
                        return false;

                    } else if (url.contains("platformapi/startApp")) {
                        //启动支付宝App
                        startWxOrAliPayActivity(url, true);
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        //启动微信App
                        startWxOrAliPayActivity(url, false);
                    } else if (url.contains("doctorIndexRegistration")) {
                        return false;
                    } else if (isNavBack && url.startsWith("https://mapi.alipay.com")) {
                        // The user pressed nav back and landed on the Alipay gateway, so the
                        // WebView steps back past it and returns false.
                        webView.goBack();
                        isNavBack = false;
                        return false;
                    } else {
                        // The default case loads the URL manually in the same WebView and returns
                        // true, so it is never handed to an outside browser.
                        isNavBack = false;
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            // The loading view appears for every page except the listed third-party, Alipay and
            // health-load pages. In JHJK mode the nav bar is hidden and the content moves up by
            // the status bar height. With header "0" or "3", the bar is hidden on the gpay payment
            // page and shown on any other page.
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (NotNull.isNotNull(loadingLl) && !s.contains("yihu.com") && !s.contains("alipay") && !s.contains("client/diseaseCenterH5/#/myHealth/myHealthLoad")) {
                    LogUtil.i("onPageStarted》》》》" + s);
                    loadingLl.setVisibility(View.VISIBLE);
                    if (isJhjk) {
                        Log.d("==>TAG", "222 隐藏TopBar");
                        rlNav.setVisibility(View.GONE);
                        BarUtils.subtractMarginTopEqualStatusBarHeight(rlContent);
                        BarUtils.setStatusBarColor(BrowserActivity.this, Color.TRANSPARENT);
                    }
                }
                if (NotNull.isNotNull(isShowHeader) && (isShowHeader.equals("0") || isShowHeader.equals("3"))) {
                    // 通链修改订单包含 gpay
                    if (s.contains("newstatic/gpay/payment")) {
                        rlNav.setVisibility(View.GONE);
                    } else {
                        rlNav.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Clears the post-login flag, hides the loading view and updates firstPageNum for
            // http(s) pages only.
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                mLoginAfterReloadPageFlag = false;
                LogUtil.e("xh", "onPageFinished》》》》" + s);
                if (NotNull.isNotNull(loadingLl)) {
                    loadingLl.setVisibility(View.GONE);
                }
                if(s.startsWith("http") || s.startsWith("https")) {
                    if (firstUrl != null && s.equals(firstUrl)) {
                        firstPageNum = 0;
                    } else {
                        firstPageNum++;
                    }
                }

            }

            // Cancelling makes the WebView stop loading any page with a certificate error, with no
            // way to proceed.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时不继续加载
                sslErrorHandler.cancel();
            }

        });
        webView.loadUrl(url);
    }

    /**
     * 【启动微信或支付宝App】
     */
    private void startWxOrAliPayActivity(String payUrl, boolean isAliPay) {
        // Opens the payment URL as an ACTION_VIEW intent. If that throws, for example when no app
        // handles the scheme, a dialog offers to open the download page of the matching app.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)));
        } catch (Exception e) {
            //本地未安装微信或者未安装支付宝
            final CommonDialog commonDialog = new CommonDialog(BrowserActivity.this);
            commonDialog.setMessage(isAliPay ? "未检测到支付宝客户端，请安装后重试。" : "未检测到微信客户端，请安装后重试。");
            commonDialog.setNegtive("取消");
            commonDialog.setPositive("去安装");
            commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    Uri uri = Uri.parse(isAliPay ? "https://d.alipay.com" : "https://wx.tenpay.com");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    commonDialog.dismiss();
                }

                @Override
                public void onNegtiveClick() {
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        }
    }


    /**
     * The consumed long click blocks the WebView's default long-press behaviour. The rest of this
     * method registers every native handler that JsBridge calls for the page.
     */
    private void initListener() {
        webView.setOnLongClickListener(v -> {
            return true;
        });
        jsBridge.setCustomServiceCallback(this);

        // Handles the JHJK title message. The payload must parse as a JSON map with a "title" key;
        // a missing key throws, the exception is swallowed and the bar stays hidden. View changes
        // run on the UI thread: the nav bar appears, the content moves down by the status bar
        // height, and the bar turns white.
        jsBridge.setOnJHJKListener(new CompletionHandler<Object>() {
            @Override
            public void complete(Object o) {
                try {
                    Gson gson = new Gson();
                    Map<String, Object> value = gson.fromJson(o.toString(), new TypeToken<Map<String, Object>>() {
                    }.getType());

                    String title = value.get("title").toString();//string 真正的标题
                    Boolean isWhite = false;//true 时标题栏文字为白色
                    runOnUiThread(()-> {
                        Log.d("==>TAG", "333 显示TopBar");
                        rlNav.setVisibility(View.VISIBLE);
                        BarUtils.addMarginTopEqualStatusBarHeight(rlContent);

                        btn_wb_close.setVisibility(View.GONE);
                        BarUtils.setStatusBarColor(BrowserActivity.this, Color.parseColor("#ffffff"));
                        rlNav.setBackgroundColor(Color.parseColor("#ffffff"));
                        if (isWhite) {
                            BarUtils.setStatusBarLightMode(BrowserActivity.this, false);
                            tvWbNavTitle.setTextColor(getResources().getColor(R.color.white));
                            btn_wb_nav_back.setImageResource(R.drawable.ic_back_white);
                        } else {
                            BarUtils.setStatusBarLightMode(BrowserActivity.this, true);
                            tvWbNavTitle.setTextColor(getResources().getColor(R.color.basicColor));
                            btn_wb_nav_back.setImageResource(R.mipmap.ic_back);
                        }

                    });



                } catch (Exception e) {

                }
            }

            @Override
            public void setProgressData(Object value) {
            }

            @Override
            public void complete() {

            }
        });

        // Consult callbacks: open a team chat session, reopen a doctor page, and return the pay
        // info, rate info or search keyword. payMethods and getRateInfo return null when the
        // matching extra was not supplied.
        jsBridge.setOnConsultListener(new JsBridge.OnConsultListener() {

            private String mDoctorId;

            @Override
            public void goToSession(String data) {
                if (NotNull.isNotNull(data)) {
                    NimUIKit.startTeamSession(BrowserActivity.this, data);
                }
            }

            @Override
            public void consultAgain(String doctorId) {
                LogUtil.d("doctorId " + doctorId);
                mDoctorId = doctorId;
                Intent intent = new Intent(BrowserActivity.this, BrowserActivity.class);
                intent.putExtra("url", UrlConstantsKt.getH5Url() + "client/registrationProcess/#/doctorIndex?doctorId=" + doctorId + "&source=卡片列表");
                startActivity(intent);
            }

            @Override
            public JSONObject payMethods() {
                LogUtil.d("payMethods payMethods" + String.valueOf(mPayInfo));
                if (mPayInfo != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("orderId", mPayInfo.getOrderId());
                        object.put("paymentAmountActual", mPayInfo.getPaymentAmountActual());
                        object.put("native", mPayInfo.getNative());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return object;
                }
                return null;
            }

            @Override
            public JSONObject getRateInfo() {
                if (mRateInfo != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("sessionId", mRateInfo.getSessionId());
                        object.put("partnerId", mRateInfo.getPartnerId());
                        object.put("partnerName", mRateInfo.getPartnerName());
                        object.put("orderType", mRateInfo.getOrderType());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return object;
                }
                return null;
            }

            @Override
            public String resultKeyWord() {
                return keyWord;
            }
        });

        // type 1 with history goes back one page. Any other type, or no history, finishes the
        // activity, setting RESULT_OK first when TYPEPAGER is "setResult".
        jsBridge.setOnBackUpListener(new JsBridge.OnBackUpListener() {
            @Override
            public void onBack(int type) {
                runOnUiThread(() -> {
                    if (NotNull.isNotNull(webView)) {
                        if (!webView.canGoBack() || type != 1) {
                            if (getIntent() != null && "setResult".equals(getIntent().getStringExtra("TYPEPAGER"))) {
                                setResult(RESULT_OK);
                            }
                            finish();
                        } else {
                            webView.goBack();
                        }
                    }
                });
            }

            // Single-image upload with type 3. The handler receives the first returned path, so
            // the list must not be empty. Camera captures finish in onActivityResult, which
            // uploads them with the same shared utility.
            @Override
            public void onUploadCallBack(CompletionHandler<String> handler) {
                uploadImageType = 3;
                SelectImageUtils.getInstance().setContext(BrowserActivity.this).setType(uploadImageType).setNeedUpload(true).setMaxCount(1).init().setOnIconUploadCallBack(new SelectImageUtils.OnIconUploadCallBack() {
                    @Override
                    public void goCamera() {
                        uri = PictureUtil.startCameraActvity(BrowserActivity.this);
                    }


                    @Override
                    public void callBackList(List<String> list) {
                        handler.complete(list.get(0));
                    }

                    @Override
                    public void selectLocalImgs(List<String> list) {

                    }
                });
            }

            @Override
            public String onHealthCallBack() {
                return healthId;
            }

            // Starts the server order and Alipay flow, then registers the callback that reports
            // the result to the server through callPay. mHandler reads the callback only when the
            // Alipay result arrives.
            @Override
            public void onPayCallBack(CompletionHandler<String> handler, String data) {

                pay(data);
                setOnPayCallBack(new PayCallBack() {
                    @Override
                    public void onPayCallBack(String order, String payNO) {
                        callPay(order, payNO, handler);
                    }
                }, data);
            }

            @Override
            public String setChannelId() {
                return tabId;
            }

            // Returns the chosen channel to the caller with result code 10 and closes the page.
            @Override
            public void onChannelBack(ChannelBackEntity entity) {
                Intent intent = new Intent();
                intent.putExtra("channel", entity);
                setResult(10, intent);
                finish();
            }

            // Gives the userId only to the source that launched the page. Example: with mSource 2,
            // a request for source 2 returns userId, and source 3 returns "".
            @Override
            public String setUserId(int source) {
                return (source == mSource ? userId : "");
            }


            @Override
            public String goH5Page() {

                return page;
            }

            @Override
            public void hideLoading() {
                if (NotNull.isNotNull(loadingLl)) {
                    loadingLl.setVisibility(View.GONE);

                }
            }
        });

        // Picks up to nine album images with type 3 and completes the handler with a JSON array of
        // the uploaded paths.
        jsBridge.setOnImageMutiListener(new JsBridge.OnImageMutiListener() {
            @Override
            public void onImageMutiListener(CompletionHandler handler) {
                uploadImageType = 3;
                SelectImageUtils.getInstance().setContext(BrowserActivity.this).setType(uploadImageType).setNeedUpload(true).photoAlbum(9).setOnIconUploadCallBack(new SelectImageUtils.OnIconUploadCallBack() {
                    @Override
                    public void goCamera() {
                        uri = PictureUtil.startCameraActvity(BrowserActivity.this);
                    }


                    @Override
                    public void callBackList(List<String> list) {
                        JSONArray jsonArray = new JSONArray();
                        for (String path : list) {
                            jsonArray.put(path);
                        }
                        handler.complete(jsonArray);
                    }

                    @Override
                    public void selectLocalImgs(List<String> list) {

                    }
                });
            }

            // Chooses the upload type: a public entity uses 4, a private "resource" bucket uses 3,
            // and "community" uses 6. Any other bucket keeps the previous uploadImageType. The
            // camera path saves the handler so onActivityResult can send progress, and local
            // selection sends progress "0" at once.
            @Override
            public void onCommonImageListener(CompletionHandler handler, CommonPhotoEntity entity) {
                if (NotNull.isNotNull(entity)) {
                    if (entity.isPublic()) {
                        uploadImageType = 4;
                    } else {
                        if (NotNull.isNotNull(entity.bucket)) {
                            if (entity.bucket.equals("resource")) {
                                uploadImageType = 3;
                            } else if (entity.bucket.equals("community")) {
                                uploadImageType = 6;
                            }
                        }
                    }
                    SelectImageUtils.getInstance().setContext(BrowserActivity.this).setType(uploadImageType).setNeedUpload(true).setMaxCount(entity.imageMaxNum).init().setOnIconUploadCallBack(new SelectImageUtils.OnIconUploadCallBack() {
                        @Override
                        public void goCamera() {
                            BrowserActivity.this.handler = handler;
                            uri = PictureUtil.startCameraActvity(BrowserActivity.this);
                        }

                        @Override
                        public void callBackList(List<String> list) {
                            JSONArray jsonArray = new JSONArray();
                            if (NotNull.isNotNull(list)) {
                                for (String path : list) {
                                    jsonArray.put(path);
                                }
                            }
                            handler.complete(jsonArray);
                        }

                        @Override
                        public void selectLocalImgs(List<String> list) {
                            JSONArray array = new JSONArray();
                            array.put("0");
                            handler.setProgressData(array);

                        }
                    });
                }

            }
        });

        // Comment handlers. onKeyBroad copies the source id and type into the shared request, then
        // calls reply. onMoodKeyBroad marks the mood entry at index id as selected, so id must be
        // a valid index into the mood list, and then checks the mute state on the UI thread.
        jsBridge.setOnCommentListener(new JsBridge.OnCommentListener() {
            @Override
            public void onKeyBroad(int sourceId, int sourceType) {
                BrowserActivity.this.sourceId = sourceId;
                BrowserActivity.this.sourceType = sourceType;
                request.sourceType = BrowserActivity.this.sourceType;
                request.sourceId = BrowserActivity.this.sourceId;
                reply();
            }

            @Override
            public void onCommentReply(int id, int isReply, int sourceType, long sourceId) {
                runOnUiThread(() -> {

                });
            }


            @Override
            public void onMoodKeyBroad(int id, String item_id, CompletionHandler handler) {
                MoodEnumEntity.getMoodList().get(id).isSelect = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppConfig.getInstance().getUserBiddenState(BrowserActivity.this, 1);
                    }
                });
            }

            @Override
            public void onSymptomsCall(String id, CompletionHandler handler) {

            }
        });


        // Requests camera and storage permissions. When they are denied nothing happens and the
        // handler stays pending. Type 1 opens the camera, type 2 opens the ID card camera and
        // anything else opens the album for one image.
        jsBridge.setOnTakePhotoListener(new JsBridge.OnTakePhotoListener() {
            @Override
            public void onBack(int type, CompletionHandler<String> handler) {
                uploadImageType = 3;
                rxPermissions = new RxPermissions(BrowserActivity.this);
                Disposable disposable = rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                if (type == 1) {

                                    uri = PictureUtil.startCameraActvity(BrowserActivity.this);
                                } else if (type == 2) {
                                    IDCardCamera.create(BrowserActivity.this).openCameraVertical(8);
                                } else {
                                    SelectImageUtils.getInstance().setContext(BrowserActivity.this).setType(uploadImageType).setNeedUpload(true).photoAlbum(1).setOnIconUploadCallBack(new SelectImageUtils.OnIconUploadCallBack() {
                                        @Override
                                        public void goCamera() {
                                            uri = PictureUtil.startCameraActvity(BrowserActivity.this);
                                        }


                                        @Override
                                        public void callBackList(List<String> list) {
                                            handler.complete(list.get(0));
                                        }

                                        @Override
                                        public void selectLocalImgs(List<String> list) {

                                        }
                                    });
                                }
                                // Set again for every type, so results that arrive through
                                // onActivityResult, such as camera or ID card captures uploaded by
                                // the shared utility, complete this handler with the first path.
                                SelectImageUtils.getInstance().setOnIconUploadCallBack(new SelectImageUtils.OnIconUploadCallBack() {
                                    @Override
                                    public void goCamera() {
                                        uri = PictureUtil.startCameraActvity(BrowserActivity.this);
                                    }


                                    @Override
                                    public void callBackList(List<String> list) {
                                        handler.complete(list.get(0));
                                    }

                                    @Override
                                    public void selectLocalImgs(List<String> list) {

                                    }
                                });
                            }
                        });
                BrowserActivity.this.disposable.add(disposable);
            }
        });

        // Shows the prescription popup and returns the chosen values and units to the page as
        // JSON.
        jsBridge.setOnUpPresDialogListener(new JsBridge.OnUpPresDialogSele() {
            @Override
            public void OnUpPresDialogSele(String prescription, CompletionHandler handler) {
                BrowserActivity.this.getPresPop(prescription, handler);
            }
        });

        //开药购药            get
        jsBridge.setOnMediUpLoadType(new JsBridge.OnMediUpLoadType() {
            // Returns the medication type and methods taken from the launching Intent. Either
            // value may be null when the extra was absent.
            @Override
            public Object onMediUpLoadType() {
                JSONObject object=new JSONObject();
                try {
                    object.put("type",medicatiUpType);
                    object.put("methods",medicatiMethods);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return object;
            }
        });
        //上传公开私密              set
        jsBridge.setOnUploadPublishListener(new JsBridge.OnUploadPublishListener() {
            // Records whether the upload is public, then uploads a single image with type 4 and
            // returns its first path.
            @Override
            public void onUploadPublish(boolean isPublish, CompletionHandler<String> handler) {
                mIsPublic = isPublish;
                uploadImageType = 4;
                SelectImageUtils.getInstance().setContext(BrowserActivity.this).setType(uploadImageType).setMaxCount(1).setNeedUpload(true).init().setOnIconUploadCallBack(new SelectImageUtils.OnIconUploadCallBack() {
                    @Override
                    public void goCamera() {
                        uri = PictureUtil.startCameraActvity(BrowserActivity.this);
                    }


                    @Override
                    public void callBackList(List<String> list) {
                        handler.complete(list.get(0));
                    }

                    @Override
                    public void selectLocalImgs(List<String> list) {

                    }
                });
            }
        });   //开药购药            set

        // reminderType 2 opens the reminder dialog and 1 opens the medication dialog built from
        // the passed type and methods. Both return the two confirmed values as value1 and value2.
        // Any other type shows nothing and leaves the handler pending.
        jsBridge.setOnUpMedicalListener(new JsBridge.OnEditMedicalListener() {
            @Override
            public void onMedical(String medicatiUpType, String medicatiMethods, int reminderType, String data, CompletionHandler handler) {

                if (reminderType == 2) {
                    RemindMedicationDialog remindMedicationDialog = new RemindMedicationDialog(BrowserActivity.this, data);
                    remindMedicationDialog.setOnConfirmCallback(new TwoParamCallback<String, String>() {
                        @Override
                        public void onTwoCallback(String value1, String value2) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("value1", value1);
                                jsonObject.put("value2", value2);

                                handler.complete(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });
                    remindMedicationDialog.show();
                } else if (reminderType == 1) {
                    MarginMedicalDialog marginMedicalDialog = new MarginMedicalDialog(BrowserActivity.this, data, medicatiUpType, medicatiMethods);
                    marginMedicalDialog.setOnConfirmCallback(new TwoParamCallback<String, String>() {
                        @Override
                        public void onTwoCallback(String value1, String value2) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("value1", value1);
                                jsonObject.put("value2", value2);

                                handler.complete(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });
                    marginMedicalDialog.show();

                }
            }

            // Shows the suggestion dialog and returns the entered text to the page under
            // "comment".
            @Override
            public void onMarginMedical(CompletionHandler handler) {
                TakeSuggestDialog takeSuggestDialog = new TakeSuggestDialog(BrowserActivity.this);
                takeSuggestDialog.setOnConfirmCallback(new OnBeanCallback<String>() {
                    @Override
                    public void onClick(String data) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("comment", data);
                            handler.complete(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                takeSuggestDialog.show();
            }
        });
    }

    /**
     * Wraps the popup's selected values and units into JSON for the page's handler.
     */
    private void getPresPop(String prescription, CompletionHandler handler) {
        PopPrescrUtil.showPop(this, prescription, (values, units) -> {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("values", values);
                jsonObject.put("units", units);
                handler.complete(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Reports the Alipay order and trade numbers to the server. On success with a non-null source,
     * the page closes with result code 11; otherwise the handler gets the order number. An error
     * also completes the handler with the order number, so the page receives the same value on
     * success and on error.
     */
    private void callPay(String order, String payNO, CompletionHandler<String> handler) {
        ApiFactory.PERSON_API_SERVICE.callPay(order, payNO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        if (NotNull.isNotNull(source)) {
                            setResult(11);
                            finish();
                        } else {
                            handler.complete(order);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        handler.complete(order);
                    }
                });
    }

    private void initCommentDialog() {
    }

    /**
     * 选择本地呼叫照相拍照成功之后回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Dispatches on resultCode first and on requestCode only inside RESULT_OK. Result codes 7
        // and 17 carry an icon path and an ID card image, which are uploaded with the current
        // uploadImageType.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 7:
                if (NotNull.isNotNull(data)) {
                    String iconPath = data.getStringExtra("iconPath");
                    if (NotNull.isNotNull(iconPath)) {
                        List<String> iconList = new ArrayList<>();
                        iconList.add(iconPath);
                        SelectImageUtils.getInstance().uploadImage(iconList, uploadImageType);
                    }

                }
                break;

            case 17:
                String imgPath = IDCardCamera.getImagePath(data);
                List<String> list = new ArrayList<>();
                list.add(imgPath);
                SelectImageUtils.getInstance().uploadImage(list, uploadImageType);
                break;
            case Activity.RESULT_CANCELED:
                // A cancelled file chooser must still be answered, with null. Otherwise the
                // WebView keeps waiting on the pending callback.
                if (isJhjk || requestCode == Constants.RESLUT_JHJK_H5_PHOTO) {
                    if (mUploadCallbackAboveL != null) {

                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                }
                break;
            case RESULT_OK:
                switch (requestCode) {
                    //拍照返回
                    case 2:
                        if (NotNull.isNotNull(handler)) {
                            JSONArray array = new JSONArray();
                            array.put("0");
                            handler.setProgressData(array);
                        }
                        capath = "" + uri;
                        if (("" + capath).contains("content")) {
                            capath = PictureUtil.getRealPathFromURI(BrowserActivity.this, uri);
                        } else if (capath.contains("file:///")) {
                            capath = capath.substring(7, capath.length());
                        } else {
                            capath = data.getData().toString();
                        }
                        List<String> filePaths = new ArrayList<>();
                        filePaths.add(capath);
                        SelectImageUtils.getInstance().uploadImage(filePaths, uploadImageType);
                        break;
                    case 8:
                    case 11:
                    case 12:
                    case 14:
                        // Album picks return PhotoItem lists. Their image paths are uploaded as
                        // one batch, and a missing list uploads an empty batch.
                        List<PhotoItem> photos = data.getParcelableArrayListExtra("selectPhotos");
                        List<String> photoList = new ArrayList<>();
                        if (NotNull.isNotNull(photos)) {
                            for (PhotoItem photoItem : photos) {
                                photoList.add(photoItem.imgPath);
                            }
                        }
                        SelectImageUtils.getInstance().uploadImage(photoList, uploadImageType);
                        break;
                    case 13:
                        // Health completion is reported to the page as {"result":true}. Code 13
                        // checks that the handler is set first, while code 200 calls it directly
                        // inside the try block.
                        if (NotNull.isNotNull(jsBridge.healthCompletionHandler)) {
                            JSONObject response = new JSONObject();
                            try {
                                response.put("result", true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsBridge.healthCompletionHandler.complete(response);
                        }
                        break;
                    case 22:
                        // The scanned barcode is returned as a one-element JSON array.
                        if (NotNull.isNotNull(jsBridge.onScanGoodsListener)) {
                            String barCode = data.getStringExtra("barCode");
                            JSONArray array = new JSONArray();
                            array.put(barCode);
                            jsBridge.onScanGoodsListener.complete(array);
                        }
                        break;
                    case 23:
                        try {
                            JSONObject response = new JSONObject();
                            response.put("result", true);
                            jsBridge.onOrderSelectAddrListener.complete(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 200:
                        try {
                            JSONObject response = new JSONObject();
                            response.put("result", true);
                            jsBridge.healthCompletionHandler.complete(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // A picked file is passed on only while a chooser callback is pending.
                    case Constants.RESLUT_JHJK_H5_PHOTO:
                        if (mUploadCallbackAboveL != null) {
                            chooseAbove(resultCode, data);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 支付
     */
    private void pay(String payInfo) {
        if (NotNull.isNotNull(payInfo)) {
            Gson gson = new Gson();
            RequestPayEntity requestPayEntity = NBSGsonInstrumentation.fromJson(gson, payInfo, RequestPayEntity.class);
            PostPayEntity entity = requestPayEntity.conversionData();
            ApiFactory.PERSON_API_SERVICE.pay(entity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResponse<String>() {
                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            Runnable payRunnable = () -> {
                                PayTask alipay = new PayTask(BrowserActivity.this);
                                Map<String, String> result = alipay.payV2(data, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                        @Override
                        public void onError(String msg) {
                            super.onError(msg);
                            ToastUtil.showToast(BrowserActivity.this, msg);
                        }
                    });
        }
    }


    /**
     * Returns early when the user is muted. The check runs on the UI thread because it may show
     * UI.
     */
    public void reply() {
        runOnUiThread(() -> {
            // 判定是否是禁言
            if (AppConfig.getInstance().getUserBiddenState(BrowserActivity.this, 1)) {
                return;
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                }

            }, 300);
        });
    }

    /**
     * The back key is always consumed. Header "4" closes at once. Payment and order-success pages
     * jump back to the registration entry in history. The new order-success and cashier pages
     * ignore back. Pages on the app's own domains get navBack. Other pages go back with caching
     * turned off, or finish when there is no history.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (NotNull.isNotNull(isShowHeader) && isShowHeader.equals("4")) {
                finish();
                return true;
            }
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            if (NotNull.isNotNull(webBackForwardList) && NotNull.isNotNull(webBackForwardList.getCurrentItem()) && NotNull.isNotNull(webBackForwardList.getCurrentItem().getUrl())) {
                String url = webBackForwardList.getCurrentItem().getUrl();
                if (url.contains("registrationProcess/#/payment") || url.contains("registrationProcess/#/orderSuccess")) {
                    int index = 0;
                    for (int i = 0; i < webBackForwardList.getSize(); i++) {
                        // Converts a history position into a relative step. Example: with the
                        // current index 4 and the registration entry at position 1, index is -3,
                        // so goBackOrForward(-3) jumps three pages back.
                        index = i - webBackForwardList.getCurrentIndex();
                        WebHistoryItem item = webBackForwardList.getItemAtIndex(i);
                        if (NotNull.isNotNull(item)) {
                            String itemUrl = item.getUrl();
                            if (NotNull.isNotNull(itemUrl) && itemUrl.contains("doctorIndexRegistration")) {

                                if (webView.canGoBackOrForward(index)) {

                                    webView.goBackOrForward(index);

                                }

                                break;
                            }
                        }
                    }
                } else if (url.contains("registrationProcess/#/newOrderSuccess") || url.contains("registrationProcess/#/cashierDesk")) {
                    return true;
                } else if (url.startsWith("https://m.health.example") ||
                        url.startsWith("https://m.pre.health.example") ||
                        url.startsWith("https://m.test4.health.example") ||
                        url.startsWith("https://m.test3.health.example") ||
                        url.startsWith("https://m.test2.health.example") ||
                        url.startsWith("https://m.test.health.example") ||
                        url.startsWith("https://m.dev.health.example")) {
                    navBack();
                } else if (webView.canGoBack()) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webView.goBack();
                    return true;
                } else {
                    finish();

                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lets the page handle back through its "navBack" handler. The activity finishes only when the
     * WebView has no history.
     */
    private void navBack() {
        webView.callHandler("navBack", new Object[]{}, data -> {
            LogUtil.i("onStop>>>navBack");
        });
        if (!webView.canGoBack()) {
            finish();
        }
    }

    /**
     * Tells the page it is visible. If a PayOkEvent arrived while the activity was away, it opens
     * tab 1 of the order list and closes this page.
     */
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        webView.callHandler("viewWillAppear", new Object[]{}, data -> LogUtil.i("onStart>>>viewWillAppear"));

        if (payOk) {
            Intent intent = new Intent(BrowserActivity.this, OrderListActivity2.class);
            intent.putExtra("selectedIndex", 1);
            startActivity(intent);
            finish();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        webView.callHandler("viewWillDisappear", new Object[]{}, data -> LogUtil.i("onStop>>>viewWillDisappear"));
    }

    /**
     * The nav back button marks isNavBack before going back, so shouldOverrideUrlLoading can skip
     * the Alipay gateway. After the customer service page, going back also hides the nav bar.
     * Without history the activity finishes.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_wb_nav_back:
                if (NotNull.isNotNull(isShowHeader) && isShowHeader.equals("4")) {
                    finish();
                    break;
                }
                isNavBack = true;
                if (webView.canGoBack()) {
                    if (customServiceBack) {
                        rlNav.setVisibility(View.GONE);
                    }
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.btn_wb_close:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Registers with EventBus for the pay events. onDestroy unregisters it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        if (NotNull.isNotNull(isShowHeader) && isShowHeader.equals("4"))
            AndroidBug5497Workaround.assistActivity(this);
        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 添加解决输入框被键盘遮挡事件
     *
     * @param activity
     */
    private void AndroidBug5497Workaround(Activity activity) {
        //获取xml根布局
        mChildOfContent = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);

        // Each layout pass rechecks the visible height, so the child is resized whenever the
        // keyboard shows or hides.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent
                .getLayoutParams();
    }

    private int usableHeightPrevious;
    private View mChildOfContent;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * Acts only when the visible height has changed since the last pass, then sets the child's
     * height to the root view height and requests layout.
     */
    final void possiblyResizeChildOfContent() {
        //根布局显示高度,会变化（压缩）
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            //获取xml根布局的显示高度
            int usableHeightSansKeyboard = mChildOfContent.getRootView()
                    .getHeight();

            // 设置xml根布局高度等于根视图高度
            frameLayoutParams.height = usableHeightSansKeyboard;

            //请求重新对View树进行布局
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Height of the visible window frame, which shrinks while the keyboard is open. Example: top
     * 72 and bottom 1200 give 1128.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        //获取当前界面可视部分 --- xml布局高度（不包括状态栏、虚拟键盘）
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        //返回当前界面可视部分高度
        return (r.bottom - r.top);
    }

    /**
     * Only records the event here. onStart reads the flag and opens the order list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayOk(PayOkEvent event) {
        payOk = true;
    }

    /**
     * Only payments made from "serviceList" or "serviceCreate" load the order detail page for that
     * order number in this WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skipOrderDetail(PayOkSkipEvent payOkSkipEvent) {
        if (payOkSkipEvent != null) {
            String payFrom = payOkSkipEvent.getPayFrom();
            if (!TextUtils.isEmpty(payFrom) && (payFrom.equals("serviceList") || payFrom.equals("serviceCreate"))) {
                String orderNumber = payOkSkipEvent.getOrderNumber();
                loadUrl(CommonUrlConstants.COMMODITY_ORDER_DETAIL+"?orderId="+orderNumber);
            }
        }

    }

    /**
     * Builds the customer service URL from the stored user id, the URL-encoded user name and the
     * phone number, then loads it in this WebView and marks customServiceBack. Any exception, such
     * as from encoding a null name, is logged and the page stays as it was.
     */
    private void routeCustomerServicePage() {
        runOnUiThread(() -> {
            try {
                rlNav.setVisibility(View.VISIBLE);
                AppConfig appConfig = AppConfig.getInstance();
                //加载客服系统地址
                String userId = appConfig.getUserId();
                String userName = appConfig.getUserName();
                String userPhone = appConfig.getUserPhone();
                String serviceUrl = UrlConstantsKt.getServicePlatformUrl() + "&visitorId=" + userId + "&nickName=" + URLEncoder.encode(userName, "UTF-8") + "&phone=" + userPhone;
                loadUrl(serviceUrl);
                customServiceBack = true;
            } catch (Exception e) {
                Log.d("==>TAG", "加载客服页  出错啦 -> e:" + e.getMessage());
                e.printStackTrace();
            }
        });
    }


    /**
     * Callback type for handing a chosen channel back to a host.
     */
    public interface BrowserActivityDelegate {
        void channelBack(ChannelBackEntity channelData);
    }
}
