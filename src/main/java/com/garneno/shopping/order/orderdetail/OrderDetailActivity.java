/*
 * Shows a single order's details and drives the actions a buyer can take on it. initData reads the
 * order id from the launching Intent, and initView binds the views. initPresenter then creates the
 * presenter and starts loading, and the presenter calls back into the View setters here to fill in
 * the address, goods, amounts, progress timeline and bottom buttons. Most setters also read the
 * presenter's model (getPModelImpl) directly to decide visibility, so they assume a loaded order.
 * Button taps funnel through onClick into the presenter or into other screens. Overflow buttons
 * are rebuilt into a popup list on each tap of the more button.
 */
package com.garneno.shopping.order.orderdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.CancelAdapter;
import com.garneno.basemodule.LinkManager;
import com.garneno.basemodule.share.ShareFactory;
import com.garneno.basemodule.share.SharePop;
import com.garneno.shopping.R;
import com.garneno.shopping.aftersale.RefundActivity;
import com.garneno.shopping.aftersale.RefundScheduleActivity;
import com.garneno.shopping.aftersale.RefundSortActivity;
import com.garneno.shopping.evaluate.EvaluateCenterActivity;
import com.garneno.shopping.order.invoice.InvoiceDetailActivity;
import com.garneno.shopping.order.payment.PaymentActivity;
import com.garneno.support.constants.ToEvaluateInfoModel;
import com.garneno.support.http.api.order_api.ActivityAdMode;
import com.garneno.support.http.api.order_api.CancelOrderReasonModel;
import com.garneno.support.http.api.order_api.OrderDetailModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.AppTools;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.CountDownUtils;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View, View.OnClickListener, UMShareListener {

    /**
     * Root layout of the screen; initView applies status-bar padding to the view with this id
     * rather than to this field.
     */
    private LinearLayout activity_order_detail;
    private boolean fromSuc = false;//从支付页进入订单详情yes
    private TextView mTvOrderNamePhone, mTvOrderAddress, mTvOrderDelivery, mTvOrderPharmacyName;
    private LinearLayout mLlOrderGoods, mLlOrderGift;
    private TextView mTvOrderShippingCost, mTvOrderFinalAmount, mTvOrderMinusPrice, mTvOrderCouponPrice, mTvOrderPointPrice;
    private LinearLayout mLlOrderMinus, mLlOrderPoint, mLlOrderCoupon;
    private TextView ll_order_payment_type, tv_order_off_amount;
    private LinearLayout ll_order_payment_type_layout, ll_order_full_discount_amount, ll_order_discount_amount, ll_order_off_amount;
    private TextView tv_order_full_discount_amount;
    private TextView tv_order_discount_amount;
    private TextView mTvOrderNumber, mTvOrderCreateTime, mTvOrderMemo;
    private Button mBtCancelOrder, mBtPayOrder, mBtCommentOrder, mBtBuyAgain;
    private LinearLayout mLlBottoms, mLlBottom1;
    private Button mBtBottomBlue, mBtCancelConsult;
    private LinearLayout mLlOrderPay, mLlOrderLogistics;
    private OrderDetailContract.Presenter presenter;
    private PopupWindow popupWindow;
    private PhoneDialog phoneDialog;
    private String orderId;
    private TextView tv_status_des;
    /**
     * Progress header time, stored by setExpressLogTime and read later by setOrderStatus when it
     * builds the title view.
     */
    private String time;
    /**
     * Progress header text, stored by setExpressLogMemo; setOrderStatus shows it in tv_status_des
     * and in the title view.
     */
    private String memo;
    private View v_address_line;
    private View ll_address_delivery;
    private ImageView ivRedBag;
    private View ll_use_member;
    private TextView tv_use_member;
    private ImageView iv_wheel_activity;
    private TextView tv_notice_logistics;
    private View ll_pharmacy_name;
    private View ll_invoice;
    private View tv_invoice_open;
    private TextView tv_invoice_sort;
    private TextView tv_invoice_title;
    private View tv_copy;
    private View tv_copy_order_id;
    private DefaultLayout dlError;
    private View ll_return_express;
    private TextView tv_return_express;
    /**
     * Opens the overflow popup of buttons that did not fit in the bottom bar; it is shown only
     * when the order reports more than MaxBtnNum buttons.
     */
    private View iv_btn_more;
    private Button bt_contact_service;
    private Button btn_del;
    private Button btn_after_sale;
    private Button btn_apply_refund;
    private Button bt_comment_order;
    private Button btn_to_logistics;
    private Button bt_cancel_order;
    private Button bt_buy_again;
    private Button btn_confirm_receipt;
    private Button bt_pay_order;
    private Button btn_del_1;
    private Button btn_to_logistics_1;
    private Button btn_del_2;

    @Override
    protected void initData() throws NullPointerException {
        // Missing extras give a null order id and a false fromSuc; the id is then handed on
        // unchanged to the phone dialog and the loading request.
        orderId = getIntent().getStringExtra("orderId");
        fromSuc = getIntent().getBooleanExtra("fromSuc", false);
        // Sets the inherited tag and pageId fields: a fixed tag, and the order id as the page id.
        tag = "200054";
        pageId = orderId;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_detail;
    }

    public void setUseMember(OrderDetailModel.DataBean.OrderRxBean useMemberBean) {
        //是否显示使用者
        if (useMemberBean != null) {
            // Builds the user line as the name, four spaces, the sex, " | ", then the age followed
            // by the age suffix, for example "Name    M | 30岁".
            tv_use_member.setText(useMemberBean.getPatientName() + "    " + useMemberBean.getPatientSex() + " | " + useMemberBean.getPatientAge() + "岁");
            // The row starts GONE in initView and is only ever made visible here, so a null bean
            // leaves it hidden.
            ll_use_member.setVisibility(View.VISIBLE);
        }
        // The after-sale row depends on the presenter's summary string: a non-empty string shows
        // it and an empty or null one hides it, whatever the user bean was.
        if (!TextUtils.isEmpty(presenter.getPModelImpl().getSrvAftersaleStr())) {
            tv_return_express.setText(presenter.getPModelImpl().getSrvAftersaleStr());
            ll_return_express.setVisibility(View.VISIBLE);
        } else {
            ll_return_express.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // On API 19 and above the status bar is made translucent, and the root view then gets
        // padding so content does not sit under it.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            AppTools.setStatusPadding(this, findViewById(R.id.activity_order_detail));
        }
        setImmersiveStatusBar(false);
        tv_return_express = (TextView) findViewById(R.id.tv_return_express);
        ll_return_express = findViewById(R.id.ll_return_express);
        iv_btn_more = findViewById(R.id.iv_btn_more);
        bt_contact_service = (Button) findViewById(R.id.bt_contact_service);
        btn_del = (Button) findViewById(R.id.btn_del);
        btn_after_sale = (Button) findViewById(R.id.btn_after_sale);
        btn_apply_refund = (Button) findViewById(R.id.btn_apply_refund);
        bt_comment_order = (Button) findViewById(R.id.bt_comment_order);
        btn_to_logistics = (Button) findViewById(R.id.btn_to_logistics);
        bt_cancel_order = (Button) findViewById(R.id.bt_cancel_order);
        bt_buy_again = (Button) findViewById(R.id.bt_buy_again);
        btn_confirm_receipt = (Button) findViewById(R.id.btn_confirm_receipt);
        bt_pay_order = (Button) findViewById(R.id.bt_pay_order);
        tv_status_des = (TextView) findViewById(R.id.tv_status_des);
        v_address_line = findViewById(R.id.v_address_line);
        ll_address_delivery = findViewById(R.id.ll_address_delivery);
        ll_order_full_discount_amount = (LinearLayout) findViewById(R.id.ll_order_full_discount_amount);
        tv_order_full_discount_amount = (TextView) findViewById(R.id.tv_order_full_discount_amount);
        ll_order_discount_amount = (LinearLayout) findViewById(R.id.ll_order_discount_amount);
        tv_order_discount_amount = (TextView) findViewById(R.id.tv_order_discount_amount);
        ll_use_member = findViewById(R.id.ll_use_member);
        // Hidden until setUseMember receives a non-null user bean.
        ll_use_member.setVisibility(View.GONE);
        tv_use_member = (TextView) findViewById(R.id.tv_use_member);
        tv_notice_logistics = (TextView) findViewById(R.id.tv_notice_logistics);
        ll_pharmacy_name = findViewById(R.id.ll_pharmacy_name);
        ll_invoice = findViewById(R.id.ll_invoice);
        tv_invoice_open = findViewById(R.id.tv_invoice_open);
        tv_invoice_sort = ((TextView) findViewById(R.id.tv_invoice_sort));
        tv_invoice_title = ((TextView) findViewById(R.id.tv_invoice_title));
        tv_copy = findViewById(R.id.tv_copy);
        tv_copy_order_id = findViewById(R.id.tv_copy_order_id);
        ll_order_off_amount = (LinearLayout) findViewById(R.id.ll_order_off_amount);
        tv_order_off_amount = ((TextView) findViewById(R.id.tv_order_off_amount));
        mLlOrderLogistics = (LinearLayout) findViewById(R.id.ll_order_logistics);
        mLlOrderPay = (LinearLayout) findViewById(R.id.ll_order_pay);
        mTvOrderNamePhone = (TextView) findViewById(R.id.tv_order_name_phone);
        mTvOrderAddress = (TextView) findViewById(R.id.tv_order_address);
        mTvOrderDelivery = (TextView) findViewById(R.id.tv_order_delivery);
        mTvOrderPharmacyName = (TextView) findViewById(R.id.tv_order_pharmacy_name);
        mLlOrderGoods = (LinearLayout) findViewById(R.id.ll_order_goods);
        mLlOrderGift = (LinearLayout) findViewById(R.id.ll_order_gift);
        mTvOrderMinusPrice = (TextView) findViewById(R.id.tv_order_minus_price);
        mLlOrderMinus = (LinearLayout) findViewById(R.id.ll_order_minus);
        mTvOrderCouponPrice = (TextView) findViewById(R.id.tv_order_coupon_price);
        mLlOrderCoupon = (LinearLayout) findViewById(R.id.ll_order_coupon);
        mTvOrderPointPrice = (TextView) findViewById(R.id.tv_order_point_price);
        mLlOrderPoint = (LinearLayout) findViewById(R.id.ll_order_point);
        mTvOrderShippingCost = (TextView) findViewById(R.id.tv_order_shipping_cost);
        mTvOrderFinalAmount = (TextView) findViewById(R.id.tv_order_final_amount);
        ll_order_payment_type = (TextView) findViewById(R.id.ll_order_payment_type);
        ll_order_payment_type_layout = (LinearLayout) findViewById(R.id.ll_order_payment_type_layout);
        mTvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        mTvOrderCreateTime = (TextView) findViewById(R.id.tv_order_create_time);
        mTvOrderMemo = (TextView) findViewById(R.id.tv_order_memo);
        mBtCancelOrder = (Button) findViewById(R.id.bt_cancel_order);
        mBtPayOrder = (Button) findViewById(R.id.bt_pay_order);
        mBtCommentOrder = (Button) findViewById(R.id.bt_comment_order);
        mBtBuyAgain = (Button) findViewById(R.id.bt_buy_again);
        mLlBottoms = (LinearLayout) findViewById(R.id.ll_bottoms);
        dlError = (DefaultLayout) findViewById(R.id.dl_error);
        ivRedBag = (ImageView) findViewById(R.id.iv_red_bag);
        iv_wheel_activity = (ImageView) findViewById(R.id.iv_wheel_activity);
        // Uses orderId, so initData must have run before this line; the dialog's phone numbers are
        // filled in later by setData4PhoneDialog.
        phoneDialog = new PhoneDialog();
        phoneDialog.setOrderId(orderId);
    }


    /**
     * Gives setPayTime the pay layout that the countdown wraps in a WeakReference and searches for
     * its countdown text view.
     */
    public LinearLayout getmLlOrderPay() {
        return mLlOrderPay;
    }

    @Override
    protected void initListener() {
        // Each of these views goes to the shared onClick below; the red-bag and activity images
        // get their own listeners instead.
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_phone).setOnClickListener(this);
        ll_use_member.setOnClickListener(this);
        tv_notice_logistics.setOnClickListener(this);
        tv_invoice_open.setOnClickListener(this);
        tv_copy_order_id.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        mTvOrderPharmacyName.setOnClickListener(this);
        mLlOrderLogistics.setOnClickListener(this);
        ll_return_express.setOnClickListener(this);
        iv_btn_more.setOnClickListener(this);
        btn_del.setOnClickListener(this);
        btn_after_sale.setOnClickListener(this);
        btn_apply_refund.setOnClickListener(this);
        bt_comment_order.setOnClickListener(this);
        btn_to_logistics.setOnClickListener(this);
        bt_cancel_order.setOnClickListener(this);
        bt_buy_again.setOnClickListener(this);
        btn_confirm_receipt.setOnClickListener(this);
        bt_pay_order.setOnClickListener(this);
        bt_contact_service.setOnClickListener(this);
        ivRedBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRedbag();
            }
        });
        iv_wheel_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoH5();
            }
        });
    }

    /**
     * Does nothing when the model has no activity ad; otherwise hands the ad to LinkManager with
     * the fixed arguments shown.
     */
    private void gotoH5() {
        if (presenter.getPModelImpl().getActivityAd() != null) {
            LinkManager.linkProcess(OrderDetailActivity.this, presenter.getPModelImpl().getActivityAd(), "9", "", false);
        }
    }

    @Override
    protected void initPresenter() {
        // The presenter must exist before any View callback runs, and the load starts at once, so
        // views must already be bound by initView.
        presenter = new OrderDetailPresenter(this);
        presenter.startToLoadOrderDetail(orderId);
    }

    @Override
    public void onClick(View v) {
        // Each click passes through both if-chains below; the ids in the two chains differ, so at
        // most one branch acts on a given click.
        int id = v.getId();
        if (id == R.id.ll_return_express) {
            OrderDetailModel.DataBean.SrvAftersale srvAftersale = presenter.getPModelImpl().getSrvAftersale();
            // With no after-sale record the tap is ignored; otherwise the refund progress screen
            // opens with that record's number and type.
            if (srvAftersale != null) {
                startActivity(new Intent(this, RefundScheduleActivity.class)
                        .putExtra("AFTER_ORDER_ID", srvAftersale.getAfterOrderNumber())
                        .putExtra("type",srvAftersale.getAfterOrderType()));
            }
        } else if (id == R.id.iv_btn_more) {
            showBtnMore();
        } else if (id == R.id.tv_notice_logistics || id == R.id.btn_to_logistics) {
            toLogistics();
        } else if (id == R.id.btn_after_sale) {
            startActivity(new Intent(this, RefundSortActivity.class).putExtra("ORDER_ID", orderId));
        } else if (id == R.id.btn_apply_refund) {
            startActivity(new Intent(this, RefundActivity.class).putExtra("type", 1).putExtra("ORDER_ID", orderId));
        } else if (id == R.id.btn_confirm_receipt) {
            // The left button, "已收货", confirms receipt through the presenter; the right button
            // only closes the dialog.
            showInfoDialog("", "您是否已经收到该商品?", "已收货", "未收货", new DialogInfoClick() {
                @Override
                public void leftClick() {
                    presenter.submitConfirmReceipt(orderId);
                }

                @Override
                public void rightClick() {

                }
            }, true);
        } else if (id == R.id.btn_del) {
            toDeleteOrder();
        } else if (id == R.id.iv_close) {
            onBackPressed();
        } else if (id == R.id.iv_phone || id == R.id.bt_contact_service) {
            // The dialog uses the pharmacy and courier numbers set earlier by setData4PhoneDialog.
            phoneDialog.show(getFragmentManager(), "PhoneDialog");
        }
        if (v.getId() == R.id.bt_cancel_order) {
            toShowOrderReason();
        } else if (v.getId() == R.id.bt_pay_order) {
            toPayOrder();
        } else if (v.getId() == R.id.bt_comment_order) {
            toComment();
        } else if (v.getId() == R.id.bt_buy_again) {
            toBuyAgain();
        } else if (v.getId() == R.id.tv_order_pharmacy_name) {
            // The model's isToO2o flag decides which routed screen the pharmacy name opens; both
            // get the same pharmacyId extra.
            if (presenter.getPModelImpl().isToO2o()) {
                Intent intent = (Intent) Router.invoke(this, "melralia://jzt.jump.com/toOneHourDelivery");
                intent.putExtra("pharmacyId", presenter.getPModelImpl().getPharmacyId());
                startActivity(intent);
            } else {
                startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/pharmacy")).putExtra("pharmacyId", presenter.getPModelImpl().getPharmacyId()));
            }
        } else if (v.getId() == R.id.tv_copy) {
            ClipboardManager cm = (ClipboardManager) getViewSelf().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies strPhone, which stays empty until setShippingNameAndPhone has run.
            ClipData mClipData = ClipData.newPlainText("手机号", strPhone);
            cm.setPrimaryClip(mClipData);
            ToastUtil.showToast("手机号已复制到剪切板");
        } else if (v.getId() == R.id.tv_copy_order_id) {
            ClipboardManager cm = (ClipboardManager) getViewSelf().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever the order-number view shows, which setOrderId fills in.
            ClipData mClipData = ClipData.newPlainText("单号", mTvOrderNumber.getText().toString());
            cm.setPrimaryClip(mClipData);
            ToastUtil.showToast("单号已复制到剪切板");
        } else if (v.getId() == R.id.tv_invoice_open) {
            // Passes the stored phone number along with the order id to the invoice screen.
            startActivity(new Intent(this, InvoiceDetailActivity.class).putExtra("orderId", orderId).putExtra("phoneNum", strPhone));
        } else if (v.getId() == R.id.ll_use_member) {
            Intent intent = (Intent) Router.invoke(this, "melralia://jzt.jump.com/infoUseMember");
            Bundle bundle = new Bundle();
            // Sends the model's user bean as a Serializable extra in a Bundle under the key
            // UserListBean.
            bundle.putSerializable("UserListBean", presenter.getPModelImpl().getUseMember());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Receiver phone number, set by setShippingNameAndPhone and read by the copy button and the
     * invoice screen.
     */
    private String strPhone = "";

    @Override
    public void toLogistics() {
        startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/orderShipping")).putExtra("orderId", orderId));
    }


    @Override
    public void setData4PhoneDialog(OrderDetailModel.DataBean.Order data) {
        // Pharmacy number and business hours are always passed on; the courier mobile is set only
        // when the order status equals 1.
        if (phoneDialog != null) {
            phoneDialog.setPharmacyTel(data.getPharmacyTel());
            if (data.getStatus() == 1) {
                phoneDialog.setCourierMobile(data.getCourierMobile());
            }
            phoneDialog.setIsO2OOrders(data.getIsO2OOrders());
            phoneDialog.setBusinessHoursBegin(data.getBusinessHoursBegin());
            phoneDialog.setBusinessHoursEnd(data.getBusinessHoursEnd());
        }
    }

    @Override
    public void showCancelReasons(List<CancelOrderReasonModel.DataBean> reasonList) {
        // Opens the inherited reason picker with the cancel title and comment strings and the two
        // fixed button labels.
        showCancelReasons(reasonList, getResources().getString(R.string.cancel_order_title), getResources().getString(R.string.cancel_order_comment), null, "确定取消", "暂不取消", new CancelReasonsClick() {
            @Override
            public void SureClick(CancelAdapter adapter) {
                // With no reason checked it only shows a toast and cancels nothing; otherwise the
                // checked reason's id and the adapter's text for it go to toCancelOrder.
                if (adapter.getCheckReason() == null) {
                    ToastUtil.showToast("请赐予一个理由吧", Toast.LENGTH_SHORT);
                } else {
                    CancelOrderReasonModel.DataBean dataBean = adapter.getCheckReason();
                    toCancelOrder(dataBean.getRid(), adapter.getReason(dataBean));
                }
            }
        });
    }

    @Override
    public void setRedbagVisible(boolean flag) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout when it is hidden.
        if (flag) {
            ivRedBag.setVisibility(View.VISIBLE);
        } else {
            ivRedBag.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setWheelVisible(ActivityAdMode activityAd) {
        // A null ad hides the icon but keeps its space; otherwise Glide loads the ad background,
        // shows the bundled icon until it arrives, and skips the fade.
        if (activityAd == null) {
            iv_wheel_activity.setVisibility(View.INVISIBLE);
        } else {
            iv_wheel_activity.setVisibility(View.VISIBLE);
            Glide.with(this).load(GlideHelper.getImageUrl(activityAd.getActivityBackground())).dontAnimate().placeholder(R.drawable.wheel_activity_icon).into(iv_wheel_activity);
        }
    }

    public void showRedbag() {
        // The dialog opens only when the model's share flag equals 1; any other value makes the
        // tap do nothing.
        if (presenter.getPModelImpl().getShareFlag() == 1) {
            final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(R.layout.dialog_red_bag))
                    .setGravity(Gravity.CENTER)
                    .setCancelable(true)
                    .create();
            View dialogView = dialogPlus.getHolderView();
            dialogView.findViewById(R.id.tv_red_bag).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (dialogPlus.isShowing()) {
                        dialogPlus.dismiss();
                    }
                    // The share settings all come from the presenter's model; the popup then gets
                    // this activity twice (as context and as UMShareListener) plus the presenter.
                    ShareFactory shareFactory = ShareFactory.getShareFactory().setActContext(OrderDetailActivity.this)
                            .getShareModel(true)
                            .setShareTitle(presenter.getPModelImpl().getShareTitle())
                            .setShareText(presenter.getPModelImpl().getShareText())
                            .setShareUrl(presenter.getPModelImpl().getShareUrl())
                            .setShareUuid(presenter.getPModelImpl().getUUID())
                            .setShareKey(presenter.getPModelImpl().getKey())
                            .setShareMedia(presenter.getPModelImpl().getImgPath());
                    SharePop.getInstance().startShare(shareFactory, OrderDetailActivity.this, OrderDetailActivity.this, presenter);
                }
            });
            dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogPlus.isShowing()) {
                        dialogPlus.dismiss();
                    }
                }
            });
            dialogPlus.show();
        }
    }

    /**
     * A share that starts needs no handling; results arrive in the three callbacks below.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        PrintLog.e("onResult", share_media + "");
        // Success only logs and shows a toast; unlike the error and cancel callbacks it does not
        // report back to the presenter.
        ToastUtil.showToast("成功" + share_media, Toast.LENGTH_LONG);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        PrintLog.e("onError", throwable.getMessage() + "");
        ToastUtil.showToast(share_media + throwable.getMessage(), Toast.LENGTH_LONG);
        // A failed share is reported to the presenter with the same UUID the share was started
        // with.
        presenter.shareFail(presenter.getPModelImpl().getUUID());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        PrintLog.e("onCancel", share_media + "");
        ToastUtil.showToast("取消" + share_media, Toast.LENGTH_LONG);
        // Cancelling counts as a failure too, and the same UUID is reported.
        presenter.shareFail(presenter.getPModelImpl().getUUID());
    }

    @Override
    public void hasData(boolean flag, int dataLogicCode) {
        // A false flag shows the error layout, and dataLogicCode picks how; codes other than 1, 2,
        // 3 and 50 make it visible without configuring it.
        if (!flag) {
            dlError.setVisibility(View.VISIBLE);
            switch (dataLogicCode) {
                case 1:
                    dlError.showDefaultLayout(43, true);
                    break;
                case 2:
                    dlError.setType(2);
                    // Types 2 and 3 differ only in the layout type; both retry by reloading the
                    // same order id on tap.
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int type) {
                            presenter.startToLoadOrderDetail(orderId);
                        }
                    });
                    break;
                case 3:
                    dlError.setType(1);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int type) {
                            presenter.startToLoadOrderDetail(orderId);
                        }
                    });
                    break;
                case 50:
                    dlError.showDefaultLayout(50, true);
                    break;
                default:
                    break;
            }
        } else {
            // Success reveals the scroll view and removes the error layout from the layout.
            findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
            dlError.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPayTime(long timeLeft) {
        // Zero or negative time left starts no countdown.
        if (timeLeft > 0) {
            // The pay layout is held weakly so the countdown does not keep this screen alive;
            // nextShow gets that view back to update its text.
            CountDownUtils countDownUtils = new CountDownUtils(timeLeft, new WeakReference<>(getmLlOrderPay()), new CountDownUtils.CountDownCallBack() {
                @Override
                public void nextShow(CountDownUtils.TimeUnit mTimeUnit, View mV) {
                    TextView tv_time_count_down = (TextView) mV.findViewById(R.id.tv_time_count_down);
                    // Hour, minute and second each pass through NumberUtils.addToTwoNumber before
                    // being joined with colons.
                    String hour = NumberUtils.addToTwoNumber(mTimeUnit.getmHour());
                    String min = NumberUtils.addToTwoNumber(mTimeUnit.getmMinute());
                    String sec = NumberUtils.addToTwoNumber(mTimeUnit.getmSecond());
                    tv_time_count_down.setText("剩余支付时间:  " + hour + ":" + min + ":" + sec);
                }

                @Override
                public void finishShow(View v) {
                    // When the countdown ends the order is reloaded so that the screen shows the
                    // status the server now has.
                    presenter.startToLoadOrderDetail(orderId);
                }
            });
            countDownUtils.start();
        }
    }


    @Override
    public void setExpressLogMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public void setExpressLogTime(String time) {
        this.time = time;
    }


    @Override
    public void setOrderStatus(long status) {
        // These rows are reset to their defaults on each call before the status-specific changes
        // below.
        mLlOrderLogistics.setVisibility(View.VISIBLE);
        mLlOrderPay.setVisibility(View.GONE);
        v_address_line.setVisibility(View.VISIBLE);
        ll_address_delivery.setVisibility(View.VISIBLE);
        mTvOrderDelivery.setVisibility(View.VISIBLE);
        // Only status 0 shows the pay row and puts the memo into the status text; both shipping
        // branches do the same thing.
        if (status == 0) {
            if (presenter.getPModelImpl().getOrder().getShippingId() == 1) {
                mLlOrderPay.setVisibility(View.VISIBLE);
                mLlOrderLogistics.setVisibility(View.VISIBLE);
                tv_status_des.setText(memo);
            } else {
                mLlOrderPay.setVisibility(View.VISIBLE);
                mLlOrderLogistics.setVisibility(View.VISIBLE);
                tv_status_des.setText(memo);
            }
        }
        List<TitleBean> titleBeanList = new ArrayList<>();
        // A timeline needs at least two progress entries; with one or none the logistics row is
        // hidden instead.
        if (presenter.getPModelImpl().getOrder().getOrderProgressList() != null && presenter.getPModelImpl().getOrder().getOrderProgressList().size() > 1) {
            List<OrderDetailModel.DataBean.Order.OrderExpressLog> progressList = presenter.getPModelImpl().getOrder().getOrderProgressList();
            // -2 means no entry was found that is not current. The loop stops at the first
            // non-current entry and takes the entry before it, so the last leading current entry
            // becomes the single current one.
            int indexS = -2;
            if (progressList != null && progressList.size() > 0) {
                for (int i = 0; i < progressList.size(); i++) {
                    if (!progressList.get(i).isCurProgress()) {
                        indexS = i - 1;
                        break;
                    }
                }
                // If every entry is current, the last one becomes current.
                if (indexS == -2) {
                    indexS = progressList.size() - 1;
                }
                // If the very first entry is not current, i - 1 gives -1, and the first entry is
                // chosen anyway.
                if (indexS == -1) {
                    indexS = 0;
                }
                // Rewrites the flags so that exactly one entry is current. For example, flags
                // 1,1,0,0 give indexS 1 and become 0,1,0,0.
                for (int i = 0; i < progressList.size(); i++) {
                    if (i == indexS) {
                        progressList.get(i).setIsCurProgress(1);
                    } else {
                        progressList.get(i).setIsCurProgress(0);
                    }
                }
            }
            // One connector colour per gap between entries, so the list ends up one shorter than
            // the progress list.
            ArrayList<Integer> lines = new ArrayList<>();
            int currProgressIndex = -1;//当前进度位置
            for (int i = 0; i < presenter.getPModelImpl().getOrder().getOrderProgressList().size(); i++) {
                OrderDetailModel.DataBean.Order.OrderExpressLog bean = presenter.getPModelImpl().getOrder().getOrderProgressList().get(i);
                if (bean.isCurProgress()) {
                    currProgressIndex = i;
                    // The current entry gets the big highlighted icon; entries before it use the
                    // small highlighted icon, and entries after it use gray text and icon.
                    titleBeanList.add(new TitleBean(bean.getMemo(), R.color.base_color_special_text, R.drawable.progress_light_icon_big));
                    if (i > 0) {
                        // Gaps up to and including the current entry are white; later gaps use the
                        // order_status_line colour. For 0,1,0,0 the gaps are white, line, line.
                        lines.add(R.color.white);
                    }
                } else if (currProgressIndex == -1) {
                    titleBeanList.add(new TitleBean(bean.getMemo(), R.color.base_color_special_text, R.drawable.progress_light_icon));
                    if (i > 0) {
                        lines.add(R.color.white);
                    }
                } else {
                    titleBeanList.add(new TitleBean(bean.getMemo(), R.color.base_color_common_text, R.drawable.progress_gray_icon));
                    if (i > 0) {
                        lines.add(R.color.order_status_line);
                    }
                }
            }
            Integer[] lineColors = lines.toArray(new Integer[lines.size()]);
            // Status 0 passes 0 as the header image, and any other status passes the wait-confirm
            // drawable.
            View v = OrderTitleViewUtils.getTitleView(this, status == 0 ? 0 : R.drawable.order_wait_confirm,
                    memo, time, titleBeanList, lineColors);
            // Old children are cleared only for a non-zero status; for status 0 the title view is
            // added to what the row already holds.
            if (status != 0) {
                mLlOrderLogistics.removeAllViews();
            }
            mLlOrderLogistics.addView(v);
        } else {
            mLlOrderLogistics.setVisibility(View.GONE);
        }
    }


    @Override
    public void setShippingNameAndPhone(String name, String phone) {
        mTvOrderNamePhone.setText(name);
        // The phone number is not shown here; it is only kept for copying and for the invoice
        // screen.
        strPhone = phone;
    }


    @Override
    public void setShippingAddress(String address) {
        // Shipping id 1 hides the address line, but its text is still set and the copy button is
        // still shown.
        if (presenter.getPModelImpl().getOrder().getShippingId() == 1) {
            mTvOrderAddress.setVisibility(View.GONE);
        }
        mTvOrderAddress.setText(address);
        tv_copy.setVisibility(View.VISIBLE);

    }


    @Override
    public void setShipping(String shipping) {
        mTvOrderDelivery.setText(shipping);
    }

    @Override
    public void setPharmacyName(String pharmacyName) {
        mTvOrderPharmacyName.setText(pharmacyName);
    }


    @Override
    public void setOrderItemGoods(final List<ToEvaluateInfoModel.OrderItem> orderGoods) {
        // Clears earlier rows first, so a reload replaces the list instead of adding to it.
        mLlOrderGoods.removeAllViews();
        for (int i = 0; i < orderGoods.size(); i++) {
            // Inflating with the parent but attachToRoot false gives the row the container's
            // layout params; addView below attaches it.
            View v = LayoutInflater.from(this).inflate(R.layout.item_order_list_good, mLlOrderGoods, false);
            ImageView iv_goods_img = (ImageView) v.findViewById(R.id.iv_goods_img);
            TextView tv_goods_name = (TextView) v.findViewById(R.id.tv_goods_name);
            TextView tv_goods_num = (TextView) v.findViewById(R.id.tv_goods_num);
            TextView tv_goods_spec = (TextView) v.findViewById(R.id.tv_goods_spec);
            TextView tv_goods_price = (TextView) v.findViewById(R.id.tv_goods_price);
            // The prescription label shows only when isPrescription equals 1.
            v.findViewById(R.id.ll_rx).setVisibility(orderGoods.get(i).getIsPrescription() == 1 ? View.VISIBLE : View.GONE);
            GlideHelper.setImage(iv_goods_img, orderGoods.get(i).getSmallPic());
            tv_goods_name.setText(orderGoods.get(i).getName());
            tv_goods_num.setText(String.format("x%d", orderGoods.get(i).getNums()));
            tv_goods_spec.setText(String.format("规格: %s", orderGoods.get(i).getSpec()));
            // The BigDecimal price is turned into a float and formatted by
            // NumberUtils.subTwoAfterDotF, then prefixed with the yuan sign.
            tv_goods_price.setText(String.format("¥%s", NumberUtils.subTwoAfterDotF(orderGoods.get(i).getPrice().floatValue())));
            // The index is copied into a final local so that the click listener can read the
            // matching item.
            final int finalI = i;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracking event is sent only when the tracker instance exists; the item
                    // still opens either way.
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.getInstance().eventTrack("进入商品详情页_订单详情", Arrays.asList("药品名称"),
                                Arrays.asList(orderGoods.get(finalI).getName()));
                    }
                    // The pharmacy and product ids go to the routed goods screen as strings, by
                    // concatenating them with an empty string.
                    startActivity(((Intent) Router.invoke(OrderDetailActivity.this, "melralia://jzt.jump.com/goods"))
                            .putExtra("pharmacyId", presenter.getPModelImpl().getPharmacyId() + "")
                            .putExtra("goodsId", orderGoods.get(finalI).getProductId() + "")
                            .putExtra("goodslistimg", orderGoods.get(finalI).getSmallPic()));

                }
            });
            mLlOrderGoods.addView(v);
        }
    }

    @Override
    public void setOrderGifts(final List<ToEvaluateInfoModel.OrderItem> orderGifts) {
        // Clears earlier gift rows so a reload does not repeat them.
        mLlOrderGift.removeAllViews();
        for (int i = 0; i < orderGifts.size(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.item_order_gift, null, false);
            TextView tv_gift_name = (TextView) v.findViewById(R.id.tv_order_gift_name);
            TextView tv_gift_num = (TextView) v.findViewById(R.id.tv_order_gift_num);
            TextView tv_gift_mark = (TextView) v.findViewById(R.id.tv_gift_mark);
            // Gift activity type 2 and type 3 get their own labels; any other type falls back to
            // the plain label.
            if (orderGifts.get(i).getGiftActivityType() == 2) {
                tv_gift_mark.setText("买领");
            } else if (orderGifts.get(i).getGiftActivityType() == 3) {
                tv_gift_mark.setText("满领");
            } else {
                tv_gift_mark.setText("领");
            }
            tv_gift_name.setText(orderGifts.get(i).getName());
            tv_gift_num.setText("x" + orderGifts.get(i).getNums());
            mLlOrderGift.addView(v);
        }

    }

    @Override
    public void setMinusAmount(String minusAmount) {
        // Hides the minus row when the model amount is null or not positive; nothing here shows it
        // again, and the text is set either way.
        if (presenter.getPModelImpl().getOrder().getMinusAmount() == null ||
                (presenter.getPModelImpl().getOrder().getMinusAmount() != null && presenter.getPModelImpl().getOrder().getMinusAmount().doubleValue() <= 0)) {
            mLlOrderMinus.setVisibility(View.GONE);
        }
        mTvOrderMinusPrice.setText(minusAmount);

    }

    @Override
    public void setDiscountAmount(String discountAmount) {
        // Uses the same rule for the reduce-cost row: null or not positive hides it.
        if (presenter.getPModelImpl().getOrder().getReduceCost() == null ||
                (presenter.getPModelImpl().getOrder().getReduceCost() != null && presenter.getPModelImpl().getOrder().getReduceCost().doubleValue() <= 0)) {
            ll_order_discount_amount.setVisibility(View.GONE);
        }
        tv_order_discount_amount.setText(discountAmount);

    }

    @Override
    public void setFullDiscountAmount(String fullDiscountAmount) {
        // Same rule for the full-discount row, based on the model's full-discount amount.
        if (presenter.getPModelImpl().getOrder().getFULL_DISCOUNT_AMOUNT() == null ||
                (presenter.getPModelImpl().getOrder().getFULL_DISCOUNT_AMOUNT() != null && presenter.getPModelImpl().getOrder().getFULL_DISCOUNT_AMOUNT().doubleValue() <= 0)) {
            ll_order_full_discount_amount.setVisibility(View.GONE);
        }
        tv_order_full_discount_amount.setText(fullDiscountAmount);

    }

    @Override
    public void setCouponAmount(String couponAmount) {
        // Only an amount that is exactly zero hides the coupon row; the value is read straight
        // from the model.
        if (presenter.getPModelImpl().getOrder().getCouponCost().floatValue() == 0) {
            mLlOrderCoupon.setVisibility(View.GONE);
        }
        mTvOrderCouponPrice.setText(couponAmount);
    }

    @Override
    public void setPointAmount(String pointAmount) {
        // The points row is hidden only when the points cost is exactly zero.
        if (presenter.getPModelImpl().getOrder().getPointCost().floatValue() == 0) {
            mLlOrderPoint.setVisibility(View.GONE);
        }
        mTvOrderPointPrice.setText(pointAmount);
    }

    @Override
    public void setOffAmount(String offAmount) {
        // The off row is hidden only when the promotion amount is exactly zero.
        if (presenter.getPModelImpl().getOrder().getPmtAmount().floatValue() == 0) {
            ll_order_off_amount.setVisibility(View.GONE);
        }
        tv_order_off_amount.setText(offAmount);
    }

    @Override
    public void setCostFreight(String freight) {
        //配送费
        mTvOrderShippingCost.setText(freight);
    }

    @Override
    public void setFinalAmount(final String finalAmount) {
        //应付总额
        mTvOrderFinalAmount.setText(finalAmount);
    }

    @Override
    public void setPaymentType(String type, long status, String typeName) {
        // Shown by default with the type name; a status of -2 hides the row again.
        ll_order_payment_type_layout.setVisibility(View.VISIBLE);
        ll_order_payment_type.setText(typeName);
        if (status == -2) {
            ll_order_payment_type_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setInvoice(String inSort, String invoice) {
        // The invoice row disappears only when both sort and title are empty; if either one is
        // present, both texts are set.
        if (TextUtils.isEmpty(inSort) && TextUtils.isEmpty(invoice)) {
            ll_invoice.setVisibility(View.GONE);
        } else {
            ll_invoice.setVisibility(View.VISIBLE);
            tv_invoice_sort.setText(inSort);
            tv_invoice_title.setText(invoice);
        }
    }

    @Override
    public void setLogisticsNum(int num) {
        // More than one package shows the split notice, and the pharmacy row then switches from
        // the rounded-top background to plain white.
        if (num > 1) {
            tv_notice_logistics.setText("该订单被拆成" + num + "个包裹发送，请点击查看物流详情");
            tv_notice_logistics.setVisibility(View.VISIBLE);
            ll_pharmacy_name.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tv_notice_logistics.setVisibility(View.GONE);
            ll_pharmacy_name.setBackgroundResource(R.drawable.bg_main_corners_top_white);
        }
    }

    @Override
    public void setOrderId(String orderId) {
        mTvOrderNumber.setText(orderId);
        // The copy button appears only once a number has been set.
        tv_copy_order_id.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOrderTime(String time) {
        mTvOrderCreateTime.setText(time);
    }

    @Override
    public void setOrderMemo(String memo) {
        // An empty or null memo is shown as "无".
        String s = TextUtils.isEmpty(memo) ? "无" : memo;
        mTvOrderMemo.setText(s);
    }


    /**
     * Labels of the buttons moved into the overflow popup. initPopupWindow matches clicks by these
     * exact strings, so labels here and there must stay the same.
     */
    private List<String> btns = new ArrayList<>();
    /**
     * Running total of counted buttons while the bar is laid out; it is reset on each overflow
     * layout.
     */
    private int currBtnNum = 0;
    /**
     * Above this many buttons in the order, the bar switches to the overflow layout.
     */
    private final int MaxBtnNum = 4;

    @Override
    public void setOrderBottomButtonType(int type) {
        mLlBottoms.setVisibility(View.VISIBLE);
        // In the overflow layout, buttons are counted in a fixed order: pay, confirm receipt, buy
        // again, cancel, comment, logistics, contact, refund, after-sale, delete. The first three
        // never overflow.
        if (presenter.getPModelImpl().getOrder().btnNum() > MaxBtnNum) {
            iv_btn_more.setVisibility(View.VISIBLE);
            currBtnNum = 0;
            btns = new ArrayList<>();
            setBtnWidth(bt_pay_order);
            bt_pay_order.setVisibility(presenter.getPModelImpl().getOrder().isShowPayNowButton() ? View.VISIBLE : View.GONE);
            // Adds the model's show counter for each button; the visibility above is based on the
            // separate boolean getter.
            currBtnNum += presenter.getPModelImpl().getOrder().getIsShowPayNow();
            setBtnWidth(btn_confirm_receipt);
            btn_confirm_receipt.setVisibility(presenter.getPModelImpl().getOrder().isShowConfirmReceiptButton() ? View.VISIBLE : View.GONE);
            currBtnNum += presenter.getPModelImpl().getOrder().getIsShowConfirmReceipt();
            setBtnWidth(bt_buy_again);
            bt_buy_again.setVisibility(presenter.getPModelImpl().getOrder().isShowBuyAgainButton() ? View.VISIBLE : View.GONE);
            currBtnNum += presenter.getPModelImpl().getOrder().getIsShowBuyAgain();
            setBtnWidth(bt_cancel_order);
            bt_cancel_order.setVisibility(presenter.getPModelImpl().getOrder().isShowCancelButton() ? View.VISIBLE : View.GONE);
            currBtnNum += presenter.getPModelImpl().getOrder().getIsShowCancelOrder();
            // From cancel onward, once the running total passes 3 the button is hidden and its
            // label goes to btns. With each counter at 1 this keeps at most three buttons in the
            // bar.
            if (presenter.getPModelImpl().getOrder().getIsShowCancelOrder() > 0 && currBtnNum > 3) {
                btns.add("取消订单");
                bt_cancel_order.setVisibility(View.GONE);
            }
            setBtnWidth(bt_comment_order);

            bt_comment_order.setVisibility(presenter.getPModelImpl().getOrder().isShowCommentButton() ? View.VISIBLE : View.GONE);
            currBtnNum += presenter.getPModelImpl().getOrder().getIsShowComment();
            if (presenter.getPModelImpl().getOrder().getIsShowComment() > 0 && currBtnNum > 3) {
                btns.add("评价晒单");
                bt_comment_order.setVisibility(View.GONE);
            }
            setBtnWidth(btn_to_logistics);
            btn_to_logistics.setVisibility(presenter.getPModelImpl().getOrder().isShowViewLogisticsButton() ? View.VISIBLE : View.GONE);
            currBtnNum += presenter.getPModelImpl().getOrder().getIsShowViewLogistics();
            if (presenter.getPModelImpl().getOrder().getIsShowViewLogistics() > 0 && currBtnNum > 3) {
                btns.add("查看物流");
                btn_to_logistics.setVisibility(View.GONE);
            }
            setBtnWidth(bt_contact_service);
            bt_contact_service.setVisibility(presenter.getPModelImpl().getOrder().isShowContactCustomerServiceButton() ? View.VISIBLE : View.GONE);
            currBtnNum += presenter.getPModelImpl().getOrder().getIsShowContactCustomerService();
            if (presenter.getPModelImpl().getOrder().getIsShowContactCustomerService() > 0 && currBtnNum > 3) {
                btns.add("联系客服");
                bt_contact_service.setVisibility(View.GONE);
            }
            setBtnWidth(btn_apply_refund);
            btn_apply_refund.setVisibility(presenter.getPModelImpl().getOrder().isShowApplyRefundButton() ? View.VISIBLE : View.GONE);
            currBtnNum += presenter.getPModelImpl().getOrder().getIsShowApplyRefund();
            if (presenter.getPModelImpl().getOrder().getIsShowApplyRefund() > 0 && currBtnNum > 3) {
                btns.add("申请退款");
                btn_apply_refund.setVisibility(View.GONE);
            }
            setBtnWidth(btn_after_sale);
            btn_after_sale.setVisibility(presenter.getPModelImpl().getOrder().isShowAftersaleButton() ? View.VISIBLE : View.GONE);
            currBtnNum += presenter.getPModelImpl().getOrder().getIsShowAftersale();
            if (presenter.getPModelImpl().getOrder().getIsShowAftersale() > 0 && currBtnNum > 3) {
                btns.add("申请售后");
                btn_after_sale.setVisibility(View.GONE);
            }
            setBtnWidth(btn_del);
            btn_del.setVisibility(presenter.getPModelImpl().getOrder().isShowDeleteButton() ? View.VISIBLE : View.GONE);
            currBtnNum += presenter.getPModelImpl().getOrder().getIsShowDeleteOrder();
            if (presenter.getPModelImpl().getOrder().getIsShowDeleteOrder() > 0 && currBtnNum > 3) {
                btns.add("删除订单");
                btn_del.setVisibility(View.GONE);
            }
            // Reversing puts the last overflowed button first. For example, logistics, contact and
            // delete overflowing gives the popup order delete, contact, logistics.
            Collections.reverse(btns);
        } else {
            // At MaxBtnNum or fewer buttons, each button follows its own flag and no overflow
            // popup is offered.
            iv_btn_more.setVisibility(View.GONE);
            setBtnWidth(bt_pay_order);
            bt_pay_order.setVisibility(presenter.getPModelImpl().getOrder().isShowPayNowButton() ? View.VISIBLE : View.GONE);
            setBtnWidth(btn_confirm_receipt);
            btn_confirm_receipt.setVisibility(presenter.getPModelImpl().getOrder().isShowConfirmReceiptButton() ? View.VISIBLE : View.GONE);
            setBtnWidth(bt_buy_again);
            bt_buy_again.setVisibility(presenter.getPModelImpl().getOrder().isShowBuyAgainButton() ? View.VISIBLE : View.GONE);
            setBtnWidth(bt_cancel_order);
            bt_cancel_order.setVisibility(presenter.getPModelImpl().getOrder().isShowCancelButton() ? View.VISIBLE : View.GONE);
            setBtnWidth(btn_to_logistics);
            btn_to_logistics.setVisibility(presenter.getPModelImpl().getOrder().isShowViewLogisticsButton() ? View.VISIBLE : View.GONE);
            setBtnWidth(bt_comment_order);
            bt_comment_order.setVisibility(presenter.getPModelImpl().getOrder().isShowCommentButton() ? View.VISIBLE : View.GONE);
            setBtnWidth(bt_contact_service);
            bt_contact_service.setVisibility(presenter.getPModelImpl().getOrder().isShowContactCustomerServiceButton() ? View.VISIBLE : View.GONE);
            setBtnWidth(btn_apply_refund);
            btn_apply_refund.setVisibility(presenter.getPModelImpl().getOrder().isShowApplyRefundButton() ? View.VISIBLE : View.GONE);
            setBtnWidth(btn_after_sale);
            btn_after_sale.setVisibility(presenter.getPModelImpl().getOrder().isShowAftersaleButton() ? View.VISIBLE : View.GONE);
            btn_del.setVisibility(presenter.getPModelImpl().getOrder().isShowDeleteButton() ? View.VISIBLE : View.GONE);
            setBtnWidth(btn_del);
        }
        // If none of the ten buttons is visible, the whole bottom bar is hidden.
        if (btn_del.getVisibility() == View.GONE &&
                btn_after_sale.getVisibility() == View.GONE && btn_apply_refund.getVisibility() == View.GONE &&
                bt_comment_order.getVisibility() == View.GONE && btn_to_logistics.getVisibility() == View.GONE
                && bt_cancel_order.getVisibility() == View.GONE
                && bt_contact_service.getVisibility() == View.GONE && bt_buy_again.getVisibility() == View.GONE &&
                btn_confirm_receipt.getVisibility() == View.GONE && bt_pay_order.getVisibility() == View.GONE) {
            mLlBottoms.setVisibility(View.GONE);
        }
    }

    private void setBtnWidth(Button btnV) {
        // The width comes from DensityUtil for the current screen width in dp, so every button
        // this is applied to gets the same width.
        int btnWidth = DensityUtil.getOrderBtnWidth(DensityUtil.getWidthInDp());
        ViewGroup.LayoutParams btnPara = btnV.getLayoutParams();
        btnPara.width = btnWidth;
        btnV.setLayoutParams(btnPara);
    }

    private void showBtnMore() {
        // Disabled while the popup is rebuilt and shown, then enabled again as soon as the call
        // returns.
        iv_btn_more.setEnabled(false);
        getPopupWindow();
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup, which older
        // Android versions need.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The offsets shift the popup 29dp left and 200dp up from the more button; the popup body
        // is fixed at 180dp high.
        popupWindow.showAsDropDown(iv_btn_more, -DensityUtil.dip2px(29), -DensityUtil.dip2px(200));
        iv_btn_more.setEnabled(true);
    }

    /**
     * Built on every show. The items mirror btns as it is at that moment.
     */
    private void initPopupWindow() {
        // The ll_more container only supplies layout params for inflating; the content is not
        // attached to it.
        View content = getLayoutInflater()
                .inflate(R.layout.pop_btn_more, (ViewGroup) findViewById(R.id.ll_more), false);
        popupWindow = new PopupWindow(content,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout fl_more = (FrameLayout) content.findViewById(R.id.fl_more);
        fl_more.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtil.dip2px(180)));
        LinearLayout ll_items = ((LinearLayout) content.findViewById(R.id.ll_items));
        ll_items.removeAllViews();
        for (int i = 0; i < btns.size(); i++) {
            TextView tv = new TextView(this);
            // Each item is a fixed 76dp by 32dp white label at 12sp.
            tv.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(76), DensityUtil.dip2px(32)));
            tv.setGravity(Gravity.CENTER);
            tv.setText(btns.get(i));
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(12);
            final int currBtn = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatches by label text to the hidden bottom button; callOnClick runs that
                    // button's listener, which is this activity's onClick, so the popup acts
                    // exactly like the bar.
                    if ("删除订单".equals(btns.get(currBtn))) {
                        btn_del.callOnClick();
                    }
                    if ("申请售后".equals(btns.get(currBtn))) {
                        btn_after_sale.callOnClick();
                    }
                    if ("申请退款".equals(btns.get(currBtn))) {
                        btn_apply_refund.callOnClick();
                    }
                    if ("联系客服".equals(btns.get(currBtn))) {
                        bt_contact_service.callOnClick();
                    }
                    if ("评价晒单".equals(btns.get(currBtn))) {
                        bt_comment_order.callOnClick();
                    }
                    if ("查看物流".equals(btns.get(currBtn))) {
                        btn_to_logistics.callOnClick();
                    }
                    if ("取消订单".equals(btns.get(currBtn))) {
                        bt_cancel_order.callOnClick();
                    }
                }
            });
            ll_items.addView(tv);
        }
    }

    /**
     * The window is rebuilt on every use. A showing instance is dismissed first so
     * showAsDropDown is not called on a popup that is already up.
     */
    private void getPopupWindow() {
        if (null == popupWindow) {
            initPopupWindow();
        } else {
            closePopupWindow();
            initPopupWindow();
        }
    }

    /**
     * Dismisses only when a popup exists and is showing; otherwise nothing happens.
     */
    private void closePopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Required by the contract; there is no handling here.
     */
    @Override
    public void toReminder() {
    }

    @Override
    public void toShowOrderReason() {
        // The presenter fetches the cancel reasons and then calls showCancelReasons, which is
        // where the user picks one.
        presenter.getCancelReasonList(orderId);
    }

    @Override
    public void toCancelOrder(int rid, String reason) {
        //确认取消订单
        presenter.cancelOrder(orderId, rid, reason);
    }

    @Override
    public void toDeleteOrder() {
        //确认删除订单
        showInfoDialog("确认删除订单？", "删除之后可以从电脑端订单回收站中恢复", "确定", "取消", new DialogInfoClick() {
            @Override
            public void leftClick() {
                // Deletes by the id from the presenter's model rather than by the id from the
                // Intent.
                presenter.deleteOrder(presenter.getPModelImpl().getOrderId());

            }

            @Override
            public void rightClick() {

            }
        }, true);
    }

    /**
     * A second delete confirmation built with DialogPlus; the confirm tap closes the dialog and
     * then asks the presenter to delete the model's order id.
     */
    public void showDeleteDialog() {
        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_delete_notice))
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
                presenter.deleteOrder(presenter.getPModelImpl().getOrderId());
            }
        });
        dialogPlus.show();
    }

    @Override
    public void toPayOrder() {
        //跳转支付页
        Intent intent = new Intent(this, PaymentActivity.class);
        // Sends the minus amount, final price and pharmacy id from the model, with from set to 2;
        // the result comes back under request code 111.
        intent.putExtra("minusAmount", presenter.getPModelImpl().getOrder().getMinusAmount());
        intent.putExtra("orderId", presenter.getPModelImpl().getOrderId());
        intent.putExtra("orderPrice", presenter.getPModelImpl().getFinalPrice());
        intent.putExtra("from", 2);
        intent.putExtra("pharmacyId", presenter.getPModelImpl().getPharmacyId());
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful payment (request 111) closes this screen; a RESULT_OK from request code 0
        // reloads the order instead.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
            presenter.startToLoadOrderDetail(orderId);
        }
    }

    @Override
    public void toBuyAgain() {
        //再次购买
        if(presenter.getPModelImpl().getPharmacyId() == 1597){
            // For pharmacy id 1597, only the first order item is bought at once, with its price
            // and quantity; this needs a non-empty item list.
            ToEvaluateInfoModel.OrderItem mGoods = presenter.getPModelImpl().getOrderItemList().get(0);
            presenter.buyNow(presenter.getPModelImpl().getPharmacyId(), mGoods.getProductId(), mGoods.getPrice(), mGoods.getNums());

        } else{
            // Any other pharmacy re-adds the whole order from the model's goods JSON.
            presenter.buyOrderAgain(presenter.getPModelImpl().getOrderGoodsJson());

        }
    }

    @Override
    public void toComment() {
        startActivity(new Intent(this, EvaluateCenterActivity.class).putExtra("ORDER_ID", orderId));
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    /**
     * Releases the presenter and drops the reference; after this, no presenter call may be made.
     */
    @Override
    public void onRelease() {
        if (presenter != null) {
            presenter.onRelease();
        }
        presenter = null;
    }

    @Override
    public void finish() {
        // The caller always gets RESULT_OK, however the screen closes, including by the back
        // button.
        setResult(RESULT_OK);
        super.finish();
    }
}
