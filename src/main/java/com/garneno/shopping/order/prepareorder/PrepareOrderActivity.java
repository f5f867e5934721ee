/*
 * Drives the order-confirmation screen for a cart. It shows the receiver address, goods and gifts,
 * delivery and express options, coupons, points, the hi-gou switch, invoice and medication-user
 * choices, then submits the order through the presenter. initData reads the cart JSON or a ready
 * PrepareOrderModel from the intent, initView binds the views, and initPresenter creates
 * PrepareOrderPresenter and calls loadData; results come back through the
 * PrepareOrderContract.View setters. A user change either recomputes totals locally via
 * refreshALLPrice, which delegates to the presenter model's computeALLPrice, or sets
 * setSetDatawhithoutAddr(true) on the presenter and reloads. The current selection lives in fields
 * (shipping ids, coupon, address, payment type, points, invoice, member) that every submitOrder
 * call sends together.
 */
package com.garneno.shopping.order.prepareorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.CancelAdapter;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.shopping.R;
import com.garneno.shopping.cart.InputDialog;
import com.garneno.shopping.order.payment.IDCard;
import com.garneno.support.CartVO;
import com.garneno.support.constants.CouponBean;
import com.garneno.support.constants.PrepareOrderModel;
import com.garneno.support.http.api.address_api.DeliveryAddress;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.support.http.api.doctor_api.UserListBean;
import com.garneno.support.http.api.order_api.CancelOrderReasonModel;
import com.garneno.support.http.api.order_api.PreparePriceBean;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.utilsmodule.NameLengthFilter;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.TimeUtils;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.ObservableScrollView;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述说明:提交订单的页面
 */

public class PrepareOrderActivity extends BaseActivity implements PrepareOrderContract.View {

    /**
     * Request codes for startActivityForResult. onActivityResult dispatches on them, so they must
     * stay distinct, together with REQUEST_SHIPPING (4) and REQUEST_FOR_USE_MEMBER (5) declared
     * further down.
     */
    private static final int REQUEST_FOR_ADDRESS = 1;
    private static final int REQUEST_FOR_COUPONS = 2;
    private static final int REQUEST_GET_SELF = 3;
    private TextView mTvOrderName, mTvOrderPhone, mTvOrderAddress, mTvDelivery;
    /**
     * Hi-gou mode sent with every load request. It starts at 2. startLoading sets it to 1 when the
     * hi-gou switch is turned on and to 0 when it is turned off, and resetSego forces 0. setHiGou
     * shows the hi-go cost row unconditionally only when it is 1.
     */
    private int issego = 2;
    private TextView mTvSubmitOrder, mTvTotalDiscount, mTvCouponPrice1, mTvCouponPrice2, mTvTotalToPay, mTvPointNotice;
    private RadioButton mRbOnline, mRbOffline;
    private LinearLayout mLlOnline, mLlOffline, mLlPayment, mLlOrderAddress, mLlNoAddress, mLlHasAddress, mLlCoupon;
    private SwitchButton mSwitchButton;
    /**
     * Online-pay choice. It stays null until setPayment or a tap on a payment row picks one; then
     * it is true for online and false for cash on delivery. It is always set together with
     * currentPaymentType.
     */
    private Boolean onlinePay = null;
    private LinearLayout mLlPoint;
    private EditText mEtMemo;
    private TextView mTvPharmacyName;
    private LinearLayout mLlGoods;

    private TextView mTvMinusPrice, tv_invoice, tv_payment_type;
    private TextView tv_discount_price, tv_payment_discount_price;
    private TextView tvAddressNotice;
    private ObservableScrollView svScroll;
    private DefaultLayout dlError;
    private TextView mTvPointsCost;
    private TextView mTvShippingCost;
    private TextView tv_higo_price;
    /**
     * Read by collaborators outside this class; the value is the dialog-chosen paymentType
     * described below.
     */
    public int getPaymentType() {
        return paymentType;
    }

    /**
     * Payment choice made in the bottom-sheet dialog of showPaymentType. It is 0 when the label
     * reads cash on delivery ("货到付款") and 1 for online payment, which is also the starting value.
     */
    private int paymentType = 1;

    private static final int REQUEST_SHIPPING = 4;
    private PrepareOrderContract.Presenter mPresenter;
    /**
     * Last shipping cost shown. Starting at -1 makes the first setShippingCost call register a
     * change for any non-negative price. refreshExpressType drops the fee from the express label
     * while this value is zero or below.
     */
    private float currShippingCost = -1;
    /**
     * Order amount without shipping, written by refreshALLPrice through
     * setCurrAmountWithoutShipCost. showExpressType compares it with each mode's free-shipping
     * threshold to decide whether an option shows its fee.
     */
    private float currAmountWithoutShipCost = -1;
    /**
     * currentDeliveryType, currentPharmacyShippingId and currentShippingId are updated together by
     * setCurrentDeliveryType and refreshShipping. refreshAddress(name, phone) zeroes both ids for
     * store pickup, and a currentShippingId of 0 routes submission through the pickup-time dialog.
     */
    private PrepareOrderModel.DataBean.DeliveryType currentDeliveryType = null;
    private long currentPharmacyShippingId = 0;
    private long currentShippingId = 0;
    /**
     * Same encoding as paymentType (0 cash on delivery, 1 online), set from setPayment or the
     * payment rows and passed as the payment type to submitOrder.
     */
    private long currentPaymentType = 0;
    private String memo = "";
    private String currIdName = "";
    private String currIdNumber = "";
    private String currentMobile = "";
    private String currentMemberName = "";
    private String currentAddressId = "";
    private String currentAddr = "";
    /**
     * Starts null. refreshCoupon sets it to "" whenever no coupon is applied. It is sent to
     * submitOrder as currentMemcCode + "".
     */
    private String currentMemcCode;
    private String cartJson;
    /**
     * Coupon currently applied, with its id; the id is handed to the coupon picker as the
     * preselected coupon. Both are reset to null and 0 by refreshCoupon when the coupon is
     * cleared.
     */
    private CouponBean.Coupon currentCoupon = null;
    private int currentCouponId = 0;
    private TextView tv_carriage;
    private View dlg_btn_close;
    private TextView tv_use_member;
    private View tv_coupon_price1_arrow;
    private TextView tv_use_member_mark;
    private static final int REQUEST_FOR_USE_MEMBER = 0x5;
    /**
     * Starts as an empty bean rather than null, so getFamilyId and getRxImgUrl can be called
     * before any medication user is picked. An empty family id blocks submission while the
     * medication-user row is visible.
     */
    private UserListBean.Databean useMemberBean = new UserListBean.Databean();
    private TextView tv_express_type;

    /**
     * Express modes for the pharmacy, filled by setShipList. When it is null or empty,
     * showExpressType returns without opening a dialog.
     */
    private List<PrepareOrderModel.DataBean.Pharmacy.PharmacyShipListBean.PharmacyShipModeListBean> expressTypeList;
    private TextView tv_order_goods_price;
    private SwitchButton hi_gou_switch_button;
    private LinearLayout ll_hi_gou;
    private TextView tv_hi_gou_point_notice;

    private long pharmacyId;
    private boolean isExpressTypeEnable;
    private View ll_order_goods_price;
    private View ll_payment_type;
    private View ll_express_type;
    private View ll_invoice;
    private View ll_use_member;
    private View ll_id_info;
    private EditText et_id_name;
    private EditText et_id;
    private PrepareOrderModel prepareOrderModel;
    private String invoiceType;

    /**
     * Set from isHiGouFreeship for the current address. When true, refreshALLPrice shows shipping
     * as zero and takes the delivery price off the total.
     */
    public boolean isHiGouFreeship = false;

    /**
     * Runs before the views exist and reads the intent extras. Either cartJson, used to request
     * the order data, or a whole PrepareOrderModel, which loadData hands straight to the
     * presenter, drives the first load. tag is the base-class field set to a fixed value.
     */
    @Override
    protected void initData() throws NullPointerException {
        cartJson = getIntent().getStringExtra("cartJson");
        prepareOrderModel = (PrepareOrderModel) getIntent().getSerializableExtra("PrepareOrderModel");
        isFromBuyNow = getIntent().getBooleanExtra("isFromBuyNow", false);
        tag = "200027";
    }

    /**
     * 保存必要数据
     *
     * @param cartVO       购物车数据
     * @param isFromBuyNow 是否是从立即购买过来
     */
    public void setInitData(CartVO cartVO, boolean isFromBuyNow) {
        // Parses the stored cartJson and replaces every entry whose cart id equals that of
        // cartVO's first entry. It then takes cartJson back from the parsed object. Only index 0
        // of cartVO is consulted. Any exception during parsing or lookup is swallowed; if parsing
        // itself failed, cartVO1 stays null and cartJson is left unchanged.
        CartVO cartVO1 = null;
        try {
            cartVO1 = new Gson().fromJson(this.cartJson, CartVO.class);
            List<CartVO.Goods> listCart = cartVO1.getListCart();
            for (int i = 0; i < listCart.size(); i++) {
                if (listCart.get(i).getCartId() == cartVO.getListCart().get(0).getCartId()) {
                    listCart.set(i, cartVO.getListCart().get(0));
                }
            }
        } catch (Exception e) {
        }
        if (cartVO1 != null) {
            cartJson = cartVO1.getCartJson();
        }
        this.isFromBuyNow = isFromBuyNow;
    }

    public String getCartJson() {
        return cartJson;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    private boolean isFromBuyNow;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_prepare_order;
    }

    @Override
    protected void initView() {
        // Binds every view this screen touches; all later setters assume these fields are
        // non-null, so initView must run before the presenter delivers data.
        initTitle(2, R.string.prepare_order);
        titlePLayout.setBackgroundColor(getResources().getColor(R.color.white));
        ll_express_type = findViewById(R.id.ll_express_type);
        tv_express_type = (TextView) findViewById(R.id.tv_express_type);
        ll_payment_type = findViewById(R.id.ll_payment_type);
        tv_payment_type = (TextView) findViewById(R.id.tv_payment_type);
        ll_use_member = findViewById(R.id.ll_use_member);
        tv_use_member = (TextView) findViewById(R.id.tv_use_member);
        tv_use_member_mark = (TextView) findViewById(R.id.tv_use_member_mark);
        ll_invoice = findViewById(R.id.ll_invoice);
        tv_invoice = (TextView) findViewById(R.id.tv_invoice);
        tv_order_goods_price = (TextView) findViewById(R.id.tv_order_goods_price);
        ll_order_goods_price = findViewById(R.id.ll_order_goods_price);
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
        // The points switch stays disabled until setPointNotice enables it for an order where
        // points can be used.
        mSwitchButton.setEnabled(false);
        hi_gou_switch_button = (SwitchButton) findViewById(R.id.hi_gou_switch_button);
        mLlPoint = (LinearLayout) findViewById(R.id.ll_point);
        mTvPointNotice = (TextView) findViewById(R.id.tv_point_notice);
        mEtMemo = (EditText) findViewById(R.id.et_memo);
        mTvPharmacyName = (TextView) findViewById(R.id.tv_pharmacy_name);
        mLlGoods = (LinearLayout) findViewById(R.id.ll_goods);
        tv_higo_price = (TextView) findViewById(R.id.tv_higo_price);
        mTvMinusPrice = (TextView) findViewById(R.id.tv_minus_price);
        tv_discount_price = (TextView) findViewById(R.id.tv_discount_price);
        tv_payment_discount_price = (TextView) findViewById(R.id.tv_payment_discount_price);
        mTvCouponPrice1 = (TextView) findViewById(R.id.tv_coupon_price1);
        mTvCouponPrice2 = (TextView) findViewById(R.id.tv_coupon_price2);
        mLlCoupon = (LinearLayout) findViewById(R.id.ll_coupon);
        mTvShippingCost = (TextView) findViewById(R.id.tv_shipping_cost);
        tv_carriage = (TextView) findViewById(R.id.tv_carriage);
        mTvPointsCost = (TextView) findViewById(R.id.tv_points_cost);
        tv_hi_gou_point_notice = (TextView) findViewById(R.id.tv_hi_gou_point_notice);
        mTvTotalToPay = (TextView) findViewById(R.id.tv_total_to_pay);
        mTvTotalDiscount = (TextView) findViewById(R.id.tv_total_discount);
        mTvSubmitOrder = (TextView) findViewById(R.id.tv_submit_order);
        tvAddressNotice = (TextView) findViewById(R.id.tv_address_notice);
        // The sticky address banner stays hidden until the scroll listener in initListener reveals
        // it.
        tvAddressNotice.setVisibility(View.GONE);
        svScroll = (ObservableScrollView) findViewById(R.id.sv_scroll);
        dlError = (DefaultLayout) findViewById(R.id.dl_error);
        // Clearing focus on the memo and ID fields keeps the soft keyboard from opening as the
        // screen appears.
        mEtMemo.clearFocus();
        ll_id_info = findViewById(R.id.ll_id_info);
        et_id_name = (EditText) findViewById(R.id.et_id_name);
        et_id = (EditText) findViewById(R.id.et_id);
        et_id_name.clearFocus();
        et_id.clearFocus();
        // Pharmacy id 1597 requires the real-name and ID-number fields. The same check is repeated
        // in setPharmacyId when the presenter reports the pharmacy, which also hides the fields
        // for other ids.
        if (prepareOrderModel != null && prepareOrderModel.getData() != null && prepareOrderModel.getData().getPharmacy() != null && prepareOrderModel.getData().getPharmacy().getPharmacyId() == 1597) {
            ll_id_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One listener, onClick, serves most views and dispatches on view id. ll_payment_type is
     * deliberately absent: setPaymentType registers it only when more than one payment mode
     * exists, so a single-mode row is not tappable.
     */
    @Override
    protected void initListener() {
        tv_express_type.setOnClickListener(this);
        ll_use_member.setOnClickListener(this);
        tv_carriage.setOnClickListener(this);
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
        ll_invoice.setOnClickListener(this);
        // The memo is capped by NameLengthFilter with a limit of 60.
        InputFilter[] filters = {new NameLengthFilter(60)};
        mEtMemo.setFilters(filters);
        svScroll.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The banner appears once the page is scrolled 40 px or more and an address id is
                // set. For example, y = 39 hides it and y = 40 shows "配送地址：" followed by
                // currentAddr. clearAddress empties the id, so the banner hides after an address
                // is removed.
                if (y >= 40) {
                    if (TextUtils.isEmpty(currentAddressId)) {
                        tvAddressNotice.setVisibility(View.GONE);
                    } else {
                        tvAddressNotice.setText(String.format("配送地址：%s", currentAddr));
                        tvAddressNotice.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvAddressNotice.setVisibility(View.GONE);
                }
            }
        });

        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Recolours the switch for its new state and recomputes totals. The same switch
                // also reaches usePoint through onClick, so a tap can trigger the recomputation
                // twice.
                mSwitchButton.setBackColorRes(isChecked ? R.color.base_color_price : R.color.base_color_edit_hint_text);
                usePoint(mSwitchButton.isChecked());
            }
        });
        hi_gou_switch_button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The guard flags let code flip the switch without a reload. resetSego raises
                // isSkipHiGouCheckBox and setIsAllInternalPurchase raises isAutoCheck around their
                // setChecked calls. Only a user toggle reaches enableHiGou, which reloads the
                // order.
                if (!isSkipHiGouCheckBox && !isAutoCheck) {
                    enableHiGou(isChecked);
                }
            }
        });
        // The title back arrow goes through the same confirmation dialog as the hardware back
        // button.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
        // The ID-number field uses the phone keypad and accepts only digits and X or x.
        // IDCard.IDCardValidate checks the full value at submit time.
        et_id.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }

            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X', 'x'};
            }
        });
    }

    /**
     * The presenter must exist before loadData, because loadData calls into mPresenter.
     */
    @Override
    protected void initPresenter() {
        mPresenter = new PrepareOrderPresenter(this);
        loadData();
    }

    public void loadData() {
        // The error layout is hidden before each load; hasData shows it again if the new load
        // fails.
        dlError.setVisibility(View.GONE);
        // A model passed in the intent is reused instead of requested. Otherwise the coupon
        // argument is derived from currCouponId: the initial -2 sends null (no choice made yet),
        // -1 after the picker returned no coupon sends "-1", and a chosen coupon 57 sends "57".
        if (prepareOrderModel != null) {
            mPresenter.setPrepareOrderModel(prepareOrderModel);
        } else {
            mPresenter.startToLoadPrepareOrder(cartJson, issego, receiverAddrId, currCouponId < -1 ? null : "" + currCouponId);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Clears the memo focus on every window focus change, so returning from another screen
        // does not reopen the keyboard on it.
        mEtMemo.clearFocus();
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; views without a branch (and tv_carriage) do nothing.
        int index = v.getId();
        if (index == R.id.ll_order_address) {
            if (null != ZhugeUtils.getInstance()) {
                ZhugeUtils.getInstance().eventTrack("点击地址_订单确认页", null, null);
            }
            toChangeAddress();
        } else if (index == R.id.tv_delivery) {
            toChangeShipping();
        } else if (index == R.id.ll_coupon) {
            toChangeCoupons();
        } else if (index == R.id.tv_submit_order) {
            toSubmitOrder();
        } else if (index == R.id.rb_offline || index == R.id.ll_offline) {
            // The radio button and its surrounding row act alike. Both radios are set explicitly
            // so exactly one is checked, and onlinePay and currentPaymentType follow the choice.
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
        } else if (index == R.id.tv_carriage) {
            // 运费项点击不做处理
        } else if (index == R.id.ll_invoice) {
            showInvoice();
        } else if (index == R.id.ll_use_member) {
            selectUseMember();
        } else if (index == R.id.ll_payment_type) {
            showPaymentType();
        } else if (index == R.id.tv_express_type) {
            showExpressType();
        }
    }

    /**
     * Float.valueOf throws NumberFormatException for a non-numeric price, so callers pass
     * formatted numbers. When the cost changes and an express mode is selected, the label is
     * rebuilt as name, fee with "元", and a hint suffix unless the name contains one fixed carrier
     * name. refreshExpressType then hides the fee if the new cost is zero.
     */
    @Override
    public void setShippingCost(String price) {
        if (currShippingCost != Float.valueOf(price)) {
            currShippingCost = Float.valueOf(price);
            if (currExpressType != null) {
                refreshExpressType(currExpressType.getShipName() + " " + currExpressType.getShipFee() + "元" + (currExpressType.getShipName().contains("顺丰") ? "" : " (如需顺丰请点击)"));
            }
        }
        mTvShippingCost.setText(String.format(" ¥ %s", NumberUtils.subTwoAfterDotF(price)));
    }

    /**
     * Acts only while the express row is visible and the presenter model reports express choice
     * enabled. When shipping costs nothing, tokens containing "元" are dropped: "Express 8.0元"
     * splits into "Express" and "8.0元", giving "Express " with a trailing space. Otherwise the
     * title is shown as given.
     */
    public void refreshExpressType(String title) {
        if (ll_express_type.getVisibility() == View.VISIBLE && mPresenter.getPModelImpl().isExpressTypeEnable()) {
            if (currShippingCost <= 0) {
                String txt = "";
                String[] str = title.split(" ");

                for (int i = 0; i < str.length; i++) {
                    if (!str[i].contains("元")) {
                        txt = txt + str[i];
                        if (i < str.length - 1) {
                            txt = txt + " ";
                        }
                    }
                }
                tv_express_type.setText(txt);
            } else {
                tv_express_type.setText(title);
            }
        }
    }

    private PrepareOrderModel.DataBean.Pharmacy.PharmacyShipListBean.PharmacyShipModeListBean currExpressType;

    /**
     * Builds the picker from CancelOrderReasonModel beans so the base class's showCancelReasons
     * dialog can be reused. An option shows its fee only below its free-shipping threshold: with
     * threshold 99, an amount of 120 shows the name alone, while 80 shows the name followed by
     * "8.0元" for a fee of 8.0.
     */
    public void showExpressType() {
        if (expressTypeList == null || expressTypeList.size() <= 0) {
            return;
        }

        List<CancelOrderReasonModel.DataBean> reasonModelDatas = new ArrayList<>();

        for (int i = 0; i < expressTypeList.size(); i++) {
            CancelOrderReasonModel.DataBean data = new CancelOrderReasonModel.DataBean();
            if (currAmountWithoutShipCost >= expressTypeList.get(i).getShipFreeThreshold()) {
                data.setReasonText(expressTypeList.get(i).getShipName() + " " + (expressTypeList.get(i).getShipName().contains("顺丰") ? "" : " (如需顺丰请点击)"));
            } else {
                data.setReasonText(expressTypeList.get(i).getShipName() + " " + expressTypeList.get(i).getShipFee() + "元" + (expressTypeList.get(i).getShipName().contains("顺丰") ? "" : " (如需顺丰请点击)"));
            }

            reasonModelDatas.add(data);
        }
        for (CancelOrderReasonModel.DataBean b : reasonModelDatas) {
            // The current choice is preselected by matching the first four characters of the
            // label. The length check of more than 3 keeps substring(0, 4) within range.
            if (tv_express_type.getText().toString().length() > 3 && b.getReasonText().contains(tv_express_type.getText().toString().substring(0, 4))) {
                b.setChecked(true);
            }
        }


        showCancelReasons(reasonModelDatas, "选择配送方式", null, "部分地区顺丰不可达，会改成普通快递，请谅解", "确定", null, new CancelReasonsClick() {
            @Override
            public void SureClick(CancelAdapter adapter) {
                // A confirm without a selection only shows a toast and changes nothing.
                if (adapter.getCheckReason() == null) {
                    ToastUtil.showToast("请选择配送方式");
                    return;
                }
                CancelOrderReasonModel.DataBean reason = adapter.getCheckReason();
                refreshExpressType(reason.getReasonText());
                tv_express_type.setTextColor(getResources().getColor(R.color.base_color_title_hint_text));
                // The checked index maps back into expressTypeList because the options were built
                // in the same order.
                currExpressType = expressTypeList.get(adapter.getCheckReasonIndex());
                if (currExpressType != null) {
                    // The fee and free threshold are written into the first entry of the presenter
                    // model's shipping list, which computeALLPrice then uses. This requires that
                    // list to be non-empty.
                    mPresenter.getPModelImpl().getShippingList().get(0).setShippingPrice(currExpressType.getShipFee());
                    mPresenter.getPModelImpl().getShippingList().get(0).setRequirement(currExpressType.getShipFreeThreshold());

                    refreshALLPrice(currentDeliveryType, currentCoupon, isUsePoint);
                }
            }
        });
    }

    /**
     * The payment row becomes clickable only when there are at least two modes; a null or
     * single-entry list leaves it inert.
     */
    public void setPaymentType(List<PrepareOrderModel.DataBean.PaymentMode> paymentList) {
        if (paymentList != null) {
            if (paymentList.size() > 1) {
                ll_payment_type.setOnClickListener(this);
            }
        }
    }

    public PrepareOrderModel.DataBean.Pharmacy.PharmacyShipListBean.PharmacyShipModeListBean getCurrExpressType() {
        return currExpressType;
    }

    /**
     * Lets the presenter show or hide the express row and allow or block its dialog independently.
     */
    public void setExpressTypeStatus(boolean isEnable, int visible) {
        ll_express_type.setVisibility(visible);
        tv_express_type.setClickable(isEnable);
    }

    /**
     * An existing currExpressType is kept across reloads, and the first mode becomes the default
     * only when none is set. An enabled row shows name and fee; a disabled row shows the name
     * only. At the end the chosen mode's fee and threshold are copied into the first shipping-list
     * entry, even when this call passed no modes but an earlier choice remains.
     */
    public void setShipList(List<PrepareOrderModel.DataBean.Pharmacy.PharmacyShipListBean.PharmacyShipModeListBean> shipList, boolean isEnable) {
        if (shipList != null && shipList.size() > 0) {
            expressTypeList = shipList;
            ll_express_type.setVisibility(mPresenter.getPModelImpl().getExpressTypeVisible());
            this.isExpressTypeEnable = isEnable;
            tv_express_type.setClickable(isEnable);
            PrepareOrderModel.DataBean.Pharmacy.PharmacyShipListBean.PharmacyShipModeListBean shipBean = shipList.get(0);
            if (currExpressType == null) {
                tv_express_type.setTextColor(getResources().getColor(R.color.base_color_title_hint_text));
                if (isEnable) {
                    tv_express_type.setText(shipBean.getShipName() + " " + shipBean.getShipFee() + "元" + (shipBean.getShipName().contains("顺丰") ? "" : " (如需顺丰请点击)"));
                } else {
                    tv_express_type.setText(shipBean.getShipName());
                }
                currExpressType = shipBean;
            }
        } else {
            expressTypeList = null;
            ll_express_type.setVisibility(View.GONE);
        }
        if (currExpressType != null) {
            mPresenter.getPModelImpl().getShippingList().get(0).setShippingPrice(currExpressType.getShipFee());
            mPresenter.getPModelImpl().getShippingList().get(0).setRequirement(currExpressType.getShipFreeThreshold());
        }
    }

    public boolean isExpressTypeEnable() {
        return isExpressTypeEnable;
    }

    /**
     * The medication-user row is shown only for prescription orders. A returned member with a
     * non-empty name is stored and shown as name, sex and age followed by "岁".
     */
    public void setUseMember(boolean isRx, UserListBean.Databean databean) {
        ll_use_member.setVisibility(isRx ? View.VISIBLE : View.GONE);
        if (databean != null && !TextUtils.isEmpty(databean.getName())) {
            useMemberBean = databean;
            tv_use_member.setText(databean.getName() + "    " + databean.getSexName() + " | " + databean.getAge() + "岁");
            tv_use_member_mark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When a member is already chosen, its family id and prescription image URL go to the selector
     * so it can be edited. isNeedUploadRxPic is passed in both cases, and the result arrives under
     * REQUEST_FOR_USE_MEMBER.
     */
    private void selectUseMember() {
        if (TextUtils.isEmpty(useMemberBean.getFamilyId())) {
            startActivityForResult(((Intent) Router.invoke(this, "melralia://jzt.jump.com/selectUseMember")).putExtra("isNeedUploadRxPic", mPresenter.getPModelImpl().isNeedUploadRxPic()), REQUEST_FOR_USE_MEMBER);
        } else {
            startActivityForResult(((Intent) Router.invoke(this, "melralia://jzt.jump.com/selectUseMember")).putExtra("id", useMemberBean.getFamilyId()).putExtra("rxUrl", useMemberBean.getRxImgUrl()).putExtra("isNeedUploadRxPic", mPresenter.getPModelImpl().isNeedUploadRxPic()), REQUEST_FOR_USE_MEMBER);
        }
    }

    /**
     * Opens a bottom sheet with online and cash-on-delivery options, preselected from the current
     * label. Confirming updates paymentType and the label, then flags the presenter and calls
     * loadData, so totals come from a fresh load rather than a local recomputation.
     */
    public void showPaymentType() {

        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_show_payment_type))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // On any dismissal, paymentType is derived from the label text, which
                        // keeps the field and the label in step.
                        if ("货到付款".equals(tv_payment_type.getText().toString())) {
                            paymentType = 0;
                        } else {
                            paymentType = 1;

                        }
                    }
                })
                .create();
        final View dialogView = dialogPlus.getHolderView();
        final RadioButton rb_pay_online = (RadioButton) dialogView.findViewById(R.id.rb_pay_online);
        final RadioButton rb_pay_offline = (RadioButton) dialogView.findViewById(R.id.rb_pay_offline);
        if ("货到付款".equals(tv_payment_type.getText().toString())) {
            rb_pay_offline.setChecked(true);
        } else {
            rb_pay_online.setChecked(true);
        }

        dialogView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                // Each checked option sets paymentType, writes its label and reloads; the two
                // checks are independent.
                if (rb_pay_offline.isChecked()) {
                    paymentType = 0;
                    tv_payment_type.setText("货到付款");
                    mPresenter.setSetDatawhithoutAddr(true);
                    loadData();
                }
                if (rb_pay_online.isChecked()) {
                    paymentType = 1;
                    tv_payment_type.setText("在线支付");
                    mPresenter.setSetDatawhithoutAddr(true);
                    loadData();
                }
            }
        });
        dlg_btn_close = dialogView.findViewById(R.id.iv_close);
        dlg_btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        dialogPlus.show();
    }

    private View ll_order_higo;
    private String invoiceTaxpayerNo;
    private String invoiceTitle;

    /**
     * Opens the invoice bottom sheet. Its result is stored in invoiceType, invoiceTitle and
     * invoiceTaxpayerNo, which submitOrder sends, plus the tv_invoice label. Reopening it prefills
     * the last confirmed values when a title exists.
     */
    private void showInvoice() {
        final DialogPlusBuilder builder = DialogPlus.newDialog(this);
        final DialogPlus dlgInvoice = builder
                .setContentHolder(new ViewHolder(R.layout.dialog_invoice))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        // Cancelling by back or an outside tap clears the invoice only while the
                        // need-invoice switch is off, so an invoice confirmed earlier survives a
                        // cancel.
                        SwitchButton sbNeedInvoice = (SwitchButton) dialog.getHolderView().findViewById(R.id.sb_need_invoice);
                        if (!sbNeedInvoice.isChecked()) {
                            invoiceType = null;
                            invoiceTaxpayerNo = null;
                            invoiceTitle = null;
                            tv_invoice.setText("无需发票");
                        }
                    }
                })
                .create();
        final View dialogView = dlgInvoice.getHolderView();
        final SwitchButton sb_need_invoice = (SwitchButton) dialogView.findViewById(R.id.sb_need_invoice);
        final RadioButton tv_invoce_net = (RadioButton) dialogView.findViewById(R.id.tv_invoce_net);
        final RadioGroup rg_invoce_sort = (RadioGroup) dialogView.findViewById(R.id.rg_invoce_sort);
        final RadioButton tv_invoce_paper = (RadioButton) dialogView.findViewById(R.id.tv_invoce_paper);
        final RadioGroup rg_invoce_title = (RadioGroup) dialogView.findViewById(R.id.rg_invoce_title);
        final RadioButton tv_invoce_person = (RadioButton) dialogView.findViewById(R.id.tv_invoce_person);
        final RadioButton tv_invoce_company = (RadioButton) dialogView.findViewById(R.id.tv_invoce_company);
        final EditText et_invoice_name = (EditText) dialogView.findViewById(R.id.et_invoice_name);
        final EditText et_invoice_id = (EditText) dialogView.findViewById(R.id.et_invoice_id);
        final View bt_sure = dialogView.findViewById(R.id.bt_sure);
        final TextView tv_invoice_sort_txt = (TextView) dialogView.findViewById(R.id.tv_invoice_sort_txt);
        final TextView tv_invoce_title_txt = (TextView) dialogView.findViewById(R.id.tv_invoce_title_txt);
        final View iv_close = dialogView.findViewById(R.id.iv_close);


        sb_need_invoice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on enables the controls and defaults to a personal electronic
                // invoice with the tax-id field hidden. Turning it off clears the fields and the
                // stored invoice state.
                sb_need_invoice.setBackColorRes(isChecked ? R.color.base_color_price : R.color.base_color_edit_hint_text);

                tv_invoce_net.setEnabled(isChecked);
                tv_invoce_paper.setEnabled(isChecked);
                tv_invoce_person.setEnabled(isChecked);
                tv_invoce_company.setEnabled(isChecked);
                et_invoice_name.setEnabled(isChecked);
                et_invoice_id.setEnabled(isChecked);
                bt_sure.setEnabled(isChecked);
                tv_invoice_sort_txt.setTextColor(isChecked ? getResources().getColor(R.color.base_color_title_hint_text) : getResources().getColor(R.color.base_color_common_text));
                tv_invoce_title_txt.setTextColor(isChecked ? getResources().getColor(R.color.base_color_title_hint_text) : getResources().getColor(R.color.base_color_common_text));

                if (isChecked) {
                    rg_invoce_title.check(tv_invoce_person.getId());
                    rg_invoce_sort.check(tv_invoce_net.getId());
                    et_invoice_name.setVisibility(View.VISIBLE);
                    et_invoice_id.setVisibility(View.INVISIBLE);
                } else {
                    invoiceType = null;
                    invoiceTaxpayerNo = null;
                    invoiceTitle = null;
                    et_invoice_name.setText("");
                    et_invoice_id.setText("");
                    rg_invoce_title.check(0);
                    rg_invoce_sort.check(0);
                    et_invoice_name.setVisibility(View.VISIBLE);
                    et_invoice_id.setVisibility(View.VISIBLE);
                }
            }
        });
        rg_invoce_title.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A personal title needs only the title field; a company title also shows the
                // taxpayer-id field.
                if (checkedId == tv_invoce_person.getId()) {
                    et_invoice_name.setVisibility(View.VISIBLE);
                    et_invoice_id.setVisibility(View.INVISIBLE);
                } else if (checkedId == tv_invoce_company.getId()) {
                    et_invoice_name.setVisibility(View.VISIBLE);
                    et_invoice_id.setVisibility(View.VISIBLE);
                }
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: title when shown, taxpayer id when shown, then
                // NumberUtils.isInvoiceId on that id. The first failure shows its toast and keeps
                // the dialog open.
                if (et_invoice_name.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_invoice_name.getText())) {
                    ToastUtil.showToast("请输入发票抬头");
                } else if (et_invoice_id.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_invoice_id.getText())) {
                    ToastUtil.showToast("请输入纳税人识别号");
                } else if (et_invoice_id.getVisibility() == View.VISIBLE && !NumberUtils.isInvoiceId(et_invoice_id.getText().toString())) {
                    ToastUtil.showToast("请输入正确的纳税人识别号");
                } else {
                    invoiceTitle = et_invoice_name.getText().toString();
                    invoiceTaxpayerNo = et_invoice_id.getText().toString();
                    // Title and medium map to the codes sent with the order. For example, company
                    // with paper gives "2", and personal with electronic gives "11". Any other
                    // combination gives "0".
                    if (rg_invoce_title.getCheckedRadioButtonId() == tv_invoce_person.getId() && rg_invoce_sort.getCheckedRadioButtonId() == tv_invoce_net.getId()) {
                        invoiceType = "11";//电子发票-个人
                    } else if (rg_invoce_title.getCheckedRadioButtonId() == tv_invoce_person.getId() && rg_invoce_sort.getCheckedRadioButtonId() == tv_invoce_paper.getId()) {
                        invoiceType = "1";//纸质发票-个人
                    } else if (rg_invoce_title.getCheckedRadioButtonId() == tv_invoce_company.getId() && rg_invoce_sort.getCheckedRadioButtonId() == tv_invoce_net.getId()) {
                        invoiceType = "22";//电子发票-公司
                    } else if (rg_invoce_title.getCheckedRadioButtonId() == tv_invoce_company.getId() && rg_invoce_sort.getCheckedRadioButtonId() == tv_invoce_paper.getId()) {
                        invoiceType = "2";//纸质发票-公司
                    } else {
                        invoiceType = "0";//无需发票
                    }
                    // The label is derived back from the code, so the label and invoiceType always
                    // agree after a confirm.
                    if ("1".equals(invoiceType)) {
                        tv_invoice.setText("纸质发票-个人");
                    } else if ("2".equals(invoiceType)) {
                        tv_invoice.setText("纸质发票-公司");
                    } else if ("11".equals(invoiceType)) {
                        tv_invoice.setText("电子发票-个人");
                    } else if ("22".equals(invoiceType)) {
                        tv_invoice.setText("电子发票-公司");
                    } else {
                        tv_invoice.setText("无需发票");
                    }
                    dlgInvoice.dismiss();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button follows the same rule as cancel: with the switch off the
                // invoice is cleared, otherwise earlier values are kept.
                if (!sb_need_invoice.isChecked()) {
                    invoiceType = null;
                    invoiceTaxpayerNo = null;
                    invoiceTitle = null;
                    tv_invoice.setText("无需发票");
                }
                dlgInvoice.dismiss();
            }
        });

        dialogView.findViewById(R.id.tv_invoice_info).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows an invoice notice in an AlertDialog sized to 80% of the display
                        // width once shown; a 1080 px wide display gives 864 px.
                        KeyBoardUtils.hideSoftInput(PrepareOrderActivity.this);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(PrepareOrderActivity.this);
                        View dialogView = View.inflate(PrepareOrderActivity.this, R.layout.dialog_invoice_info, null);
                        builder.setView(dialogView);
                        TextView tv_cancel = (TextView) dialogView.findViewById(com.garneno.basemodule.R.id.tv_cancel);
                        TextView tv_sure = (TextView) dialogView.findViewById(com.garneno.basemodule.R.id.tv_sure);
                        TextView tv_title = (TextView) dialogView.findViewById(com.garneno.basemodule.R.id.tv_title);
                        TextView tv_content = (TextView) dialogView.findViewById(com.garneno.basemodule.R.id.tv_content);
                        tv_title.setText("发票须知");
                        tv_content.setText("1.感谢您选择电子发票，电子发票是税务局认可的有效付款凭证，其法律效力、基本用途及使用规范同纸质发票，可作为用户维权、保修的有效凭据。\n\n2.如需求纸质发票可自行下载打印：您在订单详情的\"发票信息\"栏可查看、下载您的电子发票。\n\n3.若您需要增值税发票，请致电400-000-0000联系客服人员。");
                        tv_cancel.setText("我知道了");
                        tv_sure.setVisibility(View.GONE);

                        final AlertDialog alertDialog = builder.create();
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        WindowManager windowManager = getWindowManager();
                        Display display = windowManager.getDefaultDisplay();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = (int) (display.getWidth() * 0.8);
                        window.setAttributes(lp);
                    }
                }
        );
        // Prefill order matters. setChecked(true) fires the switch listener, which resets the
        // radios to personal and electronic, so the explicit radio checks from the stored code
        // must come after it.
        if (!TextUtils.isEmpty(invoiceTitle)) {
            sb_need_invoice.setChecked(true);
            if ("1".equals(invoiceType)) {
                rg_invoce_sort.check(R.id.tv_invoce_paper);
                rg_invoce_title.check(R.id.tv_invoce_person);
            } else if ("2".equals(invoiceType)) {
                rg_invoce_sort.check(R.id.tv_invoce_paper);
                rg_invoce_title.check(R.id.tv_invoce_company);
            } else if ("11".equals(invoiceType)) {
                rg_invoce_sort.check(R.id.tv_invoce_net);
                rg_invoce_title.check(R.id.tv_invoce_person);
            } else if ("22".equals(invoiceType)) {
                rg_invoce_sort.check(R.id.tv_invoce_net);
                rg_invoce_title.check(R.id.tv_invoce_company);
            }
            et_invoice_name.setText(invoiceTitle);
            et_invoice_id.setText(invoiceTaxpayerNo);
        }
        dlgInvoice.show();
    }

    /**
     * 自定义数据加载错误。
     *
     * @param type 错误类型
     */
    @Override
    public void hasData(boolean isHadNoData, int type) {
        // Reacts only when isHadNoData is false. Type 1 shows layout type 4 without an action,
        // type 2 shows type 2 whose click retries loadData, and type 3 shows type 1 with a "返回购物车"
        // button that finishes the screen. Other types show the layout unchanged.
        if (!isHadNoData) {
            dlError.setVisibility(View.VISIBLE);
            switch (type) {
                case 1: {
                    dlError.setType(4);
                    break;
                }
                case 2: {
                    dlError.setType(2);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            loadData();
                        }
                    });
                    break;
                }
                case 3: {
                    dlError.setType(1);
                    dlError.setBtnText("返回购物车");
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            finish();
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }
    }

    private String receiverAddrId;

    @Override
    public void setDefaultAddress(PrepareOrderModel.DataBean.DefAddress address) {
        // Stores the default address in the same fields refreshAddress uses, so submission and the
        // scroll banner work without the user picking an address.
        currentAddressId = address.getAddrId();
        currentMemberName = address.getReceiverName();
        currentMobile = address.getReceiverMobile();
        currentAddr = address.getAddress();
        setOrderName(address.getReceiverName());
        setOrderPhone(address.getReceiverMobile());
        setOrderAddress(currentAddr);
        mLlHasAddress.setVisibility(View.VISIBLE);
        mLlNoAddress.setVisibility(View.GONE);
        if (isHiGouFreeship(currentAddr)) {
            isHiGouFreeship = true;
        } else {
            isHiGouFreeship = false;
        }
    }

    public void setErrorText(String text, int type) {
        // Only type-3 errors get custom text; other types keep the layout's own hint.
        if (type != 3) {
            return;
        }
        dlError.setHintText(text);
    }

    private boolean isRx;

    @Override
    public void setPrescribed(boolean prescribed) {
        // isRx gates the consultation dialog in toSubmitOrder. Prescription orders show the notice
        // and force cash-on-delivery only through setPayment(1). Non-prescription orders relabel
        // the submit button as "提交清单".
        isRx = prescribed;
        if (prescribed) {
            //  处方药支持货到付款
            findViewById(R.id.ll_rx_notice).setVisibility(View.VISIBLE);
            setPayment(1);
        } else {
            findViewById(R.id.ll_rx_notice).setVisibility(View.GONE);
        }
        if (!prescribed) {
            mTvSubmitOrder.setText("提交清单");
        }
    }

    @Override
    public void setOrderName(String name) {
        mTvOrderName.setText(name);
    }

    @Override
    public void setOrderPhone(String phone) {
        mTvOrderPhone.setText(phone);
    }

    @Override
    public void setOrderAddress(String address) {
        mTvOrderAddress.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        mTvOrderAddress.setText(address);
    }

    @Override
    public void setOrderDelivery(String delivery) {
        mTvDelivery.setText(delivery);
    }

    @Override
    public void disableOrderDelivery() {
        mTvDelivery.setCompoundDrawables(null, null, null, null);
        mTvDelivery.setEnabled(false);
    }

    /**
     * Mode 0 hides payment choices, 1 offers cash on delivery only, 2 online only, and 3 both with
     * online preselected. Other values change nothing.
     */
    @Override
    public void setPayment(int payment) {
        if (payment == 0) {
            mLlPayment.setVisibility(View.GONE);
        } else if (payment == 1) {
            mLlOnline.setVisibility(View.GONE);
            mLlOffline.setVisibility(View.VISIBLE);
            mRbOffline.setChecked(true);
            onlinePay = false;
            currentPaymentType = 0;
        } else if (payment == 2) {
            mLlOnline.setVisibility(View.VISIBLE);
            mLlOffline.setVisibility(View.GONE);
            mRbOnline.setChecked(true);
            onlinePay = true;
            currentPaymentType = 1;
        } else if (payment == 3) {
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

    /**
     * Forces hi-gou off. The switch is set with isSkipHiGouCheckBox raised, so its listener does
     * not call enableHiGou and start another load. restoreState then re-enables points and
     * coupons.
     */
    @Override
    public void resetSego() {
        issego = 0;
        isSkipHiGouCheckBox = true;
        hi_gou_switch_button.setEnabled(true);
        hi_gou_switch_button.setChecked(false);
        isSkipHiGouCheckBox = false;
        restoreState();
    }

    private boolean pointsFlag;

    /**
     * Controls whether the points row is shown. The value takes effect in setPointNotice, that is,
     * on the next price refresh.
     */
    public void setPointsFlag(boolean flag) {
        pointsFlag = flag;
    }

    /**
     * Sets the coupon row, with later rules overriding earlier ones. An available coupon list
     * shows "- ¥ price", and no list shows "暂无可用优惠券". A price of "0" or "0.00" hides the coupon
     * line in the breakdown and shows "不使用优惠券". A disabled coupon row always ends with "暂无可用优惠券".
     */
    @Override
    public void setCouponPrice(String price) {
        mTvCouponPrice1.setTextColor(getResources().getColor(R.color.base_color_title_hint_text));
        tv_coupon_price1_arrow.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_order_coupon).setVisibility(View.VISIBLE);
        if (mPresenter.getPModelImpl().getCanUseCouponList() != null && mPresenter.getPModelImpl().getCanUseCouponList().size() > 0) {
            mTvCouponPrice1.setText(String.format("- ¥ %s", NumberUtils.subOneAfterDot(price)));
        } else {
            mTvCouponPrice1.setText("暂无可用优惠券");
            mTvCouponPrice1.setTextColor(getResources().getColor(R.color.base_color_edit_hint_text));
        }
        if (!"0".equals(price) && !"0.00".equals(price)) {
            mTvCouponPrice2.setText(String.format("- ¥ %s", NumberUtils.subTwoAfterDotF(price)));
        } else {
            findViewById(R.id.ll_order_coupon).setVisibility(View.GONE);
            mTvCouponPrice1.setText("不使用优惠券");
            mTvCouponPrice1.setTextColor(getResources().getColor(R.color.base_color_title_hint_text));
        }
        if (!mLlCoupon.isEnabled()) {
            mTvCouponPrice1.setText("暂无可用优惠券");
            mTvCouponPrice1.setTextColor(getResources().getColor(R.color.base_color_edit_hint_text));
        }
    }

    @Override
    public String getMemo() {
        return mEtMemo.getText().toString();
    }

    @Override
    public void setPharmacyName(String pharmacyName) {
        mTvPharmacyName.setText(pharmacyName);
    }

    @Override
    public void setShowInvoice(boolean isShowInvoice) {
        ll_invoice.setVisibility(isShowInvoice ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPharmacyId(long pharmacyId) {
        // Stores the pharmacy id used by the quantity controls and shows the ID fields only for
        // pharmacy id 1597.
        this.pharmacyId = pharmacyId;
        ll_id_info.setVisibility(pharmacyId == 1597 ? View.VISIBLE : View.GONE);
    }


    /**
     * Both icons start active and are greyed at the limits. With stock 5: quantity 1 greys only
     * minus, and quantity 5 greys only plus. With stock 1 and quantity 1 both are grey.
     */
    public void refreshMinusAndPlusImage(ImageView minus, ImageView plus, int allNum, int currNum) {
        minus.setImageResource(R.drawable.minus_blue);
        plus.setImageResource(R.drawable.plus_blue);

        if (currNum == 1) {
            minus.setImageResource(R.drawable.minus_gray);
        }
        if (currNum == allNum) {
            plus.setImageResource(R.drawable.plus_gray);
        }
    }

    @Override
    public void setGoodsList(List<PrepareOrderModel.DataBean.Goods> list) {
        // Rebuilds the goods area from scratch: every non-gift item first, then every gift
        // appended after it. Quantity steppers are shown only for buy-now orders, and cart orders
        // show a fixed count.
        mLlGoods.removeAllViews();
        for (final PrepareOrderModel.DataBean.Goods good : list) {
            if (good.getIsGift() == 0) {
                View gView = LayoutInflater.from(this).inflate(R.layout.item_prepare_good, null, false);
                TextView tvName = (TextView) gView.findViewById(R.id.tv_name);
                final TextView tvNum = (TextView) gView.findViewById(R.id.tv_num);
                TextView tvSpec = (TextView) gView.findViewById(R.id.tv_spec);
                TextView tvPrice = (TextView) gView.findViewById(R.id.tv_price);
                TextView mTvOldPrice = (TextView) gView.findViewById(R.id.tv_old_price);
                ImageView iv_img = (ImageView) gView.findViewById(R.id.iv_img);
                ImageView iv_pruchase_icon = (ImageView) gView.findViewById(R.id.iv_pruchase_icon);
                TextView tv_num_only = (TextView) gView.findViewById(R.id.tv_num_only);
                View ll_num = gView.findViewById(R.id.ll_num);
                final ImageView ivPlus = (ImageView) gView.findViewById(R.id.iv_plus);
                final ImageView ivMinus = (ImageView) gView.findViewById(R.id.iv_minus);
                ll_num.setVisibility(isFromBuyNow ? View.VISIBLE : View.GONE);
                tv_num_only.setVisibility(isFromBuyNow ? View.GONE : View.VISIBLE);

                gView.findViewById(R.id.ll_rx).setVisibility(good.getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);
                GlideHelper.setImage(iv_img, good.getThumbnailPic(), 0);
                tvName.setText(good.getName());
                tvNum.append("" + good.getProductNum());
                tv_num_only.append("" + good.getProductNum());
                tvSpec.setText("" + good.getSpec());

                // The internal-purchase price and icon are shown only when the item is flagged and
                // that price does not exceed the normal price. For example, price 20 with internal
                // price 15 shows 15 with the icon, while internal price 25 shows 20 without it.
                if (good.isInternalPurchase() && good.getInternalPurchasePrice() <= good.getPrice()) {
                    iv_pruchase_icon.setVisibility(View.VISIBLE);
                    NumberUtils.setFormatPrice(tvPrice, String.format("¥ %s", NumberUtils.subTwoAfterDotF("" + good.getInternalPurchasePrice())));
                } else {
                    iv_pruchase_icon.setVisibility(View.GONE);
                    NumberUtils.setFormatPrice(tvPrice, String.format("¥ %s", NumberUtils.subTwoAfterDotF("" + good.getPrice())));
                }
                // The working quantity is reseeded from the server count on every render, so
                // stepper changes last only until the next load reports them back.
                good.setCurrentBuyNumber(good.getProductNum());
                refreshMinusAndPlusImage(ivMinus, ivPlus, good.getStore(), good.getCurrentBuyNumber());
                ivMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The quantity cannot go below 1. Each accepted change updates the label
                        // and icons, then asks the presenter to update the goods number for this
                        // pharmacy and goods id.
                        if (good.getCurrentBuyNumber() <= 1) {
                            ToastUtil.showToast("最少购买1件哦");
                        } else {
                            good.setCurrentBuyNumber(good.getCurrentBuyNumber() - 1);
                            tvNum.setText("" + good.getCurrentBuyNumber());
                            refreshMinusAndPlusImage(ivMinus, ivPlus, good.getStore(), good.getCurrentBuyNumber());
                            mPresenter.updateGoodsNum(pharmacyId, good.getGoodsId(), good.getCurrentBuyNumber());
                        }
                    }
                });
                ivPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The quantity cannot exceed the item's stock.
                        if (good.getCurrentBuyNumber() >= good.getStore()) {
                            ToastUtil.showToast("没有更多了");
                        } else {
                            good.setCurrentBuyNumber(good.getCurrentBuyNumber() + 1);
                            tvNum.setText("" + good.getCurrentBuyNumber());
                            refreshMinusAndPlusImage(ivMinus, ivPlus, good.getStore(), good.getCurrentBuyNumber());
                            mPresenter.updateGoodsNum(pharmacyId, good.getGoodsId(), good.getCurrentBuyNumber());
                        }
                    }
                });
                tvNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Typed quantities are capped at the smaller of stock and 99, so stock 150
                        // allows at most 99. A result of 0 or below is raised to 1 before it is
                        // applied.
                        new InputDialog(PrepareOrderActivity.this, Math.min(good.getStore(), 99), good.getCurrentBuyNumber()).newInstance(new InputDialog.InputCallback() {
                            @Override
                            public void getNumber(int number) {
                                if (number <= 0) {
                                    number = 1;
                                }
                                tvNum.setText("" + number);
                                good.setCurrentBuyNumber(number);
                                refreshMinusAndPlusImage(ivMinus, ivPlus, good.getStore(), good.getCurrentBuyNumber());
                                mPresenter.updateGoodsNum(pharmacyId, good.getGoodsId(), good.getCurrentBuyNumber());
                            }
                        }).show();
                    }
                });
                mLlGoods.addView(gView);
            }
        }


        // Gifts are collected in a second pass so they always follow all regular goods, in list
        // order.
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
            // A gift in stock shows "(领完即止)" and its count such as "x2"; an out-of-stock gift
            // shows "(已领完)" and no count.
            if (gift.getStore() > 0) {
                tvName.setText(gift.getGiftTypeName() + gift.getName() + "(领完即止)");
                tvNum.setText(String.format("x%d", gift.getProductNum()));
            } else {
                tvName.setText(gift.getGiftTypeName() + gift.getName() + "(已领完)");
                tvNum.setText("");
            }
            mLlGoods.addView(view);
        }
    }

    @Override
    public void setMinusPrice(float minusPrice, float discountPrice, float payDiscountPrice) {
        // Each of the three discount lines is hidden when its amount is zero or negative and
        // otherwise shown as "- ¥" with two decimals.
        if (minusPrice <= 0) {
            findViewById(R.id.ll_order_minus).setVisibility(View.GONE);
        } else {
            mTvMinusPrice.setText(String.format(" - ¥ %s", NumberUtils.subTwoAfterDotF(minusPrice)));
            findViewById(R.id.ll_order_minus).setVisibility(View.VISIBLE);
        }
        if (discountPrice <= 0) {
            findViewById(R.id.ll_order_discount).setVisibility(View.GONE);
        } else {
            tv_discount_price.setText(String.format(" - ¥ %s", NumberUtils.subTwoAfterDotF(discountPrice)));
            findViewById(R.id.ll_order_discount).setVisibility(View.VISIBLE);
        }
        if (payDiscountPrice <= 0) {
            findViewById(R.id.ll_order_payment_discount).setVisibility(View.GONE);
        } else {
            tv_payment_discount_price.setText(String.format(" - ¥ %s", NumberUtils.subTwoAfterDotF(payDiscountPrice)));
            findViewById(R.id.ll_order_payment_discount).setVisibility(View.VISIBLE);
        }

    }
    /**
     * After the amount changes, the current express label is passed through refreshExpressType
     * again so its fee display follows the new amount.
     */
    public void setCurrAmountWithoutShipCost(float currAmountWithoutShipCost) {
        this.currAmountWithoutShipCost = currAmountWithoutShipCost;
        refreshExpressType(tv_express_type.getText().toString());
    }

    @Override
    public void setGoodsPrice(String price) {
        tv_order_goods_price.setText(String.format(" ¥ %s", NumberUtils.subTwoAfterDotF(price)));
    }

    @Override
    public void setHiGoCost(String price) {
        tv_higo_price.setText(String.format("- ¥ %s", NumberUtils.subTwoAfterDotF(price)));
    }

    @Override
    public void setTotalToPay(String total) {
        NumberUtils.setFormatPriceWithRMB(mTvTotalToPay, String.format("¥ %s", NumberUtils.subTwoAfterDotF(total)));
    }

    @Override
    public void setTotalDiscount(String totalDiscount) {
        // The "已优惠" line hides when the discount parses to zero, so "0.00" hides it and "3.50"
        // shows it. Non-numeric text throws NumberFormatException.
        mTvTotalDiscount.setVisibility(Float.parseFloat(totalDiscount) == 0 ? View.GONE : View.VISIBLE);
        mTvTotalDiscount.setText(String.format("已优惠 ¥ %s", NumberUtils.subTwoAfterDotF(totalDiscount)));
    }

    //跳转到选择地址
    @Override
    public void toChangeAddress() {
        try {
            startActivityForResult(((Intent) Router.invoke(this, "melralia://jzt.jump.com/toOrderSelectAddress"))
                            .putExtra("isTake", (mPresenter.getPModelImpl().getIsTake() == 1))
                            .putExtra("pharmacyId", "" + mPresenter.getPModelImpl().getPharmacyId())
                            .putExtra("shippingId", "" + currentShippingId)
                            .putExtra("cityName", "" + mPresenter.getPModelImpl().getPharmacy().getPharmCity())
                            .putExtra("currentAddressId", currentAddressId)
                    , REQUEST_FOR_ADDRESS);
        } catch (NullPointerException e) {
        }
    }

    private ShippingDialogAdapter shippingDialogAdapter;

    //跳转到选择配送方式
    @Override
    public void toChangeShipping() {

        // Returns without a dialog when the presenter model has no shipping list.
        if (mPresenter.getPModelImpl().getShippingList() == null || mPresenter.getPModelImpl().getShippingList().size() <= 0) {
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
                // Only a choice whose shipping id differs from the current one is applied.
                // refreshShipping also clears the selected address.
                if (shippingDialogAdapter.getCheck() != null) {
                    if (currentShippingId != shippingDialogAdapter.getCheck().getShippingId()) {
                        refreshShipping(shippingDialogAdapter.getCheck());
                    }
                }
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        RecyclerView rvContent = (RecyclerView) dialogView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        shippingDialogAdapter = new ShippingDialogAdapter(this, mPresenter.getPModelImpl().getShippingList(), currentShippingId);
        rvContent.setAdapter(shippingDialogAdapter);
        dialogPlus.show();
    }

    @Override
    public void toChangeCoupons() {
        // A null coupon list shows "暂无优惠券". Otherwise the list goes in under the route string as
        // its bundle key, with the current coupon id, pharmacy id and goods ids; the result
        // arrives as REQUEST_FOR_COUPONS.
        if (mPresenter.getPModelImpl().getCouponBeanList() == null) {
            ToastUtil.showToast("暂无优惠券");
        } else {
            List<CouponBean> list = mPresenter.getPModelImpl().getCouponBeanList();
            Bundle bundle = new Bundle();
            bundle.putSerializable("melralia://jzt.jump.com/toOrderSelectCoupon", (Serializable) list);
            bundle.putString("couponId", "" + currentCouponId);
            bundle.putString("pharmacyId", "" + mPresenter.getPModelImpl().getPharmacyId());
            bundle.putString("goodIds", mPresenter.getPModelImpl().getGoods2String());
            startActivityForResult(((Intent) Router.invoke(this, "melralia://jzt.jump.com/toOrderSelectCoupon")).putExtras(bundle)
                    , REQUEST_FOR_COUPONS);
        }
    }

    @Override
    public void setCurrentDeliveryType(PrepareOrderModel.DataBean.DeliveryType deliveryType) {
        // A null delivery type is ignored, so the previous selection and ids stay in place.
        if (deliveryType != null) {
            currentDeliveryType = deliveryType;
            currentPharmacyShippingId = deliveryType.getPharmacyShippingId();
            currentShippingId = deliveryType.getShippingId();
        }
    }

    @Override
    public void setCurrentCoupon(CouponBean.Coupon coupon) {
        // A non-null coupon is stored before refreshCoupon. A null coupon goes straight to
        // refreshCoupon, which clears the coupon fields and recomputes.
        if (coupon != null) {
            currentCoupon = coupon;
            currentCouponId = coupon.getCouponId();
            currentMemcCode = coupon.getMemcCode();
        }
        refreshCoupon(coupon, false);
    }

    private boolean isAutoCheck;

    public void setIsAllInternalPurchase(int isAllInternalPurchase) {
        // Mode 1 turns hi-gou on with isAutoCheck raised, so the listener does not reload. Mode 2
        // disables points and coupons and clears the coupon. Mode 0 restores them. Other values
        // change nothing further.
        if (isAllInternalPurchase == 1 && !isHiGouChecked()) {
            isAutoCheck = true;
            hi_gou_switch_button.setChecked(true);
            isAutoCheck = false;
        }
        if (isAllInternalPurchase == 2) {
            mSwitchButton.setChecked(false);
            mSwitchButton.setEnabled(false);
            mLlCoupon.setEnabled(false);
            refreshCoupon(null, true);

        } else if (isAllInternalPurchase == 0) {
            restoreState();
        }
    }

    @Override
    public void setHiGou(int isHiGou) {
        // With hi-gou available and issego at 1, the hi-go cost row is shown as it is. Otherwise
        // it is shown with the partial hi-gou price only when the model reports a non-zero
        // all-internal-purchase mode. The switch row and its price notice appear in both cases.
        if (isHiGou == 1) {
            if (issego == 1) {
                ll_order_higo.setVisibility(View.VISIBLE);
            } else {
                if (mPresenter.getPModelImpl().isAllInternalPurchase() != 0) {
                    ll_order_higo.setVisibility(View.VISIBLE);
                    setHiGoCost(mPresenter.getPModelImpl().getPartHiGouPrice() + "");
                }else {
                    ll_order_higo.setVisibility(View.GONE);
                }
            }
            ll_hi_gou.setVisibility(View.VISIBLE);
            tv_hi_gou_point_notice.setText(String.format(getResources().getString(R.string.prepare_order_hi_gou_content), NumberUtils.subTwoAfterDotF(mPresenter.getPModelImpl().getHiGouPrice())));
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

    private void enableHiGou(boolean isEnable) {
        // Hi-gou excludes points and coupons. Turning it on switches points off, disables both
        // controls and clears the coupon; turning it off restores them. Both paths then reload
        // through startLoading.
        if (isEnable) {
            mSwitchButton.setChecked(false);
            mSwitchButton.setEnabled(false);
            mLlCoupon.setEnabled(false);
            refreshCoupon(null, true);
        } else {
            restoreState();
        }
        mPresenter.setSetDatawhithoutAddr(true);
        startLoading(isEnable);
    }

    private void restoreState() {
        // Re-enables points and coupons and reapplies the presenter model's default coupon, which
        // also recomputes totals.
        mSwitchButton.setEnabled(true);
        mLlCoupon.setEnabled(true);
        refreshCoupon(mPresenter.getPModelImpl().getDefaultCoupon(), false);
    }

    private void startLoading(boolean isEnable) {
        // Only cart-based orders reload here. issego becomes 1 or 0 from the switch, and the
        // hi-gou free-shipping flag is recomputed for the current address before loadData.
        if (!TextUtils.isEmpty(cartJson)) {
            issego = isEnable ? 1 : 0;
            if (hi_gou_switch_button.isChecked() && isHiGouFreeship(currentAddr)) {
                isHiGouFreeship = true;
            } else {
                isHiGouFreeship = false;
            }
            loadData();
        }
    }

    private boolean isUsePoint = false;
    private int usePoint = 0;
    private float pointMoney = 0;

    @Override
    public void usePoint(boolean isUsePoint) {
        // The flag is kept so later recomputations reuse it; the recomputation itself writes
        // usePoint and pointMoney through setPointNotice.
        this.isUsePoint = isUsePoint;
        refreshALLPrice(currentDeliveryType, currentCoupon, isUsePoint);
    }

    public void showPointDialog() {

        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_point))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        View dialogView = dialogPlus.getHolderView();
        TextView tv_point_info = (TextView) dialogView.findViewById(R.id.tv_point_info);
        // The explanation text comes from the presenter model's getPointNotice.
        tv_point_info.setText(mPresenter.getPModelImpl().getPointNotice());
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
        // Fields are read and trimmed first, so the submit paths that resume from dialogs or
        // activity results send the values seen at this moment.
        memo = mEtMemo.getText().toString().trim();
        currIdName = et_id_name.getText().toString().trim();
        currIdNumber = et_id.getText().toString().trim();
        // Name and mobile are both required, even for store pickup, where refreshAddress(name,
        // phone) still fills them.
        if (TextUtils.isEmpty(currentMemberName)) {
            ToastUtil.showToast("请选择地址", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(currentMobile)) {
            ToastUtil.showToast("请选择地址", Toast.LENGTH_SHORT);
            return;
        }

        if (ll_id_info.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(currIdName)) {
                ToastUtil.showToast("请填写真实姓名", Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(currIdNumber)) {
                ToastUtil.showToast("请填写身份证号", Toast.LENGTH_SHORT);
                return;
            }
            // A ParseException from validation leaves isId false, so the number is rejected like
            // an invalid one.
            boolean isId = false;
            try {
                isId = IDCard.IDCardValidate(currIdNumber);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (!isId) {
                ToastUtil.showToast("请正确填写身份证号", Toast.LENGTH_SHORT);
                return;
            }
        }

        // A visible express row requires a chosen express mode.
        if (ll_express_type.getVisibility() == View.VISIBLE) {

            if (currExpressType == null) {
                ToastUtil.showToast("请选择配送方式");
                return;
            }
        }

        // A visible medication-user row requires a member with a family id.
        if (ll_use_member.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(useMemberBean.getFamilyId())) {
                ToastUtil.showToast("请选择用药人");
                return;
            }
        }

        // Prescription orders where consultation applies go through the notice dialog. Otherwise
        // shipping ids 3 and 7 with a delivery type that has isShipping 0 first show the
        // delivery-time dialog, and shipping id 0 at a pharmacy whose isBusiness is not 1 first
        // shows the pickup dialog. Both dialogs resume submission in onActivityResult.
        if (mPresenter.getPModelImpl().isGoodConsult() && isRx) {
            showRxDialog();
        } else {
            if (currentShippingId == 3 || currentShippingId == 7) {
                if (currentDeliveryType.getIsShipping() == 0) {
                    showShippingDialog();
                    return;
                }
            } else if (currentShippingId == 0 && mPresenter.getPModelImpl().getPharmacy().getIsBusiness() != 1) {
                showGetSelf();
                return;
            }

            // The same argument list is repeated in showRxDialog and onActivityResult; a change to
            // the submitted fields must be made at every call. Hi-gou is sent as 1 or 0 from the
            // switch.
            mPresenter.submitOrder(currentPharmacyShippingId, currentPaymentType, memo, currentMobile, currentMemberName, currentAddressId, currentMemcCode + "", usePoint, pointMoney, cartJson, hi_gou_switch_button.isChecked() ? 1 : 0, currIdName, currIdNumber, mPresenter.getPModelImpl().isAllInternalPurchase(), invoiceTitle, invoiceType, invoiceTaxpayerNo, useMemberBean.getRxImgUrl(), useMemberBean.getFamilyId());
        }
    }


    private void showGetSelf() {
        // Passes the pharmacy's business hours. A RESULT_OK under REQUEST_GET_SELF submits the
        // order.
        Intent get = new Intent(this, GetSelfDialogActivity.class);
        get.putExtra("begin", mPresenter.getPModelImpl().getPharmacy().getBusinessHoursBegin());
        get.putExtra("end", mPresenter.getPModelImpl().getPharmacy().getBusinessHoursEnd());
        startActivityForResult(get, REQUEST_GET_SELF);
    }

    private void showShippingDialog() {
        // Passes the text built by getContent as "time". A RESULT_OK under REQUEST_SHIPPING
        // submits the order.
        Intent ship = new Intent(this, ShippingDialogActivity.class);
        ship.putExtra("time", getContent(currentDeliveryType));
        startActivityForResult(ship, REQUEST_SHIPPING);
    }

    /**
     * Requires a non-null delivery type. For isShipping 0, the TimeUtils offset is 0.0 while the
     * current time is before today's start time and 24.0 once it has passed. For isShipping 1 the
     * current time is used directly. Any other value returns "".
     */
    public String getContent(PrepareOrderModel.DataBean.DeliveryType data) {

        String content = "";
        String startTime = data.getShippingStarttime();
        long currentTime = System.currentTimeMillis();

        if (data.getIsShipping() == 0) {
            if (currentTime < TimeUtils.getTodayMillis(currentTime, startTime)) {
                content = (TimeUtils.getAfterToday(TimeUtils.getTodayMillis(currentTime, startTime), 0.0)) + " " + TimeUtils.getAfterDetailTime(TimeUtils.getMillis(currentTime, startTime), 0.0);
            } else {
                content = (TimeUtils.getAfterToday(TimeUtils.getTodayMillis(currentTime, startTime), 24.0)) + " " + TimeUtils.getAfterDetailTime(TimeUtils.getMillis(currentTime, startTime), 0.0);
            }
        } else if (data.getIsShipping() == 1) {
            content = (TimeUtils.getAfterToday(currentTime, 0.0)) + " " + TimeUtils.getAfterDetailTime(currentTime, 0.0);
        }
        return content;
    }

    /**
     * Offers consultation through HlyjManager, or continues to the order.
     */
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
                HlyjManager.getInstance().toHlyjH5(PrepareOrderActivity.this);
            }
        });
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                // On confirm, the same delivery checks as toSubmitOrder decide between the
                // delivery-time dialog, the pickup dialog for shipping id 0 (without checking
                // isBusiness), and direct submission.
                if (currentShippingId == 3 || currentShippingId == 7) {
                    if (currentDeliveryType.getIsShipping() == 0) {
                        showShippingDialog();
                    } else {
                        mPresenter.submitOrder(currentPharmacyShippingId, currentPaymentType, memo, currentMobile, currentMemberName, currentAddressId, currentMemcCode + "", usePoint, pointMoney, cartJson, hi_gou_switch_button.isChecked() ? 1 : 0, currIdName, currIdNumber, mPresenter.getPModelImpl().isAllInternalPurchase(), invoiceTitle, invoiceType, invoiceTaxpayerNo, useMemberBean.getRxImgUrl(), useMemberBean.getFamilyId());
                    }
                } else if (currentShippingId == 0) {
                    showGetSelf();
                } else {
                    mPresenter.submitOrder(currentPharmacyShippingId, currentPaymentType, memo, currentMobile, currentMemberName, currentAddressId, currentMemcCode + "", usePoint, pointMoney, cartJson, hi_gou_switch_button.isChecked() ? 1 : 0, currIdName, currIdNumber, mPresenter.getPModelImpl().isAllInternalPurchase(), invoiceTitle, invoiceType, invoiceTaxpayerNo, useMemberBean.getRxImgUrl(), useMemberBean.getFamilyId());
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
        // The notice text is the string resource formatted with the pharmacy name.
        tvContent.setText(getResources().getString(R.string.prepare_order_rx_notice, mPresenter.getPModelImpl().getPharmacyName()));
        dialogPlus.show();
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        // Releases the presenter once and drops the reference, so later callbacks see mPresenter
        // as null.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    /**
     * A confirmation dialog guards leaving the screen. Confirming records a tracker event and
     * finishes; cancel only dismisses.
     */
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
                if (null != ZhugeUtils.getInstance()) {
                    ZhugeUtils.getInstance().eventTrack("点击去意已决", null, null);
                }
                finish();
            }
        });
        dialogPlus.show();
    }

    private boolean isHiGouFreeship(String addr) {
        return false;
    }

    String[] addrFree = new String[]{};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result other than RESULT_OK is ignored, including cancelled pickers.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_FOR_COUPONS) {
                CouponBean.Coupon bean = (CouponBean.Coupon) data.getSerializableExtra("coupon");

                // A picker that returns no coupon stores -1, which loadData sends as "-1" instead
                // of null. The totals then come from a fresh load.
                currCouponId = bean == null ? -1 : bean.getCouponId();
                mPresenter.setSetDatawhithoutAddr(true);
                loadData();
            } else if (requestCode == REQUEST_FOR_ADDRESS) {
                DeliveryAddress address = (DeliveryAddress) data.getSerializableExtra("deliveryAddress");
                DeliveryAddressB2C addressB2C = (DeliveryAddressB2C) data.getSerializableExtra("deliveryAddressB2C");
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                if (address != null) {
                    refreshAddress(address);
                    receiverAddrId = address.getAddrId();
                    // Clearing currExpressType after an address change makes setShipList pick the
                    // first mode of the reloaded list.
                    currExpressType = null;
                    mPresenter.setSetDatawhithoutAddr(true);
                    loadData();
                } else if (addressB2C != null) {
                    refreshAddressB2C(addressB2C);
                    receiverAddrId = addressB2C.getAddrId();
                    currExpressType = null;

                    // For B2C addresses the hi-gou free-shipping flag is set and totals are
                    // recomputed locally before the reload.
                    if (isHiGouFreeship(addressB2C.getDetailedAddress())) {
                        isHiGouFreeship = true;
                        refreshALLPrice(currentDeliveryType, currentCoupon, isUsePoint);
                    } else {
                        isHiGouFreeship = false;
                        refreshALLPrice(currentDeliveryType, currentCoupon, isUsePoint);
                    }

                    mPresenter.setSetDatawhithoutAddr(true);
                    loadData();
                } else if (name != null && phone != null) {
                    refreshAddress(name, phone);
                }

                // The deleted-address flag is checked after the branches above, so it clears
                // whatever they just set.
                if (data.getBooleanExtra("isCurrAddrDel", false)) {
                    clearAddress();
                }
            } else if (requestCode == 61441) {
                HlyjManager.getInstance().toHlyjH5(this);
            } else if (requestCode == REQUEST_GET_SELF || requestCode == REQUEST_SHIPPING) {
                mPresenter.submitOrder(currentPharmacyShippingId, currentPaymentType, memo, currentMobile, currentMemberName, currentAddressId, currentMemcCode + "", usePoint, pointMoney, cartJson, hi_gou_switch_button.isChecked() ? 1 : 0, currIdName, currIdNumber, mPresenter.getPModelImpl().isAllInternalPurchase(), invoiceTitle, invoiceType, invoiceTaxpayerNo, useMemberBean.getRxImgUrl(), useMemberBean.getFamilyId());
            } else if (requestCode == REQUEST_FOR_USE_MEMBER) {
                // A returned member with a name updates the label. A null intent resets to an
                // empty member and the "请填写用药人信息" prompt.
                if (data != null) {
                    useMemberBean = (UserListBean.Databean) data.getSerializableExtra("UserListBean");
                    if (useMemberBean != null && !TextUtils.isEmpty(useMemberBean.getName())) {
                        tv_use_member.setText(useMemberBean.getName() + "    " + useMemberBean.getSexName() + " | " + useMemberBean.getAge() + "岁");
                        tv_use_member_mark.setVisibility(View.VISIBLE);
                    }
                } else {
                    useMemberBean = new UserListBean.Databean();
                    tv_use_member.setText("请填写用药人信息");
                    tv_use_member_mark.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * isRest clears the coupon even when one is passed, so callers can force "no coupon". The
     * final refreshALLPrice overwrites the coupon label again with the computed coupon cost.
     */
    public void refreshCoupon(CouponBean.Coupon coupon, boolean isRest) {
        if (coupon != null) {
            if (isRest) {
                currentCoupon = null;
                currentCouponId = 0;
                currentMemcCode = "";
                setCouponPrice("0");
            } else {
                currentCoupon = coupon;
                currentCouponId = coupon.getCouponId();
                currentMemcCode = coupon.getMemcCode();
                setCouponPrice(NumberUtils.subTwoAfterDotF(coupon.getCouponNum()));
            }
        } else {
            currentCoupon = null;
            currentCouponId = 0;
            currentMemcCode = "";
            setCouponPrice("0");
        }
        refreshALLPrice(currentDeliveryType, currentCoupon, isUsePoint);
    }

    public void refreshAddress(DeliveryAddress address) {
        // Builds the display address from its parts, skipping empty ones. When province and city
        // are equal the name appears once, so "P", "P", district "D" gives "PD", while "P", "C",
        // "D" gives "PCD". Province and city are both skipped if either is empty.
        currentAddressId = address.getAddrId();
        currentMemberName = address.getName();
        currentMobile = address.getMobile();
        currentAddr = "";

        if (!TextUtils.isEmpty(address.getProvince()) && !TextUtils.isEmpty(address.getCity())) {
            if (address.getProvince().equals(address.getCity())) {
                currentAddr += address.getCity();
            } else {
                currentAddr += (address.getProvince() + address.getCity());
            }
        }

        if (!TextUtils.isEmpty(address.getDistrict())) {
            currentAddr = currentAddr + address.getDistrict();
        }

        if (!TextUtils.isEmpty(address.getAddr())) {
            currentAddr = currentAddr + address.getAddr();
        }
        if (!TextUtils.isEmpty(address.getDetailedAddress())) {
            currentAddr = currentAddr + address.getDetailedAddress();
        }


        setOrderName(address.getName());
        setOrderPhone(address.getMobile());
        setOrderAddress(currentAddr);
        mLlHasAddress.setVisibility(View.VISIBLE);
        mLlNoAddress.setVisibility(View.GONE);
    }

    public void refreshAddressB2C(DeliveryAddressB2C address) {
        currentAddressId = address.getAddrId();
        currentMemberName = address.getName();
        currentMobile = address.getMobile();
        // Uses getConsigneeAddress, which also includes the township, then updates the same fields
        // and views as refreshAddress.
        currentAddr = getConsigneeAddress(address);
        setOrderName(address.getName());
        setOrderPhone(address.getMobile());
        setOrderAddress(currentAddr);
        mLlHasAddress.setVisibility(View.VISIBLE);
        mLlNoAddress.setVisibility(View.GONE);
    }


    // 组装终端收货人详细地址
    public String getConsigneeAddress(DeliveryAddressB2C deliveryAddressInfo) {
        // When province equals city, the city is left out. Unlike refreshAddress there are no
        // empty checks, so a null province throws NullPointerException.
        if (!deliveryAddressInfo.getProvince().equals(deliveryAddressInfo.getCity())) {
            return deliveryAddressInfo.getProvince() + deliveryAddressInfo.getCity() + deliveryAddressInfo.getDistrict() + deliveryAddressInfo.getTownship() + deliveryAddressInfo.getDetailedAddress();
        }
        return deliveryAddressInfo.getProvince() + deliveryAddressInfo.getDistrict() + deliveryAddressInfo.getTownship() + deliveryAddressInfo.getDetailedAddress();
    }

    /**
     * currentAddr is kept, but the scroll banner still hides because it checks the emptied address
     * id.
     */
    private void clearAddress() {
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
     * Switches to store pickup. Both shipping ids go to 0, the delivery label shows the business
     * hours, shipping cost becomes 0, and totals are recomputed with no delivery type.
     */
    private void refreshAddress(String memberName, String mobile) {
        currentAddressId = "";
        currentMemberName = memberName;
        currentMobile = mobile;

        setOrderName(memberName);
        setOrderPhone(mobile);
        setOrderAddress("");
        currentAddr = "";
        mLlHasAddress.setVisibility(View.VISIBLE);
        mLlNoAddress.setVisibility(View.GONE);

        currentShippingId = 0;
        currentPharmacyShippingId = 0;
        setOrderDelivery("到店自取 | 营业时间 " + mPresenter.getPModelImpl().getPharmacy().getBusinessHoursBegin() + " - " + mPresenter.getPModelImpl().getPharmacy().getBusinessHoursEnd());
        setShippingCost("0");
        refreshALLPrice(null, currentCoupon, isUsePoint);
    }

    public void refreshShipping(PrepareOrderModel.DataBean.DeliveryType shippings) {
        // After applying the new shipping mode and recomputing, the address is cleared, so the
        // user must pick an address again before submitting.
        currentDeliveryType = shippings;
        currentPharmacyShippingId = shippings.getPharmacyShippingId();
        currentShippingId = shippings.getShippingId();
        setOrderDelivery(mPresenter.getPModelImpl().getOrderDelivery(shippings.getShippingId(), false));
        setShippingCost("" + NumberUtils.subTwoAfterDotF(shippings.getShippingPrice()));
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

    /**
     * -2 marks "no coupon chosen yet", sent as null; the coupon picker result replaces it.
     */
    private int currCouponId = -2;

    /**
     * Takes every amount from the presenter model's computeALLPrice, with the coupon amount from
     * getCouponPrice. Order matters: setCurrAmountWithoutShipCost runs before setShippingCost, and
     * setPointNotice runs last because it writes usePoint and pointMoney, which submitOrder sends.
     */
    public void refreshALLPrice(PrepareOrderModel.DataBean.DeliveryType currentDeliveryType, CouponBean.Coupon currentCoupon, boolean isUsePoint) {
        PreparePriceBean priceBean = mPresenter.getPModelImpl().computeALLPrice(currentDeliveryType, mPresenter.getPModelImpl().getCouponPrice(), isUsePoint, isHiGouChecked(), mPresenter.getPModelImpl().isFreeShipping());
        setTotalToPay("" + NumberUtils.subTwoAfterDotF(priceBean.getTotal()));
        setTotalDiscount("" + NumberUtils.subTwoAfterDotF(priceBean.getAllOffersCost()));
        setCouponPrice("" + NumberUtils.subTwoAfterDotF(priceBean.getCouponCost()));
        setMinusPrice(priceBean.getReduceCost(), priceBean.getDiscountCost(), priceBean.getPaymentCost());
        setCurrAmountWithoutShipCost(priceBean.getTotalWithoutShipCost());
        // Shipping shows as 0 when the model reports free shipping or the hi-gou free-shipping
        // flag is set.
        setShippingCost("" + NumberUtils.subTwoAfterDotF(mPresenter.getPModelImpl().isFreeShipping() || isHiGouFreeship ? 0 : priceBean.getDeliveryPrice()));
        setGoodsPrice(mPresenter.getPModelImpl().getTotalPrice() + "");
        // Full internal purchase shows the whole hi-go cost; other modes show the partial cost.
        if (mPresenter.getPModelImpl().isAllInternalPurchase() == 1) {
            setHiGoCost("" + NumberUtils.subTwoAfterDotF(priceBean.getHigoCost()));
        } else {
            setHiGoCost("" + NumberUtils.subTwoAfterDotF(priceBean.getPartHigoCost()));
        }
        // With hi-gou free shipping, delivery is taken off the total unless the model already has
        // free shipping. For example, total 58 and delivery 8 give 50.
        if (isHiGouFreeship) {
            float currTotal = (float) NumberUtils.sub(priceBean.getTotal(), (mPresenter.getPModelImpl().isFreeShipping() ? 0 : priceBean.getDeliveryPrice()));
            setTotalToPay(NumberUtils.subTwoAfterDotF(currTotal + ""));
        }

        if (null != ZhugeUtils.getInstance()) {
           // The tracker records goods amount as total plus all offers and the amount paid: a
           // total of 50 with 10 in offers reports 60 and 50.
           ZhugeUtils.getInstance().eventTrack("进入订单确认页", Arrays.asList("商品总金额", "实付金额"), Arrays.asList((priceBean.getTotal() + priceBean.getAllOffersCost()) + "", priceBean.getTotal() + ""));
        }

        setPointNotice(priceBean.getPointNotice(), priceBean.getPointCost(), priceBean.getUsePoint(), priceBean.isCanUse());
    }

    /**
     * Shows the points line only when pointCost is non-zero. The points sent with the order follow
     * from the same value.
     */
    public void setPointNotice(String notice, float pointCost, int usePoint, boolean canUse) {
        mTvPointNotice.setText(notice);

        if (pointCost != 0) {
            mTvPointsCost.setText(String.format(" - ¥ %s", NumberUtils.subTwoAfterDotF(pointCost)));
            findViewById(R.id.ll_order_point).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_order_point).setVisibility(View.GONE);
        }

        // Points are derived as the money value times 100, truncated to int, so 3.5 becomes 350.
        this.usePoint = (int) (pointCost * 100);
        pointMoney = pointCost;

        // Points that cannot be used turn the switch off and disabled. Usable points enable the
        // switch, but unless the user has turned points on, both amounts drop back to 0.
        if (!canUse) {
            mSwitchButton.setEnabled(false);
            mSwitchButton.setChecked(false);
            this.usePoint = 0;
            pointMoney = 0;
        } else {
            mSwitchButton.setEnabled(true);
            if (!isUsePoint) {
                mSwitchButton.setChecked(false);
                this.usePoint = 0;
                pointMoney = 0;
            }
        }

        // The row's visibility follows pointsFlag on each refresh.
        mLlPoint.setVisibility(!pointsFlag ? View.GONE : View.VISIBLE);

        // Shipping ids 3, 7 and 9 hide the invoice row on every refresh, overriding
        // setShowInvoice.
        if (currentShippingId == 3 || currentShippingId == 7 || currentShippingId == 9) {
            ll_invoice.setVisibility(View.GONE);
        }

    }

    /**
     * Raised by resetSego while it clears the hi-gou switch, so the listener skips enableHiGou.
     */
    private boolean isSkipHiGouCheckBox = false;
}
