/*
 * Shows one pharmacy's delivery storefront: a collapsing header with the pharmacy's details,
 * shipping rules and up to two coupon chips, a category list on the left, and a goods list on the
 * right whose adapter comes from the presenter. initData reads the pharmacy id and builds the
 * category adapter. initListener binds that adapter and needs it to exist already. initPresenter
 * creates the presenter and asks it to load the pharmacy, and the presenter then pushes results
 * back through the contract's view methods (hasData, setPharmacyInfo, setCategoryList,
 * setShippingList, setCouponList, setAdapter, the cart and coupon refreshes). User taps either
 * open other screens through Router URIs or go back to the presenter (add to cart, claim coupons,
 * change category). An address picked on another screen returns through onActivityResult and
 * reloads the pharmacy by coordinates.
 */
package com.melralia.onehourdelivery.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.contract.OneHourDeliveryContract;
import com.melralia.onehourdelivery.listenter.CouponCallback;
import com.melralia.onehourdelivery.listenter.PharmacyGoodsCallback;
import com.melralia.onehourdelivery.presenter.OneHourDeliveryPresenter;
import com.melralia.onehourdelivery.ui.adapter.CategoryAdapter;
import com.melralia.onehourdelivery.ui.adapter.CouponSectionAdapter;
import com.melralia.onehourdelivery.ui.adapter.SeccondThirdCategoryAdapter;
import com.melralia.onehourdelivery.ui.fragment.CouponDialogFragment;
import com.garneno.pharmacyandgoodsmodule.pharmacygoods.PharmacyCategoryDividerGridItemDecoration;
import com.garneno.basemodule.BaseActivity;
import com.garneno.support.cart.GetCartNumPresenter;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.http.api.address_api.DeliveryAddress;
import com.garneno.support.http.api.address_api.LocationInfo;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;
import com.garneno.support.location.LocationUtils;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.AddressLocationManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.AddToCartAnim;
import com.garneno.utilsmodule.AppTools;
import com.garneno.widgetmodule.widget.BadgeView;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the presenter's view and handles row clicks on the left category list. It also receives
 * goods-row events (detail, buy, category choice) through PharmacyGoodsCallback and coupon-dialog
 * events (claim, use) through CouponCallback.
 */
public class OneHourDeliveryActivity extends BaseActivity implements OneHourDeliveryContract.View, AdapterView.OnItemClickListener, PharmacyGoodsCallback, CouponCallback {
    /**
     * 类标签
     */
    private final static String TAG = OneHourDeliveryActivity.class.getSimpleName();
    /**
     * 新的地址请求
     */
    private final static int REQUEST_TO_ADDRESS = 1;
    /**
     * Assigned in initPresenter and set to null in onRelease. Click handlers, onResume and the buy
     * and coupon callbacks call it without a null check, so they depend on it being set.
     */
    private OneHourDeliveryPresenter mPresenter;
    private View vRoot, ll_address, rl_pharmacy_goods, ll_pharmacy_info, rl_coupon_content, ll_title_content;
    private DefaultLayout dl_error;
    private AppBarLayout abl_pharmacy_head;
    private ImageButton im_search, ivBack, iv_to_cart, iv_ask_doctor, iv_to_top;
    private ImageView im_pharmacy_icon, animImage;
    private TextView tv_address, tv_pharmacy_name, tv_pharmacy_open_time, tv_to_main, tv_to_chat, tv_to_cities, tv_no_business_txt;
    private ViewGroup ll_shipping_list, ll_coupon_list;
    private ListView lv_left;
    private RecyclerView rv_category_content, rv_right;
    private CategoryAdapter categoryAdapter;
    /**
     * The same list instance is handed to categoryAdapter in initData. setCategoryList therefore
     * refills it in place rather than replacing it, so the adapter keeps seeing the current data.
     */
    private List<PharmacyModel.DataBean.CategoryBean> categoryBeans;
    private View ll_empty;
    private BadgeView badge;
    /**
     * Last known cart count. It is written by setCartIconNumber and by the count callback in
     * addCartNumber, and read when the add-to-cart animation ends.
     */
    private int cartNumber;
    /**
     * pharmacyId comes from the launching intent and is -1 when the extra is missing. That value
     * is passed unchanged to startLoadPharmacy.
     */
    private long pharmacyId, buyGoodsId;
    private float buyGoodsPrice;
    private CouponDialogFragment couponDialogFragment;
    /**
     * Recreated every time the coupon dialog opens. refreshBigCoupons only works once this has
     * been set, which means after the dialog has been opened at least once.
     */
    private CouponSectionAdapter couponSectionAdapter;
    /**
     * Starts at 0, is set to -1 by selectCategory, and is otherwise the last category row handled
     * by changeCategory. changeCategory compares it with the tapped row to decide whether to
     * toggle the submenu.
     */
    private int lastPosition;//上次点击的Position
    //是否显示分类列表
    private boolean isShowCategoryList = false;
    /**
     * The coupon dialog, built lazily by updateCouponList. It is reset to null on dismiss and on
     * cancel, so the next open builds a fresh dialog.
     */
    private DialogPlus dialogActivity;

    @Override
    protected void initData() throws NullPointerException {
        // The list and adapter are created here because initListener attaches categoryAdapter to
        // lv_left. The list stays empty until setCategoryList fills it.
        categoryBeans = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(this, categoryBeans);
        pharmacyId = getIntent().getLongExtra("pharmacyId", -1);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_pharmacy_goods_o2o;
    }

    @Override
    protected void initView() {
        vRoot = findViewById(R.id.pgdl);
        // Status-bar padding is added only from API 19 (KitKat) upwards. Older devices keep the
        // layout without it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            AppTools.setStatusPadding(this, findViewById(R.id.pgdl));
        }
        ivBack = (ImageButton) findViewById(R.id.iv_back);
        im_search = (ImageButton) findViewById(R.id.im_search);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_pharmacy_name = (TextView) findViewById(R.id.tv_pharmacy_name);
        tv_pharmacy_open_time = (TextView) findViewById(R.id.tv_pharmacy_open_time);
        im_pharmacy_icon = (ImageView) findViewById(R.id.im_pharmacy_icon);
        dl_error = (DefaultLayout) findViewById(R.id.dl_error);
        ll_address = findViewById(R.id.ll_address);
        rl_pharmacy_goods = findViewById(R.id.rl_pharmacy_goods);
        ll_pharmacy_info = findViewById(R.id.ll_pharmacy_info);
        rl_coupon_content = findViewById(R.id.rl_coupon_content);
        lv_left = (ListView)findViewById(R.id.lv_left);
        ll_shipping_list = (ViewGroup) findViewById(R.id.ll_shipping_list);
        ll_coupon_list = (ViewGroup) findViewById(R.id.ll_coupon_list);
        iv_to_top = (ImageButton) findViewById(R.id.iv_to_top);
        rv_right = (RecyclerView) findViewById(R.id.rv_right);
        iv_to_cart = (ImageButton) findViewById(R.id.iv_to_cart);
        tv_no_business_txt = (TextView) findViewById(R.id.tv_no_business_txt);
        iv_ask_doctor = (ImageButton) findViewById(R.id.iv_ask_doctor);
        tv_to_main = (TextView) findViewById(R.id.tv_to_main);
        tv_to_chat = (TextView) findViewById(R.id.tv_to_chat);
        tv_to_cities = (TextView) findViewById(R.id.tv_to_cities);
        ll_empty = findViewById(R.id.ll_empty);
        abl_pharmacy_head = (AppBarLayout) findViewById(R.id.abl_pharmacy_head);
        rv_category_content = (RecyclerView)findViewById(R.id.rv_category_content);
        ll_title_content = findViewById(R.id.ll_title_content);

        // The badge is drawn over the cart button. Its text and visibility are driven by
        // setCartIconNumber and by the animation callback in addCartNumber.
        badge = new BadgeView(this, iv_to_cart);
        rv_right.setLayoutManager(new LinearLayoutManager(this));
        // Puts a 1-pixel divider in the base line colour between goods rows, inset by the
        // horizontal activity margin on both sides.
        rv_right.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.base_color_line)
                        .size(1)
                        .marginResId(R.dimen.activity_horizontal_margin, R.dimen.activity_horizontal_margin)
                        .build());
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        im_search.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        tv_pharmacy_name.setOnClickListener(this);

        // The retry action on the error layout reloads the same pharmacy by id and ignores the
        // clicked position.
        dl_error.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int position) {
                mPresenter.startLoadPharmacy(pharmacyId);
            }
        });
        lv_left.setAdapter(categoryAdapter);
        lv_left.setOnItemClickListener(this);
        iv_to_top.setOnClickListener(this);
        rl_coupon_content.setOnClickListener(this);
        iv_to_cart.setOnClickListener(this);
        iv_ask_doctor.setOnClickListener(this);
        tv_to_main.setOnClickListener(this);
        tv_to_chat.setOnClickListener(this);
        tv_to_cities.setOnClickListener(this);

        // Shows the back-to-top button once the last visible goods row index reaches 10. For
        // example, a last visible index of 9 keeps it INVISIBLE and 10 makes it VISIBLE.
        // INVISIBLE, rather than GONE, keeps its layout space reserved.
        rv_right.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (lastVisibleItemPosition >= 10) {
                        iv_to_top.setVisibility(View.VISIBLE);
                    } else {
                        iv_to_top.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // verticalOffset runs from 0 (fully expanded) down to minus the total scroll range. Their
        // sum is 0 only when the header is fully collapsed. With a range of 300 and an offset of
        // -300 the title bar turns white with dark icons and text. Any other offset gives white
        // icons on a transparent bar.
        abl_pharmacy_head.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (appBarLayout.getTotalScrollRange() + verticalOffset == 0) {
                    ivBack.setImageResource(R.drawable.back);
                    tv_address.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_location_black), null, getResources().getDrawable(R.drawable.ic_down_pull_black), null);
                    tv_address.setTextColor(ContextCompat.getColor(OneHourDeliveryActivity.this, R.color.color_black_333333));
                    im_search.setImageResource(R.drawable.ac_address_select_black);
                    ll_title_content.setBackgroundColor(ContextCompat.getColor(OneHourDeliveryActivity.this, R.color.white));
                } else {
                    ivBack.setImageResource(R.drawable.back_white);
                    tv_address.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_location), null, getResources().getDrawable(R.drawable.ic_down_pull), null);
                    tv_address.setTextColor(ContextCompat.getColor(OneHourDeliveryActivity.this, R.color.white));
                    im_search.setImageResource(R.drawable.ac_address_select_white);
                    ll_title_content.setBackgroundColor(ContextCompat.getColor(OneHourDeliveryActivity.this, R.color.trans));
                }

            }
        });
    }

    @Override
    protected void initPresenter() {
        // The presenter must exist before the first load, because the load results come back
        // through this activity's view methods.
        mPresenter = new OneHourDeliveryPresenter(this);
        mPresenter.startLoadPharmacy(pharmacyId);

        // Uses the cached address text when the shared location manager has one. Otherwise it
        // starts GPS and waits for the listener below, leaving the address line as it was until
        // then.
        if (AddressLocationManager.getInstance().getLocationInfo() != null && AddressLocationManager.getInstance().getLocationInfo().addressInfo != null) {
            tv_address.setText(AddressLocationManager.getInstance().getLocationInfo().addressInfo);
        } else {
            LocationUtils.getInstance().initGps();
            // The listener is registered on the LocationUtils singleton and is cleared again in
            // onDestroy.
            LocationUtils.getInstance().setLocationChangedListener(new LocationUtils.LocationChangedListener() {
                // On success initPresenter runs again. That builds a new presenter, reloads the
                // pharmacy by id, and re-checks the cached address, starting GPS once more if it
                // is still absent.
                @Override
                public void locationSuccess(LocationInfo locInfo) {
                    //加载默认数据
                    initPresenter();
                }

                @Override
                public void locationFailure() {
                    // Each failure schedules one more initGps call 3000 ms later on this thread's
                    // looper. Retries therefore continue for as long as failures keep arriving.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LocationUtils.getInstance().initGps();
                        }
                    }, 3000);
                }

                @Override
                public void poiSearchSuccess(LocationInfo locInfo) {
                }

                @Override
                public void poiSearchFailure(LocationInfo locInfo) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the cart count on every resume, so items added or removed on other screens show
        // in the badge when the user returns.
        mPresenter.getCartNumber();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener so the location singleton no longer calls back into this activity
        // after it is destroyed.
        LocationUtils.getInstance().setLocationChangedListener(null);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.ll_address || view.getId() == R.id.tv_to_main) {
            //地址
            startActivityForResult((Intent) Router.invoke(OneHourDeliveryActivity.this, "melralia://jzt.jump.com/toSelectAddress"), REQUEST_TO_ADDRESS);

        } else if (view.getId() == R.id.im_search) {
            // Reads the id from the presenter's model instead of the pharmacyId field. After an
            // address-based reload, the search therefore targets the pharmacy currently on screen.
            long pharmacyId = mPresenter.getPModelImpl().getPharmacyInfo().getPharmacyId();
            startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/search")).
                    putExtra("pharmacyId", pharmacyId)
                    .putExtra("pharmacyName", mPresenter.getPModelImpl().getPharmacyInfo().getPharmName()));

        } else if (view.getId() == R.id.tv_pharmacy_name) {
            // Passes each pharmacy detail to the detail screen as a separate extra, all taken from
            // the presenter's model.
            startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/toPharmacyDetail"))
                    .putExtra("pharmName", mPresenter.getPModelImpl().getPharmName())
                    .putExtra("pharmacyLat", mPresenter.getPModelImpl().getPharmacyLat())
                    .putExtra("pharmacyLon", mPresenter.getPModelImpl().getPharmacyLon())
                    .putExtra("pharmacyAddress", mPresenter.getPModelImpl().getPharmacyAddress())
                    .putExtra("pharmacyBusinessTime", mPresenter.getPModelImpl().getPharmacyBusinessTime())
                    .putExtra("pharmacyContactNum", mPresenter.getPModelImpl().getPharmacyContactNum())
                    .putExtra("pharmacyMobile", mPresenter.getPModelImpl().getPharmacyMobile())
                    .putExtra("pharmacyPillCount", mPresenter.getPModelImpl().getPharmacyPillCount()));
        } else if (view.getId() == R.id.iv_to_top) {
            // Scrolls the goods list smoothly back to its first row.
            rv_right.smoothScrollToPosition(0);
        } else if (view.getId() == R.id.ll_small_coupon_btn) {
            //领取优惠卷
            getSmallCoupon((int) view.getTag());
        } else if (view.getId() == R.id.rl_coupon_content) {
            //这里是点击查看全部优惠劵
            updateCouponList();
        } else if (view.getId() == R.id.iv_to_cart) {
            // Opens the cart through the router. The badge is refreshed again in onResume when the
            // user comes back.
            startActivity((Intent) Router.invoke(this, "melralia://jzt.jump.com/cart"));
        } else if (view.getId() == R.id.iv_ask_doctor || view.getId() == R.id.tv_to_chat) {
            //首页
            startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/homepageVC"))
                    .putExtra("type", 3));
        } else if (view.getId() == R.id.tv_to_cities) {
            // Opens the city selection screen. Its result is not requested, so nothing is reloaded
            // here when it closes.
            startActivity((Intent) Router.invoke(this, "melralia://jzt.jump.com/toCityGeo"));
        }
    }

    /**
     * 打开优惠券列表
     */
    private void updateCouponList() {
        // Returns early when the model has no coupons, so the dialog never opens empty.
        if (mPresenter.getPModelImpl().getCouponList() == null
                || mPresenter.getPModelImpl().getCouponList().size() <= 0)
            return;
        // The dialog is built only when none is held. A dialog that is already showing is reused,
        // and its list is rebuilt below.
        if(dialogActivity == null) {
            dialogActivity = DialogPlus.newDialog(getViewSelf())
                    .setContentHolder(new ViewHolder(R.layout.dialog_show_conpon))
                    .setGravity(Gravity.BOTTOM)
                    .setCancelable(true)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            dialogActivity = null;
                        }
                    })
                    .create();
        }
        // Sets the title and the cancel handler on each call. The cancel handler dismisses the
        // dialog and clears the field, matching the dismiss listener.
        View dialogView = dialogActivity.getHolderView();
        ((TextView) dialogActivity.findViewById(R.id.tv_dialog_title)).setText("优惠券");

        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogActivity != null && dialogActivity.isShowing()) {
                    dialogActivity.dismiss();
                    dialogActivity = null;
                }
            }
        });

        RecyclerView rvContent = (RecyclerView) dialogView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getViewSelf()));
        // A new adapter is built from the model's current coupon list on every open and stored in
        // the field. refreshBigCoupons later updates this instance.
        couponSectionAdapter = new CouponSectionAdapter(mPresenter.getPModelImpl().getCouponList(), this);
        rvContent.setAdapter(couponSectionAdapter);

        // Calls show only when the dialog is not already visible.
        if(!dialogActivity.isShowing())
            dialogActivity.show();
    }

    /**
     * 领取优惠卷
     */
    public void getSmallCoupon(int couponId) {
        // Only logged-in users can claim. Anyone else is sent to the login screen, the coupon is
        // not claimed, and it has to be tapped again after login.
        if (AccountManager.getInstance().hasLogin()) {
            mPresenter.getSmallCoupon(couponId);
        } else {
            Intent i = (Intent) Router.invoke(this, "melralia://jzt.jump.com/toLogin");
            startActivity(i);
        }
    }

    @Override
    public Context getViewSelf() {
        // Returns the activity itself as the Context the presenter and dialogs use.
        return this;
    }

    @Override
    public void onRelease() {
        // Releases the presenter's resources and drops the reference. After this call mPresenter
        // is null.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void hasData(boolean has, int netState) {
        // Switches between the error or empty state and the content state, toggling the same set
        // of header and body views each way.
        if (!has) {
            dl_error.setVisibility(View.VISIBLE);
            dl_error.setBackgroundColor(ContextCompat.getColor(this,R.color.base_bg));
            // netState values 1 and 3 both select error type 1 and also show the empty view. Value
            // 2 selects type 2 without the empty view. Any other value leaves the error type as it
            // was.
            switch (netState) {
                case 1:
                case 3:
                    dl_error.setType(1);
                    ll_empty.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    dl_error.setType(2);
                    break;
            }
            im_search.setVisibility(View.GONE);
            ll_address.setVisibility(View.VISIBLE);
            tv_address.setTextColor(getResources().getColor(R.color.base_color_title_hint_text));
            tv_address.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location, 0, R.mipmap.ic_arrow_black_down, 0);
            // The error state uses a white root with a grey address line and a dark arrow, so the
            // text stays readable without the coloured header.
            vRoot.setBackgroundColor(Color.parseColor("#ffffff"));
            rl_pharmacy_goods.setVisibility(View.GONE);
            ll_pharmacy_info.setVisibility(View.GONE);
            rl_coupon_content.setVisibility(View.GONE);

        } else {
            im_search.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.VISIBLE);
            tv_address.setTextColor(getResources().getColor(R.color.white));
            tv_address.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location, 0, R.drawable.ic_down_pull, 0);
            // The content state restores the coloured root background with white address text. It
            // also hides both the error layout and the empty view.
            vRoot.setBackgroundColor(Color.parseColor("#ff0075c2"));
            rl_pharmacy_goods.setVisibility(View.VISIBLE);
            ll_pharmacy_info.setVisibility(View.VISIBLE);
            rl_coupon_content.setVisibility(View.VISIBLE);
            dl_error.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);
        }
    }


    @Override
    public void setPharmacyInfo(PharmacyModel.DataBean.PharmacyInfoBean pharmacyInfo) {
        // The header shows the short name. The detail screen opened from this text receives the
        // full name from the model instead.
        tv_pharmacy_name.setText(pharmacyInfo.getPharmShortName());
        // Formats the opening and closing times into the business_hours string resource.
        tv_pharmacy_open_time.setText(getString(R.string.business_hours, pharmacyInfo.getBusinessHoursBegin(), pharmacyInfo.getBusinessHoursEnd()));
        // The logo is loaded by GlideHelper. The closed notice set next is hidden only when
        // isBusiness equals 1, and any other value shows it.
        GlideHelper.setImage(im_pharmacy_icon, pharmacyInfo.getPharmacyLogo());
        //添加是否营业
        tv_no_business_txt.setVisibility(pharmacyInfo.getIsBusiness() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setCategoryList(List<PharmacyModel.DataBean.CategoryBean> categoryList) {
        // A null list keeps the current categories. A non-null one replaces the contents in place,
        // is sorted by the beans' natural ordering, and has row 0 marked as checked.
        if (categoryList != null) {
            categoryBeans.clear();
            categoryBeans.addAll(categoryList);
            Collections.sort(categoryBeans);
            categoryAdapter.setChecked(0);
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setShippingList(List<PharmacyModel.DataBean.ListShippingBean> shippingList) {
        // Only the first shipping entry is used, and it becomes three text rows: the memo, the fee
        // and the free-shipping threshold. For example, a price of 5 and a requirement of 39 give
        // "配送费5元" and "满39元包邮". A null or empty list leaves the old rows in place.
        if (shippingList != null && !shippingList.isEmpty()) {
            ll_shipping_list.removeAllViews();
            PharmacyModel.DataBean.ListShippingBean tempShipping = shippingList.get(0);
            //第一个是文本说明
            TextView tvShippingMemo = (TextView) LayoutInflater.from(this).inflate(R.layout.item_shipping_view, null);
            tvShippingMemo.setText(tempShipping.getMemo());
            ll_shipping_list.addView(tvShippingMemo);
            //第二个是配送费
            TextView tvShippingPrice = (TextView) LayoutInflater.from(this).inflate(R.layout.item_shipping_view, null);
            tvShippingPrice.setText(String.format("配送费%s元", tempShipping.getShippingPrice()));
            ll_shipping_list.addView(tvShippingPrice);
            //第三个是包邮门槛
            TextView tvShippingRequirement = (TextView) LayoutInflater.from(this).inflate(R.layout.item_shipping_view, null);
            tvShippingRequirement.setText(String.format("满%s元包邮", tempShipping.getRequirement()));
            ll_shipping_list.addView(tvShippingRequirement);
        }
    }

    @Override
    public void setCouponList(List<PharmacyModel.DataBean.ListCouponBean> couponList) {
        if (couponList != null && !couponList.isEmpty()) {
            ll_coupon_list.removeAllViews();
            // Caps the chips at two. A list of 1 gives one chip, and a list of 5 gives two.
            int couponSize = couponList.size() >= 2 ? 2 : 1;
            for (int index = 0; index < couponSize; index++) {
                PharmacyModel.DataBean.ListCouponBean tempCouponBean = couponList.get(index);
                View couponView = LayoutInflater.from(this).inflate(R.layout.item_small_coupon_view, null);
                TextView tv_coupon_text = (TextView) couponView.findViewById(R.id.tv_coupon_text);
                TextView tv_coupon_state = (TextView) couponView.findViewById(R.id.tv_coupon_state);
                // Detail type 0 shows an amount with a ¥ prefix. Type 1 shows a discount followed
                // by 折. Any other type shows a " ? 元" placeholder when isGet is 2 or 4, and the
                // amount otherwise.
                if(tempCouponBean.getCouponDetailType() == 0) {
                    //金额
                    tv_coupon_text.setText("¥" + tempCouponBean.getCouponNum());
                } else if(tempCouponBean.getCouponDetailType() == 1) {
                    //折扣
                    tv_coupon_text.setText(tempCouponBean.getCouponNum() + "折");
                } else {
                    if(tempCouponBean.getIsGet() == 2 || tempCouponBean.getIsGet() == 4){
                        tv_coupon_text.setText(" ? 元");
                    }else{
                        tv_coupon_text.setText("¥" + tempCouponBean.getCouponNum());
                    }
                }
                // 1.已领取
                tv_coupon_state.setText(tempCouponBean.getIsGet() == 1 ? "已领" : "领取");
                // The coupon id is stored as the chip's tag. onClick reads it back to claim the
                // coupon, and refreshSmallCoupons reads it to find the chip to mark.
                couponView.setTag(tempCouponBean.getCouponId());
                couponView.setOnClickListener(this);
                ll_coupon_list.addView(couponView);
            }
            //重置View的高度
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_pharmacy_info.getLayoutParams();
            // With coupons the header block is 130dp tall, and without them it is 100dp and the
            // coupon row is hidden. hasData(true) makes that row visible again regardless.
            params.height = dp2px(this, 130);
            ll_pharmacy_info.setLayoutParams(params);

        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_pharmacy_info.getLayoutParams();
            params.height = dp2px(this, 100);
            ll_pharmacy_info.setLayoutParams(params);
            rl_coupon_content.setVisibility(View.GONE);

        }
    }

    /**
     * Converts dp to pixels using the screen density, adding 0.5 so the result rounds to the
     * nearest pixel for positive values. For example, at density 2.0, 130dp gives 260.5 and
     * becomes 260. At density 1.5, 100dp gives exactly 150.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The goods adapter is built by the presenter. This method only attaches it to the
        // right-hand list.
        rv_right.setAdapter(adapter);
    }

    @Override
    public void refreshSmallCoupons(int couponId) {
        // Marks every chip whose tag equals couponId as claimed. Chips with other ids are left
        // unchanged, and if none match nothing happens.
        for (int index = 0; index < ll_coupon_list.getChildCount(); index++) {
            if (couponId == (int) ll_coupon_list.getChildAt(index).getTag()) {
                TextView textView = (TextView) ll_coupon_list.getChildAt(index).findViewById(R.id.tv_coupon_state);
                textView.setText("已领");
            }
        }
    }

    @Override
    public void addCartNumber() {
        // Fetches the cart count, then animates the tapped goods image flying to the cart button.
        // animImage must already have been set by buyClick, because it supplies both the start
        // point and the drawable.
        new GetCartNumPresenter(new GetCartNumPresenter.GetNumCallback() {
            @Override
            public void getCartNum(int num, int UnrxNum, int rxNum) {
                //获取到购物车数量
                cartNumber=num;
                //播放动画
                int[] startLocation = new int[2];
                // The animation starts from the tapped image's position on screen, which is
                // written into the two-element array as x then y.
                animImage.getLocationOnScreen(startLocation);
                new AddToCartAnim(OneHourDeliveryActivity.this, iv_to_cart, animImage.getDrawable(), startLocation) {
                    @Override
                    public void animationEnd() {
                        // The badge is updated only after the animation ends, so the new count
                        // appears when the image reaches the cart. A count of 0 or less hides the
                        // badge.
                        if (cartNumber > 0) {
                            badge.destroyDrawingCache();
                            badge.setBadgePosition(2);
                            // Counts above 99 show "99+".
                            if (cartNumber > 99) {
                                badge.setText("99+");
                            } else {
                                badge.setText("" + cartNumber);
                            }
                            badge.setTextSize(10);
                            badge.setGravity(Gravity.CENTER);
                            badge.show();
                        } else {
                            badge.setVisibility(View.GONE);
                        }
                    }
                };
            }
        });
    }

    @Override
    public void setCartIconNumber(int cartNumber) {
        // Stores the count, then applies the badge rules. For example, 150 shows "99+", 7 shows
        // "7", and 0 or a negative count hides the badge.
        this.cartNumber = cartNumber;
        if (cartNumber > 0) {
            badge.destroyDrawingCache();
            badge.setBadgePosition(2);
            // Counts above 99 show "99+".
            if (cartNumber > 99) {
                badge.setText("99+");
            } else {
                badge.setText("" + cartNumber);
            }
            badge.setTextSize(10);
            badge.show();
        } else {
            badge.destroyDrawingCache();
            badge.setVisibility(View.GONE);
            badge.hide();
        }
    }


    /**
     * 刷新优惠卷状态列表
     */
    @Override
    public void refreshBigCoupons(List<PharmacyModel.DataBean.ListCouponBean> couponList) {
        // Does nothing until the coupon dialog has created its adapter. Otherwise it updates the
        // dialog list and also rebuilds the header chips from the same coupons.
        if (couponSectionAdapter != null) {
            couponSectionAdapter.updateCouponList(couponList);
            couponSectionAdapter.notifyDataSetChanged();
            setCouponList(couponList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择地址之后发起重新请求
        if (resultCode == RESULT_OK && requestCode == REQUEST_TO_ADDRESS) {
            // The extras may hold a DeliveryAddress, a BDAddressVO, or both. The Y coordinate and
            // lat are passed first in their calls. When both are present, two loads start and the
            // BDAddressVO text is shown because it is set last.
            Bundle bundles = data.getExtras();
            DeliveryAddress deliveryAddress = (DeliveryAddress) bundles.get("deliveryAddress");
            BDAddressVO bdAddressVO = (BDAddressVO) bundles.get("BDADDRESSVO");
            if (deliveryAddress != null) {
                mPresenter.startLoadPharmacy(deliveryAddress.getGdYcoord() + "", deliveryAddress.getGdXcoord() + "", deliveryAddress.getCityId());
                tv_address.setText(String.format("%s%s", deliveryAddress.getAddr(), deliveryAddress.getDetailedAddress()));
            }
            if (bdAddressVO != null) {
                mPresenter.startLoadPharmacy(bdAddressVO.getLatLon().lat + "", bdAddressVO.getLatLon().lon + "", bdAddressVO.getCityId());
                tv_address.setText(String.format("%s%s", bdAddressVO.getDistrict(), bdAddressVO.getAddress()));
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Marks the tapped row as checked before handling it, so the highlight changes even when
        // the submenu closes.
        categoryAdapter.setChecked(position);
        changeCategory(categoryAdapter.getItem(position), position);
    }

    /**
     * 点击分类按钮
     *
     * @param data
     */
    private void changeCategory(PharmacyModel.DataBean.CategoryBean data, int position) {
        // A cid of -1 is the all-goods row. It selects every category, hides the submenu for the
        // previous row and records this row. The -1 that selectCategory stores is overwritten
        // straight away.
        if (data.getCid() == -1) {
            selectCategory(-1);
            hideMenu(lastPosition);
            lastPosition = position;

        } else {
            // Tapping the same row twice toggles the submenu: row 3 then row 3 shows it and then
            // hides it. Tapping row 3 then row 5 always shows it for row 5.
            if (position == lastPosition) {
                isShowCategoryList = !isShowCategoryList;
            } else {
                isShowCategoryList = true;
            }

            if(isShowCategoryList) {
                showMenu();
            } else {
                hideMenu(position);
            }

            // The two-column grid and its divider are set only once. Later taps reuse them instead
            // of stacking another decoration each time.
            if(rv_category_content.getLayoutManager() == null) {
                rv_category_content.setLayoutManager(new GridLayoutManager(this, 2));
                rv_category_content.addItemDecoration(new PharmacyCategoryDividerGridItemDecoration(this)
                        .setDivider(getResources().getDrawable(R.drawable.category_divider)));
            }
            // Every tap builds a new submenu adapter from the row's subcategories. Its header
            // reads "全部" plus the category name plus "分类", and the cid is narrowed to int.
            rv_category_content.setAdapter(new SeccondThirdCategoryAdapter(this, data.getCategoryList(), String.format("全部%s分类", data.getCategoryName()), (int) data.getCid()));
            lastPosition = position;
        }
    }

    /**
     * 显示二级三级菜单
     */
    private void showMenu() {
        rv_category_content.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏二级三级菜单
     */
    private void hideMenu(int position) {
        // Position 0 never hides the submenu through this method. Calls made with lastPosition 0
        // leave it as it is.
        if (position != 0) {
            rv_category_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void toGoodsDetail(long pharmacyId, long goodsId) {
        // The tracking event is sent only when the ZhugeUtils instance exists. It records the
        // goods id under the single property name.
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.eventTrack("进入商品详情页_药店详情", Arrays.asList(new String[]{"药品名称"}), Arrays.asList(goodsId + ""));
        }
        // The goods id and pharmacy id are passed as strings, and TAG, the simple class name,
        // tells the detail screen where it was opened from.
        startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/goods"))
                .putExtra("goodsId", "" + goodsId)
                .putExtra("pharmacyId", "" + pharmacyId)
                .putExtra("FROM_ACTIVITY", TAG));
    }

    @Override
    public void buyClick(long goodsId, ImageView imageView, float price) {
        // Keeps the tapped image for the animation in addCartNumber. The pharmacy id comes from
        // the presenter's model, not from the intent field.
        this.animImage = imageView;
        buyGoodsId = goodsId;
        buyGoodsPrice = price;
        mPresenter.addToCart(mPresenter.getPModelImpl().getPharmacyInfo().getPharmacyId(), goodsId,price);
    }

    @Override
    public void selectCategory(int cId) {
        // The presenter switches category first. Then the submenu of the last row is hidden, and
        // lastPosition becomes -1 so that the next tap on any row counts as a new row and shows
        // its submenu.
        mPresenter.ChangCategory(cId);
        hideMenu(lastPosition);
        lastPosition = -1;
    }

    @Override
    public void getCoupon(PharmacyModel.DataBean.ListCouponBean listCouponBean) {
        // Uses the same login gate as the small coupons. A guest is sent to login and the big
        // coupon is not claimed.
        if (AccountManager.getInstance().hasLogin()) {
            mPresenter.getBigCoupon(listCouponBean.getCouponId());
        } else {
            Intent i = (Intent) Router.invoke(this, "melralia://jzt.jump.com/toLogin");
            startActivity(i);
        }
    }

    @Override
    public void toUseCoupon(PharmacyModel.DataBean.ListCouponBean listCouponBean) {
        // Opens search results filtered by this coupon, passing its id as a string and its goods
        // text as a label.
        startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/searchResult"))
                .putExtra("couponId", listCouponBean.getCouponId() + "")
                .putExtra("couponText", listCouponBean.getCouponGoodsText()));
    }

    @Override
    public void showSvipDialog(String info) {
        // Shows a dialog only when info is non-empty. The text is padded with blank lines and has
        // a single confirm button.
        if(!TextUtils.isEmpty(info)) {
            showInfoDialog("", "\n\n"+info+"\n", "我知道了", "", null, true);
        }
    }
}
