/*
 * Shows one order in two swipeable pages, a detail page and an express-log page, kept in step with
 * a two-button radio bar at the top. The activity reads the order id from its launch intent and
 * builds both fragments with it. Each time the detail page finishes loading, it passes the
 * pharmacy and courier numbers to the phone dialog. The detail fragment fetches the order through
 * a background loader, fills every field, and chooses the visible action buttons from the order
 * status and payment type. It also draws a QR code, and its buttons start payment, review,
 * reorder, consult, delete, cancel, promote-code and share flows.
 */
package com.garneno.kingpharmacist.ui.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.MyFragmentPagerAdapter;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderCancelReason;
import com.garneno.kingpharmacist.data.OrderCancelSimpleReason;
import com.garneno.kingpharmacist.data.OrderDetail;
import com.garneno.kingpharmacist.data.OrderItemsVO;
import com.garneno.kingpharmacist.data.OrderVO;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.data.manager.OrderManager;
import com.garneno.kingpharmacist.data.manager.ShareManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ProgressFragment;
import com.garneno.kingpharmacist.ui.account.InviteCodeDialogActivity;
import com.garneno.kingpharmacist.ui.cart.AddToCartTask;
import com.garneno.kingpharmacist.ui.chat.chatchoose.ChatChooseActivity;
import com.garneno.kingpharmacist.ui.evaluate.OrderEvaluateActivity;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;
import com.garneno.kingpharmacist.ui.payment.PaymentOnlineTypeActivity;
import com.garneno.kingpharmacist.ui.pharmacy.PharmacyGoodsListActivity;
import com.garneno.kingpharmacist.ui.promotion.PromotionActivity;
import com.garneno.kingpharmacist.ui.share.ShareFailTask;
import com.garneno.kingpharmacist.ui.share.ShareSuccTask;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;
import com.garneno.kingpharmacist.utils.ToolPicture;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the static CancelOrderReasonActivity callback in onCreate and removes that
 * registration in onDestroy, so the cancel-reason screen can reach whichever order screen is
 * current.
 */
public class OrderDetailActivity extends BaseActivity implements CancelOrderReasonActivity.CallBackListener {

    private RadioGroup group;
    private RadioButton order_detail;
    private RadioButton order_status;
    private ImageView back;
    private View iv_phone;
    private ViewPager pager;
    /**
     * Page order matters: index 0 is the detail fragment and index 1 the express-log fragment,
     * matching how the radio listener and selectItem map buttons to positions.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Static handle to the live activity, set at the end of onCreate and cleared in onDestroy only
     * while it still points at this instance.
     */
    public static OrderDetailActivity instance;
    private PhoneDialog phoneDialog;
    private View action;
    /**
     * Order id from the ORDER_ID intent extra; the same string is handed to both page fragments,
     * so a missing extra gives both a null id.
     */
    private String orderId_;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Records a share source value on the shared ShareManager singleton before the detail page
        // can open its share board, which sets the remaining share fields.
        ShareManager.getInstance().setShareFrom(2);
        CancelOrderReasonActivity.setCallBackListener(this);
        setContentView(R.layout.legacys_order_detail);

        // Every header control is looked up inside the action bar view, not the whole content
        // view, so these ids must sit under R.id.action in the layout.
        action = findViewById(R.id.action);
        group = (RadioGroup) action.findViewById(R.id.radio_group);
        order_detail = (RadioButton) action.findViewById(R.id.order_detail);
        order_status = (RadioButton) action.findViewById(R.id.order_status);

        back = (ImageView) action.findViewById(R.id.back);
        iv_phone = action.findViewById(R.id.iv_phone);
        phoneDialog = new PhoneDialog();

        // Checked before the listener is attached, so this initial check does not call selectItem
        // while pager is still null; initViewPager assigns pager afterwards.
        order_detail.setChecked(true);

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any button other than the detail button maps to page 1, so a third button added
                // to the group would also open the express-log page.
                if (group.getCheckedRadioButtonId() ==R.id.order_detail) {
                    selectItem(0);
                }else{
                    selectItem(1);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same result code 1536 is set here, when the detail fragment is destroyed,
                // and after cancel or delete, so the caller sees it on every exit path.
                setResult(1536);
                setFinish();
            }
        });
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows whatever numbers setData4PhoneDialog last stored; before the
                // first load finishes, none have been set through this activity.
                phoneDialog.show(getFragmentManager(), "PhoneDialog");
            }
        });

        instance = this;

        initViewPager();
    }

    /**
     * Must run after setContentView, because it looks up the pager in the inflated layout and
     * reads the order id from the intent.
     */
    public void initViewPager() {
        orderId_ = getIntent().getStringExtra("ORDER_ID");
        pager = (ViewPager) findViewById(R.id.pager);
        Fragment orderDetailFragment = OrderDetailFragment.newInstance(orderId_);
        Fragment orderExpressLogDetailFragment = OrderExpressLogDetailFragment.newInstance(orderId_);
        fragmentList.add(orderDetailFragment);
        fragmentList.add(orderExpressLogDetailFragment);
        pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        pager.setCurrentItem(0);
        // The page-change listener below and the radio listener call selectItem in turn. The round
        // trip stops because re-checking the already checked button and re-selecting the current
        // page raise no further events.
        pager.setOffscreenPageLimit(0);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Syncs the radio bar first and then moves the pager. A position other than 0 or 1 leaves both
     * buttons unchanged but is still passed to setCurrentItem.
     */
    public void selectItem(int position){
        switch (position){
            case 0:
                order_detail.setChecked(true);
                break;
            case 1:
                order_status.setChecked(true);
                break;
        }
        pager.setCurrentItem(position);
    }

    @SuppressLint("ValidFragment")
    public static class OrderDetailFragment extends ProgressFragment implements LoaderManager.LoaderCallbacks<ObjectResult<OrderDetail>>,View.OnClickListener {

        /**
         * Bundle key for the order id, written by newInstance and read back in onCreate, so the id
         * survives fragment recreation by the framework.
         */
        public static final String ARG_ORGID = "ARG_ORGID";
        private OrderDetail orderDetail;
        private OrderVO orderVO;
        private TextView orderStatusStr, captcha, shipping, orderId, createtime, finalAmount, costItem, pmtAmount, costFreight;
        private TextView tv_reduce_price,tv_coupon_price,tv_point_price;
        private View ll_reduce,ll_coupon,ll_point;
        private View ship_layout;
        private TextView shipAddress;
        private TextView shipName,shipMobile;
        private TextView pharmacyName;
        private TextView delOrder;
        private LinearLayout payment_mode_layout;
        private TextView payment_mode;
        private LinearLayout goods_list;
        private View  bottom_button_layout;
        private Button pay_now_order,evaluate_order,prepare_order,consult_order;
        private TextView cancel_pay_order,pay_succ;
        private String orderId_;
        private ImageView bar_code,shareRedBag;
        private TextView invite_code, tvOrderStatus;
        private AlertDialog show;
        private View pharmacy_name_layout, ship_address_layout,ll_invite_code;
        private View ll_pmtAmout;
        /**
         * Reset to false on each successful load and never set true in this class, so the offline
         * branches below and in the click handlers only apply if another path sets it.
         */
        private boolean isOfflineOrder = false;
        public static OrderDetailFragment newInstance(String orderId_) {
            OrderDetailFragment fragment = new OrderDetailFragment();
            Bundle args = new Bundle();
            args.putString(ARG_ORGID, orderId_);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            if (args != null) {
                // Without arguments orderId_ stays null, and the loader then requests detail for a
                // null id.
                orderId_ = args.getString(ARG_ORGID);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The base onCreateView result is discarded; this layout is returned instead, and its
            // views are bound in onViewCreated.
            super.onCreateView(inflater, container, savedInstanceState);
            return inflater.inflate(R.layout.f_order_detail_info, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            orderStatusStr=(TextView)view.findViewById(R.id.orderStatusStr);//订单状态
            tvOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);
            captcha=(TextView)view.findViewById(R.id.captcha);//取货码
            shipping=(TextView)view.findViewById(R.id.shipping);
            orderId=(TextView)view.findViewById(R.id.orderId);
            createtime=(TextView)view.findViewById(R.id.createtime);
            finalAmount=(TextView)view.findViewById(R.id.finalAmount);
            costItem=(TextView)view.findViewById(R.id.costItem);
            pmtAmount=(TextView)view.findViewById(R.id.pmtAmount);
            tv_reduce_price = (TextView) view.findViewById(R.id.tv_reduce_price);
            tv_coupon_price = (TextView) view.findViewById(R.id.tv_coupon_price);
            tv_point_price = (TextView) view.findViewById(R.id.tv_point_price);
            ll_pmtAmout = view.findViewById(R.id.pmtAmount_layout);
            ll_reduce = view.findViewById(R.id.ll_reduce);
            ll_coupon = view.findViewById(R.id.ll_coupon);
            ll_point = view.findViewById(R.id.ll_point);
            costFreight=(TextView)view.findViewById(R.id.costFreight);
            pharmacyName=(TextView)view.findViewById(R.id.pharmacyName);
            delOrder=(TextView)view.findViewById(R.id.tv_del_order);

            goods_list=(LinearLayout)view.findViewById(R.id.goods_list);

            bottom_button_layout=view.findViewById(R.id.bottom_button_layout);
            evaluate_order=(Button)view.findViewById(R.id.evaluate_order);
            prepare_order=(Button)view.findViewById(R.id.prepare_order);
            cancel_pay_order=(TextView)view.findViewById(R.id.cancel_pay_order);
            // Underlines the cancel text via its Paint flags, so it reads as a link rather than a
            // button.
            cancel_pay_order.getPaint().setUnderlineText(true); // 下划线
            pay_now_order=(Button)view.findViewById(R.id.pay_now_order);
            pay_succ=(TextView)view.findViewById(R.id.pay_succ);
            consult_order=(Button)view.findViewById(R.id.consult_order);
            shareRedBag = (ImageView) view.findViewById(R.id.share_redbag);
            pharmacy_name_layout=view.findViewById(R.id.pharmacyName_layout);
            ll_invite_code=view.findViewById(R.id.ll_invite_code);
            ship_layout = view.findViewById(R.id.ship_layout);
            payment_mode_layout = (LinearLayout) view.findViewById(R.id.payment_mode_layout);
            payment_mode = (TextView) view.findViewById(R.id.payment_mode);
            shipName = (TextView)view.findViewById(R.id.ship_name);
            shipMobile = (TextView)view.findViewById(R.id.ship_mobile);
            shipAddress = (TextView)view.findViewById(R.id.ship_address);
            ship_address_layout = view.findViewById(R.id.ship_address_layout);

            bar_code= (ImageView) view.findViewById(R.id.bar_code);
            invite_code= (TextView) view.findViewById(R.id.invite_code);
            invite_code.getPaint().setUnderlineText(true); // 下划线

            prepare_order.setOnClickListener(this);
            evaluate_order.setOnClickListener(this);
            cancel_pay_order.setOnClickListener(this);
            pay_now_order.setOnClickListener(this);
            consult_order.setOnClickListener(this);
            pharmacy_name_layout.setOnClickListener(this);
            invite_code.setOnClickListener(this);
            shareRedBag.setOnClickListener(this);
            delOrder.setOnClickListener(this);
        }

        @Override
        public void onDestroy() {
            // Sets the same 1536 result on the host activity whenever this page is destroyed,
            // including when the activity itself is finishing.
            getActivity().setResult(1536);
            super.onDestroy();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Started here, not in onCreate, because the loader callbacks touch views that only
            // exist after onViewCreated.
            getLoaderManager().initLoader(0, null, this);
        }

        @Override
        public Loader<ObjectResult<OrderDetail>> onCreateLoader(int i, Bundle bundle) {
            // The background work calls OrderManager; ThrowableLoader is given a null default
            // result, which arrives in onLoadFinished when loading fails.
            return new ThrowableLoader<ObjectResult<OrderDetail>>(getActivity(), null) {
                @Override
                public ObjectResult<OrderDetail> loadData() throws Exception {
                    return OrderManager.getInstance().getOrderDetailInfo(orderId_);
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<ObjectResult<OrderDetail>> loader, ObjectResult<OrderDetail> orderDetailObjectResult) {
            // A null result changes nothing on screen, since showContent is never reached. A
            // non-ok result only toasts the server message.
            if(orderDetailObjectResult!=null){
                if(orderDetailObjectResult.ok()){
                    showContent();
                    orderDetail=orderDetailObjectResult.getData();
                    // A successful result with no order inside toasts a message and stops, leaving
                    // every field at its layout default.
                    orderVO=orderDetail.getOrder();
                    if(orderVO==null) {
                        Toaster.showShort(getActivity(),"订单为空");
                        return;
                    }
                    isOfflineOrder = false;
                    // Hands the order to the host activity each time this page loads, so the phone
                    // dialog's numbers follow the latest reload.
                    if(orderVO!=null){
                        ((OrderDetailActivity)getActivity()).setData4PhoneDialog(orderVO);
                    }
                    captcha.setText(orderVO.getCaptcha());
                    orderStatusStr.setText(orderVO.getOrderStatusStr());
                    // A prescription flag of 1 switches the status label and the cancel link to
                    // the consultation wording; any other value uses the pre-order wording.
                    if (orderVO.getIsPrescription() == 1) {
                        tvOrderStatus.setText("咨询状态 : ");
                        cancel_pay_order.setText("取消本次咨询");
                    } else {
                        tvOrderStatus.setText("预购单状态 : ");
                        cancel_pay_order.setText("取消预购");
                    }
                    shipping.setText(orderVO.getShipping());
                    orderId.setText(orderId_);
                    createtime.setText(orderVO.getCreatetime());
                    // "#0.00" always gives two decimals and at least one integer digit, so 12.5
                    // shows as ¥12.50 and 0.5 as ¥0.50.
                    finalAmount.setText("¥" + new DecimalFormat("#0.00").format(orderVO.getFinalAmount()));
                    costItem.setText("¥"+new DecimalFormat("#0.00").format(orderVO.getCostItem()));
                    // When the order carries offer details, the single promotion row is replaced
                    // by three rows for reduction, coupon and points. Otherwise only the combined
                    // promotion amount is shown.
                    if (orderVO.isHasOfferDetails()) {
                        ll_pmtAmout.setVisibility(View.GONE);
                        ll_reduce.setVisibility(View.VISIBLE);
                        ll_coupon.setVisibility(View.VISIBLE);
                        ll_point.setVisibility(View.VISIBLE);
                        tv_reduce_price.setText("-¥" + new DecimalFormat("#0.00").format(orderVO.getReduceCost()));
                        tv_coupon_price.setText("-¥" + new DecimalFormat("#0.00").format(orderVO.getCouponCost()));
                        tv_point_price.setText("-¥" + new DecimalFormat("#0.00").format(orderVO.getPointCost()));
                    } else {
                        ll_reduce.setVisibility(View.GONE);
                        ll_coupon.setVisibility(View.GONE);
                        ll_point.setVisibility(View.GONE);
                        ll_pmtAmout.setVisibility(View.VISIBLE);
                        pmtAmount.setText("-¥"+new DecimalFormat("#0.00").format(orderVO.getPmtAmount()));
                    }
                    costFreight.setText("+¥"+new DecimalFormat("#0.00").format(orderVO.getCostFreight()));
                    pharmacyName.setText(orderVO.getPharmacyName());
                    shipName.setText(orderVO.getShipName());
                    shipMobile.setText(orderVO.getShipMobile());

                    // The red-packet share icon shows only when the detail's share flag is exactly
                    // 1; setGone with false makes a view visible and with true hides it.
                    if (orderDetail.getShareFlag() == 1) {
                        ViewUtils.setGone(shareRedBag, false);
                    } else {
                        ViewUtils.setGone(shareRedBag, true);
                    }
                    // A shipping id of 1 hides the address block entirely. A null shipping id
                    // falls through and builds the address from its parts.
                    if ((orderVO.getShippingId() != null) && (orderVO.getShippingId().longValue() == 1L)) {
                        ViewUtils.setGone(ship_address_layout, true);
                    } else {
                        // City, country and street are joined with no separator, skipping nulls,
                        // so city "A" and street "B" give "AB". If all three are null the address
                        // row is hidden.
                        StringBuffer sb = new StringBuffer();
                        if (orderVO.getCity() != null) {
                            sb.append(orderVO.getCity());
                        }
                        if (orderVO.getCountry() != null) {
                            sb.append(orderVO.getCountry());
                        }
                        if (orderVO.getShipaddress() != null) {
                            sb.append(orderVO.getShipaddress());
                        }
                        if (!TextUtils.isEmpty(sb)) {
                            shipAddress.setText(sb);
                        } else {
                            ship_address_layout.setVisibility(View.GONE);
                        }
                    }
                    if(orderVO.getList()!=null){
                        // Clears rows from an earlier load first, so a reload through
                        // restartLoader does not duplicate the goods list.
                        goods_list.removeAllViews();
                        for(OrderItemsVO orderItemVO:orderVO.getList()){
                            View orderDetailInfoGoodsItem = getActivity().getLayoutInflater().inflate(R.layout.f_order_detail_info_goods_item,goods_list,false);
                            ImageView goodsImage = (ImageView)orderDetailInfoGoodsItem.findViewById(R.id.goods_image);
                            TextView goodsName = (TextView)orderDetailInfoGoodsItem.findViewById(R.id.goods_name);
                            TextView goodsPrice = (TextView)orderDetailInfoGoodsItem.findViewById(R.id.goods_price);
                            TextView goodsNum = (TextView)orderDetailInfoGoodsItem.findViewById(R.id.goods_num);
                            // The image URL is the shared image domain followed by the item's
                            // relative small-picture path.
                            ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + orderItemVO.getSmallPic(), goodsImage);
                            goodsName.setText(orderItemVO.getName());
                            // A gift flag of 0 shows the price and opens goods detail on tap; 1
                            // shows a white gift tag. Any other value keeps the layout's default
                            // price text, and every non-zero flag makes the row unclickable.
                            if(orderItemVO.getIsGift() == 0){
                                goodsPrice.setText("¥"+orderItemVO.getPrice());
                            }else if (orderItemVO.getIsGift() == 1) {
                                goodsPrice.setText("赠品");
                                goodsPrice.setTextColor(Color.WHITE);
                                goodsPrice.setBackgroundResource(R.drawable.text_tag_round);
                            }
                            goodsNum.setText("数量: "+orderItemVO.getNums());
                            if (orderItemVO.getIsGift() == 0) {
                                orderDetailInfoGoodsItem.setOnClickListener(new ToGoodsDetailInfoClick(orderItemVO.getProductId(), orderVO.getPharmacyId()));
                            } else {
                                orderDetailInfoGoodsItem.setClickable(false);
                            }
                            goods_list.addView(orderDetailInfoGoodsItem);
                        }
                    }
                    // Payment type 1 gets the online-payment label; every other value, including
                    // 0, is labelled as cash.
                    if (orderVO.getPayment() == 1) {
                        payment_mode.setText("支付宝、微信支付");
                    } else {
                        payment_mode.setText("现金支付");
                    }
                    // Chooses the action buttons from the status code. Codes -1 and 3 show the
                    // cancel link, plus the paid note for payment 1. Code 2 shows review, reorder
                    // and delete. Codes 5 and 6 show delete and reorder. Code -2 shows cancel and
                    // pay, code -3 shows cancel and consult, and code 4 shows delete only.
                    if(orderVO.getStatus()==-1||orderVO.getStatus()==3){
                        if (orderVO.getPayment() == 1) {
                            ViewUtils.setGone(pay_succ, false);
                            ViewUtils.setGone(cancel_pay_order, false);
                        } else {
                            ViewUtils.setGone(pay_succ, true);
                            ViewUtils.setGone(cancel_pay_order, false);
                            ViewUtils.setGone(bottom_button_layout, true);
                        }
                    }else if(orderVO.getStatus()==2){
                        ViewUtils.setGone(evaluate_order, false);
                        ViewUtils.setGone(prepare_order, false);
                        ViewUtils.setGone(delOrder, false);
                    }else if(orderVO.getStatus()==5||orderVO.getStatus()==6){
                        ViewUtils.setGone(delOrder, false);
                        ViewUtils.setGone(prepare_order, false);
                    }else if(orderVO.getStatus()==-2){
                        ViewUtils.setGone(cancel_pay_order, false);
                        ViewUtils.setGone(pay_now_order, false);
                    }else if(orderVO.getStatus()==-3){
                        ViewUtils.setGone(cancel_pay_order, false);
                        ViewUtils.setGone(consult_order, false);
                    }else if(orderVO.getStatus()==4){
                        ViewUtils.setGone(delOrder, false);
                        ViewUtils.setGone(bottom_button_layout, true);
                    }else{
                        ViewUtils.setGone(bottom_button_layout, true);
                    }
                    // Runs after the status branches, so its result decides the bottom bar's final
                    // visibility and overrides any earlier setGone on bottom_button_layout.
                    updateBottomLayout();
                    bar_code.setVisibility(View.VISIBLE);

                    /* 生成订单二维码 */
                    try {
                        // The QR code is sized from the screen width, half of it on each side, so
                        // a 1080-pixel-wide screen gives a 540 by 540 image. Any failure while
                        // building it hides the image instead of crashing.
                        DisplayMetrics metric = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
                        bar_code.setImageBitmap(ToolPicture.makeQRImage("http://wap.shop.example/index-ordercode.html?orderid=" + orderId_, metric.widthPixels / 2, metric.widthPixels / 2));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bar_code.setVisibility(View.GONE);
                    }

                    /** 后台判断 */
                    if (orderVO.getIsProperty()) {
                        // The promote-code link is shown only when the order's property flag is
                        // true; after a code is saved, setOrderPromoteCode hides it again.
                        invite_code.setVisibility(View.VISIBLE);
                    } else {
                        invite_code.setVisibility(View.GONE);
                    }
                    if (isOfflineOrder) {
                        ViewUtils.setGone(ship_layout, true);
                        ViewUtils.setGone(cancel_pay_order, true);
                        ViewUtils.setGone(ll_invite_code, true);
                        ViewUtils.setGone(bottom_button_layout, true);
                    }

                }else {
                    Toaster.showLong(getActivity(),orderDetailObjectResult.getMsg());
                }
            }

        }

        /**
         * Hides the bottom bar only when all five action buttons (pay, paid note, reorder, review,
         * consult) are gone. The delete and cancel texts are not counted, so they alone never keep
         * the bar visible.
         */
        public void updateBottomLayout() {
            if (pay_now_order.getVisibility() == View.GONE&&pay_succ.getVisibility() ==
                    View.GONE&&prepare_order.getVisibility() ==
                    View.GONE&&evaluate_order.getVisibility() ==
                    View.GONE&&consult_order.getVisibility() ==
                    View.GONE) {

                ViewUtils.setGone(bottom_button_layout, true);
            } else {
                ViewUtils.setGone(bottom_button_layout, false);
            }
        }
        @Override
        public void onLoaderReset(Loader<ObjectResult<OrderDetail>> loader) {

        }

        @Override
        public void onClick(View view) {
            // Each action reads orderVO, so these clicks assume a load has finished; the buttons
            // that need it only become visible after onLoadFinished.
            Intent i;
            Intent consult;
            Intent payIntent;
            switch (view.getId()) {
                case R.id.invite_code:
                    i = new Intent(getActivity(), InviteCodeDialogActivity.class);
                    // Request code 100 is matched in onActivityResult to read the entered promote
                    // code.
                    startActivityForResult(i, 100);
                    break;
                case R.id.share_redbag:
                    showPopupWindows(view);
                    break;
                case R.id.pharmacyName_layout:
                    // Opens the pharmacy's goods list in its detail-info mode, unless the order is
                    // marked offline.
                    if (!isOfflineOrder) {
                        Intent ip = new Intent(getActivity(), PharmacyGoodsListActivity.class);
                        ip.putExtra("PARAM_PHARMACY_ID", orderVO.getPharmacyId());
                        ip.putExtra("PHARMACY_DETAIL_INFO", true);
                        startActivity(ip);
                    }
                    break;
                case R.id.tv_del_order://删除订单
                    sureToDel();
                    break;
                case R.id.cancel_pay_order:
                    // Goes to the cancel-confirm dialog method of this fragment, not the
                    // activity's back handling.
                    onBackPressed();
                    break;
                case R.id.pay_now_order:
                    payIntent = new Intent(getActivity(), PaymentOnlineTypeActivity.class);
                    // Amount and order id are sent as strings through toString, so a null amount
                    // or id here throws.
                    payIntent.putExtra("PAYMENT_AMOUNT", orderVO.getFinalAmount().toString());
                    payIntent.putExtra("ORDER_ID", orderVO.getOrderId().toString());
                    startActivity(payIntent);
                    break;
                case R.id.prepare_order:
                    prepareOrder();
                    break;
                case R.id.evaluate_order:
                    i = new Intent(getActivity(), OrderEvaluateActivity.class);
                    // Passes the whole order object as an extra, which requires OrderVO to be
                    // Parcelable or Serializable.
                    i.putExtra("ORDERVO", orderVO);
                    startActivity(i);
                    break;
                case R.id.consult_order:
                    consult = new Intent(getActivity(), ChatChooseActivity.class);
                    startActivity(consult);
                    break;
            }

        }

        /**
         * Deletion only happens after the user confirms in this dialog; the negative button just
         * closes it.
         */
        private void sureToDel() {//确认删除
            new AlertDialog.Builder(getActivity()).setTitle("确认删除该单吗？")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delOrder();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }

        private void delOrder() {//删除订单
            // On status 0 the server message is toasted and the whole activity finishes with
            // result 1536. On any other status only the message is shown and the screen stays.
            new DelOrderTask(getActivity(), orderId_) {
                @Override
                protected void onSuccess(BaseResult pDelBeanObjectResult) throws Exception {
                    super.onSuccess(pDelBeanObjectResult);
                    if (pDelBeanObjectResult.getStatus() == 0) {
                        Toaster.showShort(getActivity(), pDelBeanObjectResult.getMsg());
                        getActivity().setResult(1536);
                        getActivity().finish();
                    } else {
                        Toaster.showShort(getActivity(), pDelBeanObjectResult.getMsg());
                    }
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    super.onException(e);
                }

            }.start();
        }

        /**
         * 设置订单推广码
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Share callbacks arrive through this method, so every result is first forwarded to
            // the share SDK before request code 100 is handled.
            super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case 100:
                    // RESULT_OK is a static constant reached through the activity instance. Only
                    // an OK result with a non-empty "code" extra goes on to the server.
                    if (getActivity().RESULT_OK == resultCode) {
                        String code = data.getStringExtra("code");
                        if (TextUtils.isEmpty(code)) {
                            Toaster.showShort(getActivity(), "推广码不能为空");
                            return;
                        }
                        setOrderPromoteCode(code);
                    }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

        /**
         * On status 0 the link is hidden and loader 0 is restarted, so the whole page reloads with
         * the new code. Otherwise the link stays visible, and a null result ends silently without
         * a toast.
         */
        public void setOrderPromoteCode(String code) {
            new SetOrderPromoteCode(getActivity(), code, orderId_) {
                @Override
                protected void onSuccess(BaseResult e) throws Exception {
                    super.onSuccess(e);
                    if (e == null) return;
                    if (e.getStatus() == 0) {
                        invite_code.setVisibility(View.GONE);
                        getLoaderManager().restartLoader(0, null, OrderDetailFragment.this);
                    } else {
                        invite_code.setVisibility(View.VISIBLE);
                    }
                    Toaster.showShort(getActivity(), e.getMsg());

                }
            }.start();
        }

        /**
         * Keeps the dialog in the field show so cancelOrder can dismiss it when the server
         * refuses. Confirming first starts the cancel task, then finishes the order-list activity
         * through its static fragment instance.
         */
        public void onBackPressed() {
            show = new AlertDialog.Builder(getActivity()).setTitle("取消吗？")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton("确认取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelOrder();
                            // Any exception here, such as a null static fragment instance, is
                            // ignored so the dialog still closes normally.
                            try {
                                getActivity().setResult(1536);
                                OrderListItemFragment.instance.getActivity().finish();
                            } catch (Exception e) {
                            }
                        }
                    }).setNegativeButton("再看看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }

        public void cancelOrder() {
            // On status 0 the server's simple reasons are copied into OrderCancelReason objects
            // (text and id). The list is then passed with the order id to the reason screen. Any
            // other status toasts the message and closes the confirm dialog.
            new CancelOrderTask(getActivity(), orderId_) {
                @Override
                protected void onSuccess(ListResult<OrderCancelSimpleReason> e) throws Exception {
                    super.onSuccess(e);
                    if (e.getStatus() == 0) {
                        Toaster.showShort(getActivity(), e.getMsg());
                        List<OrderCancelSimpleReason> orderCancelSimpleReason = e.getData();
                        List<OrderCancelReason> reason = new ArrayList<OrderCancelReason>(orderCancelSimpleReason.size());
                        for (int i = 0; i < orderCancelSimpleReason.size(); i++) {
                            reason.add(new OrderCancelReason(orderCancelSimpleReason.get(i).getReasonText(), orderCancelSimpleReason.get(i).getRid()));
                        }
                        Intent all = new Intent(getActivity(), CancelOrderReasonActivity.class);
                        all.putExtra("ORDER_ID", orderId_);
                        // The list is passed as a Serializable extra, which relies on ArrayList
                        // and OrderCancelReason being serializable.
                        all.putExtra("ORDER_CANCEL_REASON", (Serializable) reason);
                        startActivityForResult(all, 100);
                    } else {
                        Toaster.showShort(getActivity(), e.getMsg());
                        show.dismiss();
                    }
                }
            }.start();
        }

        /**
         * Row click handler that carries the product and pharmacy ids of one goods row. It is
         * attached only to non-gift rows.
         */
        public class ToGoodsDetailInfoClick implements View.OnClickListener{
            private Long goodsId;
            private Long pharmacyId;

            public ToGoodsDetailInfoClick(Long goodsId,Long pharmacyId){
                this.goodsId = goodsId;
                this.pharmacyId = pharmacyId;
            }

            @Override
            public void onClick(View view) {
                // Offline orders swallow the tap, so the row shows feedback but opens nothing.
                if (!isOfflineOrder) {
                    Intent ip = new Intent(getActivity(), GoodsDetailActivity.class);
                    ip.putExtra("PARAM_GOODS_ID", goodsId);
                    ip.putExtra("PARAM_PHARMACY_ID", pharmacyId);
                    startActivity(ip);
                }
            }
        }

        public void prepareOrder(){
            // Adds every item of this order to the cart for the same pharmacy. On an ok result it
            // jumps to the main cart. The server message is toasted whenever a result arrives, ok
            // or not.
            new AddToCartTask(getActivity(),orderVO.getPharmacyId(),orderVO.getList()){
                @Override
                protected void onSuccess(BaseResult result) throws Exception {
                    super.onSuccess(result);
                    if (result!=null) {
                        if (result.ok()) {
                            RedirectUtils.redirectToMainCart(getActivity());
                        }
                        Toaster.showShort(getActivity(),result.getMsg());
                    }

                }
            }.start();
        }

        /**
         * Created once, on the first share tap, and reused afterwards; the share image, uuid and
         * key set in initPopupWindows stay those of the order detail loaded at that time.
         */
        public PopupWindow popupWindow;

        //分享
        public void showPopupWindows(View v) {
           // The anchor is disabled only while the popup is being prepared and shown, which blocks
           // a second tap arriving in the same pass.
           v.setEnabled(false);
            getPopupWindow();
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set so that the outside-touch and focus settings above
            // actually let a tap outside close the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            // Dims the activity window to half opacity while the board is up; the dismiss listener
            // restores full opacity.
            if (popupWindow.isShowing()) {
                backgroundAlpha(0.5f);
            }
            v.setEnabled(true);
        }

        public void initPopupWindows() {
            // The board is inflated with the activity's popup_group view as its root, so that id
            // must exist in the current window.
            View view = getActivity().getLayoutInflater().inflate(R.layout.share_board, (ViewGroup) getActivity().findViewById(R.id.popup_group));
            // Both -1 values mean MATCH_PARENT, so the board covers the whole window and any touch
            // on its background closes it.
            popupWindow = new PopupWindow(view, -1, -1);
            popupWindow.setAnimationStyle(R.style.AnimationPopup);
            view.setOnTouchListener(new View.OnTouchListener() {


                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    closePopupWindows();
                    // Returning false lets the touch still reach the child share buttons after the
                    // board starts closing.
                    return false;
                }
            });
            final ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage("正在跳转...");
            // The share SDK shows this progress dialog while handing off to the target app.
            Config.dialog = dialog;

            final UMImage umImage = new UMImage(getActivity(), Urls.IMAGE_DOMAIN + orderDetail.getImgPath());
            ShareManager.getInstance().setShareUuid(orderDetail.getUuid());
            ShareManager.getInstance().setShareKey(orderDetail.getKey());
            view.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each platform button records its own share-to value, starts ShareSuccTask
                    // before sharing, shares, then closes the board.
                    ShareManager.getInstance().setShareTo(4);
                    new ShareSuccTask().start();
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withText(orderDetail.getShareText())
                            .withTitle(orderDetail.getShareTitle())
                            .withTargetUrl(orderDetail.getShareUrl())
                            .withMedia(umImage).share();
                    closePopupWindows();

                }
            });
            view.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareManager.getInstance().setShareTo(1);
                    new ShareSuccTask().start();
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withText(orderDetail.getShareText())
                            .withTitle(orderDetail.getShareTitle())
                            .withTargetUrl(orderDetail.getShareUrl())
                            .withMedia(umImage).share();
                    closePopupWindows();
                }
            });
            // Unlike the other two buttons, this one sends the alternate share URL and no title. A
            // listener starts ShareFailTask and toasts on error or cancel, but a success result
            // does nothing more.
            view.findViewById(R.id.weibo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareManager.getInstance().setShareTo(3);
                    new ShareSuccTask().start();
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA).setCallback(new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            new ShareFailTask().start();
                            Toaster.showShort(getActivity(), "分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            new ShareFailTask().start();
                            Toaster.showShort(getActivity(), "分享取消");
                        }
                    }).withMedia(umImage).withText(orderDetail.getShareText()).withTargetUrl(orderDetail.getShareUrlOther()).share();
                    closePopupWindows();
                }
            });
            view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindows();

                }
            });

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });

        }

        /**
         * On the first call this builds the board. On later calls it only closes a board that is
         * still showing before the caller shows it again.
         */
        private void getPopupWindow() {
            if (popupWindow != null) {
                closePopupWindows();
            } else {

                initPopupWindows();
            }
        }

        private void closePopupWindows() {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        /**
         * Changes the alpha of the activity's whole window, not just the content, through its
         * LayoutParams.
         */
        public void backgroundAlpha(float bgAlpha) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = bgAlpha;
            getActivity().getWindow().setAttributes(lp);
        }


    }

    @Override
    public void setFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance that is destroyed late from clearing the
        // static handle and callback of a newer one.
        if (instance == this) {
            instance = null;
            CancelOrderReasonActivity.setCallBackListener(null);
        }
        super.onDestroy();
    }

    /**
     * Opens the after-sales web page inside PromotionActivity, with a title passed as the
     * promotion type.
     */
    public void toServiceMessage(){
        Intent ict = new Intent(OrderDetailActivity.this, PromotionActivity.class);
        ict.putExtra("PARAM_WEB_URL","http://admin.shop.example/service.html");
        ict.putExtra("JS_PROMOTION_TYPE","售后说明");
        startActivity(ict);
    }

    /**
     * Copies contact data from the loaded order into the phone dialog. The courier mobile is set
     * only when the status is 1, so otherwise the dialog keeps any courier number it already had.
     */
    public void setData4PhoneDialog(OrderVO data) {
        if(phoneDialog!=null){
            phoneDialog.setPharmacyTel(data.getPharmacyTel());
            if(data.getStatus()==1){
                phoneDialog.setCourierMobile(data.getCourierMobile());
            }
            phoneDialog.setIsO2OOrders(data.getIsO2OOrders());
            phoneDialog.setBusinessHoursBegin(data.getBusinessHoursBegin());
            phoneDialog.setBusinessHoursEnd(data.getBusinessHoursEnd());
        }
    }
}
