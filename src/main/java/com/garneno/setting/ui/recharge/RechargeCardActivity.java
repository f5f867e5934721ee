/*
 * Redeems a prepaid card. The user enters card number and password, onClick checks that both are
 * filled, and rechargeByCard posts them with the shared public parameters and the member id. On
 * success it opens RechargeCenterActivity with isRefresh set so the balance there is fetched
 * again; failures show the error message as a toast. The title's right button only shows a rules
 * dialog.
 */
package com.garneno.setting.ui.recharge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.recharge_api.RechargeHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.KeyBoardUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class RechargeCardActivity extends BaseActivity {

    private TextView tv_recharge;
    private EditText et_card_psw;
    private EditText et_card_id;

    /**
     * Retrofit service for the card recharge call, created with the activity.
     */
    RechargeHttpApi rechargeHttpApi = HttpUtils.getInstance().getRetrofit().create(RechargeHttpApi.class);

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_recharge_card;
    }

    @Override
    protected void initView() {
        tv_recharge = (TextView) findViewById(R.id.tv_recharge);
        et_card_psw = (EditText) findViewById(R.id.et_card_psw);
        et_card_id = (EditText) findViewById(R.id.et_card_id);
        initTitle(4, R.string.title_recharge_card, new titleClick() {
            @Override
            public void leftClick() {
                RechargeCardActivity.this.onBackPressed();
            }

            @Override
            public void rightClick(View v) {
                // Information-only dialog; both button callbacks are empty, so dismissing it has
                // no further effect.
                showInfoDialog("储值卡充值规则", "1、持储值卡的顾客请在此进行开卡操作，卡内金额方可充值到账；\n" + "2、温馨提示：卡片刮开后请尽快充值，以免给你造成不必要的损失；\n" +
                        "3、使用限制：该卡激活后仅适用优康商城使用，药店不参与消费抵扣.", "我知道了", "", new DialogInfoClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {

                    }
                }, false);
            }
        }, R.string.title_recharge_card_right);

    }

    @Override
    protected void initListener() {
        tv_recharge.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_recharge) {
            // Card number is checked before password, so with both empty only the card number
            // prompt appears.
            if (TextUtils.isEmpty(et_card_id.getText().toString())) {
                ToastUtil.showToast("请输入优康卡号");
            } else if (TextUtils.isEmpty(et_card_psw.getText().toString())) {
                ToastUtil.showToast("请输入刮开的优康卡密码");
            } else {
                // The request starts before the tracking event, and tracking is skipped when
                // ZhugeUtils has no instance.
                KeyBoardUtils.hideSoftInput(this);
                rechargeByCard();
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("储值卡充值-确认充值_余额充值页", null, null);
                }
            }
        }
    }

    public void rechargeByCard() {
        showDialog();
        // The public parameters go in first, so cardNum, password and userId override any
        // same-named keys they contain. Field values are read from the two inputs at call time.
        Call<EmptyDataModel> call = rechargeHttpApi.rechargeByCard(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("cardNum", et_card_id.getText().toString());
                put("password", et_card_psw.getText().toString());
                put("userId", AccountManager.getInstance().getMemberId());
            }
        });
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) throws Exception {
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("充值成功提示_余额充值页", null, null);
                }
                delDialog();
                // The isRefresh extra is what RechargeCenterActivity checks in onStart to reload
                // the balance.
                startActivity(new Intent(RechargeCardActivity.this, RechargeCenterActivity.class).putExtra("isRefresh", true));
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                delDialog();
                // Only the dialog is closed and the throwable's message toasted; the inputs keep
                // what was entered, so the user can retry.
                ToastUtil.showToast(t.getMessage());
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                // Special responses close the dialog without any message here.
                delDialog();
            }


        }).build());
    }

}
