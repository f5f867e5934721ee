/*
 * Shows a web page in an embedded web view, with the address taken from the launching intent's
 * "MESSAGE_WITH_URL" extra and the title from its "content" extra or a fixed fallback. The back
 * key steps back through the page history before leaving, and pause and resume are reported to
 * Umeng analytics.
 */
package com.garneno.kingpharmacist.ui.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.widget.WebViewWithProgress;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("SetJavaScriptEnabled")
public class NotificationMessageWithUrlActivity extends BaseActivity implements Constant {

	private WebViewWithProgress mWebViewWithProgress ; 
	private WebView mWebView ;
	private String URL ;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		URL = getIntent().getStringExtra("MESSAGE_WITH_URL");
		mWebViewWithProgress = (WebViewWithProgress) findViewById(R.id.detail_webview);
		// The WebView lives inside the progress wrapper; keeping it in a field lets goBack reach
		// the same instance.
		mWebView = mWebViewWithProgress.getWebView();
		
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY); 
        WebView wv = mWebView;
        wv.loadUrl(URL);
        if (getIntent().getStringExtra("content")!=null) {
        	setTitle(getIntent().getStringExtra("content"));
		}else {
			setTitle("返回");
		}
        
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The && short-circuits, so goBack runs only for the back key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && goBack()) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private boolean goBack() {
		final WebView webView = mWebView;

		if ((webView != null) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		// With no history left, the default back handling runs and closes the activity.
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call so analytics can time each visit.
		MobclickAgent.onPause(this);
	}
	
	@Override
    protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	
}
