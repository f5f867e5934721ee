/*
 * Shows the page from the url extra under a plain title bar built in code, with colors from
 * optional extras. Page script calls a bridge object off the UI thread. Each bridge method moves
 * to the UI thread and passes the event, with the WebView, to a static listener that is set from
 * outside. The title follows the loaded page's title, and Back walks the web history before
 * closing.
 */
package com.ixretec.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 积分商城（兑吧）页面：打开 url，标题栏用 navColor / titleColor；
 * 页面通过 JS 对象 duiba_app 回调登录、分享、复制券码、刷新积分，交给 creditsListener。
 */
public class StepDuibaActivity extends Activity {

    public interface CreditsListener {
        void onShareClick(WebView webView, String shareUrl, String thumbnail, String title, String text);

        void onLoginClick(WebView webView, String currentUrl);

        void onCopyCode(WebView webView, String code);

        void onLocalRefresh(WebView webView, String credits);
    }

    /**
     * Static and shared by every instance; when it is null, all bridge calls are dropped. Being
     * static, it outlives any one activity.
     */
    public static CreditsListener creditsListener;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(this);
        // 12 dp converted to pixels; for example, density 2.0 gives 24 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        title.setTextSize(17);
        // A missing or unparseable color falls back to the default given here.
        title.setBackgroundColor(parse(getIntent().getStringExtra("navColor"), 0xFFF6F6F6));
        title.setTextColor(parse(getIntent().getStringExtra("titleColor"), 0xFF313131));
        title.setText("积分商城");
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches the Bridge methods through window.duiba_app.
        webView.addJavascriptInterface(new Bridge(), "duiba_app");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Keeps the current title when the page has none.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    title.setText(view.getTitle());
                }
            }
        });
        // Height 0 with weight 1 makes the WebView fill whatever space the title bar leaves.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    private static int parse(String color, int fallback) {
        try {
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and some color names;
            // anything else throws IllegalArgumentException, which is caught below.
            return color == null ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class Bridge {
        @JavascriptInterface
        public void login() {
            // Bridge calls arrive off the UI thread, and WebView methods such as getUrl must run
            // on it, so each call is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the Runnable runs, not when the page calls, so a
                    // change in between takes effect.
                    if (creditsListener != null) creditsListener.onLoginClick(webView, webView.getUrl());
                }
            });
        }

        @JavascriptInterface
        public void copyCode(final String code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) creditsListener.onCopyCode(webView, code);
                }
            });
        }

        @JavascriptInterface
        public void localRefresh(final String credits) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) creditsListener.onLocalRefresh(webView, credits);
                }
            });
        }

        @JavascriptInterface
        public void shareInfo(final String shareUrl, final String thumbnail, final String title, final String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) creditsListener.onShareClick(webView, shareUrl, thumbnail, title, text);
                }
            });
        }
    }
}
