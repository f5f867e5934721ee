/*
 * Settings screen that acts as the SettingContract view. Taps are forwarded to SettingPresenter,
 * which reports back through logoutSucc and setCacheSize. The user name and avatar come from the
 * launching Intent's extras, and the login state decides which rows are visible. Debug builds also
 * show a panel for picking or typing the API and image domains; saving them through
 * ServiceUrlUtils ends the process.
 */
package com.garneno.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.setting.ServiceUrlUtils;
import com.garneno.support.constants.Urls;
import com.garneno.support.constants.UrlsType;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.AppManager;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.AppTools;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * <pre>
 *     desc   : 设置
 *     revise :
 * </pre>
 */
public class SettingActivity extends BaseActivity implements SettingContract.View {
    private TextView tv_user_name; //用户名
    private ImageView iv_mine_head; //头像
    private Button btn_logout;//退出登录
    private SettingContract.Presenter presenter;
    private View ll_clear;// 清除缓存动作区
    private View ll_user_info;// 个人信息动作区
    private View ll_message;// 消息设置动作区
    private View ll_address;// 地址管理动作区
    private View ll_about;// 关于我们动作区
    private View ll_user_agree;// 用户协议动作区
    private View ll_promotion; //推广码动作区
    private View ll_user_safe;   // 安全中心动作区
    private View ll_update;//检查版本更新
    private TextView tv_cache_size;// 缓存大小


    /**
     * 在此方法内设置页面监测埋点tag
     */
    @Override
    protected void initData() throws NullPointerException {
        tag = "200044";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_setting;
    }

    @Override
    protected void initView() {
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_name.setText(getIntent().getStringExtra("headName"));
        iv_mine_head = (ImageView) findViewById(R.id.iv_mine_head);
        String headUrl = getIntent().getStringExtra("headUrl");
        // An empty or missing headUrl skips Glide and shows the default avatar directly. Otherwise
        // the same drawable serves as the placeholder and error image, and the source image is
        // kept in the disk cache.
        if (!TextUtils.isEmpty(headUrl)) {
            Glide.with(this).load(GlideHelper.getImageUrl(headUrl)).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_avatar)
                    .error(R.drawable.ic_avatar)
                    .into(iv_mine_head);
        } else {
            iv_mine_head.setImageResource(R.drawable.ic_avatar);
        }
        btn_logout = (Button) findViewById(R.id.btn_logout);
        ll_clear = findViewById(R.id.ll_clear);
        ll_user_info = findViewById(R.id.ll_user_info);
        tv_cache_size = (TextView) findViewById(R.id.tv_cache_size);
        ll_message = findViewById(R.id.ll_message);
        ll_address = findViewById(R.id.ll_address);
        ll_about = findViewById(R.id.ll_about);
        ll_user_agree = findViewById(R.id.ll_user_agree);
        ll_promotion = findViewById(R.id.ll_promotion);
        ll_user_safe = findViewById(R.id.ll_user_safe);
        ll_update = findViewById(R.id.ll_update);
        findViewById(R.id.divider_line).setVisibility(View.GONE);
        TextView mTvVersion = (TextView) findViewById(R.id.tv_version);
        // String.format with %s turns a null version name into the text "null" rather than
        // throwing.
        mTvVersion.setText(String.format("%s", AppManager.getInstance().getVersionName()));


        // Only the logout button is decided here. The login-dependent rows are toggled in
        // onResume, so they update whenever the screen comes back.
        if (!AccountManager.getInstance().hasLogin()) {
            btn_logout.setVisibility(View.GONE);

        }


        initTitle(2, R.string.setting_title);
        titleColor(R.color.white);

        // The URL panel is made visible and prefilled only when the APK is a debug build.
        if (AppTools.isApkInDebug(this)) {
            findViewById(R.id.sl_debug).setVisibility(View.VISIBLE);
            setViewUrl();
        }
    }

    private void setViewUrl() {

        // Prefixing "" forces a String. An empty stored value falls back to the domain currently
        // held in Urls.
        String webUrl = "" + MLSPUtil.get("melralia", "webUrl", "");
        EditText et_main_url = (EditText) findViewById(R.id.et_main_url);
        et_main_url.setText(TextUtils.isEmpty(webUrl) ? Urls.WEB_DOMAIN : webUrl);

        String iamgeUrl = "" + MLSPUtil.get("melralia", "imageUrl", "");
        EditText et_image_url = (EditText) findViewById(R.id.et_image_url);
        et_image_url.setText(TextUtils.isEmpty(iamgeUrl) ? Urls.IMAGE_DOMAIN : iamgeUrl);

    }

    /**
     * Each preset button chooses a UrlsType, and bt_admin and bt_adminHttps both choose ADMIN. Any
     * preset, or a save in which both fields parse, ends the process.
     */
    public void changeUrlClick(final View view) {
        if (view.getId() == R.id.bt_admin) {
            ServiceUrlUtils.setUrlType(UrlsType.ADMIN);
        } else if (view.getId() == R.id.bt_adminHttps) {
            ServiceUrlUtils.setUrlType(UrlsType.ADMIN);

        } else if (view.getId() == R.id.bt_prepare) {
            ServiceUrlUtils.setUrlType(UrlsType.FAT);

        } else if (view.getId() == R.id.bt_admin45) {
            ServiceUrlUtils.setUrlType(UrlsType.UAT);
        } else if (view.getId() == R.id.bt_adminBack) {
            ServiceUrlUtils.setUrlType(UrlsType.TEST_BACK);

        } else if (view.getId() == R.id.bt_dev) {
            ServiceUrlUtils.setUrlType(UrlsType.DEV);

        } else if (view.getId() == R.id.bt_save_url) {

            EditText et_main_url = (EditText) findViewById(R.id.et_main_url);
            String webUrl = et_main_url.getText().toString();
            try {
                URL url = new URL(webUrl);
                webUrl = url.toString();
            } catch (MalformedURLException e) {

                ToastUtil.showToast("接口域名设置错误.");
                et_main_url.requestFocus();
                // Returning here saves nothing, because values are stored only after both fields
                // parse.
                return;
            }
            EditText et_image_url = (EditText) findViewById(R.id.et_image_url);
            String iamgeUrl = et_image_url.getText().toString();
            try {
                URL url = new URL(iamgeUrl);
                iamgeUrl = url.toString();
            } catch (MalformedURLException e) {

                ToastUtil.showToast("图片域名设置错误.");
                et_image_url.requestFocus();
                return;
            }
            // This saves both values and exits immediately. Unlike the presets, it does not update
            // the Urls fields in memory.
            ServiceUrlUtils.setEditUrls(webUrl, iamgeUrl);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout made elsewhere shows or hides the signed-in
        // rows and their dividers when the user returns.
        if (AccountManager.getInstance().hasLogin()) {
            ll_user_info.setVisibility(View.VISIBLE);
            ll_user_safe.setVisibility(View.VISIBLE);
            findViewById(R.id.line_user_info).setVisibility(View.VISIBLE);
            findViewById(R.id.line_promotion).setVisibility(View.VISIBLE);
        } else {
            ll_user_info.setVisibility(View.GONE);
            ll_user_safe.setVisibility(View.GONE);
            findViewById(R.id.line_user_info).setVisibility(View.GONE);
            findViewById(R.id.line_promotion).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        btn_logout.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        ll_user_info.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_user_agree.setOnClickListener(this);
        ll_promotion.setOnClickListener(this);
        ll_user_safe.setOnClickListener(this);
        ll_update.setOnClickListener(this);
        ll_address.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        // The presenter is created and asked for the cache size at once, and the result arrives
        // through setCacheSize. onClick dereferences presenter, so this must run before any tap.
        presenter = new SettingPresenter(this);
        presenter.getCacheSize();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for clicks BaseActivity handles. The id checks below cover only
        // the rows registered in initListener.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_logout) {
            presenter.toLogout();
        } else if (i == R.id.ll_clear) {
            presenter.clearCache();
        } else if (i == R.id.ll_user_info) {  //个人信息
            presenter.toUserInfo();
        } else if (i == R.id.ll_message) {  //消息设置
            presenter.toMessageInfo();
        } else if (i == R.id.ll_about) {  //关于我们
            // The about row opens its screen directly, and every other row is delegated to the
            // presenter.
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (i == R.id.ll_user_agree) {  //用户协议
            presenter.toUserAgreement();
        } else if (i == R.id.ll_promotion) {  //我的推广码
            presenter.toPromotionCodes();
        } else if (i == R.id.ll_user_safe) {  //安全中心
            presenter.toSafeInfo();
        } else if (i == R.id.ll_update) {//检测版本更新
            presenter.getNewVersion();
        } else if (i == R.id.ll_address) {  //地址管理
            presenter.toMyAddress();
        }

    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {

    }

    /**
     * The presenter calls this after logout. It hides everything tied to a signed-in user,
     * including the promotion row, which onResume leaves alone. It also passes nulls to the
     * tracker's initUser when a tracker instance exists.
     */
    @Override
    public void logoutSucc() {
        btn_logout.setVisibility(View.GONE);
        ll_user_info.setVisibility(View.GONE);//个人信息
        ll_user_safe.setVisibility(View.GONE);   // 安全中心动作区
        ll_promotion.setVisibility(View.GONE);   // 推广码动作区
        findViewById(R.id.line_user_info).setVisibility(View.GONE);
        findViewById(R.id.line_promotion).setVisibility(View.GONE);
        if(ZhugeUtils.getInstance()!=null){
            ZhugeUtils.getInstance().initUser(null,null,null);
        }
    }

    @Override
    public void setCacheSize(String size) { //设置缓存
        // Returns early while the size view is null. An empty size leaves the previously shown
        // text in place.
        if (tv_cache_size == null) {
            return;
        }
        if (TextUtils.isEmpty(size)) {
            return;
        }
        tv_cache_size.setText(size);
    }

}
