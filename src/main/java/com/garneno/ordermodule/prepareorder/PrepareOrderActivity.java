/*
 * Drives the order-confirmation screen for a cart passed in as JSON: it asks a presenter to load
 * the prepared order, shows address, delivery, payment, coupon, points and HiGou options,
 * recomputes prices after every change and finally submits the order. The presenter calls back
 * into the view setters (setDefaultAddress, setPayment, setCurrentCoupon and the rest) after a
 * load, while user actions update the current* fields and then call refreshALLPrice, which asks
 * the presenter's model for a PreparePriceBean and rewrites every price row. Choices made in other
 * screens (address, coupon, pickup time, delivery time) come back through onActivityResult, keyed
 * by the REQUEST_ constants. Every submit path passes the same set of current* fields, so those
 * fields must already hold the user's choices when any of them runs.
 */
package com.garneno.ordermodule.prepareorder;

import com.garneno.support.constants.PrepareOrderModel;
import com.garneno.shopping.order.prepareorder.ShippingDialogAdapter;
import com.garneno.shopping.order.prepareorder.ShippingDialogActivity;
import com.garneno.support.http.api.order_api.PreparePriceBean;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.tracker.TrackerParamsBean;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.chat.qiyu.QiyuChat;
import com.garneno.chat.qiyu.QiyuParam;
import com.garneno.support.constants.CouponBean;
import com.garneno.ordermodule.R;
import com.garneno.ordermodule.TimeUtils;
import com.garneno.utilsmodule.NameLengthFilter;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;
import com.garneno.utilsmodule.utilModel.DeliveryAddressB2C;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.ObservableScrollView;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PrepareOrderActivity extends BaseActivity implements PrepareOrderContract.View {

    /**
     * Request codes for startActivityForResult; onActivityResult matches on them to decide which
     * extras to read from the returned Intent.
     */
    private final static int REQUEST_FOR_ADDRESS = 1;
    private final static int REQUEST_FOR_COUPONS = 2;
    private final static int REQUEST_GET_SELF = 3;
    private final static int REQUEST_SHIPPING = 4;

    /**
     * Created in initPresenter and set to null in onRelease; almost every price, dialog and submit
     * method reads order data through mPresenter.getPModelImpl().
     */
    private PrepareOrderContract.Presenter mPresenter;

    private TextView mTvOrderName;
    private TextView mTvOrderPhone;
    private TextView mTvOrderAddress;
    private LinearLayout mLlOrderAddress;
    private LinearLayout mLlNoAddress;
    private LinearLayout mLlHasAddress;
    private LinearLayout ll_hi_gou;
    private View tv_coupon_price1_arrow;
    private View ll_order_higo;
    private TextView tv_hi_gou_point_notice;
    private TextView mTvDelivery;
    private RadioButton mRbOnline;
    private LinearLayout mLlOnline;
    private RadioButton mRbOffline;
    private LinearLayout mLlOffline;
    private LinearLayout mLlPayment;
    private TextView mTvPointsCost;
    private SwitchButton mSwitchButton;
    private LinearLayout mLlPoint;
    private TextView mTvPointNotice;
    private EditText mEtMemo;
    private TextView mTvPharmacyName;
    private LinearLayout mLlGoods;
    private TextView tv_higo_price;
    private TextView mTvMinusPrice;//已优惠
    private TextView mTvCouponPrice1;//优惠券
    private TextView mTvCouponPrice2;//优惠券
    private LinearLayout mLlCoupon;
    private TextView mTvShippingCost;
    private TextView mTvFreeShip;
    private TextView mTvTotalToPay;
    private TextView mTvTotalDiscount;
    private TextView mTvSubmitOrder;
    private LinearLayout mLlPrepareOrder;
    private TextView tvAddressNotice;
    private ObservableScrollView svScroll;

    private DefaultLayout dlError;

    /**
     * Null means no payment method has been chosen yet, and toSubmitOrder refuses to continue
     * while it is null; setPayment with 1, 2 or 3, or a tap on a payment row, sets it.
     */
    private Boolean onlinePay = null;
    /**
     * Stays null until the presenter calls setCurrentDeliveryType or the user confirms a choice in
     * the shipping dialog; toSubmitOrder blocks submission while it is null.
     */
    private PrepareOrderModel.DataBean.DeliveryType currentDeliveryType = null;
    private long currentPharmacyShippingId = 0;//店铺配送方式id
    /**
     * toSubmitOrder compares this against 3, 7 and 0 to choose the submit route, and
     * setPointNotice compares it against 9; refreshAddress(name, phone) sets it to 0 for in-store
     * pickup.
     */
    private long currentShippingId = 0;//配送方式id
    private long currentPaymentType = 0;//线上1, 线下0

    /**
     * Set by setPrescribed; when the model also reports isGoodConsult, submission is routed
     * through the Rx notice dialog first.
     */
    private boolean isRx;
    private ShippingDialogAdapter shippingDialogAdapter;

    /**
     * Read once from the launching Intent and passed unchanged to every load and every submit;
     * startLoading will not reload when it is empty.
     */
    private String cartJson;

    /**
     * Captured, trimmed, at the start of toSubmitOrder, so submits triggered later from dialogs or
     * onActivityResult send the memo as it was at the last tap on submit.
     */
    private String memo = "";//备注
    private String currentMobile = "";//订单 手机号
    private String currentMemberName = "";//订单 收货人名字

    private String currentAddressId = "";//地址id
    private String currentAddr = "";//地址

    private CouponBean.Coupon currentCoupon = null;//当前优惠券，未选择时为null
    private int currentCouponId = 0;//活动id 默认为0
    /**
     * refreshCoupon resets this to an empty string when the coupon is cancelled or none is chosen.
     */
    private String currentMemcCode = null;//编码

    /**
     * isUsePoint mirrors the points switch; usePoint and pointMoney are overwritten by
     * setPointNotice after each price refresh and are the values sent on submit.
     */
    private boolean isUsePoint = false;
    private int usePoint = 0;//可用积分
    private float pointMoney = 0;//可用积分元

    private SwitchButton hi_gou_switch_button;
    /**
     * 1 while the HiGou switch is on and 0 otherwise; it is sent with each load and read back by
     * the presenter through isSego.
     */
    private int issego = 0;
    /**
     * One-shot flag set by resetSego so that its programmatic setChecked(false) does not run
     * enableHiGou and trigger another reload; the switch listener clears it on the next change.
     */
    private boolean isSkipHiGouCheckBox;

    @Override
    protected void initData() throws NullPointerException {

        cartJson = getIntent().getStringExtra("cartJson");
        // tag is inherited from BaseActivity and is later passed as the page parameter of the
        // tracker event in showRxDialog.
        tag = "200027";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_prepare_order;
    }

    @Override
    protected void initView() {

        initTitle(2, R.string.prepare_order);

        titlePLayout.setBackgroundColor(getResources().getColor(R.color.white));

        mTvOrderName = (TextView) findViewById(R.id.tv_order_name);
        mTvOrderPhone = (TextView) findViewById(R.id.tv_order_phone);
        mTvOrderAddress = (TextView) findViewById(R.id.tv_order_address);
        mLlOrderAddress = (LinearLayout) findViewById(R.id.ll_order_address);
        mLlNoAddress = (LinearLayout) findViewById(R.id.ll_no_address);
        mLlHasAddress = (LinearLayout) findViewById(R.id.ll_has_address);

        ll_hi_gou = (LinearLayout) findViewById(R.id.ll_hi_gou);
        tv_coupon_price1_arrow = findViewById(R.id.tv_coupon_price1_arrow);
        ll_order_higo = findViewById(R.id.ll_order_higo);

        mTvDelivery = (TextView) findViewById(R.id.tv_delivery);

        mRbOnline = (RadioButton) findViewById(R.id.rb_online);
        mLlOnline = (LinearLayout) findViewById(R.id.ll_online);

        mRbOffline = (RadioButton) findViewById(R.id.rb_offline);
        mLlOffline = (LinearLayout) findViewById(R.id.ll_offline);

        mLlPayment = (LinearLayout) findViewById(R.id.ll_payment);

        mSwitchButton = (SwitchButton) findViewById(R.id.switch_button);
        // The points switch starts disabled; setPointNotice enables it once a price result says
        // points can be used and HiGou is off.
        mSwitchButton.setEnabled(false);
        hi_gou_switch_button = (SwitchButton) findViewById(R.id.hi_gou_switch_button);
        mLlPoint = (LinearLayout) findViewById(R.id.ll_point);
        mTvPointNotice = (TextView) findViewById(R.id.tv_point_notice);

        mEtMemo = (EditText) findViewById(R.id.et_memo);

        mTvPharmacyName = (TextView) findViewById(R.id.tv_pharmacy_name);
        mLlGoods = (LinearLayout) findViewById(R.id.ll_goods);

        tv_higo_price = (TextView) findViewById(R.id.tv_higo_price);
        mTvMinusPrice = (TextView) findViewById(R.id.tv_minus_price);
        mTvCouponPrice1 = (TextView) findViewById(R.id.tv_coupon_price1);
        mTvCouponPrice2 = (TextView) findViewById(R.id.tv_coupon_price2);
        mLlCoupon = (LinearLayout) findViewById(R.id.ll_coupon);
        mTvShippingCost = (TextView) findViewById(R.id.tv_shipping_cost);
        mTvFreeShip = (TextView) findViewById(R.id.tv_free_ship);
        mTvPointsCost = (TextView) findViewById(R.id.tv_points_cost);
        tv_hi_gou_point_notice = (TextView) findViewById(R.id.tv_hi_gou_point_notice);

        mTvTotalToPay = (TextView) findViewById(R.id.tv_total_to_pay);
        mTvTotalDiscount = (TextView) findViewById(R.id.tv_total_discount);
        mTvSubmitOrder = (TextView) findViewById(R.id.tv_submit_order);

        mLlPrepareOrder = (LinearLayout) findViewById(R.id.ll_prepare_order);

        tvAddressNotice = (TextView) findViewById(R.id.tv_address_notice);
        // Hidden at first; the scroll listener shows it only after the page has scrolled far
        // enough and an address is set.
        tvAddressNotice.setVisibility(View.GONE);

        svScroll = (ObservableScrollView) findViewById(R.id.sv_scroll);

        dlError = (DefaultLayout) findViewById(R.id.dl_error);

        // Dropping focus keeps the memo field from taking focus when the screen opens;
        // onWindowFocusChanged repeats this each time the window regains focus.
        mEtMemo.clearFocus();
    }

    @Override
    protected void initListener() {

        // All of these clicks go to onClick(View), which dispatches on the view id.
        mLlOrderAddress.setOnClickListener(this);
        mTvDelivery.setOnClickListener(this);
        mLlCoupon.setOnClickListener(this);
        mTvSubmitOrder.setOnClickListener(this);

        mRbOnline.setOnClickListener(this);
        mLlOnline.setOnClickListener(this);

        mRbOffline.setOnClickListener(this);
        mLlOffline.setOnClickListener(this);

        mSwitchButton.setOnClickListener(this);
        mTvPointNotice.setOnClickListener(this);

        // Memo input is capped by NameLengthFilter with a limit of 60; the filters array replaces
        // any filters the field had.
        InputFilter[] filters = {new NameLengthFilter(60)};
        mEtMemo.setFilters(filters);

        // 滚动view
        svScroll.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

                // Once the scroll offset reaches 440 px the notice repeats the chosen address,
                // e.g. y = 500 with an address shows it and y = 300 hides it; with no address id
                // it stays hidden at any offset.
                if (y >= 440) {
                    if (TextUtils.isEmpty(currentAddressId)) {
                        tvAddressNotice.setVisibility(View.GONE);
                    } else {
                        tvAddressNotice.setText("配送地址：" + currentAddr);
                        tvAddressNotice.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvAddressNotice.setVisibility(View.GONE);
                }

            }
        });

        //积分开关
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Reading the switch state and passing it to usePoint recomputes all prices with
                // or without points.
                usePoint(mSwitchButton.isChecked());
            }

        });

        hi_gou_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Swallows the change caused by resetSego; if the switch ended up off, the points
                // switch is re-enabled because HiGou no longer blocks it.
                if (isSkipHiGouCheckBox) {
                    isSkipHiGouCheckBox = false;
                    // 加载接口后数据后, 需要复位, 否则影响积分操作
                    if (!isChecked) {
                        mSwitchButton.setEnabled(true);
                    }
                    return;
                }
                // Higo开关优先
                enableHiGou(isChecked);
            }
        });
        // The title back button uses the same confirmation dialog as the hardware back key.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showBackDialog();
            }
        });
    }

    @Override
    protected void initPresenter() {

        mPresenter = new PrepareOrderPresenter(this);

        // Loading starts as soon as the presenter exists; loadData touches dlError, so initView
        // must already have run.
        loadData();
    }

    private void loadData() {

        dlError.setVisibility(View.GONE);
        // issego tells the presenter whether to price the cart with HiGou on (1) or off (0).
        mPresenter.startToLoadPrepareOrder(cartJson, issego);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mEtMemo.clearFocus();
    }

    @Override
    public void onClick(View v) {

        int index = v.getId();

        // Tapping the radio button or its surrounding row does the same thing, so both ids are
        // checked in each branch.
        if (index == R.id.ll_order_address) {

            toChangeAddress();

        } else if (index == R.id.tv_delivery) {

            toChangeShipping();

        } else if (index == R.id.ll_coupon) {

            toChangeCoupons();

        } else if (index == R.id.tv_submit_order) {

            toSubmitOrder();

        } else if (index == R.id.rb_offline || index == R.id.ll_offline) {

            // The two radio buttons are not in a group, so each branch checks one and unchecks the
            // other by hand while keeping onlinePay and currentPaymentType (offline 0, online 1)
            // in step.
            mRbOffline.setChecked(true);
            mRbOnline.setChecked(false);
            onlinePay = false;
            currentPaymentType = 0;

        } else if (index == R.id.rb_online || index == R.id.ll_online) {

            mRbOnline.setChecked(true);
            mRbOffline.setChecked(false);
            onlinePay = true;
            currentPaymentType = 1;

        } else if (index == R.id.switch_button) {

            usePoint(mSwitchButton.isChecked());

        } else if (index == R.id.tv_point_notice) {
            showPointDialog();
        }
    }

    @Override
    public void hasData(boolean hasData, int type) {

        // type 1 shows an empty state, 2 a network error whose button reloads, 3 a service error
        // whose button closes the screen; when hasData is true nothing changes and dlError stays
        // hidden from loadData.
        if (!hasData) {
            dlError.setVisibility(View.VISIBLE);
            switch (type) {
                case 1:
                    dlError.setType(DefaultLayout.EMPTY);
                    break;
                case 2:
                    dlError.setType(DefaultLayout.NET_ERROR);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            loadData();
                        }
                    });
                    break;
                case 3:
                    dlError.setType(DefaultLayout.SERVICE_ERROR);
                    dlError.setBtnText("返回购物车");
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            finish();
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void setDefaultAddress(PrepareOrderModel.DataBean.DefAddress defaultAddress) {
        // The default address fills the same fields as an address picked by the user, so the
        // submit checks pass without opening the picker.
        currentAddressId = defaultAddress.getAddrId();
        currentMemberName = defaultAddress.getReceiverName();
        currentMobile = defaultAddress.getReceiverMobile();
        currentAddr = defaultAddress.getAddress();

        setOrderName(defaultAddress.getReceiverName());
        setOrderPhone(defaultAddress.getReceiverMobile());
        setOrderAddress(currentAddr);
        mLlHasAddress.setVisibility(View.VISIBLE);
        mLlNoAddress.setVisibility(View.GONE);
    }

    /**
     * Only type 3 (service error) shows the given message on the error layout; other types ignore
     * it.
     */
    public void setErrorText(String msg, int type) {

        if (type == 3) {
            dlError.setHintText(msg);
        }
    }

    @Override
    public void setPrescribed(boolean val) {
        isRx = val;
        // setPayment(1) here replaces whatever payment mode was shown before; a later setPayment
        // call would replace it again, so the call order from the presenter decides the final
        // mode.
        if (val) {
            findViewById(R.id.ll_rx_notice).setVisibility(View.VISIBLE);
            setPayment(1); // 必须支持线下支付
        } else {
            findViewById(R.id.ll_rx_notice).setVisibility(View.GONE);
        }
    }

    @Override
    public void setOrderName(String val) {
        mTvOrderName.setText(val);
    }

    @Override
    public void setOrderPhone(String val) {
        mTvOrderPhone.setText(val);
    }

    @Override
    public void setOrderAddress(String val) {
        mTvOrderAddress.setText(val);
    }

    @Override
    public void setOrderDelivery(String val) {
        mTvDelivery.setText(val);
    }

    @Override
    public void disableOrderDelivery() {
        // Removing the drawables drops the arrow, and disabling the view means onClick never
        // reaches toChangeShipping.
        mTvDelivery.setCompoundDrawables(null, null, null, null);
        mTvDelivery.setEnabled(false);
    }

    /**
     * 支付方式 0 都不可选 1 只能线下 2 只能线上 3都可以
     */
    @Override
    public void setPayment(int val) {

        // 0 hides the whole payment block and leaves onlinePay untouched, so if it was null
        // toSubmitOrder keeps asking for a payment method; 3 shows both rows with online
        // preselected, e.g. currentPaymentType becomes 1; other values change nothing.
        if (val == 0) {
            mLlPayment.setVisibility(View.GONE);
        } else if (val == 1) {
            mLlOnline.setVisibility(View.GONE);
            mLlOffline.setVisibility(View.VISIBLE);
            mRbOffline.setChecked(true);
            onlinePay = false;
            currentPaymentType = 0;

        } else if (val == 2) {
            mLlOnline.setVisibility(View.VISIBLE);
            mLlOffline.setVisibility(View.GONE);
            mRbOnline.setChecked(true);
            onlinePay = true;
            currentPaymentType = 1;

        } else if (val == 3) {
            mLlOffline.setVisibility(View.VISIBLE);
            mLlOnline.setVisibility(View.VISIBLE);
            mRbOnline.setChecked(true);
            onlinePay = true;
            currentPaymentType = 1;
        }
    }

    @Override
    public int isSego() {
        return issego;
    }

    @Override
    public void resetSego() {
        // The skip flag must be set before setChecked(false) so the listener does not reload;
        // restoreState then re-enables points and coupons and applies the model's default coupon.
        issego = 0;
        isSkipHiGouCheckBox = true;
        hi_gou_switch_button.setEnabled(true);
        hi_gou_switch_button.setChecked(false);
        restoreState();
    }

    @Override
    public void setCouponPrice(String val) {
        // mTvCouponPrice1 is the coupon picker label and mTvCouponPrice2 the coupon line in the
        // price breakdown; both start from the available-coupon state and are adjusted below.
        mTvCouponPrice1.setTextColor(getResources().getColor(R.color.base_color_hint_text));
        tv_coupon_price1_arrow.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_order_coupon).setVisibility(View.VISIBLE);
        // With at least one usable coupon the picker shows the amount, e.g. val "5" gives "- ¥ "
        // followed by the formatted 5; with none it shows the no-coupon text, grey, without an
        // arrow.
        if (mPresenter.getPModelImpl().getCanUseCouponList() != null && mPresenter.getPModelImpl().getCanUseCouponList().size() > 0) {
            mTvCouponPrice1.setText("- ¥ " + NumberUtils.subZeroAndDot(val));
        } else {
            mTvCouponPrice1.setText("暂无可用优惠券");
            tv_coupon_price1_arrow.setVisibility(View.INVISIBLE);
            mTvCouponPrice1.setTextColor(getResources().getColor(R.color.base_color_edit_hint_text));
        }
        // A value of exactly "0" hides the coupon line in the breakdown; any other value is shown
        // there.
        if ("0".equals(val)) {
            findViewById(R.id.ll_order_coupon).setVisibility(View.GONE);
        } else {
            mTvCouponPrice2.setText("- ¥ " + NumberUtils.subZeroAndDot(val));
        }

        // When the coupon row is disabled (HiGou on), the picker shows the no-coupon text whatever
        // the list holds; this runs last so it overrides the branch above.
        if (!mLlCoupon.isEnabled()) {
            mTvCouponPrice1.setText("暂无可用优惠券");
            tv_coupon_price1_arrow.setVisibility(View.INVISIBLE);
            mTvCouponPrice1.setTextColor(getResources().getColor(R.color.base_color_edit_hint_text));
        }
    }

    @Override
    public String getMemo() {
        return mEtMemo.getText().toString();
    }

    @Override
    public void setPharmacyName(String val) {
        mTvPharmacyName.setText(val);
    }

    @Override
    public void setGoodsList(List<PrepareOrderModel.DataBean.Goods> list) {
        // Clearing first matters because the list is set again after each reload, e.g. every HiGou
        // toggle.
        mLlGoods.removeAllViews();

        // Non-gift items (isGift 0) are added first and gifts (isGift 1) after all of them; items
        // with any other isGift value are not shown.
        for (PrepareOrderModel.DataBean.Goods good : list) {
            if (good.getIsGift() == 0) {
                View gView = LayoutInflater.from(this).inflate(
                        R.layout.item_prepare_good, null, false);

                TextView tvName = (TextView) gView.findViewById(R.id.tv_name);
                TextView tvNum = (TextView) gView.findViewById(R.id.tv_num);
                TextView tvSpec = (TextView) gView.findViewById(R.id.tv_spec);
                TextView tvPrice = (TextView) gView.findViewById(R.id.tv_price);

                tvName.setText(good.getName());
                // append keeps whatever text the item layout already holds in front of the value.
                tvNum.append("" + good.getProductNum());
                tvSpec.append("" + good.getSpec());
                tvPrice.append("" + NumberUtils.subZeroAndDot(good.getPrice()));

                mLlGoods.addView(gView);
            }
        }

        List<PrepareOrderModel.DataBean.Goods> gifts = new ArrayList<>();

        for (PrepareOrderModel.DataBean.Goods goods : list) {
            if (goods.getIsGift() == 1) {

                gifts.add(goods);
            }
        }

        for (int i = 0; i < gifts.size(); i++) {

            PrepareOrderModel.DataBean.Goods gift = gifts.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_prepare_gift, null, false);
            TextView tvGift = (TextView) view.findViewById(R.id.tv_gift);
            TextView tvName = (TextView) view.findViewById(R.id.tv_gift_name);
            TextView tvNum = (TextView) view.findViewById(R.id.tv_gift_num);
            tvName.setText(gift.getName());
            tvNum.setText("x" + gift.getProductNum());

            // Only the first gift shows the gift label; the rest use INVISIBLE, which keeps the
            // label's space so the gift names stay aligned.
            if (i == 0) {
                tvGift.setVisibility(View.VISIBLE);
            } else {
                tvGift.setVisibility(View.INVISIBLE);
            }

            mLlGoods.addView(view);
        }
    }

    @Override
    public void setMinusPrice(String val) {

        // The reduction row is hidden only when the value equals the string "0"; any other text
        // shows it.
        if ("0".equals(val)) {
            findViewById(R.id.ll_order_minus).setVisibility(View.GONE);
        } else {
            mTvMinusPrice.setText(" - ¥ " + NumberUtils.subZeroAndDot(val));
            findViewById(R.id.ll_order_minus).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setShippingCost(String val) {
        mTvShippingCost.setText(" ¥ " + NumberUtils.subZeroAndDot(val));
    }

    @Override
    public void setHiGoCost(String val) {
        tv_higo_price.setText("- ¥ " + NumberUtils.subZeroAndDot(val));
    }

    @Override
    public void setTotalToPay(String val) {
        mTvTotalToPay.setText(NumberUtils.subZeroAndDot(val));
    }

    @Override
    public void setTotalDiscount(String val) {
        mTvTotalDiscount.setText("已优惠 ¥ " + NumberUtils.subZeroAndDot(val));
    }

    @Override
    public void toChangeAddress() {

        // Router.invoke returns an Intent here; the picker gets whether a pickup address is
        // wanted, plus pharmacy, shipping method and current address ids, and its result comes
        // back as REQUEST_FOR_ADDRESS.
        startActivityForResult(
                ((Intent) Router.invoke(this, "melralia://toOrderSelectAddress"))
                        .putExtra("isTake", mPresenter.getPModelImpl().getIsTake() == 1) // true 为自提地址 false为收货地址
                        .putExtra("pharmacyId", "" + mPresenter.getPModelImpl().getPharmacyId())
                        .putExtra("shippingId", "" + currentShippingId)
                        .putExtra("currentAddressId", currentAddressId),
                REQUEST_FOR_ADDRESS
        );
    }

    @Override
    public void toChangeShipping() {

        // With no delivery options the tap does nothing, so no empty dialog appears.
        if (mPresenter.getPModelImpl().getShippingList() == null
                || mPresenter.getPModelImpl().getShippingList().size() <= 0) {
            return;
        }

        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_change_shipping))
                .setBackgroundColorResId(android.R.color.transparent)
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

                // refreshShipping runs only when the choice differs from the current one, because
                // it also clears the address; re-confirming the same method keeps the address.
                if (shippingDialogAdapter.getCheck() != null
                        && currentShippingId != shippingDialogAdapter.getCheck().getShippingId()) {

                    refreshShipping(shippingDialogAdapter.getCheck());
                }

                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });

        RecyclerView rvContent = (RecyclerView) dialogView.findViewById(R.id.rv_content);

        rvContent.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is rebuilt on each opening with the current method preselected, and kept in
        // a field so the confirm button can read getCheck().
        shippingDialogAdapter = new ShippingDialogAdapter(this, mPresenter.getPModelImpl().getShippingList(), currentShippingId);

        rvContent.setAdapter(shippingDialogAdapter);

        dialogPlus.show();

    }

    @Override
    public void toChangeCoupons() {

        List<CouponBean> list = mPresenter.getPModelImpl().getCouponBeanList();

        Bundle bundle = new Bundle();
        // The coupon list travels under a key equal to the route string, together with the current
        // coupon id, pharmacy id and the goods ids string; the result returns as
        // REQUEST_FOR_COUPONS.
        bundle.putSerializable("melralia://toOrderSelectCoupon", (Serializable) list);
        bundle.putString("couponId", "" + currentCouponId);
        bundle.putString("pharmacyId", "" + mPresenter.getPModelImpl().getPharmacyId());
        bundle.putString("goodIds", mPresenter.getPModelImpl().getGoods2String());

        startActivityForResult(
                ((Intent) Router.invoke(this, "melralia://toOrderSelectCoupon"))
                        .putExtras(bundle),
                REQUEST_FOR_COUPONS
        );
    }

    @Override
    public void setCurrentDeliveryType(PrepareOrderModel.DataBean.DeliveryType deliveryType) {
        // A null delivery type is ignored and the previous selection is kept.
        if (deliveryType != null) {
            currentDeliveryType = deliveryType;
            currentPharmacyShippingId = deliveryType.getPharmacyShippingId();// 店铺配送方式id
            currentShippingId = deliveryType.getShippingId();//配送方式id
        }
    }

    @Override
    public void setCurrentCoupon(CouponBean.Coupon cc) {

        // A null coupon still reaches refreshCoupon, whose last branch clears the coupon fields,
        // so null ends with no coupon selected.
        if (cc != null) {
            currentCoupon = cc;
            currentCouponId = cc.getCouponId();
            currentMemcCode = cc.getMemcCode();
        }

        refreshCoupon(cc, false);
    }

    @Override
    public void setHiGou(int isHiGou) {

        // The HiGou section appears only when isHiGou is 1, and its price line only while issego
        // is 1; the notice text embeds the model's HiGou price.
        if (isHiGou == 1) {
            if (issego == 1) {

                ll_order_higo.setVisibility(View.VISIBLE);
            } else {

                ll_order_higo.setVisibility(View.GONE);
            }

            ll_hi_gou.setVisibility(View.VISIBLE);
            tv_hi_gou_point_notice.setText(String.format(getResources().getString(R.string
                    .prepare_order_hi_gou_content), NumberUtils.subZeroAndDot(mPresenter.getPModelImpl().getHiGouPrice())));
        } else {

            ll_hi_gou.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHiGouButton(boolean isEnable) {
        hi_gou_switch_button.setEnabled(isEnable);
    }

    @Override
    public boolean isHiGouChecked() {
        return hi_gou_switch_button.isChecked();
    }

    /**
     * 开关 Higo模式
     */
    private void enableHiGou(boolean isHiGouOpen) {

        // Turning HiGou on switches points off and locks them, disables the coupon row and drops
        // the coupon; turning it off restores both; either way the order is reloaded with the new
        // issego.
        if (isHiGouOpen) {
            mSwitchButton.setChecked(false);
            mSwitchButton.setEnabled(false);
            mLlCoupon.setEnabled(false);
            // 取消优惠券
            refreshCoupon(null, true);
        } else {

            restoreState();
        }
        startLoading(isHiGouOpen);
    }

    private void restoreState() {

        mSwitchButton.setEnabled(true);
        mLlCoupon.setEnabled(true);
        // The model's default coupon is re-applied, and refreshCoupon recomputes all prices with
        // it.
        refreshCoupon(mPresenter.getPModelImpl().getDefaultCoupon(), false);
    }

    private void startLoading(boolean isHiGouOpen) {

        // Without a cart there is nothing to reload, and issego is left unchanged.
        if (TextUtils.isEmpty(cartJson)) {

            return;
        }
        // 开启higo开关为1 否则为0
        issego = isHiGouOpen ? 1 : 0;

        loadData();
    }

    @Override
    public void usePoint(boolean use) {

        // Keeping the choice in isUsePoint lets later refreshes from coupon or shipping changes
        // apply it too.
        isUsePoint = use;
        refreshALLPrice(currentDeliveryType, currentCoupon, use);
    }

    public void showPointDialog() {

        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_point))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();

        View dialogView = dialogPlus.getHolderView();
        dialogView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });

        dialogPlus.show();
    }

    @Override
    public void toSubmitOrder() {

        memo = mEtMemo.getText().toString().trim();

        // Checks run in order and the first failure shows a toast and stops: payment, receiver
        // name, mobile (same toast as name), delivery type, then the Rx consultation case.
        if (onlinePay == null) {

            ToastUtil.showToast("请选择支付方式", Toast.LENGTH_SHORT);

        } else if (TextUtils.isEmpty(currentMemberName)) {

            ToastUtil.showToast("请选择地址", Toast.LENGTH_SHORT);

        } else if (TextUtils.isEmpty(currentMobile)) {

            ToastUtil.showToast("请选择地址", Toast.LENGTH_SHORT);

        } else if (currentDeliveryType == null) {

            ToastUtil.showToast("请选择配送方式", Toast.LENGTH_SHORT);

        } else if (mPresenter.getPModelImpl().isGoodConsult() && isRx) {

            // The Rx dialog's confirm button repeats the shipping routing below, so a prescription
            // order still reaches the same submit or time dialogs.
            showRxDialog();

        } else if (currentShippingId == 3 || currentShippingId == 7) {

            // For shipping ids 3 or 7 with isShipping 0, a delivery-time screen opens first and
            // its OK result submits in onActivityResult; with any other isShipping value the order
            // is submitted at once.
            if (currentDeliveryType.getIsShipping() == 0) {

                showShippingDialog();

                return;

            }

            // Shipping id 0 at a pharmacy whose isBusiness is not 1 takes the next branch and
            // opens the pickup-time screen instead of submitting.
            mPresenter.submitOrder(currentPharmacyShippingId, currentPaymentType,
                    memo, currentMobile, currentMemberName, currentAddressId, "" + currentMemcCode,
                    usePoint, pointMoney, cartJson, hi_gou_switch_button.isChecked() ? 1 : 0);

        } else if (currentShippingId == 0 && mPresenter.getPModelImpl().getPharmacy()
                .getIsBusiness() != 1) {
            //自提
            showGetSelf();

        } else {

            // Any other shipping id, or id 0 when the pharmacy's isBusiness is 1, submits
            // directly.
            mPresenter.submitOrder(currentPharmacyShippingId, currentPaymentType,
                    memo, currentMobile, currentMemberName, currentAddressId, "" + currentMemcCode,
                    usePoint, pointMoney, cartJson, hi_gou_switch_button.isChecked() ? 1 : 0);
        }
    }

    /**
     * 自提
     */
    private void showGetSelf() {
        // The pickup-time screen receives the pharmacy's business hours; only a RESULT_OK reply
        // submits the order, in onActivityResult.
        Intent get = new Intent(this, GetSelfDialogActivity.class);
        get.putExtra("begin", mPresenter.getPModelImpl().getPharmacy().getBusinessHoursBegin());
        get.putExtra("end", mPresenter.getPModelImpl().getPharmacy().getBusinessHoursEnd());
        startActivityForResult(get, REQUEST_GET_SELF);
    }

    /**
     * 门店配送
     */
    private void showShippingDialog() {
        Intent ship = new Intent(this, ShippingDialogActivity.class);
        // The delivery-time screen receives the text built by getContent for the current delivery
        // type.
        ship.putExtra("time",getContent(currentDeliveryType));
        startActivityForResult(ship, REQUEST_SHIPPING);
    }

    /**
     * 门店配送开始时间
     *
     * @param deliveryType 配送方式
     */
    public String getContent(PrepareOrderModel.DataBean.DeliveryType deliveryType) {

        // With isShipping 0: if now is still before today's start time the date comes from
        // getAfterToday with offset 0, otherwise with offset 24, and the time part comes from the
        // start time either way; with isShipping 1 both parts come from the current time; any
        // other value returns an empty string.
        String str = "";

        String start = deliveryType.getShippingStarttime();

        long millis = System.currentTimeMillis();

        if (deliveryType.getIsShipping() == 0) {

            if (millis < TimeUtils.getTodayMillis(millis, start)) {

                str += TimeUtils.getAfterToday(TimeUtils.getTodayMillis(millis, start), 0) + " " + TimeUtils.getAfterDetailTime(TimeUtils.getMillis(millis, start), 0);

            } else {

                str += TimeUtils.getAfterToday(TimeUtils.getTodayMillis(millis, start), 24) + " " + TimeUtils.getAfterDetailTime(TimeUtils.getMillis(millis, start), 0);
            }
        } else if (deliveryType.getIsShipping() == 1) {

            str += TimeUtils.getAfterToday(millis, 0) + " " + TimeUtils.getAfterDetailTime(millis, 0);
        }

        return str;
    }

    private void showRxDialog() {

        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_rx_notice))
                .setGravity(Gravity.CENTER)
                .setBackgroundColorResId(android.R.color.transparent)
                .setCancelable(true)
                .create();

        View dialogView = dialogPlus.getHolderView();
        dialogView.findViewById(R.id.tv_consult).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }

                // Tracking is sent only when a tracker instance exists; the chat opens either way.
                if (TrackerUtils.getInstance() != null) {
                    TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", tag));
                    TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", "联系在线药师", "-1"));
                    TrackerUtils.getInstance().addChatTracker(1);
                }
                QiyuChat.getInstance().startChat(PrepareOrderActivity.this, QiyuParam.createKF(null, 1));
            }
        });

        dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }

                // Same routing as toSubmitOrder, except that shipping id 0 opens the pickup-time
                // screen without checking the pharmacy's isBusiness flag.
                if (currentShippingId == 3 || currentShippingId == 7) {

                    if (currentDeliveryType.getIsShipping() == 0) {

                        showShippingDialog();

                        return;

                    }

                    mPresenter.submitOrder(currentPharmacyShippingId, currentPaymentType,
                            memo, currentMobile, currentMemberName, currentAddressId, "" + currentMemcCode,
                            usePoint, pointMoney, cartJson, hi_gou_switch_button.isChecked() ? 1 : 0);

                } else if (currentShippingId == 0) {
                    showGetSelf();

                } else {

                    mPresenter.submitOrder(currentPharmacyShippingId, currentPaymentType,
                            memo, currentMobile, currentMemberName, currentAddressId, "" + currentMemcCode,
                            usePoint, pointMoney, cartJson, hi_gou_switch_button.isChecked() ? 1 : 0);
                }
            }
        });

        dialogView.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });

        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        // The notice text is the rx notice string formatted with the pharmacy name.
        tvContent.setText(getResources().getString(R.string.prepare_order_rx_notice, mPresenter.getPModelImpl().getPharmacyName()));

        dialogPlus.show();
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        // The presenter gets a chance to release its own work before the reference is dropped.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    @Override
    public void onBackPressed() {
        // Back always goes through the confirmation dialog; the screen closes only when the user
        // confirms.
        showBackDialog();
    }

    public void showBackDialog() {

        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_back))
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

                finish();
            }
        });

        dialogPlus.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so cancelling a picker leaves the current
        // choice as it was.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_FOR_COUPONS) {

                CouponBean.Coupon coupon = (CouponBean.Coupon) data.getSerializableExtra("coupon");
                boolean isCancel = data.getBooleanExtra("isCancel", false);

                refreshCoupon(coupon, isCancel);

            } else if (requestCode == REQUEST_FOR_ADDRESS) {
                //收货地址
                DeliveryAddress address = (DeliveryAddress) data.getSerializableExtra("deliveryAddress");
                DeliveryAddressB2C addressB2C = (DeliveryAddressB2C) data.getSerializableExtra("deliveryAddressB2C");
                //自提地址
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");

                // Extras are tried in order: ordinary address, then B2C address, then pickup name
                // and phone; the deletion flag is checked afterwards, so a deleted current address
                // is cleared even if another branch just filled it.
                if (address != null) {//收货地址

                    refreshAddress(address);
                } else if (addressB2C != null) {//收货地址

                    refreshAddressB2C(addressB2C);
                } else if (name != null && phone != null) {//自提地址

                    refreshAddress(name, phone);
                }

                //地址是否删除了
                if (data.getBooleanExtra("isCurrAddrDel", false)) {

                    clearAddress();
                }
            } else if (requestCode == 61441) {

                // For request code 61441 the chat tracker is recorded and the customer service
                // chat is opened.
                if (TrackerUtils.getInstance() != null) {
                    TrackerUtils.getInstance().addChatTracker(1);
                }
                QiyuChat.getInstance().startChat(this, QiyuParam.createKF(null, 1));
            } else if (requestCode == REQUEST_GET_SELF || requestCode == REQUEST_SHIPPING) {

                // Both the pickup-time and delivery-time screens lead here, and the order is
                // submitted with the fields already set by toSubmitOrder.
                mPresenter.submitOrder(currentPharmacyShippingId, currentPaymentType,
                        memo, currentMobile, currentMemberName, currentAddressId, "" + currentMemcCode,
                        usePoint, pointMoney, cartJson, hi_gou_switch_button.isChecked() ? 1 : 0);
            }

        }
    }

    /**
     * @param coupon   优惠券
     * @param isCancel 是否取消选择了优惠券
     */
    public void refreshCoupon(CouponBean.Coupon coupon, boolean isCancel) {

        // Cancelling and returning no coupon both clear the selection; a chosen coupon sets its id
        // and code and shows its amount at once, and refreshALLPrice below then replaces that
        // amount with the computed coupon cost.
        if (isCancel) {
            //取消选择了优惠券
            currentCoupon = null;
            currentCouponId = 0;
            currentMemcCode = "";

            setCouponPrice("0");

        } else if (coupon != null) {
            //选择了优惠券
            currentCoupon = coupon;
            currentCouponId = coupon.getCouponId();
            currentMemcCode = coupon.getMemcCode();

            setCouponPrice("" + NumberUtils.subZeroAndDot(coupon.getCouponNum()));

        } else {

            currentCoupon = null;
            currentCouponId = 0;
            currentMemcCode = "";

            setCouponPrice("0");
        }

        refreshALLPrice(currentDeliveryType, currentCoupon, isUsePoint);
    }

    /**
     * 选择了 非门店配送地址
     *
     * @param address
     */
    public void refreshAddress(DeliveryAddress address) {
        // The display address is the stored address plus the detailed address, and the same text
        // is kept in currentAddr for the scroll notice.
        currentAddressId = address.getAddrId();
        currentMemberName = address.getName();
        currentMobile = address.getMobile();
        currentAddr = address.getAddr() + address.getDetailedAddress();

        setOrderName(address.getName());
        setOrderPhone(address.getMobile());
        setOrderAddress(address.getAddr() + address.getDetailedAddress());

        mLlHasAddress.setVisibility(View.VISIBLE);
        mLlNoAddress.setVisibility(View.GONE);

    }

    /**
     * 选择了 非门店配送地址(B2C)
     *
     * @param addressB2C
     */
    public void refreshAddressB2C(DeliveryAddressB2C addressB2C) {

        currentAddressId = addressB2C.getAddrId();
        currentMemberName = addressB2C.getName();
        currentMobile = addressB2C.getMobile();
        currentAddr = getConsigneeAddress(addressB2C);

        setOrderName(addressB2C.getName());
        setOrderPhone(addressB2C.getMobile());
        setOrderAddress(currentAddr);

        mLlHasAddress.setVisibility(View.VISIBLE);
        mLlNoAddress.setVisibility(View.GONE);

    }

    /**
     * 获取收货地址 （省市县/区镇）
     *
     * @param addressB2C
     */
    public String getConsigneeAddress(DeliveryAddressB2C addressB2C) {

        String address;

        // The city is left out when it equals the province, e.g. province "X", city "X", area "Y"
        // gives "X" + "Y" + township + detail instead of repeating "X".
        if (!addressB2C.getProvince().equals(addressB2C.getCity())) {
            address = addressB2C.getProvince() +
                    addressB2C.getCity() +
                    addressB2C.getArea() +
                    addressB2C.getTownship() +
                    addressB2C.getDetailedAddress();
        } else {
            address = addressB2C.getProvince() +
                    addressB2C.getArea() +
                    addressB2C.getTownship() +
                    addressB2C.getDetailedAddress();
        }

        return address;
    }

    /**
     * 清空地址
     */
    private void clearAddress() {

        // Clearing the receiver name and mobile makes toSubmitOrder ask for an address again, and
        // the no-address layout replaces the filled one.
        currentAddressId = "";
        currentMemberName = "";
        currentMobile = "";

        setOrderName("");
        setOrderPhone("");
        setOrderAddress("");

        mLlNoAddress.setVisibility(View.VISIBLE);
        mLlHasAddress.setVisibility(View.GONE);
    }

    /**
     * 选择了 门店自提
     *
     * @param name
     * @param phone
     */
    private void refreshAddress(String name, String phone) {

        // Pickup has no address id; setting both shipping ids to 0 sends toSubmitOrder down the
        // pickup branch, and prices are recomputed with no delivery type and a shipping cost of 0.
        currentAddressId = "";
        currentMemberName = name;
        currentMobile = phone;

        setOrderName(name);
        setOrderPhone(phone);
        setOrderAddress("");
        currentAddr = "";
        mLlHasAddress.setVisibility(View.VISIBLE);
        mLlNoAddress.setVisibility(View.GONE);

        currentShippingId = 0;
        currentPharmacyShippingId = 0;
        setOrderDelivery("到店自提 | 营业时间 ( "
                + mPresenter.getPModelImpl().getPharmacy().getBusinessHoursBegin()
                + " - "
                + mPresenter.getPModelImpl().getPharmacy().getBusinessHoursEnd() + " )");
        setShippingCost("0");

        refreshALLPrice(null, currentCoupon, isUsePoint);
    }

    /**
     * 选择了不同的 配送方式
     *
     * @param deliveryType 配送方式
     */
    public void refreshShipping(PrepareOrderModel.DataBean.DeliveryType deliveryType) {
        // Changing the delivery method updates ids, label, cost and totals, then clears the
        // receiver; the address picker is given the shipping id, so the user has to pick an
        // address again for the new method.
        currentDeliveryType = deliveryType;
        currentPharmacyShippingId = deliveryType.getPharmacyShippingId();// 店铺配送方式id
        currentShippingId = deliveryType.getShippingId();//配送方式id

        setOrderDelivery(mPresenter.getPModelImpl().getOrderDelivery(
                deliveryType.getShippingId(),
                false));

        setShippingCost("" + NumberUtils.subZeroAndDot(deliveryType.getShippingPrice()));

        refreshALLPrice(currentDeliveryType, currentCoupon, isUsePoint);

        currentAddressId = "";
        currentMemberName = "";
        currentMobile = "";

        setOrderName("");
        setOrderPhone("");
        setOrderAddress("");

        mLlNoAddress.setVisibility(View.VISIBLE);
        mLlHasAddress.setVisibility(View.GONE);

    }

    public void refreshALLPrice(PrepareOrderModel.DataBean.DeliveryType deliveryType, CouponBean
            .Coupon coupon, boolean use) {

        // The model computes every figure in one call from the delivery type, coupon, points
        // choice, live HiGou switch state and free-shipping flag; the setters below only display
        // the result.
        PreparePriceBean priceBean = mPresenter.getPModelImpl().computeALLPrice(deliveryType, coupon,
                use, isHiGouChecked(), mPresenter.getPModelImpl().isFreeShipping());
        setTotalToPay("" + NumberUtils.subZeroAndDot(priceBean.getTotal()));
        setTotalDiscount("" + NumberUtils.subZeroAndDot(priceBean.getAllOffersCost()));
        setCouponPrice("" + NumberUtils.subZeroAndDot(priceBean.getCouponCost()));
        setMinusPrice("" + NumberUtils.subZeroAndDot(priceBean.getReduceCost()));
        // With free shipping the shown shipping cost is 0, whatever delivery price the bean holds.
        setShippingCost("" + NumberUtils.subZeroAndDot(
                mPresenter.getPModelImpl().isFreeShipping()
                        ? 0
                        : priceBean.getDeliveryPrice()));
        setHiGoCost("" + NumberUtils.subZeroAndDot(priceBean.getHigoCost()));

        // The free-shipping tag has three states: free shipping shows the free label, no delivery
        // charge hides the tag, and a positive charge shows the threshold taken from the given
        // delivery type's requirement.
        if (mPresenter.getPModelImpl().isFreeShipping()) { //药店设置免邮 将药店配送方式的textView内容改为免邮
            mTvFreeShip.setVisibility(View.VISIBLE);
            mTvFreeShip.setText("免邮");
        } else if (priceBean.getDeliveryPrice() <= 0) {

            mTvFreeShip.setVisibility(View.INVISIBLE);//不显示满多少包邮的提示

        } else {

            mTvFreeShip.setVisibility(View.VISIBLE);//显示满多少包邮的提示
            mTvFreeShip.setText("满" + NumberUtils
                    .subZeroAndDot(deliveryType.getRequirement()) + "免邮");

        }
        // Points text, cost, count and whether points are allowed come from the same price result.
        setPointNotice(priceBean.getPointNotice(), priceBean.getPointCost(), priceBean
                .getUsePoint(), priceBean.isCanUse());
    }

    public void setPointNotice(String val, float cost, int usePoint, boolean canUse) {
        mTvPointNotice.setText(val);

        // The points line in the breakdown appears only for a non-zero cost.
        if (cost != 0) {
            mTvPointsCost.setText(" - ¥ " + NumberUtils.subZeroAndDot(cost));
            findViewById(R.id.ll_order_point).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_order_point).setVisibility(View.GONE);
        }

        // These are the values sent on submit; the branches below zero them whenever points are
        // not actually applied.
        this.usePoint = usePoint;
        pointMoney = cost;

        // When points cannot be used, the switch is turned off and locked and nothing is deducted.
        if (!canUse) {

            mSwitchButton.setEnabled(false);
            mSwitchButton.setChecked(false);

            this.usePoint = 0;
            pointMoney = 0;

        } else {

            //如果没有higo 积分开关可用，为了会员用积分开关
            if (!isHiGouChecked()) {
                mSwitchButton.setEnabled(true);
            }

            // Points allowed but the switch off: both values are zeroed, so the order uses points
            // only when the user has turned them on.
            if (!isUsePoint) {
                mSwitchButton.setChecked(false);
                this.usePoint = 0;
                pointMoney = 0;
            }
        }

        // For shipping id 9 the whole points row is hidden; any other id shows it.
        if (currentShippingId == 9L) {
            findViewById(R.id.ll_point).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_point).setVisibility(View.VISIBLE);
        }
    }

}
