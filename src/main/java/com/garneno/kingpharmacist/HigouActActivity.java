/*
 * Screen that, when its image is tapped, sends the current member id as userId to the higouAct
 * endpoint, saves the returned info in SettingsManager, and opens a routed web page when the
 * response carries a URL containing http. The BaseActivity hooks set the layout, set the title,
 * look up the image view and attach its click listener. The request callback calls delDialog in
 * each of its three branches, so the dialog opened by showDialog is dismissed on success, failure
 * or a special response.
 */
package com.garneno.kingpharmacist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.profile_api.HigouActInfoModel;
import com.garneno.support.http.api.profile_api.MyProfileHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.utils.ToastUtil;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Higou 活动激活页
 */
public class HigouActActivity extends BaseActivity {

    /**
     * Retrofit proxy built once per activity instance from the shared HttpUtils client and reused
     * on each tap.
     */
    private MyProfileHttpApi api = HttpUtils.getInstance().getRetrofit().create(MyProfileHttpApi.class);
    private ImageView iv_higou_act;

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_higou_act;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.higou_act__title);
        // initListener dereferences this field, so the lookup has to run before the listener is
        // attached.
        iv_higou_act = ((ImageView) findViewById(R.id.iv_higou_act));
    }

    @Override
    protected void initListener() {
        iv_higou_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqHigouAct();
            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    private void reqHigouAct(){
        showDialog();
        // The member id is joined with an empty string to turn it into text; the key list and
        // value list are given in matching order, one entry each.
        Call<HigouActInfoModel> call = api.higouAct(PublicHeaderParamsUtils.getPublicMap(
                Arrays.asList("userId"),
                Arrays.asList(AccountManager.getInstance().getMemberId()+"")
        ));
        call.enqueue(new JztNetCallback().setJztNetExecute(new JztNetExecute<HigouActInfoModel>() {

            @Override
            public void onSpecial(Response<HigouActInfoModel> response, int type, int flag) {
                delDialog();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                delDialog();
            }

            @Override
            public void onSuccess(Call call, Response<HigouActInfoModel> response, int flag) throws Exception {
                delDialog();
                // The whole body is saved before the URL is read, so the stored info is updated
                // even when no page is opened afterwards.
                SettingsManager.getInstance().setHigouActInfo(response.body());
                ToastUtil.showToast("激活成功");
                String higouUrl = response.body().getData().getApp_purchased_url();
                // Only a non-empty URL containing http anywhere opens the page; for example an
                // empty string or a bare path skips navigation, leaving the user here after the
                // toast.
                if(!TextUtils.isEmpty(higouUrl)&&higouUrl.contains("http")){
                    // The routed web screen receives an empty title, the hideLfteBtn flag set to
                    // true and the returned URL.
                    startActivity(((Intent) Router.invoke(HigouActActivity.this,"melralia://jzt.jump.com/web"))
                            .putExtra("title","")
                            .putExtra("hideLfteBtn",true)
                            .putExtra("url",higouUrl));
                }
            }
        }).build());
    }

}
