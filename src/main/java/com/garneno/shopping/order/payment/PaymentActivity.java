/*
 * Drives the payment screen for one order: it reads the order id and price from the launching
 * intent, has a PaymentPresenter load the order's payment options, and then renders the channel
 * rows, an optional balance-deduction row, a countdown and the confirm button label. The presenter
 * reports back through the PaymentContract.View methods such as setInfo, setBalanceInfo,
 * setPaymentList, Alipay, WeixinPay and toOrderSuccess. The page sends the chosen channel id to
 * the presenter or straight to the Alipay, WeChat or CMB SDKs. Shared fields (orderPrice,
 * orderPriceOffBalance, offBalance, paymentCfg, isOffline, isMixPay) decide both the button text
 * and which branch a tap on the button takes. SDK results come back through mHandler, onResp or
 * callback(flag), and each success is passed to the presenter's paySuccCallback.
 */
package com.garneno.shopping.order.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import com.alipay.sdk.app.PayTask;
import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.shopping.order.orderresult.OrderSuccessActivity;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.api.order_api.AliPayVO;
import com.garneno.support.http.api.order_api.OrderSuccModel;
import com.garneno.support.http.api.order_api.PaymentModel;
import com.garneno.support.http.api.order_api.WxPreReqVO;
import com.garneno.support.http.api.order_api.YiwangtongReqVO;
import com.garneno.support.http.api.recharge_api.PayResult;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.TrackerUtils;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.StringUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.CountDownTimer;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 描述：付款页面
 */
public class PaymentActivity extends BaseActivity implements PaymentContract.View, CMBEventHandler {

    /**
     * Confirm button at the bottom of the page. Its label is rewritten by the balance, channel and
     * offline paths, and its click is handled in onClick, which calls toGetPay or toPay.
     */
    private Button btn_add_addresss;
    private TextView mOrderId, mOrderPrice,tv_time_count_down,tv_balance_des;
    private LinearLayout mLlOffline, mLlOnline, mLlOfflineContent;
    private RadioButton tx_offline;
    private DefaultLayout dlError;
    /**
     * Message codes for mHandler. SDK_PAY_FLAG tags a result from Alipay and GUO_JI tags one from
     * GlobalAlipay, so the handler parses them with PayResult and GlobalAliPayResult respectively.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int ALIPAY_SUCC = 1;
    private static final int GUO_JI = 2;
    /**
     * Set to true by a failed Alipay, CMB or WeChat result and right after a WeChat request is
     * sent; refreshList clears it on every pass.
     */
    private boolean isPayFail = false;

    private PaymentContract.Presenter mPresenter;
    private String orderId;
    /**
     * orderPriceOffBalance is the amount left after the balance deduction. initData sets it to -1
     * until setBalanceInfo or setBalanceUsedInfo computes it, so any check such as
     * orderPriceOffBalance <= 0 also matches the unset state.
     */
    private float orderPrice, orderPriceOffBalance;
    /**
     * Amount set by setPrice. Every channel in toPay, the balance dialog and the analytics events
     * send this value, not orderPrice.
     */
    public float minusAmount;
    private CMBApi cmbApi;
    /**
     * isOffline is written by refreshList and picks the offline branch in onClick. isMixedPayOrder
     * (setBalanceUsed) is read by calMinusAmount. isMixPay follows the balance row and
     * setBalanceUsedInfo, is passed to the Alipay and WeChat calls, and chooses the exit dialog.
     */
    private boolean isOffline, isMixedPayOrder, isMixPay;//是否混合使用余额
    private View ll_use_balance;
    private CheckBox cb_use_balance;
    private TextView tv_balance_info;
    /**
     * Deductible amount from the last setBalanceInfo; calMinusAmount subtracts it from orderPrice
     * to build the label.
     */
    private float offBalance;
    private CountDownTimer timeCountDown;
    /**
     * Currently selected channel row. It is null before setPaymentList runs and after offline mode
     * is chosen, and in both cases onClick shows a toast instead of paying.
     */
    private PaymentModel.DataBean.PaymentCfg paymentCfg;
    private String orderSource;
    /**
     * Intent extra that defaults to 1. When it is 2, leaving through an exit dialog only closes
     * the page and does not open the order page; the value is also forwarded to
     * OrderSuccessActivity.
     */
    private int from;
    /**
     * Remaining-time text shown in showExitDialog. It holds this default until the countdown's
     * first tick replaces it with hours and minutes.
     */
    private String timeCount="24小时";
    /**
     * Intent extra that defaults to -1; it is only forwarded to OrderSuccessActivity.
     */
    private long pharmacyId;

    /**
     * Returns the page most recently set up by initData. It is null until one has been created
     * and after it is destroyed, and a later instance replaces an earlier one.
     */
    public static PaymentActivity getInstance() {
        return SingleHolder.INSTANCE;
    }

    @Override
    protected void onDestroy() {
        // The holder is cleared only while it still points to this page, so destroying an older
        // page does not erase a newer page that initData registered later.
        if (SingleHolder.INSTANCE == this) {
            SingleHolder.INSTANCE = null;
        }
        super.onDestroy();
    }

    /**
     * 保证单例模式
     */
    private static class SingleHolder {
        /**
         * Set in initData and cleared in onDestroy. Callers outside this page, such as the WeChat
         * result hook that calls callback(flag), reach the page through it.
         */
        private static PaymentActivity INSTANCE;
    }

    /**
     * 微信支付结果回调
     *
     * @param flag 0为成功
     */
    public void callback(int flag) {
        // The presenter is told of every WeChat result, success or not, with the raw flag and an
        // empty trade number. Only the analytics event and isPayFail depend on the flag.
        mPresenter.paySuccCallback(orderId, flag, "");
        if (flag != 0) {
            // Analytics are skipped when ZhugeUtils has no instance; the same guard appears before
            // every event on this page.
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance().eventTrack("支付失败", Arrays.asList("订单号", "支付方式", "失败原因"), Arrays.asList(orderId + "", "微信", "微信支付失败"));
            }
            isPayFail = true;
        } else if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("支付成功", Arrays.asList("订单号", "订单金额", "支付方式"), Arrays.asList(orderId + "", minusAmount + "", "微信"));
        }
    }

    @Override
    protected void initData() throws NullPointerException {
        // initView and initPresenter read orderId and orderPrice. A missing price extra gives 0,
        // and a missing id gives null.
        orderId = getIntent().getStringExtra("orderId");
        orderPrice = getIntent().getFloatExtra("orderPrice", 0);
        // Registers this page so that callback(flag) can reach it through getInstance.
        SingleHolder.INSTANCE = this;
        // tag is inherited from BaseActivity; setSubmitOrderFailToTracker sends it as the tracker
        // page tag.
        tag = "200032";
        from = getIntent().getIntExtra("from", 1);
        pharmacyId = getIntent().getLongExtra("pharmacyId", -1);
        // -1 marks the post-balance amount as not yet computed.
        orderPriceOffBalance = -1;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initView() {
        tv_balance_des = findViewById(R.id.tv_balance_des);
        tv_time_count_down = findViewById(R.id.tv_time_count_down);
        tv_time_count_down.setVisibility(View.GONE);
        // Passes the launching intent to the CMB SDK with this page as the handler. onNewIntent
        // and onActivityResult do the same for later intents, and the results arrive in onResp.
        cmbApi = CMBApiFactory.createCMBAPI(this, CMBApi.PaySdk.mAppId);
        cmbApi.handleIntent(getIntent(), PaymentActivity.this);

        initTitle(2, R.string.default_title, new titleClick() {
            @Override
            public void leftClick() {
                // The title's back arrow uses onBackPressed, so it shows the same exit dialogs as
                // the system back key.
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {

            }
        });
        setTitleText("等待支付");

        mOrderId = findViewById(R.id.order_id);
        mOrderPrice = findViewById(R.id.order_price);
        mLlOnline = findViewById(R.id.ll_online);
        mLlOffline = findViewById(R.id.ll_offline);
        mLlOfflineContent = findViewById(R.id.ll_offline_content);
        tx_offline = findViewById(R.id.tx_offline);
        tx_offline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check acts here. Unchecking happens inside refreshList(false), and
                // nothing else has to react to it.
                if (isChecked) {
                    refreshList(true);
                }
            }
        });

        btn_add_addresss = findViewById(R.id.btn_add_addresss);
        // Taps are routed to this activity's onClick(View), which looks up the view id.
        btn_add_addresss.setOnClickListener(this);

        mOrderId.setText(orderId);
        // The price text must keep the " ¥ " prefix: setPaymentList removes that exact prefix and
        // parses the rest as a number. setInfo writes the same format when the loaded order
        // arrives.
        mOrderPrice.setText(String.format(" ¥ %s", NumberUtils.subTwoAfterDotF(orderPrice + "")));
        btn_add_addresss.setText(String.format("确认支付%s元", NumberUtils.subTwoAfterDotF(orderPrice + "")));

        dlError = findViewById(R.id.dl_error);

        ll_use_balance = findViewById(R.id.ll_use_balance);
        tv_balance_info = findViewById(R.id.tv_balance_info);
        cb_use_balance = findViewById(R.id.cb_use_balance);
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("进入订单支付页面", Arrays.asList("订单金额"), Arrays.asList(orderPrice + ""));
        }
    }

    /**
     * 设置支付金额
     *
     * @param minusAmount 支付金额
     * @param orderprice  总金额
     */
    public void setPrice(float minusAmount, float orderprice) {
        this.minusAmount = minusAmount;

    }

    /**
     * 设置用户的余额信息
     *
     * @param deductibleAmount 可以抵扣的金额
     * @param balance          余额
     */
    public void setBalanceInfo(double balance, float deductibleAmount) {
        // A negative order price or balance disables the row and returns early, so offBalance and
        // orderPriceOffBalance keep their earlier values.
        if (orderPrice < 0 || balance < 0) {
            ll_use_balance.setEnabled(false);
            return;
        }
        //如果可用余额为0 设置不可点击
        ll_use_balance.setEnabled(balance > 0 ? true : false);
        cb_use_balance.setEnabled(balance > 0 ? true : false);
        offBalance = deductibleAmount;
        //显示抵扣的金额
        orderPriceOffBalance = (float) NumberUtils.sub(orderPrice, deductibleAmount);
        tv_balance_info.setText(String.format("可用余额%s元，可抵扣订单金额%s元", NumberUtils.subZeroAndDot((float) balance), NumberUtils.subZeroAndDot(deductibleAmount)));
        // The label is updated only if the box is already ticked. Otherwise it keeps the full
        // price until the balance row is tapped. A remainder of 0 replaces the amount with the
        // plain confirm text.
        if (cb_use_balance.isChecked() && orderPriceOffBalance >= 0) {
            btn_add_addresss.setText(String.format("确认支付%s元", NumberUtils.subTwoAfterDotF(orderPriceOffBalance + "")));
            if (orderPriceOffBalance <= 0) {
                btn_add_addresss.setText("确  认");
            }
        }
    }

    /**
     * 是否混合支付
     *
     * @return
     */
    public boolean isBalanceUsed() {
        return isMixedPayOrder;
    }

    public void setBalanceUsed(boolean balanceUsed) {
        // calMinusAmount reads this flag and shows the discounted amount even when the balance box
        // is not ticked.
        isMixedPayOrder = balanceUsed;
    }

    public boolean isMixPay() {
        return isMixPay;
    }

    public void setMixPay(boolean mixPay) {
        isMixPay = mixPay;
    }

    /**
     * 设置是否可以混合支付
     */
    public void setCanMixPay(boolean canMixPay) {
        // Visibility only; whether the row can be tapped is set in setBalanceInfo and
        // setBalanceUsedInfo.
        ll_use_balance.setVisibility(canMixPay ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置已用的余额
     *
     * @param usedBalance
     */
    public void setBalanceUsedInfo(float usedBalance) {
        // Used for an order whose balance is already deducted. Marking it as mixed pay makes back
        // show the balance exit dialog and sends isMixPay=true to Alipay and WeChat, and disabling
        // the row stops it from being toggled. Unlike setBalanceInfo, the label is written
        // whatever the checkbox state. For example, a price of 100 with 40 used gives "确认支付60…".
        setMixPay(true);
        ll_use_balance.setVisibility(View.VISIBLE);
        ll_use_balance.setEnabled(false);
        tv_balance_info.setText(String.format("已抵扣%s元，取消订单才可使用已抵扣金额", NumberUtils.subZeroAndDot(usedBalance)));
        orderPriceOffBalance = (float) NumberUtils.sub(orderPrice, usedBalance);
        btn_add_addresss.setText(String.format("确认支付%s元", NumberUtils.subTwoAfterDotF(orderPriceOffBalance + "")));
    }

    @Override
    public void setInfo(String orderid, float price) {
        // Replaces the intent values with the loaded order and resets the label to the full price.
        // Any balance-adjusted label must come from setBalanceInfo or setBalanceUsedInfo after
        // this call.
        orderId = orderid;
        orderPrice = price;
        mOrderId.setText(orderId);
        mOrderPrice.setText(String.format(" ¥ %s", NumberUtils.subTwoAfterDotF(orderPrice + "")));
        btn_add_addresss.setText(String.format("确认支付%s元", NumberUtils.subTwoAfterDotF(orderPrice + "")));
    }

    @Override
    protected void initListener() {
        mLlOffline.setOnClickListener(this);
        ll_use_balance.setOnClickListener(this);
        // The checkbox listener only shows or hides the tv_balance_des hint. The hint is visible
        // while the box is ticked and a positive amount is still left to pay; label and selection
        // changes go through the balance row's click in onClick.
        cb_use_balance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(orderPriceOffBalance>0){
                    tv_balance_des.setVisibility(isChecked?View.VISIBLE:View.GONE);
                }else {
                    tv_balance_des.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 开始倒计时付款时间
     *
     * @param timeStart 具体开始的毫秒值
     **/
    public void startCountDown(long timeStart) {
        tv_time_count_down.setVisibility(View.VISIBLE);
        // Ticks every 1000 ms. Each tick rewrites the hint and timeCount, and when the timer
        // finishes the page closes itself.
        timeCountDown = new com.garneno.utilsmodule.CountDownTimer(timeStart, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // PaymentPresenter adds 16 h to the time left, which a GMT+8 clock turns back into
                // the time left, whatever the device's zone.
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                cal.setTimeInMillis(millisUntilFinished);
                tv_time_count_down.setText("请在" + cal.get(Calendar.HOUR_OF_DAY) + "小时" + cal.get(Calendar.MINUTE) + "分" + cal.get(Calendar.SECOND) + "秒内完成支付，超时订单自动取消");
                // HOUR_OF_DAY runs from 0 to 23, so both texts show the time within one day.
                // timeCount drops the seconds because only the exit dialog reads it.
                timeCount = cal.get(Calendar.HOUR_OF_DAY) + "小时" + cal.get(Calendar.MINUTE) + "分";
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        timeCountDown.start();
    }

    @Override
    protected void initPresenter() {
        // The presenter is created with this view and starts loading right away. Its results
        // arrive through the View callbacks, which is why setInfo, setPaymentList and similar
        // methods must tolerate running after initView.
        mPresenter = new PaymentPresenter(this);
        mPresenter.startToLoad(orderId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_offline) {
            refreshList(true);
        } else if (id == R.id.btn_add_addresss) {
            // Offline mode only shows the confirmation dialog. Online mode with the balance box
            // ticked uses the selected channel while money is still owed. If the balance covers
            // everything (remainder ≤ 0, which includes the unset -1), it uses channel 1, which
            // opens the balance-payment dialog.
            if (isOffline) {
                toGetPay();
            } else {
                if (cb_use_balance.isChecked()) {
                    if (orderPriceOffBalance > 0) {
                        if (paymentCfg != null) {
                            toPay(paymentCfg.getPaymentCfgId());
                        } else {
                            ToastUtil.showToast("请选择支付方式！");
                        }
                    } else {
                        toPay(1);
                    }
                } else {
                    if (paymentCfg != null) {
                        toPay(paymentCfg.getPaymentCfgId());
                    } else {
                        ToastUtil.showToast("请选择支付方式！");
                    }
                }
            }
        } else if (id == R.id.ll_use_balance) {
            // Tapping the row flips the checkbox, the label and isMixPay. refreshList(0, false)
            // then re-selects the first channel row, or clears all rows when the balance covers
            // the order, and calMinusAmount rewrites the label from offBalance.
            if (cb_use_balance.isChecked()) {
                cb_use_balance.setChecked(false);
                btn_add_addresss.setText(String.format("确认支付%s元", NumberUtils.subTwoAfterDotF(orderPrice + "")));
                setMixPay(false);
            } else {
                cb_use_balance.setChecked(true);
                if (orderPriceOffBalance > 0) {
                    btn_add_addresss.setText(String.format("确认支付%s元", NumberUtils.subTwoAfterDotF(orderPriceOffBalance + "")));
                } else {
                    btn_add_addresss.setText("确  认");
                }
                setMixPay(true);
            }
            refreshList(0, false);
        }
    }

    @Override
    public void hasData(boolean has, int type) {
        // The error layout appears only when there is no data. Type 2 maps to layout type 2 and
        // type 3 to layout type 1; any other type leaves the layout's type unchanged.
        if (!has) {
            dlError.setVisibility(View.VISIBLE);
            switch (type) {
                case 2:
                    dlError.setType(2);
                    break;
                case 3:
                    dlError.setType(1);
                    break;

            }
        }
    }

    @Override
    public void hasOffline(boolean has) {
        if (has) {
            mLlOfflineContent.setVisibility(View.VISIBLE);
        } else {
            mLlOfflineContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPaymentList(List<PaymentModel.DataBean.PaymentCfg> list) {
        // Rebuilds the rows from scratch. Entries with cfg id 1 are dropped, so balance use is
        // offered only through the checkbox row. A null or empty list hides the online section
        // instead.
        if (list != null && list.size() > 0) {
            mLlOnline.removeAllViews();
            List<PaymentModel.DataBean.PaymentCfg> listOutBlance = new ArrayList<>();
            for (PaymentModel.DataBean.PaymentCfg p : list) {
                if (p.getPaymentCfgId() != 1) {
                    listOutBlance.add(p);
                }
            }
            for (int i = 0; i < listOutBlance.size(); i++) {
                final PaymentModel.DataBean.PaymentCfg paymentCfg = listOutBlance.get(i);
                // orderSource is overwritten on each pass, so the last row's value is the one
                // kept.
                orderSource = paymentCfg.getOrderSource();
                View view = LayoutInflater.from(this).inflate(R.layout.item_payment, null, false);
                TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
                ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_blance = (TextView) view.findViewById(R.id.tv_blance);
                RadioButton button = (RadioButton) view.findViewById(R.id.tv_button);
                View divider = view.findViewById(R.id.divider);
                // The first row is pre-selected before its listener is attached, so this check
                // does not start a refreshList. calMinusAmount(true) sets the label for the
                // initial selection.
                if (i == 0) {
                    button.setChecked(true);
                    this.paymentCfg = paymentCfg;
                    calMinusAmount(true);
                }
                // Hides the divider under the last row only.
                if (i == listOutBlance.size() - 1) {
                    divider.setVisibility(View.GONE);
                }

                // Ids 2 and 31 fall back to the Alipay drawable and id 3 to the WeChat drawable.
                // Any other id loads its image URL with no fallback.
                if (listOutBlance.get(i).getPaymentCfgId() == 2 || listOutBlance.get(i).getPaymentCfgId() == 31) {
                    GlideHelper.setPayImage(ivImg, listOutBlance.get(i).getImage(), R.drawable.pay_zhifubao);
                } else if (listOutBlance.get(i).getPaymentCfgId() == 3) {
                    GlideHelper.setPayImage(ivImg, listOutBlance.get(i).getImage(), R.drawable.pay_weixin);
                } else if (listOutBlance.get(i).getPaymentCfgId() == 1) {
                    GlideHelper.setPayImage(ivImg, listOutBlance.get(i).getImage(), R.drawable.ic_balance);
                } else {
                    GlideHelper.setImage(ivImg, listOutBlance.get(i).getImage());
                }
                tvName.setText(listOutBlance.get(i).getCustomName());
                if (listOutBlance.get(i).getPaymentCfgId() == 1) {
                    tv_blance.setVisibility(View.VISIBLE);
                    double balance = mPresenter.getPModelImpl().getBalance();
                    double amount = Double.parseDouble(mOrderPrice.getText().toString().replace(" ¥ ", ""));
                    if (balance >= amount) {
                        GlideHelper.setPayImage(ivImg, listOutBlance.get(i).getImage(), R.drawable.ic_balance);
                        button.setVisibility(View.VISIBLE);
                        button.setEnabled(true);
                        view.setEnabled(true);
                        tv_blance.setText("余额" + balance + "元");
                        button.setChecked(true);
                        this.paymentCfg = paymentCfg;
                        refreshList(i,false);
                    } else {
                        GlideHelper.setPayImage(ivImg, "", R.drawable.ic_balance_gray);
                        button.setVisibility(View.GONE);
                        button.setEnabled(false);
                        view.setEnabled(false);
                        tv_blance.setText("余额" + balance + "元，余额不足");
                    }
                } else {
                    tv_blance.setVisibility(View.GONE);
                }
                final int finalI = i;
                // A tap on the row and a check of its radio button both select the channel. If the
                // balance box is ticked and the balance covers the whole order, the balance row is
                // clicked first, which unticks it, so the rows can be selected again.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //勾选余额支付的时候，提示框消失
                        if (cb_use_balance.isChecked() && orderPriceOffBalance <= 0) {
                            ll_use_balance.callOnClick();
                        }
                        PaymentActivity.this.paymentCfg = paymentCfg;
                        refreshList(finalI, false);
                    }
                });
                final int finalI1 = i;
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            //勾选余额支付的时候，提示框消失
                            if (cb_use_balance.isChecked() && orderPriceOffBalance <= 0) {
                                ll_use_balance.callOnClick();
                            }
                            PaymentActivity.this.paymentCfg = paymentCfg;
                            refreshList(finalI1, false);
                        }
                    }
                });
                // Rows are added in listOutBlance order, so child index j in refreshList matches
                // the finalI captured by each listener.
                mLlOnline.addView(view);
                if (hasMinusAmount() && button.isChecked()) {
                    tvTag.setVisibility(View.GONE);
                } else {
                    tvTag.setVisibility(View.GONE);
                }
            }
        } else {
            // With no rows, refreshList returns early after recording isOffline.
            mLlOnline.setVisibility(View.GONE);
        }
    }

    /**
     * 计算减免后的支付金额
     *
     * @param isAdd 选择了哪种支付方式
     **/
    private void calMinusAmount(boolean isAdd) {
        // Builds the label from orderPrice minus offBalance, not from orderPriceOffBalance.
        // isAdd=false always shows the full price. For example, a price of 100 with offBalance 120
        // clamps to 0: with the box ticked the label becomes the plain confirm text, and if only
        // isBalanceUsed() is true it shows the amount 0. Otherwise it shows the full price.
        float price = orderPrice;
        if (!isAdd) {
            btn_add_addresss.setText(String.format("确认支付%s元", NumberUtils.subZeroAndDot(price)));
        } else {
            btn_add_addresss.setText(String.format("确认支付%s元", NumberUtils.subZeroAndDot(price)));
            if (isAdd) {
                double priceOffBalance = price - offBalance;
                if (priceOffBalance <= 0) priceOffBalance = 0;
                if (cb_use_balance.isChecked() && priceOffBalance >= 0) {
                    btn_add_addresss.setText(String.format("确认支付%s元", NumberUtils.subTwoAfterDotF(priceOffBalance + "")));
                    if (priceOffBalance == 0) {
                        btn_add_addresss.setText("确  认");
                    }
                } else if (isBalanceUsed() && priceOffBalance >= 0) {
                    btn_add_addresss.setText(String.format("确认支付%s元", NumberUtils.subTwoAfterDotF(priceOffBalance + "")));
                } else {
                    btn_add_addresss.setText(String.format("确认支付%s元", NumberUtils.subTwoAfterDotF(price + "")));
                }
            }
        }
    }

    /**
     * 是否有优惠立减金额
     *
     * @return
     */
    private boolean hasMinusAmount() {
        return minusAmount > 0;
    }

    /**
     * Set by the presenter through setPayment and forwarded as the "type" extra to
     * OrderSuccessActivity.
     */
    private boolean type = true;

    private void refreshList(boolean isOffline) {
        // An index of -1 matches no row, so every channel button is unchecked.
        refreshList(-1, isOffline);
    }

    private void refreshList(int i, boolean isOffline) {
        // With no channel rows only isOffline changes, so offline mode can still be chosen.
        this.isOffline = isOffline;
        if (mLlOnline == null || mLlOnline.getChildCount() <= 0) return;
        if (isOffline) {
            i = -1;
            // Clearing the selection sends the confirm click to the offline branch in onClick.
            // Checking tx_offline fires its listener once, which re-enters refreshList(true), and
            // that nested pass changes nothing further.
            this.paymentCfg = null;
            tx_offline.setChecked(true);
            btn_add_addresss.setText("确  认");
        } else {
            tx_offline.setChecked(false);
        }
        for (int j = 0; j < mLlOnline.getChildCount(); j++) {
            View view = mLlOnline.getChildAt(j);
            TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
            RadioButton button = (RadioButton) view.findViewById(R.id.tv_button);
            // When the balance covers the whole order, every row is unchecked whatever index was
            // asked for.
            if (cb_use_balance.isChecked() && orderPriceOffBalance <= 0) {
                button.setChecked(false);
                tvTag.setVisibility(View.GONE);
            } else if (i == j) {
                // Checking a row fires its listener, which sets paymentCfg and calls refreshList
                // again. The listeners act only on isChecked true, and the buttons are already set
                // in the nested pass, so the recursion stops there.
                button.setChecked(true);
                if (hasMinusAmount()) {
                    tvTag.setVisibility(View.GONE);
                } else {
                    tvTag.setVisibility(View.GONE);
                }
            } else {
                button.setChecked(false);
                tvTag.setVisibility(View.GONE);
            }
        }
        // Offline uses calMinusAmount(false) for the full price, and the next lines then replace
        // it with the plain confirm text.
        calMinusAmount(isOffline ? false : true);
        if (isOffline) {
            btn_add_addresss.setText("确  认");
        }
        // Every refresh resets the failure flag.
        setPayFail(false);
    }

    /**
     * 去付款
     */
    public void toPay(Integer paymentCfgId) {
        // The analytics event records minusAmount, the same value sent to every channel.
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("点击确认支付", Arrays.asList("订单金额"), Arrays.asList(minusAmount + ""));
        }
        // The switch unboxes paymentCfgId, so a null id throws. Id 1 opens the balance dialog, 2
        // starts Alipay with the mixed-pay flag, 3 starts WeChat only when the app is installed,
        // and 31 starts global Alipay without the flag. Any other id does nothing.
        switch (paymentCfgId) {
            case 1:
                showBlancePayDialog();
                break;
            case 2:
                mPresenter.alipay(orderId, minusAmount, isMixPay);
                break;
            case 3:
                if (StringUtils.isWeixinAvilible(this)) {
                    mPresenter.weixinPay(orderId, minusAmount, isMixPay);
                } else {
                    ToastUtil.showToast("请您先安装微信app");
                }
                break;
            case 31:
                mPresenter.globalAliPay(orderId, minusAmount);
                break;
            default:
                break;
        }
    }

    /**
     * 转到一网通进行支付
     *
     * @param vo
     */
    public void toYiwangtongPay(YiwangtongReqVO vo) {
        //构造CMBRequest请求消息对象
        CMBRequest cmbReq = new CMBRequest();
        //设置支付订单请求消息参数
        cmbReq.mRequestData = "charset=utf-8&jsonRequestData=" + vo.getData().getJsonRequestData();
        // Only the H5 fallback address depends on whether Urls.WEB_DOMAIN contains the marker; the
        // jump link is the same in both branches.
        if (Urls.WEB_DOMAIN.indexOf("://frontend.shop.example/") != -1) {
            cmbReq.mCMBJumpUrl = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here";
            cmbReq.mH5Url = "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?H5PayJsonSDK ";
        } else {
            cmbReq.mCMBJumpUrl = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here";
            cmbReq.mH5Url = "http://121.15.180.66:801/netpayment/BaseHttp.dll?H5PayJsonSDK";
        }
        //调用招行支付组件
        cmbReq.mMethod = "pay";
        // The result comes back through handleIntent into onResp.
        cmbApi.sendReq(cmbReq);
    }

    /**
     * 处理招行一网通支付结果
     *
     * @param cmbResponse
     */
    @Override
    public void onResp(CMBResponse cmbResponse) {
        // A response code of 0 is success and is reported with flag 1 and an empty trade number.
        // callback(flag) uses 0 to mean WeChat success, so the two paths send different flags for
        // success.
        if (cmbResponse.mRespCode == 0) {
            ToastUtil.showToast("支付成功");
            mPresenter.paySuccCallback(orderId, 1,"");
        } else {
            ToastUtil.showToast("支付失败");
            isPayFail = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back in an activity result are handed to the CMB SDK, which calls
        // onResp.
        cmbApi.handleIntent(data, PaymentActivity.this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent before it is given to the CMB
        // SDK.
        setIntent(intent);
        cmbApi.handleIntent(intent, PaymentActivity.this);
    }

    /**
     * 转到支付宝进行支付
     */
    @Override
    public void Alipay(final AliPayVO vo) {
        // PayTask.pay blocks until the user finishes in the SDK, so it runs on a new thread and
        // the result string is posted to mHandler for the UI work. When the data or order info is
        // null, nothing runs and no message is sent. With the balance box ticked, the order is
        // reloaded without a loading indicator after pay returns.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                if(vo.getData()!=null&&vo.getData().getOrderInfo()!=null) {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(PaymentActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(vo.getData().getOrderInfo(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                    if (cb_use_balance.isChecked()) {
                        mPresenter.startToLoadWithoutLoading(orderId);//刷新页面
                    }
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 从微信进行支付
     *
     * @param vo
     */
    @Override
    public void WeixinPay(WxPreReqVO vo) {
        // A null response is ignored, and a non-zero status shows the server message. Otherwise a
        // PayReq is built from the response fields and the app id is registered before sending.
        // The outcome arrives later through callback(flag).
        if (vo != null) {
            if (vo.getStatus() == 0) {
                PayReq req = new PayReq();
                req.appId = vo.getData().getAppid();
                req.partnerId = vo.getData().getPartnerId();
                req.prepayId = vo.getData().getPrepayId();
                req.packageValue = vo.getData().getPackageValue();
                req.nonceStr = vo.getData().getNonceStr();
                req.timeStamp = vo.getData().getTimeStamp();
                req.sign = vo.getData().getSign();
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
                msgApi.registerApp(ApplicationForModule.wxAppId);
                msgApi.sendReq(req);
                // isPayFail is set to true as soon as the request is sent, before any result is
                // known.
                setPayFail(true);
                //保持最新的数据
                if (cb_use_balance.isChecked()) {
                    mPresenter.startToLoadWithoutLoading(orderId);//刷新页面
                }
            } else {
                ToastUtil.showToast(vo.getMsg(), Toast.LENGTH_SHORT);
            }

        }
    }

    @Override
    public void GlobalAlipay(final AliPayVO vo) {
        // Works like Alipay but without the null checks before paying. A NullPointerException from
        // missing data is caught and shown as a failure toast, and no order reload follows.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PaymentActivity.this);
                // 调用支付接口，获取支付结果
                try {
                    String result = alipay.pay(vo.getData().getOrderInfo(), true);
                    Message msg = new Message();
                    msg.what = GUO_JI;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (NullPointerException e) {
                    ToastUtil.showToast("支付失败");
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝回调
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String trade_no = payResult.getTrade_no();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功", Toast.LENGTH_SHORT);
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils.getInstance().eventTrack("支付成功", Arrays.asList("订单号", "订单金额", "支付方式"), Arrays.asList(orderId + "", minusAmount + "", "支付宝"));
                        }
                        // Only the standard Alipay path sends the SDK trade number to the
                        // presenter.
                        mPresenter.paySuccCallback(orderId, 1,trade_no);
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast("支付结果确认中", Toast.LENGTH_SHORT);
                            setSubmitOrderFailToTracker("支付宝支付结果确认中");
                        } else {
                            // 其他值就判断为支付失败
                            ToastUtil.showToast("支付失败", Toast.LENGTH_SHORT);

                            if (ZhugeUtils.getInstance() != null) {
                                ZhugeUtils.getInstance().eventTrack("支付失败", Arrays.asList("订单号", "支付方式", "失败原因"), Arrays.asList(orderId + "", "支付宝", "支付宝支付失败"));
                            }
                            isPayFail = true;
                        }
                    }
                    break;
                }
                // Same status handling as SDK_PAY_FLAG, except that success sends an empty trade
                // number and a failure leaves isPayFail unchanged.
                case GUO_JI:
                    GlobalAliPayResult payResult = new GlobalAliPayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功", Toast.LENGTH_SHORT);
                        //支付回调
                        mPresenter.paySuccCallback(orderId, 1,"");
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils.getInstance().eventTrack("支付成功", Arrays.asList("订单号", "订单金额", "支付方式"), Arrays.asList(orderId + "", minusAmount + "", "支付宝"));
                        }
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast("支付结果确认中", Toast.LENGTH_SHORT);
                            setSubmitOrderFailToTracker("国际支付宝支付结果确认中");
                        } else {
                            // 其他值就判断为支付失败
                            ToastUtil.showToast("支付失败", Toast.LENGTH_SHORT);
                            if (ZhugeUtils.getInstance() != null) {
                                ZhugeUtils.getInstance().eventTrack("支付失败", Arrays.asList("订单号", "支付方式", "失败原因"), Arrays.asList(orderId + "", "支付宝", "国际支付宝支付失败"));
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void toGetPay() {
        // Confirmation dialog for offline payment. Cancel only dismisses it, and confirm dismisses
        // it and then asks the presenter to changeOrderPay for this order.
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_offline))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        View dialogView = dialogPlus.getHolderView();
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                mPresenter.changeOrderPay(orderId);
            }
        });
        dialogPlus.show();
    }

    @Override
    public void toOrderSuccess(OrderSuccModel succ) {
        // FLAG_ACTIVITY_FORWARD_RESULT hands this page's result target to OrderSuccessActivity, so
        // whatever that page returns reaches the screen that opened this one. This page then
        // finishes.
        Intent mIntent = new Intent();
        setResult(RESULT_OK, mIntent);
        Intent intent = new Intent(this, OrderSuccessActivity.class);
        intent.putExtra("success", succ);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        intent.putExtra("pharmacyId", pharmacyId);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public void setPayment(boolean type) {
        this.type = type;
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        // mPresenter is null after this call, and the countdown stops so that its onFinish cannot
        // fire later.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }
    }

    /**
     * 按返回键处理
     */
    @Override
    public void onBackPressed() {
        // super is never called, so back always goes through a dialog. isMixPay chooses the text
        // about the deducted balance.
        if (isMixPay()) showExitByBalanceDialog();
        else showExitDialog();
    }

    public void setPayFail(boolean payFail) {
        isPayFail = payFail;
    }

    /**
     * 退出时候的弹框，使用了余额的混合支付
     */
    public void showExitByBalanceDialog() {
        // The presenter's model text replaces this default when it is non-empty. If reading it
        // throws, the page closes without any dialog.
        String msg = "账户余额已抵扣，请您尽快完成支付，取消订单，余额将退回账户";
        try {
            if (!TextUtils.isEmpty(mPresenter.getPModelImpl().getCancelPayWithBalanceMsg())) {
                msg = mPresenter.getPModelImpl().getCancelPayWithBalanceMsg();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        showInfoDialog("确定要离开吗？", msg, "继续支付", "确认离开", new DialogInfoClick() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                // "确认离开" closes the page. Unless from is 2, it also opens the order page with this
                // orderId, using the Intent that Router.invoke returns, and the close animation.
                finish();
                if (from != 2) {
                    Intent intent = (Intent) Router.invoke(PaymentActivity.this, "melralia://jzt.jump.com/order");
                    startActivity(intent.putExtra("orderId", orderId));
                    overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
                }
            }
        },false);
    }

    /**
     * 退出时候的弹框，没使用余额
     */
    public void showExitDialog() {
        // timeCount holds the hours and minutes from the latest countdown tick, or "24小时" when the
        // countdown never ticked. The model text, when present, replaces the whole message.
        String msg = "您还未完成支付，"+timeCount+"后订单将取消，是否要退出？";
        try {
            if (!TextUtils.isEmpty(mPresenter.getPModelImpl().getCancelPayWithOutBalanceMsg())) {
                msg = mPresenter.getPModelImpl().getCancelPayWithOutBalanceMsg();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        showInfoDialog("确定要离开吗？", msg, "继续支付", "确认离开", new DialogInfoClick() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                finish();
                if (from != 2) {
                    Intent intent = (Intent) Router.invoke(PaymentActivity.this, "melralia://jzt.jump.com/order");
                    startActivity(intent.putExtra("orderId", orderId));
                    overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
                }
            }
        },true);
    }

    /**
     * Runs only for pending ("8000") Alipay results. It sends a tracker event with code 15, the
     * order id and the given text, and does nothing when TrackerUtils has no instance.
     */
    public void setSubmitOrderFailToTracker(String dataId) {
        if (TrackerUtils.getInstance() != null) {
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", tag));
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", orderId, "{msg=" + dataId + "}"));
            TrackerUtils.getInstance().addTrackerDataByLastTPAndTC(pageId, tag, false);
        }
    }
    /**
     * Confirmation dialog for channel 1. Confirm asks the presenter to pay minusAmount from the
     * balance, and cancel only dismisses the dialog.
     */
    public void showBlancePayDialog() {
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_balance_pay))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_rect_radius)
                .setCancelable(true)
                .create();
        View dialogView = dialogPlus.getHolderView();
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                mPresenter.balancePay(orderId, minusAmount);
            }
        });
        dialogPlus.show();
    }

}
