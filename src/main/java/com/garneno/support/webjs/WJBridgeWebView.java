/*
 * WebView subclass that wires a JavaScript bridge into the view. Every constructor runs _init,
 * which creates a WJBridgeProvider, enables JavaScript and storage settings, and installs a
 * WJBridgeWebViewClient. The bridge methods, such as send, callHandler, registerHandler, callback
 * loadUrl and startup messages, all delegate to that provider, while plain loadUrl may first
 * rewrite the URL through TrackerUtils. getDescription and getIcon expose the page metadata that
 * the client collects, and destroy releases the provider before the view.
 */
package com.garneno.support.webjs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garneno.support.tracker.TrackerUtils;

import java.util.List;

/**
 * 这个类是一个webView的子类，创建的目的是
 * 为了在javascript中连接和webview 沟通交流并且遵循通信协议
 * 
 */
public class WJBridgeWebView extends WebView implements WebViewJavascriptBridge, WJWebLoader {

    @SuppressWarnings("unused")
    private static final String TAG = "WJBridgeWebView";
    /**
     * Set by onCreateWebViewClient during _init; getDescription and getIcon read page metadata
     * from it.
     */
    private WJBridgeWebViewClient mClient;
    // not "mProvider": WebView keeps its own engine under that name, which a field here would hide from
    // code that sets it by name (Robolectric does)
    private WJBridgeProvider mBridgeProvider;
    /**
     * The last LoadProcesss set here, which is also passed to the provider.
     */
    private LoadProcesss lp;

    /**
     * Every constructor calls _init after super, so each instance gets the same provider, settings
     * and client whichever constructor is used.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WJBridgeWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        _init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WJBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        _init();
    }

    public WJBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _init();
    }

    public WJBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _init();
    }

    public WJBridgeWebView(Context context) {
        super(context);
        _init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void _init() {
        // Created first because onCreateWebViewClient below takes it as an argument.
        mBridgeProvider = WJBridgeProvider.newInstance(this);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        getSettings().setJavaScriptEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        // support sessionStorage
        getSettings().setGeolocationEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);// 开启 database storage API 功能
        // A private app directory named "database" holds geolocation permission data.
        String dir = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        getSettings().setGeolocationDatabasePath(dir);// 设置定位数据库目录

        // 关闭file协议跨域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        // 开启混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Compatibility mode lets HTTPS pages load some HTTP subresources, such as images.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is a static setting, so it turns on remote debugging for every WebView in the
            // process.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The client is installed last, after all settings, through an overridable factory.
        setWebViewClient(onCreateWebViewClient(mBridgeProvider, this));
    }

    /**
     * Overridable factory for the client; this version also keeps the client in mClient for
     * getDescription and getIcon.
     */
    protected WJBridgeWebViewClient onCreateWebViewClient(WJBridgeProvider provider, WJBridgeWebView pWebView) {
        mClient = new WJBridgeWebViewClient(provider, pWebView);
        return mClient;
    }

    /**
     * Returns null until the script run in onPageFinished has reported the current page's
     * description meta tag.
     */
    public String getDescription() {
        return mClient.getDescription();
    }

    public String getIcon() {
        return mClient.getIcon();
    }

    @Override
    public void send(String data) {
        mBridgeProvider.send(data);
    }

    @Override
    public void send(String data, WJCallbacks responseCallback) {
        mBridgeProvider.send(data, responseCallback);
    }

    @Override
    public void setStartupMessages(List<WJMessage> messages) {
        mBridgeProvider.setStartupMessages(messages);
    }

    @Override
    public void loadUrl(String url) {
        // When a TrackerUtils instance exists, the URL goes through its addWebUrl before loading;
        // otherwise it loads unchanged.
        super.loadUrl(TrackerUtils.getInstance() != null ? TrackerUtils.getInstance().addWebUrl(url) : url);
    }

    @Override
    public void loadUrl(String jsUrl, WJCallbacks returnCallback) {
        mBridgeProvider.loadUrl(jsUrl, returnCallback);
    }

    @Override
    public void callHandler(String handlerName, String data, WJCallbacks callBack) {
        mBridgeProvider.callHandler(handlerName, data, callBack);
    }

    @Override
    public void registerHandler(String handlerName, WJBridgeHandler handler) {
        mBridgeProvider.registerHandler(handlerName, handler);
    }

    @Override
    public void setDefaultHandler(WJBridgeHandler handler) {
        mBridgeProvider.setDefaultHandler(handler);
    }

    @Override
    public void destroy() {
        // The provider is released before the WebView itself is destroyed.
        mBridgeProvider.destroy();
        super.destroy();
    }

    /**
     * Hooks for URL interception and page completion, handed to the provider through
     * setLoadProcess.
     */
    public interface LoadProcesss {

        boolean shouldOverrideUrlLoading(WJWebLoader loader, String url);

        void onPageFinish();
    }

    public void setLoadProcess(LoadProcesss loadProcess) {
        lp = loadProcess;
        mBridgeProvider.setLoadProcess(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves to the previous page while history exists and consumes the key; otherwise
        // default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.canGoBack()) {
            this.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
