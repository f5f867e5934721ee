package com.garneno.setting.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.support.constants.Urls;
import com.garneno.support.router.Router;
import com.garneno.utilsmodule.TimeUtils;

/**
 * <pre>
 *     desc   : 关于我们
 *     revise :
 * </pre>
 */
public class AboutUsActivity extends BaseActivity {
    private TextView mTvTag;
    private TextView mTvVersion;
    private View ll_about;
    private View ll_user_agree;
    private View ll_user_privacy;

    /**
     * 在此方法内设置页面监测埋点tag
     */
    @Override
    protected void initData() throws NullPointerException {
        // Sets the inherited page-tracking tag.
        tag = "200051";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_about_us;
    }

    @Override
    protected void initView() {
        ll_user_agree = findViewById(R.id.ll_user_agree);
        ll_about = findViewById(R.id.ll_about);
        ll_user_privacy = findViewById(R.id.ll_user_privacy);
        mTvVersion = (TextView) findViewById(R.id.tv_version);
        mTvTag = (TextView) findViewById(R.id.tv_info);
        // The end year comes from TimeUtils.getYear(), so the range grows with the device clock
        // rather than being fixed text.
        mTvTag.setText("@2003-" + TimeUtils.getYear() + " Example Pharmacy Chain Co., Ltd. All rights reserved");

        initTitle(2, R.string.title_about_us);
        titleColor(R.color.white);
        title.setTextColor(getResources().getColor(R.color.base_color_title_text));
    }

    @Override
    protected void initListener() {
        ll_user_agree.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_user_privacy.setOnClickListener(this);
        // This listener is empty, so taps on that image are taken without any action.
        findViewById(R.id.iv_ehaoyao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for any click BaseActivity handles itself. The id checks below
        // act only on the three rows registered in initListener.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.ll_user_agree) {  //用户服务协议
            // The router result is cast to Intent, so this route must resolve to one. The domain
            // is joined to the page name with no separator, so it must end with a slash. For
            // example, a domain ending in "/" gives ".../agreement.html".
            startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/web"))
                    .putExtra("url", Urls.WEB_DOMAIN + "agreement.html")
                    .putExtra("hideLfteBtn", false)
                    .putExtra("showDownloadBtn",true));
        } else if (i == R.id.ll_about) {  //关于我们
            startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/web"))
                    .putExtra("url", Urls.WEB_DOMAIN + "aboutUs.html")
                    .putExtra("hideLfteBtn", false));
        } else if (i == R.id.ll_user_privacy) {  //隐私声明
            startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/web"))
                    .putExtra("url", Urls.WEB_DOMAIN + "privacy.html")
                    .putExtra("hideLfteBtn", false));
        }

    }

    @Override
    protected void initPresenter() {


    }
}
