/*
 * Hosts the step-sharing invite page in a bridge WebView and offers a bottom sheet for sharing it.
 * initView tags the user agent, writes the session id cookie and loads the page for the current
 * member. It then sends the page an "init" message with location and account data and registers
 * the "invite" and "inviteList" handlers the page calls. The sheet is built once per activity and
 * reused; its image is a bundled picture with a QR code of the encoded SMS link drawn on top. A
 * successful SINA share reports back through ShareSuccTask, and both back paths return RESULT_OK.
 */
package com.ixretec.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixretec.mvpbase.BaseActivity;
import com.ixretec.ui.stepinvite.StepInviteDetailActivity;
import com.ixretec.utils.Base64Utils;
import com.ixretec.utils.ToastUtil;
import com.example.fanjiamei.a998_mds_project.ImplManagement;
import com.github.kevinsawicki.wishlist.Toaster;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.garneno.kingpharmacist.AuthenticateAsyncTask;
import com.garneno.kingpharmacist.PrintLog;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.data.manager.ShareManager;
import com.garneno.kingpharmacist.utils.HttpUtils_2;
import com.garneno.kingpharmacist.utils.ToolPicture;
import com.raltemex.WJBridgeHandler;
import com.raltemex.WJBridgeWebView;
import com.raltemex.WJCallbacks;
import com.raltemex.WJWebLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class StepShareActivity extends BaseActivity {

    private WJBridgeWebView mWebView;
    private ProgressBar bar;
    private PopupWindow popupWindow;
    /**
     * Only written when SettingsManager has a location; otherwise they stay 0, but in that case
     * they are not sent to the page.
     */
    double lat = 0;
    double lon = 0;

    @Override
    protected void initPresenter() {
    }

    /**
     * The WebView's child views are removed and then it is destroyed, after super.onDestroy
     * returns.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_step_share;
    }

    @Override
    protected void initLisenter() {
    }

    @Override
    protected void initView() {
        setTitle("邀请好友");
        mWebView = (WJBridgeWebView) findViewById(R.id.detail_webview);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        bar = (ProgressBar) findViewById(R.id.myProgressBar);

        // Order matters: the user agent and the sid cookie are set before initWebView issues
        // loadUrl, so the first request already carries both.
        setUserAgent(mWebView);
        mWebView.getSettings().setDomStorageEnabled(true);// 设置DOM storage
        // APIs.
        initSyncSid(getUrl());
        initWebView();
        registerJsFunctions();

        // back is the title bar's back control inherited from the base class; like onBackPressed
        // it reports RESULT_OK, so the caller sees the same result whichever way the user leaves.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                StepShareActivity.this.finish();
            }
        });
    }

    /**
     * 设置UA
     */
    private void setUserAgent(WebView webviewNoProxyCache) {
        // Appends to the system UA, for example "<system UA> melralia-android/<versionName>", so
        // the page can recognise the app.
        StringBuffer sb = new StringBuffer(webviewNoProxyCache.getSettings().getUserAgentString());
        sb.append(" ");
        sb.append("melralia-android/");
        sb.append(AppManager.getInstance().getVersionName());
        webviewNoProxyCache.getSettings().setUserAgentString(sb.toString());
        PrintLog.print("zc", "setUserAgentString => " + sb.toString());
    }

    /**
     * The page invokes these handlers by name. Both ignore the data and callback arguments and do
     * their UI work through runOnUiThread, which runs it at once when already on the main thread
     * and posts it otherwise.
     */
    private void registerJsFunctions() {
        mWebView.registerHandler("invite", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks mCallBack) {
                StepShareActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        StepShareActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same entry point as the page-finished hook: builds the sheet on
                                // first use, then shows it.
                                showPopupWindows();
                            }
                        });
                    }
                });

            }
        });
        mWebView.registerHandler("inviteList", new WJBridgeHandler() {

            @Override
            public void handler(String data, WJCallbacks mCallBack) {
                StepShareActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        StepShareActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(StepShareActivity.this, StepInviteDetailActivity.class));
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * @name 初始化webview
     */
    private void initWebView() {
        mWebView.loadUrl(getUrl());
        mWebView.setLoadProcess(new WJBridgeWebView.LoadProcesss() {
            @Override
            public void onPageFinish() {
                // The sheet opens on its own only when the launching intent carries showShareMenu
                // set to true; a missing extra and false behave the same.
                if (getIntent().hasExtra("showShareMenu") && getIntent().getBooleanExtra("showShareMenu", false)) {
                    showPopupWindows();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WJWebLoader mWebLoader, String url) {

                // Returning false lets the WebView load every navigated URL itself.
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; below that it is shown again if hidden and set to the
                // new value, so a later navigation brings the bar back.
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

        });
        // Builds the payload for the page's "init" handler: lat and lon only with a saved
        // location, mobile and username only when logged in, and address only when the current
        // location has address info. The map then goes through addCommenParams, and the returned
        // map is serialized with Gson.
        Map<String, Object> params = new HashMap<>();

        if (SettingsManager.isHaveLocation()) {
            lon = Double.valueOf(SettingsManager.lon());
            lat = Double.valueOf(SettingsManager.lat());
            params.put("lat", lat);
            params.put("lon", lon);
        }
        if (AccountManager.getInstance().hasLogin()) {
            params.put("mobile", AccountManager.getInstance().getMobile());
            params.put("username", AccountManager.getInstance().getUserName());
        }
        if (AddressLocationManager.getInstance().hasCurrentLocation() &&
                AddressLocationManager.getInstance().getCurrentLocation().getAddressInfo() != null) {
            params.put("address", AddressLocationManager.getInstance().getCurrentLocation().getAddressInfo());
        }
        params = HttpUtils_2.addCommenParams(params);

        Gson gson = new Gson();
        String message = gson.toJson(params);
        // The page's reply is only logged.
        mWebView.callHandler("init", message, new WJCallbacks() {
            @Override
            public void onCallback(String jsonData) {
                Log.e("callHandler", jsonData);
            }
        });
    }

    /**
     * @name 将sid写入cookie
     */
    private void initSyncSid(String url) {
        // createInstance must precede CookieSyncManager.getInstance in the sync call below.
        // Session cookies are cleared first, then sid is set for the root path of Urls.WEB_DOMAIN
        // so pages under that domain receive it.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(Urls.WEB_DOMAIN + "/", "sid=" + AccountManager.getInstance().getSid());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * @return
     * @name 获取link
     */
    private String getUrl() {
        // The page URL is Urls.STEP_SHARE with the member id appended directly; no separator is
        // added here.
        return Urls.STEP_SHARE + AccountManager.getInstance().getMemberId();
    }

    @Override
    public WeakReference<Activity> getViewAct() {
        return null;
    }

    @Override
    public void onRelease() {
    }

    /**
     * The member id is turned into a string by concatenation with an empty string, passed through
     * Base64Utils.encodeStr and appended to Urls.STEP_SHARE_SMS_URL. This link is both the QR
     * content and the text appended to the SMS and SINA shares.
     */
    private String getSmsEncodeUrl() {
        return Urls.STEP_SHARE_SMS_URL +
                Base64Utils.encodeStr(AccountManager.getInstance().getMemberId() + "");
    }

    /**
     * Returns null when the asset cannot be opened, after printing the stack trace.
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;

    }

    /**
     * Copies the bundled picture into a new ARGB_8888 bitmap of the same size. It then draws a 229
     * by 229 QR code of getSmsEncodeUrl with its top-left corner at (171, 374), covering x 171 to
     * 400 and y 374 to 603. If the QR code cannot be generated, the plain picture is returned.
     */
    private Bitmap getShareBitmap() {
        Bitmap map = getImageFromAssetsFile("step_share.jpg");
        Bitmap result =
                Bitmap.createBitmap(map.getWidth(),
                        map.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(map, 0, 0, null);
        try {
            map = ToolPicture.makeQRImage(getSmsEncodeUrl(), 229, 229);
            canvas.drawBitmap(map, 171, 374, null);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 显示分享窗口
     */
    public void showPopupWindows() {
        // getPopupWindow either builds the sheet or dismisses the existing one, so each call shows
        // it afresh; the settings below are reapplied on every show.
        getPopupWindow();
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The anchor view only supplies the window; Gravity.BOTTOM with zero offsets puts the
        // sheet at the window's bottom edge.
        popupWindow.showAtLocation((View) findViewById(R.id.ll_share_layout),
                Gravity.BOTTOM, 0, 0);

        // The window is dimmed to half opacity only if showing succeeded; the dismiss listener
        // restores full opacity.
        if (popupWindow.isShowing()) {
            backgroundAlpha(0.5f);
        }
    }


    /**
     * A non-null popupWindow means initPopupWindows already ran, so the sheet, its listeners and
     * its share image are built once per activity.
     */
    private void getPopupWindow() {
        if (popupWindow != null) {
            closePopupWindows();
        } else {
            initPopupWindows();
        }
    }

    private void closePopupWindows() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Applies the alpha to the activity's whole window, dimming everything behind the sheet.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化popupWindow
     */
    public void initPopupWindows() {
        // The sheet fills the screen (MATCH_PARENT both ways), so its root view also acts as the
        // backdrop.
        View view = getLayoutInflater().inflate(R.layout.step_share_board, (ViewGroup) findViewById(R.id.popup_group));
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimationPopup);
        // Touches that no clickable child consumes reach this listener and dismiss the sheet;
        // returning false leaves the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindows();
                return false;
            }
        });
        // The dialog is handed to the shared share interface's initShare before any share starts.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("正在跳转...");
        ImplManagement.getImplManagement().getmShareInterface().initShare(pd);
        // The composite bitmap is built once here and shared by every share button.
        final UMImage image = new UMImage(this, getShareBitmap());
        // 微信好友
        view.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                closePopupWindows();
                // The WEIXIN and WEIXIN_CIRCLE shares set no callback, so they never start
                // ShareSuccTask.
                new ShareAction(StepShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                        .share();
                ToastUtil.showToast("稍等,分享中...", Toast.LENGTH_LONG);
            }
        });
        // 微信朋友圈
        view.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                closePopupWindows();
                new ShareAction(StepShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                        .share();
                ToastUtil.showToast("稍等,分享中...", Toast.LENGTH_LONG);
            }
        });

        view.findViewById(R.id.weibo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 分享
                ShareManager.getInstance().setShareTo(3);
                closePopupWindows();
                new ShareAction(StepShareActivity.this).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
                            /**
                             * @param share_media
                             * @descrip 分享成功
                             */
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                new ShareSuccTask().start();
                            }

                            /**
                             * @param share_media
                             * @param throwable
                             * @descrip 分享失败
                             */
                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                Toaster.showShort(StepShareActivity.this, "分享失败");
                            }

                            /**
                             * @param share_media
                             * @descrip 取消分享
                             */
                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                Toaster.showShort(StepShareActivity.this, "分享取消");
                            }
                        }).withMedia(image).withText("好药师步步为赢\n好药师app，24小时送药，1小时必达").withTargetUrl(getSmsEncodeUrl()).share();
                ToastUtil.showToast("稍等,分享中...", Toast.LENGTH_LONG);
            }
        });

        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                closePopupWindows();
            }
        });

        view.findViewById(R.id.sms).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The SMS body is the slogan followed directly by the encoded link, with no space
                // between them.
                doSendSMSTo("好药师app，24小时送药，1小时必达" + getSmsEncodeUrl());
                closePopupWindows();
            }
        });

        // Every dismissal, whether by button, outside touch or back key, restores full window
        // opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                StepShareActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        backgroundAlpha(1f);
                    }
                });
            }
        });
    }

    /**
     * An smsto: URI with no number opens a messaging app with the body filled in and lets the user
     * choose the recipient; startActivity throws ActivityNotFoundException if no app handles
     * ACTION_SENDTO.
     */
    public void doSendSMSTo(String context) {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", context);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK before the default back handling finishes the activity.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Runs shareSucc through the base AuthenticateAsyncTask; start calls execute and returns the
     * task for chaining.
     */
    public static class ShareSuccTask extends AuthenticateAsyncTask<BaseResult> {

        @Override
        protected BaseResult run() throws Exception {
            return shareSucc();
        }

        public ShareSuccTask start() {
            execute();
            return this;
        }

    }

    /**
     * Posts a request to Urls.STEP_SHARE_SUCC through WrappedHttpRequest and returns null whatever
     * the response.
     */
    public static BaseResult shareSucc() {
        QmyRequest request = new QmyRequest(Urls.STEP_SHARE_SUCC);
        String resp = WrappedHttpRequest.post(request);
        if (!TextUtils.isEmpty(resp)) {
        }
        return null;
    }

}
