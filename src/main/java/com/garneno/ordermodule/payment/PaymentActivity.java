/*
 * Lets the user pay for one order by one online method or by cash on delivery; the order's ID,
 * price and source come from the launching intent. The presenter loads the available methods, and
 * setPaymentList builds one row per method. Taps on rows and on the offline radio all go through
 * refreshList, which keeps paymentCfg and isOffline in step. Confirming sends the chosen method to
 * the presenter, which returns request data that this activity hands to the Alipay or WeChat SDK.
 * Alipay results come back through mHandler on the main thread and WeChat results through
 * callback; a confirmed success ends in toOrderSuccess.
 */
package com.garneno.ordermodule.payment;

import com.garneno.support.http.api.order_api.WxPreReqVO;
import com.garneno.support.http.api.order_api.AliPayVO;
import com.garneno.support.http.api.order_api.PaymentModel;
import com.garneno.shopping.order.payment.GlobalAliPayResult;
import com.garneno.support.http.api.recharge_api.PayResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.tracker.TrackerParamsBean;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.ordermodule.R;
import com.garneno.ordermodule.orderresult.OrderSuccModel;
import com.garneno.ordermodule.orderresult.OrderSuccessActivity;
import com.garneno.utilsmodule.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 文件描述：支付中心
 */
public class PaymentActivity extends BaseActivity implements PaymentContract.View {

    private TextView mOrderPrice, mOrderId;//共用区域

    private LinearLayout mLlOnline, mLlOffline, mLlOfflineContent;//支付、货到付款布局

    private RadioButton tx_offline;//货到付款是否选中

    /**
     * Set once in initData and passed to each presenter request and each tracker entry.
     */
    private String orderId;//订单号

    /**
     * Defaults to 1 when the intent lacks it. A value of 2 stops showExitDialog from opening the
     * order detail page, and the value is forwarded to the success screen.
     */
    private int from; //来源

    private PaymentContract.Presenter mPresenter;//vp变量

    private float orderPrice;//订单价格

    /**
     * Online method currently chosen. It is null when cash on delivery is selected or before any
     * list has loaded; confirming then takes the offline path or shows the choose-a-method toast.
     */
    private PaymentModel.DataBean.PaymentCfg paymentCfg;//选中的支付model

    /**
     * Written on every refreshList call and checked before paymentCfg when confirming, so the
     * offline choice wins even if a method object is still held.
     */
    private boolean isOffline;//是否选中货到付款
    private Button btn_add_addresss;
    /**
     * Message codes for mHandler: SDK_PAY_FLAG tags domestic Alipay results and GUO_JI tags
     * international ones. SDK_PAY_FLAG has the same value 1 as ALIPAY_SUCC, but one is a message
     * code and the other is the argument reported to the presenter.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int ALIPAY_FAIL = 0;//支付宝支付失败
    private static final int ALIPAY_SUCC = 1;//支付宝支付成功
    private static final int GUO_JI = 2;
    private DefaultLayout dlError;
    /**
     * Holds the live activity so other code can reach callback through getInstance. It is set in
     * initData and cleared in onDestroy, so getInstance returns null before initData runs and
     * after destruction.
     */
    private static class SingleHolder {
        private static PaymentActivity INSTANCE;
    }

    public static PaymentActivity getInstance() {
        return SingleHolder.INSTANCE;
    }

    @Override
    protected void onDestroy() {
        // Clears only if this instance is still the registered one. If a second PaymentActivity
        // has run initData before the first is destroyed, the older one's onDestroy leaves the
        // newer reference in place.
        if (SingleHolder.INSTANCE == this) {
            SingleHolder.INSTANCE = null;
        }
        super.onDestroy();
    }

    /**
     * 微信支付结果回调，flag 不为 0 时上报支付失败
     */
    public void callback(int flag) {
        // The flag is passed on as the paymentCfgId argument of paySuccCallback, with an empty
        // trade number. Any non-zero flag is also reported to the tracker as a WeChat failure; a 0
        // flag only reaches the presenter.
        mPresenter.paySuccCallback(orderId, flag, "");
        if (flag != 0) {
            setSubmitOrderFailToTracker("微信支付失败");
        }
    }

    @Override
    protected void initData() throws NullPointerException {
        // Registered before anything else so callback can find this instance. initView shows
        // orderId and orderPrice, so this method must have run before it.
        SingleHolder.INSTANCE = this;
        orderId = getIntent().getStringExtra("orderId");
        // A missing price falls back to 0.0, and that is what the header and the confirm button
        // then show.
        orderPrice = getIntent().getFloatExtra("orderPrice", 0.0f);
        tag = "200032";
        from = getIntent().getIntExtra("from", 1);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.default_title, new titleClick() {
            @Override
            public void leftClick() {
                showExitDialog();
            }

            @Override
            public void rightClick(View rightView) {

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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a check is handled here. Unchecking happens when an online row is chosen,
                // and refreshList already handles that side.
                if (b) {
                    refreshList(true);
                }
            }
        });
        btn_add_addresss = findViewById(R.id.btn_add_addresss);
        btn_add_addresss.setOnClickListener(this);
        mOrderId.setText(orderId);
        mOrderPrice.setText(" ¥ " + NumberUtils.subZeroAndDot(orderPrice));
        btn_add_addresss.setText(String.format("确认支付%s元", NumberUtils.subZeroAndDot(orderPrice)));
        dlError = findViewById(R.id.dl_error);
    }

    @Override
    protected void initListener() {
        mLlOffline.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PaymentPresenter(this);
        // orderId must already be set by initData here, since it is the only input to the load.
        mPresenter.startToLoad(orderId);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.ll_offline) {
            refreshList(true);
        } else if (id == R.id.btn_add_addresss) {
            // Cash on delivery is checked first. Otherwise the selected online method is paid, and
            // with neither the user is asked to choose.
            if (isOffline) {
                toGetPay();
            } else if (paymentCfg != null) {
                toPay(paymentCfg.getPaymentCfgId());
            } else {
                ToastUtil.showToast("请选择支付方式！");
            }
        }
    }

    /**
     * 没有支付方式
     */
    @Override
    public void hasData(boolean hasData, int code) {
        if (!hasData) {
            dlError.setVisibility(View.VISIBLE);
            // Codes other than 2 and 3 show the error layout without changing its type.
            switch (code) {
                case 2:
                    dlError.setType(DefaultLayout.NET_ERROR);
                    break;
                case 3:
                    dlError.setType(DefaultLayout.SERVICE_ERROR);
                    break;
            }
        }
    }

    /**
     * 是否有支持【货到付款】
     */
    @Override
    public void hasOffline(boolean hasOffline) {
        if (hasOffline) {
            mLlOfflineContent.setVisibility(View.VISIBLE);
        } else {
            mLlOfflineContent.setVisibility(View.GONE);
        }
    }

    /**
     * 设置线上支付显示List
     */
    @Override
    public void setPaymentList(List<PaymentModel.DataBean.PaymentCfg> paymentCfgList) {
        // A null or empty list hides the online section and leaves paymentCfg unchanged.
        if (paymentCfgList != null && paymentCfgList.size() > 0) {
            // Rows are rebuilt from scratch, so a repeated load does not append duplicate rows.
            mLlOnline.removeAllViews();
            for (int i = 0; i < paymentCfgList.size(); i++) {
                final PaymentModel.DataBean.PaymentCfg paymentCfg = paymentCfgList.get(i);
                final View view = LayoutInflater.from(this).inflate(R.layout.item_payment, null, false);
                ImageView ivImg = view.findViewById(R.id.iv_img);
                TextView tvName = view.findViewById(R.id.tv_name);
                final RadioButton button = view.findViewById(R.id.tv_button);
                View divider = view.findViewById(R.id.divider);
                // The first row is preselected and assigned to paymentCfg directly. The check
                // happens before its listener is attached, so it triggers no refreshList and
                // tx_offline keeps its state.
                if (i == 0) {
                    button.setChecked(true);
                    this.paymentCfg = paymentCfg;
                }
                if (i == paymentCfgList.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
                // IDs 1 and 17 are given the bundled Alipay drawable alongside the server image,
                // ID 2 the WeChat drawable, and any other ID only the server image.
                if (paymentCfgList.get(i).getPaymentCfgId() == 1 || paymentCfgList.get(i).getPaymentCfgId() == 17) {
                    GlideHelper.setPayImage(ivImg, paymentCfgList.get(i).getImage(), R.drawable.pay_zhifubao);
                } else if (paymentCfgList.get(i).getPaymentCfgId() == 2) {
                    GlideHelper.setPayImage(ivImg, paymentCfgList.get(i).getImage(), R.drawable.pay_weixin);
                } else {
                    GlideHelper.setImage(ivImg, paymentCfgList.get(i).getImage());
                }

                tvName.setText(paymentCfgList.get(i).getCustomName());
                final int finalI = i;
                // Tapping the row and checking its radio end in the same refreshList call, so
                // either one selects this method and unchecks all the others.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PaymentActivity.this.paymentCfg = paymentCfg;
                        refreshList(finalI, false);
                    }
                });
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            PaymentActivity.this.paymentCfg = paymentCfg;
                            refreshList(finalI, false);
                        }
                    }
                });
                mLlOnline.addView(view);
            }
        } else {
            mLlOnline.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新选中状态
     */
    private void refreshList(boolean isOffline) {
        // -1 matches no row, so every online radio gets unchecked.
        refreshList(-1, isOffline);
    }

    private void refreshList(int showPosition, boolean isOffLine) {
        // Stored before the child check. With no rows, the offline flag still changes even though
        // no radio is touched.
        this.isOffline = isOffLine;
        if (mLlOnline != null && mLlOnline.getChildCount() > 0) {
            // Choosing offline forces showPosition to -1 and drops paymentCfg, so a row index
            // passed with isOffLine true is ignored.
            if (isOffLine) {
                showPosition = -1;
                paymentCfg = null;
                // setChecked fires the buttons' listeners, which call refreshList again.
                // CompoundButton only notifies on a real state change, so the nested call finds
                // everything already set and the recursion stops. Example: tapping row 1 calls
                // refreshList(1, false), which checks row 1; its listener calls refreshList(1,
                // false) again, where nothing changes, and unchecking row 0 is ignored by row 0's
                // listener because it receives false.
                tx_offline.setChecked(true);
            } else {
                tx_offline.setChecked(false);
            }
            for (int i = 0; i < mLlOnline.getChildCount(); i++) {
                View view = mLlOnline.getChildAt(i);
                RadioButton button = view.findViewById(R.id.tv_button);
                if (showPosition == i) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }
            }
        }
    }

    /**
     * 选择支付方式
     */
    public void toPay(Integer paymentCfgId) {
        // The switch unboxes paymentCfgId, so it must not be null. IDs other than 1, 2 and 17 do
        // nothing and show no message.
        switch (paymentCfgId) {
            case 1:
                mPresenter.alipay(orderId);
                break;
            case 2:
                //微信支付
                mPresenter.weixinPay(orderId);
                break;
            case 17:
                //国际支付宝支付
                mPresenter.globalAliPay(orderId);
                break;
            default:
                break;
        }
    }

    /**
     * 调起支付宝支付
     *
     * @param aliPayVO 阿里支付VO
     */
    @Override
    public void Alipay(final AliPayVO aliPayVO) {
        // PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread. Its raw
        // result string is posted to mHandler to be handled on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivity.this);
                String result = alipay.pay(aliPayVO.getData().getOrderInfo());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 调起微信支付
     *
     * @param wxPreReqVO 微信支付VO
     */
    @Override
    public void WeixinPay(WxPreReqVO wxPreReqVO) {
        // A null response is ignored without feedback. Status 0 sends a payment request to the
        // WeChat app; this method does not wait for the outcome, which the documented callback
        // handles.
        if (wxPreReqVO != null) {
            if (wxPreReqVO.getStatus() == 0) {
                PayReq req = new PayReq();
                req.appId = wxPreReqVO.getData().getAppid();
                req.partnerId = wxPreReqVO.getData().getPartnerId();
                req.prepayId = wxPreReqVO.getData().getPrepayId();
                req.packageValue = wxPreReqVO.getData().getPackageValue();
                req.nonceStr = wxPreReqVO.getData().getNonceStr();
                req.timeStamp = wxPreReqVO.getData().getTimeStamp();
                req.sign = wxPreReqVO.getData().getSign();
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                msgApi.sendReq(req);
            } else {
                // Any other status shows the server's message instead.
                ToastUtil.showToast(wxPreReqVO.getMsg(), 0);
            }
        }
    }

    /**
     * Same flow as Alipay, but tagged GUO_JI so that mHandler parses the result with
     * GlobalAliPayResult.
     */
    @Override
    public void GlobalAlipay(final AliPayVO globalAliPayVO) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivity.this);
                String result = alipay.pay(globalAliPayVO.getData().getOrderInfo());
                Message msg = new Message();
                msg.what = GUO_JI;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and can show
     * toasts and call the presenter. Status 9000 is success and is reported with ALIPAY_SUCC as
     * the payment ID argument. 8000, which the toast calls pending confirmation, and every other
     * status are only recorded in the tracker, so neither reaches the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    String tradeNo = payResult.getTrade_no();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功", 0);
                        // The Alipay trade number is sent with the success report; the
                        // international branch below sends an empty string instead.
                        mPresenter.paySuccCallback(orderId, ALIPAY_SUCC,tradeNo);
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast("支付结果确认中", 0);
                            setSubmitOrderFailToTracker("支付宝支付结果确认中");
                        } else {
                            ToastUtil.showToast("支付失败", 0);
                            setSubmitOrderFailToTracker("支付宝支付失败");
                        }
                    }
                    break;
                }
                case GUO_JI: {
                    GlobalAliPayResult payResult = new GlobalAliPayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功", 0);
                        mPresenter.paySuccCallback(orderId, ALIPAY_SUCC,"");
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast("支付结果确认中", 0);
                            setSubmitOrderFailToTracker("国际支付宝支付结果确认中");
                        } else {
                            ToastUtil.showToast("支付失败", 0);
                            setSubmitOrderFailToTracker("国际支付宝支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 货到付款
     */
    @Override
    public void toGetPay() {
        // Shows a confirmation dialog in which only the confirm button asks the presenter to
        // switch the order to cash on delivery. Both buttons first dismiss the dialog if it is
        // still showing.
        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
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

    /**
     * 转跳订单完成
     *
     * @param orderSuccModel
     */
    @Override
    public void toOrderSuccess(OrderSuccModel orderSuccModel) {
        // Tracker parameters are set only when a tracker exists; the navigation below runs either
        // way.
        if (TrackerUtils.getInstance() != null) {
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", tag));
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", orderId, "{btn=立即支付}"));
        }
        setResult(RESULT_OK, new Intent());
        Intent intent = new Intent(this, OrderSuccessActivity.class);
        intent.putExtra("success", orderSuccModel);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to
        // OrderSuccessActivity. finish then removes the payment screen, so back does not return to
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /**
     * Forwarded to the success screen as the type extra; it stays true until setPayment changes
     * it.
     */
    private boolean type = true;

    @Override
    public void setPayment(boolean payment) {
        type = payment;
    }

    /**
     * 供vp获取view
     */
    @Override
    public Context getViewSelf() {
        return this;
    }

    /**
     * 释放presenter
     */
    @Override
    public void onRelease() {
        // Releases the presenter and drops the reference, so a second call finds it null and does
        // nothing.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    /**
     * 系统返回键
     */
    @Override
    public void onBackPressed() {
        // Back does not leave directly: it asks for confirmation through the same dialog as the
        // title's left button.
        showExitDialog();
    }

    public void showExitDialog() {
        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.ac_payment_mode_exit_dialog))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();

        View dialogView = dialogPlus.getHolderView();
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvSure = dialogView.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                finish();
                // The activity finishes first. Unless from is 2, the order detail page for this
                // order is then opened through the router with a closing animation.
                if (from != 2) {
                    startActivity(((Intent) Router.invoke(PaymentActivity.this, "melralia://toOrderDetail"))
                            .putExtra("orderId", orderId));  //组件化跳转订单详情
                    overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
                }
            }
        });
        dialogPlus.show();
    }
    /**
     * 上报支付失败
     * @param msg 支付失败的信息
     */
    public void setSubmitOrderFailToTracker(String msg) {
        // Records one failure entry. TP carries this page's tag; TC carries the fixed code "15",
        // the order ID and the message wrapped as {msg=...}. Both are then committed with pageId.
        // Nothing is recorded when no tracker instance exists.
        if (TrackerUtils.getInstance() != null) {
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1",tag));
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", orderId, "{msg="+msg+"}"));
            TrackerUtils.getInstance().addTrackerDataByLastTPAndTC(pageId, tag, false);
        }
    }
}
