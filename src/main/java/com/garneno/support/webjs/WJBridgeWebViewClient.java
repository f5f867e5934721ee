/*
 * WebViewClient for the bridge view. It registers a JavaScript interface named JBInterface, routes
 * URL loads through the WJBridgeProvider, and after each page load runs scripts that report the
 * page's description and icon meta values back into Java fields. When the provider's isGetPtAndPc
 * flag is set, the next URL load also runs a script that passes tracker values from sessionStorage
 * and then blanks them. MyJavascriptInterface holds one-shot result callbacks keyed by id.
 */
package com.garneno.support.webjs;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * WebViewClient : 当用户上传网络请求在一个{@link WebView},
 * 覆盖ShouldOverrideUrlLoading 回调方法,
 * 这让程序保持设置。作为结果，所有的网络请求将保持在WebView之中.
 * {@link WebViewClient#onPageFinished}方法 被用来   
 * 当页面被载入成功后去调用js，完全实现了js通信功能
 * 
 * 
 */
public class WJBridgeWebViewClient extends WebViewClient {

    /**
     * Page scripts see myInterface as window.JBInterface under this name; the scripts in
     * onPageFinished depend on it.
     */
    private static final String kInterface = "JBInterface";
    private MyJavascriptInterface myInterface = new MyJavascriptInterface();
    private WJBridgeProvider mProvider;
    private static final String TAG = "WJBridgeWebViewClient";
    private static final String kTag = "JB";
    private String description;
    private String icon;

    public WJBridgeWebViewClient(WJBridgeProvider provider, WJBridgeWebView pWebView) {
        this.mProvider = provider;
        // Added in the constructor, before any page loads, so scripts on the first page can reach
        // it.
        pWebView.addJavascriptInterface(myInterface, kInterface);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // JavascriptBridge
        boolean ret = mProvider.shouldOverrideUrlLoading(mProvider.getLoader(), url);

        // 读取并清空sessionStorage中的埋点参数
        if (mProvider.isGetPtAndPc) {
            // Passes tracker_tp and tracker_tc to window.sessionStorageTracker, then sets both
            // keys to empty strings so each value is handed over once.
            String javascript = "javascript:"
                    + "window.sessionStorageTracker.getTrackerTPAndTC(window.sessionStorage.getItem('tracker_tp'),window.sessionStorage.getItem('tracker_tc'));"
                    + "window.sessionStorage.setItem('tracker_tp',''); window.sessionStorage.setItem('tracker_tc','');";
            view.loadUrl(javascript);
            // Cleared so that the tracker script runs only once per time the flag is set.
            mProvider.isGetPtAndPc = false;
        }

        // The load is intercepted if the provider or the default client asks for it.
        return ret || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Both values are cleared before the scripts run, so the getters return null until this
        // page reports them; if a meta tag is missing, that script throws and the field stays
        // null.
        description = null;
        icon = null;
        view.loadUrl("javascript:" + "window.JBInterface.getDescription(document.getElementsByName('description')[0].content);");
        view.loadUrl("javascript:" + "window.JBInterface.getIcon(document.getElementsByName('icon')[0].content);");
        mProvider.onPageFinished();
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    // -------------------------------------------------------------------------

    private class MyJavascriptInterface {
        /**
         * Pending result callbacks keyed by id; each one is removed when its result arrives, so it
         * fires at most once.
         */
        Map<String, JavascriptCallback> map = new HashMap<String, JavascriptCallback>();

        public void addCallback(String id, JavascriptCallback callback) {
            map.put(id, callback);
        }

        @JavascriptInterface
        public void onResultForScript(String id, String value) {
            Log.i(kTag, "onResultForScript: " + value);
            JavascriptCallback callback = map.remove(id);
            if (null != callback) {
                callback.onReceiveValue(value);
            }
        }

        @JavascriptInterface
        public void getDescription(String data) {
            description = data;
        }

        @JavascriptInterface
        public void getIcon(String data) {
            icon = data;
        }

    }

    public interface JavascriptCallback {
        /**
         * 回调值 返回被添加JavaScript接口对象 调用的{@link WebView}<br>
         * 如果进行了同步处理，这里有一个可能不是ui-thread <br>
         * Called when the WebView has completed evaluation of 'javascript' scripts.
         * 
         * @param value
         *            The string result of evaluating the scripts in JS.
         */
        void onReceiveValue(String value);
    }

}
