/*
 * Runs an online top-up screen where the user enters an amount, picks one of two payment channels
 * and pays through the Alipay or WeChat SDK. initView builds the channel list and preselects the
 * first row; onClick validates the amount and sends it to the server, whose reply carries SDK
 * order data and an orderSn kept on the activity. Alipay's result returns through mHandler and
 * WeChat's through callback; both call paySuccCallback on success, which reports orderSn to the
 * server and opens the recharge center with a refresh flag.
 */
package com.garneno.setting.ui.recharge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.order_api.AliPayVO;
import com.garneno.support.http.api.order_api.PaymentModel;
import com.garneno.support.http.api.order_api.WxPreReqRechargeVO;
import com.garneno.support.http.api.recharge_api.PayResult;
import com.garneno.support.http.api.recharge_api.RechargeHttpApi;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.StringUtils;
import com.garneno.support.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class RechargeOnlineActivity extends BaseActivity {

    /**
     * Each activity instance creates its own RechargeHttpApi proxy from the shared Retrofit held
     * by HttpUtils.
     */
    RechargeHttpApi rechargeHttpApi = HttpUtils.getInstance().getRetrofit().create(RechargeHttpApi.class);

    private TextView tv_des;//充值声明

    private TextView tv_recharge; //确认充值
    private LinearLayout ll_online; //支付选项

    private EditText et_amount; //充值金额
    private TextView tv_pay_amount;//支付金额

    /**
     * Currently selected channel; initView sets it to the first row through setPaymentList, so
     * onClick can read its id without a null check.
     */
    private PaymentModel.DataBean.PaymentCfg paymentCfg;
    /**
     * Filled by whichever order request last succeeded and sent back to the server by
     * paySuccCallback; it stays null until a request succeeds.
     */
    private String orderSn;
    /**
     * Value of Message.what that marks an Alipay result posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1; //支付宝参数


    /**
     * Static holder whose INSTANCE is reassigned in initData, so getInstance returns the activity
     * that last ran initData, or null before any has.
     */
    private static class SingleHolder {
        private static RechargeOnlineActivity INSTANCE;
    }

    public static RechargeOnlineActivity getInstance() {
        return SingleHolder.INSTANCE;
    }

    //微信回调
    public void callback(int messageType) {
        // Only 1 counts as success and goes on to notify the server; any other value just shows
        // the WeChat failure toast.
        if (messageType == 1) {
            paySuccCallback();
        } else {
            ToastUtil.showToast("微信支付失败");
        }
    }

    @Override
    protected void initData() throws NullPointerException {
        // Publishes this activity through getInstance so code that has no reference to it can
        // still reach callback.
        SingleHolder.INSTANCE = RechargeOnlineActivity.this;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_recharge_online;
    }

    @Override
    protected void initView() {
        tv_des = findViewById(R.id.tv_des);
        // The red asterisk is written as an HTML font tag, which is why the text goes through
        // Html.fromHtml instead of plain setText.
        String desc = "<font color=\"#FE6026\">*</font>充值金额仅适用示例商城使用，药店不参与消费抵扣。";
        tv_des.setText(Html.fromHtml(desc));

        tv_recharge = findViewById(R.id.tv_recharge);
        ll_online = findViewById(R.id.ll_online);
        et_amount = findViewById(R.id.et_amount);
        tv_pay_amount = findViewById(R.id.tv_pay_amount);

        initTitle(2, R.string.title_recharge_online);

        // Must run after ll_online is bound, since it fills that layout and sets paymentCfg.
        setPaymentList();

    }

    @Override
    protected void initListener() {
        // The activity is the click listener, so taps on tv_recharge reach the onClick override.
        tv_recharge.setOnClickListener(this);

        et_amount.addTextChangedListener(new TextWatcher() {

            private int selectionStart, selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selection is read before any edit because the rejected character is the one
                // just before the cursor.
                selectionStart = et_amount.getSelectionStart();
                selectionEnd = et_amount.getSelectionEnd();
                // Rejected input is trimmed one character at a time: typing "12.345" with the
                // cursor at 6 deletes range 5..6, leaving "12.34" with the cursor at 5. setText
                // re-enters this watcher, and the shortened text then matches, so the recursion
                // stops.
                if (!isOnlyPointNumber(et_amount.getText().toString())) {
                    // With the cursor at 0 nothing can be deleted, which covers an empty field,
                    // since the empty string also fails the pattern.
                    if (selectionStart > 0) {
                        int cursor = selectionStart - 1;
                        s.delete(selectionStart - 1, selectionEnd);
                        et_amount.setText(s);
                        // Math.min keeps the cursor inside the new text in case it is shorter than
                        // the saved position.
                        et_amount.setSelection(Math.min(cursor, et_amount.getText().length()));
                    }
                }

                // The payable label mirrors the field text verbatim, so "12.5" shows as "¥12.5"
                // and an empty field shows "¥0".
                if (s.toString().length() > 0) {
                    tv_pay_amount.setText("¥" + s.toString());
                } else {
                    tv_pay_amount.setText("¥0");
                }

            }

        });

    }

    public boolean isOnlyPointNumber(String number) {
        // Needs at least one leading digit, an optional dot and at most two decimals: "12", "12."
        // and "0.05" pass, while ".5", "1.234" and "" fail.
        Pattern pattern = Pattern.compile("^\\d+\\.?\\d{0,2}$");
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_recharge) {
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance().eventTrack("在线充值-确认充值", null, null);

            }

            // The empty check comes first so Double.valueOf never parses an empty string; the
            // second check rejects values such as "0" or "0.00".
            if (TextUtils.isEmpty(et_amount.getText().toString())) {
                ToastUtil.showToast("请输入充值金额");
                return;
            }
            if (Double.valueOf(et_amount.getText().toString()) <= 0) {
                ToastUtil.showToast("请输入充值金额");
                return;
            }

            // Ids other than 2 and 3 fall through with no action; for WeChat the app must be
            // installed before an order is requested.
            if (paymentCfg.getPaymentCfgId() == 2) {
                aliPayInfo();
            } else if (paymentCfg.getPaymentCfgId() == 3) {
                if (StringUtils.isWeixinAvilible(this)) {
                    weixinInfo();
                } else {
                    ToastUtil.showToast("请您先安装微信app");
                }
            }
        }
    }

    @Override
    protected void initPresenter() {

    }


    //设置支付方式列表
    public void setPaymentList() {
        // The list is built locally with two fixed entries, Alipay id 2 and WeChat id 3, so the
        // size check below always passes.
        List<PaymentModel.DataBean.PaymentCfg> list=new ArrayList<>();
        PaymentModel.DataBean.PaymentCfg pCfg=new PaymentModel.DataBean.PaymentCfg();
        pCfg.setCustomName("支付宝");
        pCfg.setPaymentCfgId(2);
        list.add(pCfg);
        PaymentModel.DataBean.PaymentCfg pCfg1=new PaymentModel.DataBean.PaymentCfg();
        pCfg1.setCustomName("微信支付");
        pCfg1.setPaymentCfgId(3);
        list.add(pCfg1);
        if (list != null && list.size() > 0) {
            // Clearing first keeps repeated calls from stacking duplicate rows, because each row's
            // index must match its child position for refreshList.
            ll_online.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                final PaymentModel.DataBean.PaymentCfg paymentCfg = list.get(i);
                final int position = i;
                // Every row gets its own final copies of the channel and index, so its listeners
                // select the right entry whichever row is tapped.
                View view = LayoutInflater.from(this).inflate(R.layout.item_recharge_payment, null, false);
                ImageView ivImg = view.findViewById(R.id.iv_img);
                TextView tvName = view.findViewById(R.id.tv_name);
                RadioButton button = view.findViewById(R.id.tv_button);
                View divider = view.findViewById(R.id.divider);
                // Row 0 starts checked and becomes the default paymentCfg; the last row hides its
                // divider.
                if (i == 0) {
                    button.setChecked(true);
                    this.paymentCfg = paymentCfg;
                }
                if (i == list.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
                // 2 and 31 are Alipay channels, 3 is WeChat Pay
                if (list.get(i).getPaymentCfgId() == 2 || list.get(i).getPaymentCfgId() == 31) {
                    GlideHelper.setPayImage(ivImg, list.get(i).getImage(), R.drawable.pay_zhifubao);
                } else if (list.get(i).getPaymentCfgId() == 3) {
                    GlideHelper.setPayImage(ivImg, list.get(i).getImage(), R.drawable.pay_weixin);
                } else {
                    GlideHelper.setImage(ivImg, list.get(i).getImage());
                }
                tvName.setText(list.get(i).getCustomName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap anywhere on the row selects it the same way checking its radio
                        // button does; the event reported depends on the channel id.
                        RechargeOnlineActivity.this.paymentCfg = paymentCfg;
                        refreshList(position);

                        if (paymentCfg.getPaymentCfgId() == 3) {
                            if (ZhugeUtils.getInstance() != null) {
                                ZhugeUtils.getInstance().eventTrack("点击微信支付", null, null);
                            }

                        } else {
                            if (paymentCfg.getPaymentCfgId() == 2) {
                                if (ZhugeUtils.getInstance() != null) {
                                    ZhugeUtils.getInstance().eventTrack("点击支付宝支付", null, null);
                                }

                            }
                        }

                    }
                });

                // refreshList checks this button and clears the rest, acting as a radio group
                // across separately inflated rows; re-entry from setChecked ends because a button
                // whose state does not change fires no listener.
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            RechargeOnlineActivity.this.paymentCfg = paymentCfg;
                            refreshList(position);
                        }
                    }
                });

                ll_online.addView(view);
            }
        }
    }

    private void refreshList(int position) {
        // Matches children by index, so the position given must be the row's place in ll_online.
        if (ll_online != null && ll_online.getChildCount() > 0) {
            for (int j = 0; j < ll_online.getChildCount(); j++) {
                View view = ll_online.getChildAt(j);
                RadioButton button = view.findViewById(R.id.tv_button);
                if (position == j) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }
            }
        }
    }


    //支付宝支付接口
    public void aliPayInfo() {
        showDialog();
        // The request map merges the shared public parameters with payType and the raw amount
        // text, which keeps at most two decimals thanks to the watcher.
        Call<AliPayVO> call = rechargeHttpApi.AliPayInfo(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("payType", "alipay");
                put("amount", et_amount.getText().toString());
            }
        });
        // The progress dialog shown above is dismissed in each of the three outcomes, so no branch
        // leaves it open.
        call.enqueue(new JztNetCallback<AliPayVO>().setJztNetExecute(new JztNetExecute<AliPayVO>() {
            @Override
            public void onSuccess(Call call, Response<AliPayVO> response, int flag) throws Exception {
                delDialog();
                // The SDK launch starts before orderSn is stored; its result only arrives later
                // through mHandler, which then reads orderSn.
                Alipay(response.body());
                orderSn = response.body().getData().getOrderSn();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                delDialog();

            }

            @Override
            public void onSpecial(Response<AliPayVO> response, int flag, int i) {
                delDialog();

            }
        }).build());
    }

    //微信支付接口
    public void weixinInfo() {
        showDialog();
        // Same request shape as aliPayInfo except that payType is "wechat" and the reply holds
        // WeChat prepay fields.
        Call<WxPreReqRechargeVO> call = rechargeHttpApi.weixinInfo(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("payType", "wechat");
                put("amount", et_amount.getText().toString());
            }
        });
        call.enqueue(new JztNetCallback<WxPreReqRechargeVO>().setJztNetExecute(new JztNetExecute<WxPreReqRechargeVO>() {
            @Override
            public void onSuccess(Call call, Response<WxPreReqRechargeVO> response, int flag) throws Exception {
                delDialog();
                // WeixinPay only sends the request to WeChat; the outcome comes back later through
                // callback, which then uses this orderSn.
                WeixinPay(response.body());
                orderSn = response.body().getData().getOrderSn();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                delDialog();

            }

            @Override
            public void onSpecial(Response<WxPreReqRechargeVO> response, int flag, int i) {
                delDialog();

            }
        }).build());
    }


    //喚起支付宝支付
    public void Alipay(final AliPayVO vo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and hands its
        // result string to mHandler for UI work.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // If the reply has no data or orderInfo, nothing is posted, so the user sees
                // neither a toast nor a server callback.
                if (vo.getData() != null && vo.getData().getOrderInfo() != null) {
                    PayTask alipay = new PayTask(RechargeOnlineActivity.this);
                    String result = alipay.pay(vo.getData().getOrderInfo(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    //    启动微信支付
    public void WeixinPay(WxPreReqRechargeVO vo) {
        // Status 0 means the server produced prepay data, which is copied field by field into
        // PayReq; any other status shows the server's message, and a null body is ignored.
        if (vo != null) {
            if (vo.getStatus() == 0) {
                PayReq req = new PayReq();
                req.appId = vo.getData().getAppid();//你的微信appid
                req.partnerId = vo.getData().getPartnerId();  //商户号
                req.prepayId = vo.getData().getPrepayId();  //预支付交易会话ID
                req.packageValue = vo.getData().getPackageValue();
                req.nonceStr = vo.getData().getNonceStr();////随机字符串，不长于32位。
                req.timeStamp = vo.getData().getTimeStamp();//时间戳
                req.sign = vo.getData().getSign();//签名
                // The app is registered with the WeChat id from ApplicationForModule right before
                // sending, so the request goes out under that id.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
                // 将该app注册到微信
                msgApi.registerApp(ApplicationForModule.wxAppId);
                msgApi.sendReq(req);
            } else {
                ToastUtil.showToast(vo.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw SDK string; only resultStatus drives the outcome
                    // below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    String resultCode = payResult.getTrade_no();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToast("支付成功", Toast.LENGTH_SHORT);
                        // Only status "9000" notifies the server; "8000" (pending) and every other
                        // status stop at a toast.
                        paySuccCallback();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showToast("支付结果确认中", Toast.LENGTH_SHORT);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showToast("支付失败", Toast.LENGTH_SHORT);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    //充值成功后的回调接口
    public void paySuccCallback() {
        showDialog();
        // Sends orderSn as the only extra key; getPublicMap pairs the key list and value list by
        // position.
        Call<EmptyDataModel> call = rechargeHttpApi.payCallback(PublicHeaderParamsUtils.getPublicMap(Arrays.asList(
                "orderSn"), Arrays.asList(
                orderSn)));
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) throws Exception {
                // On success the dialog is dismissed and the recharge center opens with isRefresh
                // set to true, while failures only dismiss the dialog.
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("充值成功提示", null, null);

                }
                delDialog();
                startActivity(new Intent(RechargeOnlineActivity.this, RechargeCenterActivity.class).putExtra
                        ("isRefresh", true));
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                delDialog();

            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int flag, int i) {
                delDialog();

            }
        }).build());
    }
}
