/*
 * Standalone activity that shows the page named by the "url" intent extra in a WebView under a
 * title bar. Links clicked inside the page reload in the same WebView, and each load is also
 * reported through SensorsDataAutoTrackHelper. The chrome client copies the page title into the
 * bar and shows a loading view by progress. The back button walks the WebView history before it
 * closes the activity. initView has to run before the clients are set, because it fills in every
 * view field from the content layout.
 */
package com.garneno.kingpharmacist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldanix.lib.utils.NotNull;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {


    private WebView webView;
    ImageButton btn_wb_nav_back;
    TextView tvWbNavTitle;
    RelativeLayout rlNav;
    RelativeLayout rlContent;
    ImageButton btn_wb_close;
    LinearLayout loadingLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_web_kit);
        initView();

        // Scrollbars are drawn over the page content instead of taking width from it.
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        NBSWebLoadInstrument.setWebViewClient(webView, new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The loading view is shown below 100 and hidden at 100.
                if (progress < 100) {
                    if (NotNull.isNotNull(loadingLl)) {
                        loadingLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (NotNull.isNotNull(loadingLl)) {
                        loadingLl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The bar shows whatever title the page reports, unchanged.
                tvWbNavTitle.setText(title);
            }

        });
        Intent intent = getIntent();
        // The page comes only from the "url" string extra; nothing else is loaded in onCreate.
        if(intent!=null){
            String url = intent.getStringExtra("url");
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }
    public void initView(){
        // The keyboard starts hidden, and when it opens the window resizes rather than pans, which
        // keeps page inputs above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        btn_wb_nav_back = findViewById(R.id.btn_wb_nav_back);
        btn_wb_close = findViewById(R.id.btn_wb_close);
        webView = findViewById(R.id.wb);
        tvWbNavTitle = findViewById(R.id.tv_wb_nav_title);
        rlNav = findViewById(R.id.rl_nav);
        rlContent = findViewById(R.id.rl_content);
        loadingLl = findViewById(R.id.ll_loading);

        btn_wb_nav_back.setOnClickListener(this);
        btn_wb_close.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The NBS enter and exit calls bracket the click handling, so the exit call must stay
        // last, with trackViewOnClick reporting the click just before it.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_wb_nav_back:
                // Back steps one page back in the WebView history and closes the activity only
                // when no history is left, while btn_wb_close always closes at once.
                if (webView.canGoBack()) {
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
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
