/*
 * Shows the detail screen for one order. The order id comes from the launching intent, and a
 * presenter is asked to load that order. The presenter then fills the screen through the View
 * callbacks below: address and pharmacy, goods and gifts, price rows, a progress header, the pay
 * countdown and the bottom buttons. Several of those callbacks read the presenter's model
 * directly, so they assume the order is already loaded. setOrderStatus builds its header from the
 * memo and time cached by setExpressLogMemo and setExpressLogTime, so those two must be called
 * first. Taps either call presenter actions (cancel with a reason, delete, buy again, share) or
 * open other screens through Router.
 */
package com.garneno.ordermodule.orderdetail;

import com.garneno.shopping.order.orderdetail.TitleBean;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.link.LinkManager;
import com.garneno.basemodule.model.ActivityAdMode;
import com.garneno.basemodule.share.ShareFactory;
import com.garneno.basemodule.share.SharePop;
import com.garneno.basemodule.tracker.TrackerParamsBean;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.constantresmodule.constants.ToEvaluateInfoModel;
import com.garneno.constantresmodule.constants.Urls;
import com.garneno.ordermodule.R;
import com.garneno.ordermodule.cancelorder.CancelAdapter;
import com.garneno.ordermodule.cancelorder.CancelOrderReasonModel;
import com.garneno.ordermodule.payment.PaymentActivity;
import com.garneno.utilsmodule.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.PrintLog;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;
import com.garneno.widgetmodule.widget.CountDownUtils;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays three roles at once. It is the contract View that the presenter drives, the single click
 * listener for the fixed buttons, and the share callback handed to SharePop in showRedbag.
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View, View.OnClickListener, UMShareListener {
    /**
     * These are the row containers for each block of the page. The minus, coupon and point rows
     * are hidden by their setters when the matching model amount is zero. The two bottom rows are
     * only ever made visible, by setOrderBottomButtonType.
     */
    private LinearLayout mLlOrderLogistics, mLlOrderPay, mLlOrderGoods, mLlOrderGift, mLlOrderMinus, mLlOrderCoupon, mLlOrderPoint, mLlOrderShipping, mLlOrderAmount, mLlBottom1, mLlBottom2;
    private LinearLayout mLlBottoms;
    private LinearLayout mActivityOrderDetail;
    private ImageView mIvBottom1, mIvBottom2;
    private TextView mTvOrderNamePhone, mTvOrderAddress, mTvOrderDelivery, mTvOrderPharmacyName, mTvOrderMinusPrice, mTvOrderCouponPrice, mTvOrderPointPrice, mTvOrderShippingCost, mTvOrderFinalAmount, mTvOrderNumber, mTvOrderCreateTime, mTvOrderMemo;
    /**
     * mBtBottomBlue serves two actions. onClick decides which one by comparing its current text
     * with the labels that setOrderBottomButtonType writes into it.
     */
    private Button mBtBottomBlue, mBtCancelConsult, mBtCancelOrder, mBtPayOrder, mBtCommentOrder, mBtBuyAgain;
    /**
     * The order id read from the intent. Loading, reloading, cancelling and the logistics screen
     * use it. Delete and payment instead use the id held by the presenter's model.
     */
    private String orderId;
    private OrderDetailContract.Presenter presenter;
    /**
     * Created once in initView, knowing only the order id. Its phone numbers and business hours
     * arrive later through setData4PhoneDialog.
     */
    private PhoneDialog phoneDialog;
    private DefaultLayout dlError;
    private ImageView ivRedBag;
    private ImageView iv_wheel_activity;
    /**
     * When true, initView shows the success title strip instead of the base title bar.
     */
    private boolean fromSuc = false;
    /**
     * memo and time are cached here by setExpressLogMemo and setExpressLogTime. They are read only
     * when setOrderStatus builds the progress header.
     */
    private String memo;
    private String time;
    /**
     * Holds the adapter of the most recently built cancel dialog. The confirm button reads the
     * chosen reason from it.
     */
    private CancelAdapter adapter;

    @Override
    protected void initData() throws NullPointerException {
        // A missing extra leaves orderId null, and that null is then passed to the load call.
        // fromSuc defaults to false, which selects the normal title bar.
        orderId = getIntent().getStringExtra("orderId");
        fromSuc = getIntent().getBooleanExtra("fromSuc", false);
        // tag and pageId are inherited fields. tag is later sent as the last argument of the
        // tracker TP records in toPayOrder and toComment.
        tag = "200054";
        pageId = orderId;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_detail;
    }


    @Override
    protected void initView() {
        // Depends on fromSuc, so initData must already have run. In the success case the base
        // title container is removed from the hierarchy, not just hidden, so the title's right
        // phone button does not exist there. iv_phone, wired in initListener, opens the same
        // dialog instead.
        if (fromSuc) {
            findViewById(R.id.ll_title_for_suc).setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) findViewById(R.id.activity_order_detail);
            ll.removeView(findViewById(R.id.fr_base_parentLayout));
        } else {
            findViewById(R.id.fr_base_parentLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_title_for_suc).setVisibility(View.GONE);
            // The left button simply finishes. finish() is overridden below to always set
            // RESULT_OK, so leaving this way reports OK to the caller.
            initTitle(3, R.string.order_title, new titleClick() {
                @Override
                public void leftClick() {
                    finish();
                }

                @Override
                public void rightClick(View v) {
                    phoneDialog.show(getFragmentManager(), "PhoneDialog");
                }
            });
            // rightBtn is inherited from the base class. Its icon is replaced with the phone icon
            // after initTitle has set up the title.
            rightBtn.setImageResource(R.drawable.order_phone);
        }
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
        mLlOrderShipping = (LinearLayout) findViewById(R.id.ll_order_shipping);
        mTvOrderFinalAmount = (TextView) findViewById(R.id.tv_order_final_amount);
        mLlOrderAmount = (LinearLayout) findViewById(R.id.ll_order_amount);
        mTvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        mTvOrderCreateTime = (TextView) findViewById(R.id.tv_order_create_time);
        mTvOrderMemo = (TextView) findViewById(R.id.tv_order_memo);
        mActivityOrderDetail = (LinearLayout) findViewById(R.id.activity_order_detail);
        mIvBottom1 = (ImageView) findViewById(R.id.iv_bottom1);
        mBtBottomBlue = (Button) findViewById(R.id.bt_bottom_blue);
        mBtCancelConsult = (Button) findViewById(R.id.bt_cancel_consult);
        mLlBottom1 = (LinearLayout) findViewById(R.id.ll_bottom1);
        mIvBottom2 = (ImageView) findViewById(R.id.iv_bottom2);
        mBtCancelOrder = (Button) findViewById(R.id.bt_cancel_order);
        mBtPayOrder = (Button) findViewById(R.id.bt_pay_order);
        mBtCommentOrder = (Button) findViewById(R.id.bt_comment_order);
        mBtBuyAgain = (Button) findViewById(R.id.bt_buy_again);
        mLlBottom2 = (LinearLayout) findViewById(R.id.ll_bottom2);
        mLlBottoms = (LinearLayout) findViewById(R.id.ll_bottoms);
        dlError = (DefaultLayout) findViewById(R.id.dl_error);
        ivRedBag = (ImageView) findViewById(R.id.iv_red_bag);
        iv_wheel_activity = (ImageView) findViewById(R.id.iv_wheel_activity);
        // The dialog exists before any order data arrives. Only the order id is known at this
        // point.
        phoneDialog = new PhoneDialog();
        phoneDialog.setOrderId(orderId);
    }

    /**
     * Gives setPayTime the pay row, which it wraps in a WeakReference for the countdown.
     */
    public LinearLayout getmLlOrderPay() {
        return mLlOrderPay;
    }

    /**
     * Every view used here is looked up in initView, so this must run after initView or the calls
     * hit null fields.
     */
    @Override
    protected void initListener() {
        mTvOrderPharmacyName.setOnClickListener(this);
        mLlOrderLogistics.setOnClickListener(this);
        mIvBottom1.setOnClickListener(this);
        mIvBottom2.setOnClickListener(this);
        mBtBottomBlue.setOnClickListener(this);
        mBtCancelConsult.setOnClickListener(this);
        mBtCancelOrder.setOnClickListener(this);
        mBtPayOrder.setOnClickListener(this);
        mBtCommentOrder.setOnClickListener(this);
        mBtBuyAgain.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Router.invoke returns an Object, which is cast to Intent before the extra is
                // added. The close button opens the main route with type 1.
                startActivity(((Intent) Router.invoke(OrderDetailActivity.this, "melralia://toMain")).putExtra(("type"), 1));
            }
        });
        findViewById(R.id.iv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.show(getFragmentManager(), "PhoneDialog");
            }
        });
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
     * Does nothing when the model has no activity ad. In that case setWheelVisible has already
     * made the wheel icon invisible.
     */
    private void gotoH5() {
        if (presenter.getPModelImpl().getActivityAd() != null)
            LinkManager.linkProcess(this, presenter.getPModelImpl().getActivityAd(), "9", "", false);
    }


    @Override
    protected void initPresenter() {
        // Creates the presenter and starts loading at once. Results come back through hasData and
        // the setters below, so none of them can run before this point.
        presenter = new OrderDetailPresenter(this);
        presenter.startToLoadOrderDetail(orderId);
    }

    @Override
    public void onClick(View v) {
        // Both trash icons and the blue button showing its delete label all open the same
        // confirmation dialog. The consult-cancel and order-cancel buttons both fetch the cancel
        // reasons first.
        int i = v.getId();
        if (i == R.id.ll_order_logistics) {
            toLogistics();
        } else if (i == R.id.iv_bottom1) {
            toDeleteOrder();
        } else if (i == R.id.iv_bottom2) {
            toDeleteOrder();
        } else if (i == R.id.bt_bottom_blue) {
            // These strings must match the ones set in setOrderBottomButtonType cases 5 and 7
            // exactly. If either side changes alone, tapping the blue button does nothing.
            if (mBtBottomBlue.getText().equals("再次预购")) {
                toBuyAgain();
            } else if (mBtBottomBlue.getText().equals("删除")) {
                toDeleteOrder();
            }
        } else if (i == R.id.bt_cancel_consult) {
            toShowOrderReason();
        } else if (i == R.id.bt_cancel_order) {
            toShowOrderReason();
        } else if (i == R.id.bt_pay_order) {
            toPayOrder();
        } else if (i == R.id.bt_comment_order) {
            toComment();
        } else if (i == R.id.bt_buy_again) {
            toBuyAgain();
        } else if (i == R.id.tv_order_pharmacy_name) {
            // The pharmacy id is read from the loaded model and added to the router intent.
            startActivity(((Intent) Router.invoke(this, "melralia://toPharmacy"))
                    .putExtra("pharmacyId", presenter.getPModelImpl().getPharmacyId()));
        }
    }

    @Override
    public void toLogistics() {
        startActivity(((Intent) Router.invoke(this, "melralia://toLogistics"))
                .putExtra("orderId", orderId));
    }

    @Override
    public void setData4PhoneDialog(final OrderDetailModel.DataBean.Order data) {
        // The dialog is built in initView, so the null check only matters if this is called before
        // initView. The courier mobile is set only while the order status is 1. It is never
        // cleared here, so a number set on an earlier load stays when the status later changes.
        if (phoneDialog != null) {
            phoneDialog.setPharmacyTel(data.getPharmacyTel());
            if (data.getStatus() == 1)
                phoneDialog.setCourierMobile(data.getCourierMobile());
            phoneDialog.setIsO2OOrders(data.getIsO2OOrders());
            phoneDialog.setBusinessHoursBegin(data.getBusinessHoursBegin());
            phoneDialog.setBusinessHoursEnd(data.getBusinessHoursEnd());
        }
    }

    @Override
    public void showCancelReasons(List<CancelOrderReasonModel.DataBean> list) {
        // A new bottom dialog and a new adapter are built on every call. The adapter field is
        // replaced each time, so the confirm button always reads the adapter of the dialog it
        // belongs to.
        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_show_cancel_order))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        View dialogView = dialogPlus.getHolderView();
        RecyclerView rvCancelList = (RecyclerView) dialogView.findViewById(R.id.rv_cancel_list);
        rvCancelList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CancelAdapter(this, list);
        rvCancelList.setAdapter(adapter);
        // The free-text box is handed to the adapter so that getReason can build the reason text
        // for the chosen entry.
        adapter.setInput_reason(((EditText) dialogView.findViewById(R.id.input_reason)));
        if (list != null && list.size() > 0) {
            // Nested scrolling is turned off and the height is fixed to count × item height. For
            // example, 4 reasons with a 50px item dimension give a 200px list that shows every row
            // without scrolling inside the dialog. A null or empty list keeps the height from the
            // layout.
            ViewCompat.setNestedScrollingEnabled(rvCancelList, false);
            //动态设置recyclerView的高
            ViewGroup.LayoutParams layoutParams = rvCancelList.getLayoutParams();
            layoutParams.height = list.size() * (getResources().getDimensionPixelSize(R.dimen.cancel_reason_item));
            rvCancelList.setLayoutParams(layoutParams);
        }

        dialogView.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no reason chosen, a toast is shown and the dialog stays open. Otherwise the
                // cancel request is sent with the reason id and text, and then the dialog is
                // dismissed.
                if (adapter.getCheckReason() == null) {
                    ToastUtil.showToast("请赐予一个理由吧", Toast.LENGTH_SHORT);
                } else {
                    CancelOrderReasonModel.DataBean dataBean = adapter.getCheckReason();
                    toCancelOrder(dataBean.getRid(), adapter.getReason(dataBean));
                    if (dialogPlus.isShowing()) {
                        dialogPlus.dismiss();
                    }
                }
            }
        });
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
    public void setRedbagVisible(boolean flag) {
        // INVISIBLE rather than GONE, so the red-bag icon keeps its space in the layout when
        // hidden.
        if (flag) {
            ivRedBag.setVisibility(View.VISIBLE);
        } else {
            ivRedBag.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setWheelVisible(ActivityAdMode activityAd) {
        // A null ad hides the wheel icon, again keeping its space. Otherwise the image URL is
        // IMAGE_DOMAIN followed by the ad's background path. The placeholder icon shows until
        // Glide loads it, with no fade animation.
        if (activityAd == null) {
            iv_wheel_activity.setVisibility(View.INVISIBLE);
        } else {
            iv_wheel_activity.setVisibility(View.VISIBLE);
            Glide.with(this).load(Urls.IMAGE_DOMAIN + activityAd.getActivityBackground())
                    .dontAnimate().placeholder(R.drawable.wheel_activity_icon)
                    .into(iv_wheel_activity);
        }
    }

    public void showRedbag() {
        // Only a share flag of 1 opens the dialog. Any other value makes a red-bag tap do nothing.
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
                    // The dialog is dismissed before sharing starts. Title, text, URL, UUID, key
                    // and image all come from the presenter's model.
                    if (dialogPlus.isShowing()) {
                        dialogPlus.dismiss();
                    }
                    ShareFactory shareFactory = ShareFactory.getShareFactory().setActContext(OrderDetailActivity.this)
                            .getShareModel(true)
                            .setShareTitle(presenter.getPModelImpl().getShareTitle())
                            .setShareText(presenter.getPModelImpl().getShareText())
                            .setShareUrl(presenter.getPModelImpl().getShareUrl())
                            .setShareUuid(presenter.getPModelImpl().getUUID())
                            .setShareKey(presenter.getPModelImpl().getKey())
                            .setShareMedia(presenter.getPModelImpl().getImgPath());
                    // This activity is passed both as the share context and as the
                    // UMShareListener, so the callbacks below receive the outcome. The presenter
                    // is passed as well.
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
     * Nothing happens when sharing starts; only the end results below are handled.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Success is only logged and shown as a toast; the presenter is not told.
        PrintLog.e("onResult", "" + share_media);
        ToastUtil.showToast("成功" + share_media, Toast.LENGTH_LONG);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // A share error reports failure to the presenter, using the same UUID that showRedbag put
        // into the share.
        PrintLog.e("onError", "" + throwable.getMessage());
        ToastUtil.showToast(share_media + throwable.getMessage(), Toast.LENGTH_LONG);
        presenter.shareFail(presenter.getPModelImpl().getUUID());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // A cancelled share is reported to the presenter as a failure, just like an error, using
        // the same UUID.
        PrintLog.e("onCancel", "" + share_media);
        ToastUtil.showToast("取消" + share_media, Toast.LENGTH_LONG);
        presenter.shareFail(presenter.getPModelImpl().getUUID());
    }

    @Override
    public void hasData(boolean hasData, int type) {
        // Type 1 shows the empty state with no retry. Types 2 and 3 show the network and service
        // error states, and a click on either reloads the same order id. Any other type only makes
        // the error layout visible. On success the scroll view is shown. On failure its visibility
        // is left as it is.
        if (!hasData) {
            dlError.setVisibility(View.VISIBLE);
            switch (type) {
                case 1:
                    dlError.showDefaultLayout(DefaultLayout.RESULT_EMPTY, true);
                    break;
                case 2:
                    dlError.setType(DefaultLayout.NET_ERROR);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            presenter.startToLoadOrderDetail(orderId);
                        }
                    });
                    break;
                case 3:
                    dlError.setType(DefaultLayout.SERVICE_ERROR);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            presenter.startToLoadOrderDetail(orderId);
                        }
                    });
                    break;
            }
        } else {
            findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
            dlError.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPayTime(long time) {
        // Zero or a negative time starts nothing. Each positive call starts a separate countdown,
        // which holds the pay row only through a WeakReference.
        if (time > 0) {
            CountDownUtils countDownUtils = new CountDownUtils(time, new WeakReference<>(getmLlOrderPay()), new CountDownUtils.CountDownCallBack() {
                @Override
                public void nextShow(final CountDownUtils.TimeUnit dateBeen, View view) {
                    TextView tv_hour_1 = (TextView) view.findViewById(R.id.tv_hour_1);
                    TextView tv_hour_2 = (TextView) view.findViewById(R.id.tv_hour_2);
                    TextView tv_min_1 = (TextView) view.findViewById(R.id.tv_min_1);
                    TextView tv_min_2 = (TextView) view.findViewById(R.id.tv_min_2);
                    TextView tv_sec_1 = (TextView) view.findViewById(R.id.tv_sec_1);
                    TextView tv_sec_2 = (TextView) view.findViewById(R.id.tv_sec_2);
                    // Each part is padded to two characters and then split into digits. For
                    // example, 5 minutes gives "05", so the two minute boxes show "0" and "5". The
                    // substrings need at least two characters.
                    String hour = NumberUtils.addToTwoNumber(dateBeen.getmHour());
                    String min = NumberUtils.addToTwoNumber(dateBeen.getmMinute());
                    String sec = NumberUtils.addToTwoNumber(dateBeen.getmSecond());
                    tv_hour_1.setText(hour.substring(0, 1));
                    tv_hour_2.setText(hour.substring(1, 2));
                    tv_min_1.setText(min.substring(0, 1));
                    tv_min_2.setText(min.substring(1, 2));
                    tv_sec_1.setText(sec.substring(0, 1));
                    tv_sec_2.setText(sec.substring(1, 2));

                }

                @Override
                public void finishShow(View view) {
                    // When the countdown ends the order is reloaded, so the screen picks up the
                    // new status from the server.
                    presenter.startToLoadOrderDetail(orderId);
                }
            });
            countDownUtils.start();
        }
    }

    @Override
    public void setExpressLogMemo(String memo) {
        // Only stored here. It appears on screen the next time setOrderStatus builds a header.
        this.memo = memo;
    }

    @Override
    public void setExpressLogTime(String time) {
        this.time = time;
    }

    @Override
    public void setOrderStatus(long status) {
        // The logistics row starts visible and the pay row hidden, and the branches adjust from
        // there. Status -2 only shows the pay row and leaves whatever the logistics row already
        // contained. Any status not listed hides the logistics row.
        mLlOrderLogistics.setVisibility(View.VISIBLE);
        mLlOrderPay.setVisibility(View.GONE);
        List<TitleBean> titleBeanList = new ArrayList<>();
        // Shipping id 1 uses a two-step header. For prescription orders under this id, the step
        // list stays empty, but the header is still built with its icon, memo and time.
        if (presenter.getPModelImpl().getOrder().getShippingId() == 1) {
            if (status == -2) {//待付款
                mLlOrderPay.setVisibility(View.VISIBLE);
                mLlOrderLogistics.setVisibility(View.VISIBLE);
                mTvOrderDelivery.setVisibility(View.VISIBLE);
            } else if (status == -1 || status == 0 || status == 1) {//配货中
                if (!presenter.getPModelImpl().isPrescription()) {//处方订单不加此状态
                    // Light icon and special text mark a reached step; gray icon and common text
                    // mark a pending one. lineColors holds one color per connector, so each list
                    // of steps has one fewer line color than steps.
                    titleBeanList.add(new TitleBean("提交清单", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("清单完成", R.color.base_color_common_text, R.drawable.progress_gray_icon));
                }
                int[] lineColors = {R.color.base_color_line};
                View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_wait_confirm, this.memo, this.time, titleBeanList, lineColors);
                // Old content is removed before the new header is added, so a reload replaces the
                // header instead of stacking a second one.
                mLlOrderLogistics.removeAllViews();
                mLlOrderLogistics.addView(titleView);
            } else if (status == 2) {//配货完成
                if (!presenter.getPModelImpl().isPrescription()) {//处方订单不加此状态
                    titleBeanList.add(new TitleBean("提交清单", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("清单完成", R.color.base_color_special_text, R.drawable.progress_light_icon));
                }
                int[] lineColors = {R.color.base_color_button_bg_stroke};
                View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_over, this.memo, this.time, titleBeanList, lineColors);
                mLlOrderLogistics.removeAllViews();
                mLlOrderLogistics.addView(titleView);
            } else if (status == 3) {//清单取消
                if (!presenter.getPModelImpl().isPrescription()) {//处方订单不加此状态
                    titleBeanList.add(new TitleBean("提交清单", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("取消清单", R.color.base_color_special_text, R.drawable.progress_light_icon));
                }
                int[] lineColors = {R.color.base_color_button_bg_stroke};
                View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_fail, this.memo, this.time, titleBeanList, lineColors);
                mLlOrderLogistics.removeAllViews();
                mLlOrderLogistics.addView(titleView);
            } else if (status == 5) {//取消
                if (!presenter.getPModelImpl().isPrescription()) {//处方订单不加此状态
                    titleBeanList.add(new TitleBean("提交清单", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("取消清单", R.color.base_color_special_text, R.drawable.progress_light_icon));
                }
                int[] lineColors = {R.color.base_color_button_bg_stroke};
                View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_fail, this.memo, this.time, titleBeanList, lineColors);
                mLlOrderLogistics.removeAllViews();
                mLlOrderLogistics.addView(titleView);
            } else if (status == 6) {//清单已完成
                if (!presenter.getPModelImpl().isPrescription()) {//处方订单不加此状态
                    titleBeanList.add(new TitleBean("提交清单", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("清单完成", R.color.base_color_special_text, R.drawable.progress_light_icon));
                }
                int[] lineColors = {R.color.base_color_button_bg_stroke};
                View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_over, this.memo, this.time, titleBeanList, lineColors);
                mLlOrderLogistics.removeAllViews();
                mLlOrderLogistics.addView(titleView);
            } else {
                mLlOrderLogistics.setVisibility(View.GONE);
            }
        } else {
            // Prescription orders under other shipping ids use four steps and three connectors.
            // Statuses -3, -1 and 0 give the same steps and differ only in the header icon.
            if (presenter.getPModelImpl().isPrescription()) {//处方订单
                if (status == -3) {//待审核
                    titleBeanList.add(new TitleBean("提交咨询", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("药师审核", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("上门服务", R.color.base_color_common_text, R.drawable.progress_gray_icon));
                    titleBeanList.add(new TitleBean("咨询完成", R.color.base_color_common_text, R.drawable.progress_gray_icon));
                    int[] lineColors = {R.color.base_color_button_bg_stroke, R.color.base_color_edit_hint_text, R.color.base_color_edit_hint_text};
                    View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_wait_confirm, this.memo, this.time, titleBeanList, lineColors);
                    mLlOrderLogistics.removeAllViews();
                    mLlOrderLogistics.addView(titleView);
                } else if (status == -1) {
                    titleBeanList.add(new TitleBean("提交咨询", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("药师审核", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("上门服务", R.color.base_color_common_text, R.drawable.progress_gray_icon));
                    titleBeanList.add(new TitleBean("咨询完成", R.color.base_color_common_text, R.drawable.progress_gray_icon));
                    int[] lineColors = {R.color.base_color_button_bg_stroke, R.color.base_color_edit_hint_text, R.color.base_color_edit_hint_text};
                    View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_goods_confirm, this.memo, this.time, titleBeanList, lineColors);
                    mLlOrderLogistics.removeAllViews();
                    mLlOrderLogistics.addView(titleView);
                } else if (status == 0) {
                    titleBeanList.add(new TitleBean("提交咨询", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("药师审核", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("上门服务", R.color.base_color_common_text, R.drawable.progress_gray_icon));
                    titleBeanList.add(new TitleBean("咨询完成", R.color.base_color_common_text, R.drawable.progress_gray_icon));
                    int[] lineColors = {R.color.base_color_button_bg_stroke, R.color.base_color_edit_hint_text, R.color.base_color_edit_hint_text};
                    View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_express, this.memo, this.time, titleBeanList, lineColors);
                    mLlOrderLogistics.removeAllViews();
                    mLlOrderLogistics.addView(titleView);
                } else if (status == 1) {
                    titleBeanList.add(new TitleBean("提交咨询", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("药师审核", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("上门服务", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("咨询完成", R.color.base_color_common_text, R.drawable.progress_gray_icon));
                    int[] lineColors = {R.color.base_color_button_bg_stroke, R.color.base_color_button_bg_stroke, R.color.base_color_edit_hint_text};
                    View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_express, this.memo, this.time, titleBeanList, lineColors);
                    mLlOrderLogistics.removeAllViews();
                    mLlOrderLogistics.addView(titleView);
                } else if (status == 2 || status == 6) {//已完成
                    titleBeanList.add(new TitleBean("提交咨询", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("药师审核", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("上门服务", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("咨询完成", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    int[] lineColors = {R.color.base_color_button_bg_stroke, R.color.base_color_button_bg_stroke, R.color.base_color_button_bg_stroke};
                    View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_over, this.memo, this.time, titleBeanList, lineColors);
                    mLlOrderLogistics.removeAllViews();
                    mLlOrderLogistics.addView(titleView);
                } else if (status == 3) {//药师审核不通过
                    titleBeanList.add(new TitleBean("提交咨询", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("审核未通过", R.color.base_color_common_text, R.drawable.progress_fail_icon));
                    int[] lineColors = {R.color.base_color_button_bg_stroke};
                    View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_fail, this.memo, this.time, titleBeanList, lineColors);
                    mLlOrderLogistics.removeAllViews();
                    mLlOrderLogistics.addView(titleView);
                } else if (status == 5) {//取消或者审核不通过
                    // Status 5 covers two outcomes. An isRefuse value of 1 shows the failed review
                    // after one step. Any other value shows a cancel after the review step.
                    if (presenter.getPModelImpl().getOrder().getIsRefuse() == 1) {
                        titleBeanList.add(new TitleBean("提交咨询", R.color.base_color_special_text, R.drawable.progress_light_icon));
                        titleBeanList.add(new TitleBean("审核未通过", R.color.base_color_common_text, R.drawable.progress_fail_icon));
                        int[] lineColors = {R.color.base_color_button_bg_stroke};
                        View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_fail, this.memo, this.time, titleBeanList, lineColors);
                        mLlOrderLogistics.removeAllViews();
                        mLlOrderLogistics.addView(titleView);
                    } else {
                        titleBeanList.add(new TitleBean("提交咨询", R.color.base_color_special_text, R.drawable.progress_light_icon));
                        titleBeanList.add(new TitleBean("药师审核", R.color.base_color_special_text, R.drawable.progress_light_icon));
                        titleBeanList.add(new TitleBean("取消咨询", R.color.base_color_common_text, R.drawable.progress_fail_icon));
                        int[] lineColors = {R.color.base_color_button_bg_stroke, R.color.base_color_button_bg_stroke};
                        View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_fail, this.memo, this.time, titleBeanList, lineColors);
                        mLlOrderLogistics.removeAllViews();
                        mLlOrderLogistics.addView(titleView);
                    }

                } else if (status == 4) {//用户拒绝
                    titleBeanList.add(new TitleBean("提交咨询", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("药师审核", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("上门服务", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("用户拒绝", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    int[] lineColors = {R.color.base_color_button_bg_stroke, R.color.base_color_button_bg_stroke, R.color.base_color_button_bg_stroke};
                    View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_fail, this.memo, this.time, titleBeanList, lineColors);
                    mLlOrderLogistics.removeAllViews();
                    mLlOrderLogistics.addView(titleView);
                } else {
                    mLlOrderLogistics.setVisibility(View.GONE);
                }
            } else {
                // Non-prescription orders under other shipping ids use three steps and two
                // connectors. Here status -2 hides the delivery text, while shipping id 1 shows
                // it.
                if (status == -2) {//待付款
                    mLlOrderPay.setVisibility(View.VISIBLE);
                    mLlOrderLogistics.setVisibility(View.VISIBLE);
                    mTvOrderDelivery.setVisibility(View.GONE);
                } else if (status == -1) {
                    titleBeanList.add(new TitleBean("提交清单", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("开始配送", R.color.base_color_common_text, R.drawable.progress_gray_icon));
                    titleBeanList.add(new TitleBean("清单完成", R.color.base_color_common_text, R.drawable.progress_gray_icon));
                    int[] lineColors = {R.color.base_color_line, R.color.base_color_line};
                    View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_wait_confirm, this.memo, this.time, titleBeanList, lineColors);
                    mLlOrderLogistics.removeAllViews();
                    mLlOrderLogistics.addView(titleView);
                } else if (status == 0) {
                    titleBeanList.add(new TitleBean("提交清单", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("开始配送", R.color.base_color_common_text, R.drawable.progress_gray_icon));
                    titleBeanList.add(new TitleBean("清单完成", R.color.base_color_common_text, R.drawable.progress_gray_icon));
                    int[] lineColors = {R.color.base_color_line, R.color.base_color_line};
                    View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_goods_confirm, this.memo, this.time, titleBeanList, lineColors);
                    mLlOrderLogistics.removeAllViews();
                    mLlOrderLogistics.addView(titleView);
                } else if (status == 1) {//配送中
                    titleBeanList.add(new TitleBean("提交清单", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("开始配送", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("清单完成", R.color.base_color_common_text, R.drawable.progress_gray_icon));
                    int[] lineColors = {R.color.base_color_button_bg_stroke, R.color.base_color_line};
                    View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_express, this.memo, this.time, titleBeanList, lineColors);
                    mLlOrderLogistics.removeAllViews();
                    mLlOrderLogistics.addView(titleView);
                } else if (status == 2 || status == 6) {//已完成
                    titleBeanList.add(new TitleBean("提交清单", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("开始配送", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("清单完成", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    int[] lineColors = {R.color.base_color_button_bg_stroke, R.color.base_color_button_bg_stroke};
                    View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_over, this.memo, this.time, titleBeanList, lineColors);
                    mLlOrderLogistics.removeAllViews();
                    mLlOrderLogistics.addView(titleView);
                } else if (status == 3 || status == 5) {//清单取消
                    titleBeanList.add(new TitleBean("提交清单", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("清单取消", R.color.base_color_common_text, R.drawable.progress_fail_icon));
                    int[] lineColors = {R.color.base_color_button_bg_stroke};
                    View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_fail, this.memo, this.time, titleBeanList, lineColors);
                    mLlOrderLogistics.removeAllViews();
                    mLlOrderLogistics.addView(titleView);
                } else if (status == 4) {//用户拒收
                    titleBeanList.add(new TitleBean("提交清单", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("开始配送", R.color.base_color_special_text, R.drawable.progress_light_icon));
                    titleBeanList.add(new TitleBean("用户拒收", R.color.base_color_special_text, R.drawable.progress_fail_icon));
                    int[] lineColors = {R.color.base_color_button_bg_stroke, R.color.base_color_button_bg_stroke};
                    View titleView = OrderTitleViewUtils.getTitleView(this, R.drawable.order_fail, this.memo, this.time, titleBeanList, lineColors);
                    mLlOrderLogistics.removeAllViews();
                    mLlOrderLogistics.addView(titleView);
                } else {
                    mLlOrderLogistics.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void setShippingNameAndPhone(String nameAndPhone) {
        mTvOrderNamePhone.setText(nameAndPhone);
    }

    @Override
    public void setShippingAddress(String address) {
        // For shipping id 1 the address view is hidden, but its text is still set. Nothing here
        // shows it again.
        if (presenter.getPModelImpl().getOrder().getShippingId() == 1) {
            mTvOrderAddress.setVisibility(View.GONE);
        }
        mTvOrderAddress.setText(address);
    }

    @Override
    public void setShipping(String shipping) {
        mTvOrderDelivery.setText(shipping);
    }

    @Override
    public void setPharmacyName(String name) {
        mTvOrderPharmacyName.setText(name);
    }

    @Override
    public void setOrderItemGoods(final List<ToEvaluateInfoModel.OrderItem> list) {
        // The container is cleared first, so reloading does not duplicate rows. A null list
        // throws; an empty list leaves the container empty.
        mLlOrderGoods.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Inflating against the container without attaching keeps the row's layout params from
            // its XML. The row is added explicitly at the end of the loop.
            View view = LayoutInflater.from(this).inflate(R.layout.item_order_list_good, mLlOrderGoods, false);
            ImageView ivGoods = (ImageView) view.findViewById(R.id.iv_goods_img);
            TextView tvGoodName = (TextView) view.findViewById(R.id.tv_goods_name);
            TextView tvGoodNum = (TextView) view.findViewById(R.id.tv_goods_num);
            TextView tvGoodSpec = (TextView) view.findViewById(R.id.tv_goods_spec);
            TextView tvGoodPrice = (TextView) view.findViewById(R.id.tv_goods_price);
            GlideHelper.setImage(ivGoods, list.get(i).getSmallPic());
            tvGoodName.setText(list.get(i).getName());
            tvGoodNum.setText("x" + list.get(i).getNums());
            tvGoodSpec.setText("规格: " + list.get(i).getSpec());
            // The price is converted to float before formatting, so any precision beyond float is
            // lost.
            tvGoodPrice.setText("¥" + NumberUtils.subZeroAndDot(list.get(i).getPrice().floatValue()));
            // The loop index is copied into a final local so the click listener can reach this
            // row's item. Both ids are turned into strings by appending "".
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(((Intent) Router.invoke(OrderDetailActivity.this, "melralia://toGoodsDetails"))
                            .putExtra("pharmacyId", presenter.getPModelImpl().getPharmacyId() + "")
                            .putExtra("goodsId", list.get(finalI).getProductId() + ""));
                }
            });
            mLlOrderGoods.addView(view);
        }
    }

    @Override
    public void setOrderGifts(List<ToEvaluateInfoModel.OrderItem> list) {
        mLlOrderGift.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Inflated with a null parent, so the gift row root's layout attributes from XML are
            // not applied when it is added.
            View view = LayoutInflater.from(this).inflate(R.layout.item_order_gift, null, false);

            TextView tvGiftName = (TextView) view.findViewById(R.id.tv_order_gift_name);
            TextView tvGiftNum = (TextView) view.findViewById(R.id.tv_order_gift_num);
            tvGiftName.setText(list.get(i).getName());
            tvGiftNum.setText("x" + list.get(i).getNums());
            mLlOrderGift.addView(view);
        }
    }

    @Override
    public void setMinusAmount(String amount) {
        // The row is hidden only when the model value is exactly zero after converting to float.
        // The text is set either way, and the row is never re-shown here.
        if (presenter.getPModelImpl().getOrder().getReduceCost().floatValue() == 0) {
            mLlOrderMinus.setVisibility(View.GONE);
        }
        mTvOrderMinusPrice.setText(amount);
    }

    @Override
    public void setCouponAmount(String amount) {
        if (presenter.getPModelImpl().getOrder().getCouponCost().floatValue() == 0) {
            mLlOrderCoupon.setVisibility(View.GONE);
        }
        mTvOrderCouponPrice.setText(amount);
    }

    @Override
    public void setPointAmount(String amount) {
        if (presenter.getPModelImpl().getOrder().getPointCost().floatValue() == 0) {
            mLlOrderPoint.setVisibility(View.GONE);
        }
        mTvOrderPointPrice.setText(amount);
    }

    @Override
    public void setCostFreight(String costFreight) {
        mTvOrderShippingCost.setText(costFreight);
    }

    @Override
    public void setFinalAmount(String amount) {
        mTvOrderFinalAmount.setText(amount);
    }

    @Override
    public void setOrderId(String id) {
        mTvOrderNumber.setText(id);
    }

    @Override
    public void setOrderTime(String time) {
        mTvOrderCreateTime.setText(time);
    }

    @Override
    public void setOrderMemo(String memo) {
        // A null or empty memo is replaced with a placeholder string before display.
        memo = TextUtils.isEmpty(memo) ? "无" : memo;
        mTvOrderMemo.setText(memo);
    }

    @Override
    public void setOrderBottomButtonType(int type) {
        // Buttons are only made visible here, never hidden, so their starting visibility comes
        // from the layout. Type 0 hides the whole bottom bar. Type 3 and unlisted types change
        // nothing.
        switch (type) {
            case 0://无底部布局
                mLlBottoms.setVisibility(View.GONE);
                break;
            case 1://支付订单和取消订单
                // The cancel button keeps its text from the layout in this case. Only type 2
                // rewrites its label.
                mLlBottom2.setVisibility(View.VISIBLE);
                mBtCancelOrder.setVisibility(View.VISIBLE);
                mBtPayOrder.setVisibility(View.VISIBLE);
                break;
            case 2://取消订单
                mLlBottom2.setVisibility(View.VISIBLE);
                mBtCancelOrder.setVisibility(View.VISIBLE);
                if (presenter.getPModelImpl().isPrescription()) {
                    mBtCancelOrder.setText("取消咨询");
                } else {
                    mBtCancelOrder.setText("取消清单");
                }
                break;
            case 4://评价和再次购买
                mLlBottom2.setVisibility(View.VISIBLE);
                mIvBottom2.setVisibility(View.VISIBLE);
                mBtCommentOrder.setVisibility(View.VISIBLE);
                mBtBuyAgain.setVisibility(View.VISIBLE);
                break;
            case 5://再次预购和删除订单
                mLlBottom1.setVisibility(View.VISIBLE);
                mIvBottom1.setVisibility(View.VISIBLE);
                mBtBottomBlue.setVisibility(View.VISIBLE);
                // The label written here is the value that onClick compares to choose the
                // buy-again action.
                mBtBottomBlue.setText("再次预购");
                break;
            case 6://取消咨询
                mLlBottom1.setVisibility(View.VISIBLE);
                mBtCancelConsult.setVisibility(View.VISIBLE);
                break;
            case 7://删除订单
                mLlBottom1.setVisibility(View.VISIBLE);
                mBtBottomBlue.setVisibility(View.VISIBLE);
                // The label written here is the value that onClick compares to choose the delete
                // action.
                mBtBottomBlue.setText("删除");
                break;
            default:
                break;
        }
    }

    @Override
    public void toReminder() {

    }

    @Override
    public void toShowOrderReason() {
        // Only asks the presenter for the cancel reasons. showCancelReasons is the View method
        // that takes such a list and shows the reason dialog.
        presenter.getCancelReasonList(orderId);
    }

    @Override
    public void toCancelOrder(int reasonId, String reasonText) {
        // The reason id and text come from the adapter of the reason dialog.
        presenter.cancelOrder(orderId, reasonId, reasonText);
    }

    @Override
    public void toDeleteOrder() {
        showDeleteDialog();
    }

    public void showDeleteDialog() {
        // Cancel only closes the dialog. Confirm closes it and then deletes by the model's order
        // id, not the intent's id.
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
        // Tracking records are set only when a tracker instance exists. Payment still starts
        // either way.
        if (TrackerUtils.getInstance() != null) {
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", tag));
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", orderId, "{btn=支付}"));
        }
        // Passes the model's order id and final price with from set to 2. Request code 111 is the
        // one onActivityResult waits for.
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("orderId", presenter.getPModelImpl().getOrderId());
        intent.putExtra("orderPrice", presenter.getPModelImpl().getFinalPrice());
        intent.putExtra("from", 2);
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful payment returns OK to this screen's caller and closes it. Request code 0
        // with OK reloads the order instead.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == 0 && resultCode == RESULT_OK) {
            presenter.startToLoadOrderDetail(orderId);
        }
    }

    @Override
    public void toBuyAgain() {
        // Sends the model's goods JSON to the presenter. The presenter handles the result.
        presenter.buyOrderAgain(presenter.getPModelImpl().getOrderGoodsJson());
    }

    @Override
    public void toComment() {
        if (TrackerUtils.getInstance() != null) {
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", tag));
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", orderId, "{btn=评价}"));
        }
        // Copies the loaded order's id, time, amount, items and pharmacy into a serializable model
        // for the evaluation screen.
        OrderDetailModel.DataBean.Order order = presenter.getPModelImpl().getOrder();
        ToEvaluateInfoModel model = new ToEvaluateInfoModel();
        model.setOrderId(order.getOrderId());
        model.setCreatetime(order.getCreatetime());
        model.setFinalAmount(order.getFinalAmount());
        model.setList(order.getList());
        model.setPharmacyId(order.getPharmacyId());
        model.setPharmacyName(order.getPharmacyName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDERVO", model);
        Intent intent = ((Intent) Router.invoke(this, "melralia://toEvaluate"));
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the evaluation
        // screen, which is why this one finishes right after starting it.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        // The presenter is released and then nulled. Any later callback that reads presenter would
        // hit null.
        if (presenter != null) {
            presenter.onRelease();
        }
        presenter = null;
    }

    @Override
    public void finish() {
        // Every finish reports RESULT_OK to the caller, including closes through the title bar's
        // back button and after opening the evaluation screen.
        setResult(RESULT_OK);
        super.finish();
    }
}
