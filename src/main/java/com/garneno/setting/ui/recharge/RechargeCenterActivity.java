/*
 * Entry screen for the balance: it shows the current balance and routes to the bill list, card
 * recharge and online recharge screens. getBalance runs from initView and again in onStart
 * whenever the current intent carries isRefresh, which RechargeCardActivity sets after a
 * successful recharge. onNewIntent stores the newest intent so that check sees it. Until a
 * positive balance arrives, the text stays at a formatted zero.
 */
package com.garneno.setting.ui.recharge;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.profile_api.MyProfileHttpApi;
import com.garneno.support.http.api.recharge_api.BalanceModel;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.utilsmodule.AppTools;
import com.garneno.utilsmodule.NumberUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class RechargeCenterActivity extends BaseActivity {

    private View iv_close;
    private TextView tv_blance;
    private TextView tv_blance_bill;
    private View tv_recharge_card;
    private View tv_recharge_online;

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_recharge_ceter;
    }

    @Override
    protected void initView() {
        // The translucent status flag and the status padding are both applied only from API 19
        // (KITKAT) on.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            AppTools.setStatusPadding(this, findViewById(R.id.ll_recharge_ceter));
        }
        setImmersiveStatusBar(false);
        iv_close = findViewById(R.id.iv_close);
        tv_blance = (TextView) findViewById(R.id.tv_blance);
        tv_blance_bill = (TextView) findViewById(R.id.tv_blance_bill);
        tv_recharge_card = findViewById(R.id.tv_recharge_card);
        tv_recharge_online = findViewById(R.id.tv_recharge_online);
        // Placeholder balance shown before, and instead of, any response that lacks a positive
        // total.
        NumberUtils.setFormatPrice(tv_blance, "¥" + NumberUtils.subTwoAfterDotF(0.0F));
        getBalance();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onStart would keep returning the first intent and miss a
        // later isRefresh extra.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // An intent without the extra reads as false, so a plain launch relies on the fetch from
        // initView.
        if (getIntent().getBooleanExtra("isRefresh", false)) {
            getBalance();
        }
    }

    @Override
    protected void initListener() {
        tv_blance_bill.setOnClickListener(this);
        tv_recharge_card.setOnClickListener(this);
        tv_recharge_online.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_blance_bill) {
            startActivity(new Intent(this, RechargeBillActivity.class));
        } else if (i == R.id.tv_recharge_card) {
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance().eventTrack("点击储值卡充值", null, null);
            }
            startActivity(new Intent(this, RechargeCardActivity.class));
        } else if (i == R.id.tv_recharge_online) {
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance().eventTrack("点击在线充值", null, null);
            }
            startActivity(new Intent(this, RechargeOnlineActivity.class));
        } else if (i == R.id.iv_close) {
            onBackPressed();
        }
    }

    private void getBalance() {
        showDialog();
        // Service is created per call rather than held as a field.
        MyProfileHttpApi myProfileHttpApi = HttpUtils.getInstance().getRetrofit().create(MyProfileHttpApi.class);
        HashMap<String, String> map = new HashMap<>();
        Call<BalanceModel> call = myProfileHttpApi.getBalance(map);
        // setHideToast(true) is passed to the callback builder, and failure and special responses
        // only close the dialog, so a failed balance load leaves the previous text in place.
        call.enqueue(new JztNetCallback<BalanceModel>().setHideToast(true).setJztNetExecute(new JztNetExecute<BalanceModel>() {
            @Override
            public void onSuccess(Call call, Response<BalanceModel> response, int flag) throws Exception {
                delDialog();
                // Only a positive total replaces the text: a total of 0 keeps the zero
                // placeholder, and a null body or data is skipped.
                if (response.body() != null && response.body().getData() != null && Double.valueOf(response.body().getData().getTotalAmount()) > 0) {
                    NumberUtils.setFormatPrice(tv_blance, "¥" + NumberUtils.subTwoAfterDotF(response.body().getData().getTotalAmount()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                delDialog();
            }

            @Override
            public void onSpecial(Response<BalanceModel> response, int type, int flag) {
                delDialog();
            }
        }).setFlag(0).build());
    }

}
