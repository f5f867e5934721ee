/*
 * Payment screen for one order: it shows the amount, loads the payment options the server allows,
 * and starts the chosen payment flow. The activity takes ORDER_ID and PAYMENT_AMOUNT from its
 * intent. PaymentOnlineTypeFragment reads the order id from the activity and, while loading, calls
 * setOffline on it, which decides how the exit dialog looks. Alipay runs its SDK on a worker
 * thread and reports back through a Handler. WeChat hands a signed request to the WeChat app. Cash
 * payment comes back from PaymentModeCashDialogActivity through the static instance field. A
 * confirmed payment is reported to the server and opens OrderSuccActivity.
 */
package com.garneno.kingpharmacist.ui.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.PaymentOnlineTypeAdapter;
import com.garneno.kingpharmacist.data.AliPayVO;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderPaymentMode;
import com.garneno.kingpharmacist.data.OrderSucc;
import com.garneno.kingpharmacist.data.PaymentCfg;
import com.garneno.kingpharmacist.data.WxPreReqVO;
import com.garneno.kingpharmacist.data.manager.PaymentManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ItemListFragment;
import com.garneno.kingpharmacist.ui.alipay.ChangeOrderPayTask;
import com.garneno.kingpharmacist.ui.alipay.GainAlipayInfoTask;
import com.garneno.support.http.api.recharge_api.PayResult;
import com.garneno.kingpharmacist.ui.alipay.PaySuccCallBackTask;
import com.garneno.kingpharmacist.ui.cmccPay.CheckPhoneNumActivity;
import com.garneno.kingpharmacist.ui.order.OrderListSlipActivity;
import com.garneno.kingpharmacist.ui.order.OrderSuccActivity;
import com.garneno.kingpharmacist.ui.wxpay.GainWxpayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class PaymentOnlineTypeActivity extends BaseActivity implements Constant,PaymentModeCashDialogActivity.CashPayCallBack {

    private View cancel;
    private String orderId;
    /**
     * Stays false until the fragment's loader reports the server's value, so exiting before the
     * options load shows the dialog without the cash option.
     */
    private boolean isOffline;
    /**
     * Raw amount string from the intent; it must parse as a float or onCreate throws.
     */
    private String payAmount;
    private TextView payAmountView;

    /**
     * Set in onCreate so PaymentModeCashDialogActivity can reach this screen. It points at the most
     * recently created instance until that instance is destroyed.
     */
    public static PaymentOnlineTypeActivity instance;

    /**
     * Called from the fragment's loader after an ok result from gainPayMode.
     */
    public void setOffline(boolean isOffline){
        this.isOffline = isOffline;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        payAmount = getIntent().getStringExtra("PAYMENT_AMOUNT");
        orderId = getIntent().getStringExtra("ORDER_ID");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_payment_online);

        action = findViewById(R.id.action);
        cancel = action.findViewById(R.id.cancel);
        // The cancel view opens the exit dialog instead of closing the screen directly.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    exitDialog();
            }
        });

        // Added only on first creation; after recreation the fragment manager restores the
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new PaymentOnlineTypeFragment().newInstance()).commit();
        }
        payAmountView = (TextView)findViewById(R.id.pay_amount);
        // Formats to two decimals after the currency sign, so "12.5" becomes ¥12.50. String.format
        // uses the default locale, so the decimal separator follows the device setting.
        payAmountView.setText("¥"+String.format("%.2f",Float.parseFloat(payAmount)));
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so destroying an older
        // instance does not wipe out a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    //退出弹窗
    public void exitDialog() {
        Intent intent = new Intent(this, PaymentModeExitDialogActivity.class);
        intent.putExtra("IS_OFFLINE", isOffline);
        intent.putExtra("ORDER_ID", orderId);
        // Request code 100 links the dialog's RESULT_OK to onActivityResult, which then leaves for
        // the order list.
        startActivityForResult(intent,100);
    }

    public void toOrderList(){
        Intent intent = new Intent(this, OrderListSlipActivity.class);
        // Together these flags reuse an order list already in the back stack and close everything
        // above it. The finish call removes this screen when no such list was there.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the exit dialog leaves. Backing out of the dialog or going on to
        // the cash dialog returns RESULT_CANCELED and keeps this screen.
        if(requestCode==100 && resultCode==RESULT_OK) {
            //退出到订单列表
            toOrderList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted so that leaving goes through the exit dialog. Key repeats from a
        // held button are ignored, so one press opens one dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
                exitDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button also opens the exit dialog; the super call still runs afterwards.
            case android.R.id.home:
                exitDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void toCashPay(String orderId) {
        //现金支付
       new ChangeOrderPayTask(this,orderId) {
           @Override
           protected void onSuccess(BaseResult baseResult) throws Exception {
               super.onSuccess(baseResult);
               if (baseResult.ok()) {
                   successCallback();
               } else {
                   Toaster.showShort(PaymentOnlineTypeActivity.this,baseResult.getMsg());
               }
           }
       }.start();
    }

    public void successCallback(){
        // Reports the payment with the value 1, the same as ALIPAY_SUCC, and an empty string where
        // the Alipay path passes the trade number. It uses the activity's orderId field, not the
        // id given to toCashPay. Status 0 opens OrderSuccActivity with the returned data and
        // closes this screen, any other status shows the server message, and a null result does
        // nothing.
        new PaySuccCallBackTask(PaymentOnlineTypeActivity.this, orderId, 1, "") {
            @Override
            protected void onSuccess(final ObjectResult<OrderSucc> e) throws Exception {
                super.onSuccess(e);
                if (e != null) {
                    if (e.getStatus() == 0) {
                        Intent intent = new Intent(PaymentOnlineTypeActivity.this, OrderSuccActivity.class);
                        intent.putExtra("PAYMENT_ORDER_SUCCESS", e.getData());
                        intent.putExtra("PAYMENT_TYPE", true);
                        startActivity(intent);
                        finish();
                    } else {
                        Toaster.showShort(PaymentOnlineTypeActivity.this, e.getMsg());
                    }
                }
            }
        }.start();
    }

    /**
     * 支付方式选择
     */
    @SuppressLint("ValidFragment")
    public static class PaymentOnlineTypeFragment extends ItemListFragment<PaymentCfg> {
        /**
         * Copied from the host activity in onCreate; the fragment has no arguments of its own.
         */
        private String orderId;

        /**
         * Returns a fresh instance; the one it is called on is not used. The fragment reads orderId
         * and calls setOffline on its activity.
         */
        public PaymentOnlineTypeFragment newInstance() {
            PaymentOnlineTypeFragment fragment = new PaymentOnlineTypeFragment();
            return fragment;
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The cast requires the host to be PaymentOnlineTypeActivity.
            orderId = ((PaymentOnlineTypeActivity) getActivity()).orderId;
        }

        @Override
        protected void configureList(Activity activity, android.widget.AbsListView listView) {
            ((ListView) listView).setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
            ((ListView) listView).setDividerHeight(1);
            super.configureList(activity,listView);
        }

        @Override
        public Loader<List<PaymentCfg>> onCreateLoader(int id, Bundle args) {
            // The loader starts from the list already held in items, then loadData asks the server
            // for this order's options.
            final List<PaymentCfg> initialItems = items;

            return new ThrowableLoader<List<PaymentCfg>>(getActivity(),
                    initialItems) {
                public List<PaymentCfg> loadData() throws Exception {
                    List<PaymentCfg> paymentCfgList = null;
                    // On an ok result, the offline flag is passed to the activity before the
                    // config list is returned. Otherwise null is returned as the loaded items.
                    ObjectResult<OrderPaymentMode> result =  PaymentManager.getInstance().gainPayMode(orderId);
                    if(result.ok()) {
                        ((PaymentOnlineTypeActivity) getActivity()).setOffline(result.getData().isOffline());
                        paymentCfgList = result.getData().getPaymentCfgList();
                    }
                    return paymentCfgList;
                }
            };
        }
        /**
         * These two values go to PaySuccCallBackTask after an Alipay attempt to mark success or
         * failure.
         */
        private final static int ALIPAY_SUCC = 1;
        private final static int ALIPAY_FAIL = 0;

        @Override
        protected SingleTypeAdapter<PaymentCfg> createAdapter(List<PaymentCfg> items) {
            // PaymentOnlineTypeAdapter takes an array, so the list is copied into one.
            PaymentCfg[] PaymentTypeArray = items.toArray(new PaymentCfg[items.size()]);

            return new PaymentOnlineTypeAdapter(getActivity().getLayoutInflater(), PaymentTypeArray);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // The options come from the server, so a progress view shows until onLoadFinished
            // switches to the content.
            showProgress();
        }

        @Override
        public void onLoadFinished(Loader<List<PaymentCfg>> loader, List<PaymentCfg> items) {
            super.onLoadFinished(loader, items);

            showContent();
        }

        @Override
        public void onListItemClick(AbsListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);

            // The row is taken from the list view, and its config id picks the flow: 1 is Alipay,
            // 2 WeChat, 3 only shows a toast, and 10 opens CheckPhoneNumActivity. Any other id
            // does nothing.
            PaymentCfg paymentCfg = (PaymentCfg) l.getItemAtPosition(position);
            switch (paymentCfg.getId()){
                case 1://支付宝支付
                    Toaster.showShort(getActivity(), "支付宝支付");
                    // Fetches the Alipay order info for this order. Status 0 goes on to pay,
                    // another status shows the server message, and a null result is ignored.
                    new GainAlipayInfoTask(getActivity(),orderId,paymentCfg.getId()) {
                        @Override
                        protected void onSuccess(final ObjectResult<AliPayVO> e) throws Exception {
                            super.onSuccess(e);
                            if(e!=null) {
                                if(e.getStatus()==0){
                                    AliPayVO aliPayVO = e.getData();
                                    pay(aliPayVO);
                                }else{
                                    Toaster.showShort(getActivity(),e.getMsg());
                                }
                            }
                        }
                    }.start();
                    break;
                case 2://微信支付
                    Toaster.showShort(getActivity(),"微信支付");
                    // The order id is stored through SettingsManager before the request, since
                    // this screen does not receive the WeChat payment result itself.
                    SettingsManager.setOrderId(orderId);
                    new GainWxpayTask(getActivity(),orderId,paymentCfg.getId()){
                        @Override
                        protected void onSuccess(final ObjectResult<WxPreReqVO> e) throws Exception{
                            super.onSuccess(e);
                            if (e != null) {
                                if (e.getStatus() == 0) {
                                    // Each field of the prepay data is copied unchanged into the
                                    // SDK's PayReq. The app is registered with the API before
                                    // sendReq passes the request to the WeChat app.
                                    PayReq req = new PayReq();
                                    req.appId			= e.getData().getAppid();
                                    req.partnerId		= e.getData().getPartnerId();
                                    req.prepayId		= e.getData().getPrepayId();
                                    req.packageValue	= e.getData().getPackageValue();
                                    req.nonceStr		= e.getData().getNonceStr();
                                    req.timeStamp		= e.getData().getTimeStamp();
                                    req.sign			= e.getData().getSign();
                                    IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
                                    msgApi.registerApp("YOUR_WECHAT_APP_ID");
                                    msgApi.sendReq(req);
                                } else {
                                    Toaster.showShort(getActivity(),e.getMsg());
                                }
                            }
                        }
                    }.start();
                    break;
                case 3:
                    Toaster.showShort(getActivity(), "银联支付");
                    break;
                case 10:
                    //和包支付
                    startActivityForResult(new Intent(getActivity(), CheckPhoneNumActivity.class).putExtra(
                            "orderId", orderId), 211);
                    getActivity().finish();
                    break;
            }
        }

        /**
         * Message tag shared by pay's worker thread and mHandler. It has the same value as
         * ALIPAY_SUCC but serves a separate purpose.
         */
        private static final int SDK_PAY_FLAG = 1;

        /**
         * call alipay sdk pay. 调用SDK支付
         *
         */
        public void pay(AliPayVO aliPayVO) {
            // The order info is read once and captured by the runnable. The blocking SDK call runs
            // on a new thread and posts its raw result string back to mHandler.
            final String orderInfo = aliPayVO.getOrderInfo();
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(getActivity());
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(orderInfo);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        /**
         * Built with the no-argument constructor while the fragment is created, so it is bound to
         * the main thread's looper and handleMessage can show toasts and start tasks.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        // PayResult parses the raw SDK string. Its result status picks the branch,
                        // and its trade number is sent to the server as the transaction id.
                        PayResult payResult = new PayResult((String) msg.obj);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        final String transaction_id = payResult.getTrade_no();
                        // 判断resultStatus 为“9000”则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toaster.showShort(getActivity(), "支付成功");

                            // On success it reports ALIPAY_SUCC with the trade number. Status 0
                            // opens OrderSuccActivity and finishes the host; any other status
                            // shows the server message.
                            new PaySuccCallBackTask(getActivity(),orderId,ALIPAY_SUCC,transaction_id){
                                @Override
                                protected void onSuccess(final ObjectResult<OrderSucc> e) throws Exception{
                                    super.onSuccess(e);
                                    if (e != null) {
                                        if (e.getStatus() == 0) {
                                            Intent intent = new Intent(getActivity(), OrderSuccActivity.class);
                                            intent.putExtra("PAYMENT_ORDER_SUCCESS", e.getData());
                                            intent.putExtra("PAYMENT_TYPE", true);
                                            startActivity(intent);
                                            getActivity().finish();
                                        } else {
                                            Toaster.showShort(getActivity(),e.getMsg());
                                        }
                                    }
                                }
                            }.start();

                        } else {
                            // "8000"代表支付结果还在等待确认
                            if (TextUtils.equals(resultStatus, "8000")) {
                                // A pending result sends nothing to the server and leaves the
                                // options list open.
                                Toaster.showShort(getActivity(), "支付结果确认中");
                            } else {
                                // 其他值就判断为支付失败
                                Toaster.showShort(getActivity(), "支付失败");
                                // A failure is reported with ALIPAY_FAIL and the trade number. The
                                // response is not acted on, so the user stays on the options list.
                                new PaySuccCallBackTask(getActivity(),orderId,ALIPAY_FAIL,transaction_id){
                                    @Override
                                    protected void onSuccess(final ObjectResult<OrderSucc> e) throws Exception{
                                        super.onSuccess(e);
                                    }
                                }.start();
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }
}
