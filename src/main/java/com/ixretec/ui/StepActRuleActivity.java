/*
 * Shows the step activity's rule page: initView sets the title bar, whose left action finishes the
 * activity and whose right action does nothing, then finds the WebView in the act_step_share
 * layout and hands it to initWebView, which configures it and loads Urls.STEP_RULE.
 */
package com.ixretec.ui;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixretec.mvpbase.BaseActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;

import java.lang.ref.WeakReference;

/**
 * @desc 计步活动：活动规则跳转
 */
public class StepActRuleActivity extends BaseActivity {

    private WebView ruleView;

    @Override
    protected void initPresenter() {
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
        setTitle("活动规则", new titleClick() {

            @Override
            public void rightClick() {
            }

            @Override
            public void leftClick() {
                finish();
            }
        }, false);

        ruleView = (WebView) findViewById(R.id.detail_webview);
        initWebView(ruleView);
    }

    /**
     * All settings are applied before loadUrl, so the first load already uses them; wide viewport
     * together with overview mode scales the page to the screen width, and single-column layout
     * with zoom off keeps it readable without pinching.
     */
    private void initWebView(WebView ruleView) {
        ruleView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        ruleView.getSettings().setDomStorageEnabled(true);// 设置DOM storage APIs.
        ruleView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置网页布局类型
        ruleView.getSettings().setLoadWithOverviewMode(true);// 适应屏幕
        ruleView.getSettings().setUseWideViewPort(true);// 这个很关键
        ruleView.getSettings().setSupportZoom(false);// 禁止缩放
        // 开启javascript
        ruleView.getSettings().setJavaScriptEnabled(true);
        ruleView.loadUrl(Urls.STEP_RULE);
    }

    @Override
    public WeakReference<Activity> getViewAct() {
        return null;
    }

    @Override
    public void onRelease() {
    }


}
