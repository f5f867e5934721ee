/*
 * Shows one pharmacy's storefront: an info pane (name, delivery, activities, coupons, contact
 * rows) in a scroll view, and a goods pane (category list on the left, goods on the right, and a
 * category grid) inside a PharmacyGoodsDragLayout. With a pharmacyId extra the pharmacy loads at
 * once. Without one, the activity asks for location permission, locates the user and loads by
 * position, and the user can pick another address through a result activity. The presenter fetches
 * the data and answers through the View-contract setters and hasData. The isShowGoods flag,
 * switched by buttons, touches and drag progress, tracks which pane is showing. Clicks also drive
 * the cart badge, the add-to-cart animation, coupon claiming behind a login gate, and tracker
 * events.
 */
package com.garneno.pharmacyandgoodsmodule.pharmacygoods;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.basemodule.PermissionUtils;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.goodsdetail.GoodsActivity;
import com.garneno.support.cart.GetCartNumPresenter;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.http.api.address_api.DeliveryAddress;
import com.garneno.support.http.api.address_api.LocationInfo;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;
import com.garneno.support.location.LocationUtils;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.TrackerUtils;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.AddToCartAnim;
import com.garneno.widgetmodule.widget.BadgeView;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.ListViewForScrollView;
import com.garneno.widgetmodule.widget.RecyclerDiver;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the presenter's View and as the PharmacyGoodsCallback target for the adapters. Most
 * fields are views found once in initView and reused by every callback afterwards.
 */
public class PharmacyGoodsActivity extends BaseActivity implements PharmacyGoodsCallback, PharmacyGoodsContract.View {

    /**
     * The drag layout that switches panes: close() and reset() are called by showPharmacy and
     * showGoods. Its listener reports title fade values and middle-position progress, and the
     * scroll listeners tell it whether the left list, right list or category grid are at their
     * top.
     */
    private PharmacyGoodsDragLayout pgdl;
    private LinearLayout llTitle;
    private View shadowView;
    private Button btGetCoupon;
    private Button btBottom;
    private LinearLayout llAddress;
    private LinearLayout llBackAddress;
    private LinearLayout llBackTitle;
    private TextView tvAddress;
    private TextView tvBusiness;
    private TextView tvBackAddress;
    private LinearLayout llPharmacy;
    private RelativeLayout rlGoods;
    private LinearLayout llSearch;
    private EditText etSearch;
    private EditText etBackSearch;
    private TextView tvName;
    private TextView tvDelivery;
    private TextView tvCount;
    private TextView tvTel;
    private TextView tvPhone;
    private TextView tvPharmacyAddress;
    private ImageView ivToTop;
    private ImageView ivToCart;
    private TextView tvCouponTitle;
    private TextView tvToMain;
    private TextView tvToChat;
    private TextView tvToCities;
    private CardView cardView;
    private ScrollView svPharmacy;
    private ListView lvLeft;
    private RecyclerView rvRight;
    private RecyclerView rvCategoryContent;
    private ListViewForScrollView lvCoupons;
    private View llEmpty;
    private LinearLayout llFloat;
    private ImageView ivBack;
    private DefaultLayout dlError;
    private RelativeLayout rlNotBusiness;
    /**
     * Created on the first non-empty coupon list and reused after that, so refreshCoupons needs at
     * least one list to have arrived first.
     */
    private CouponAdapter cAdapter;

    private PharmacyGoodsContract.Presenter mPresenter;

    /**
     * True while the goods pane is showing. It starts as the inverse of the "pharmacyShow" extra,
     * and it is read by the scroll-view touch handler, the ll_pharmacy click, onWindowFocusChanged
     * and hasData to decide visibility.
     */
    private boolean isShowGoods = true;
    /**
     * Whether the category grid is open. changeCategory flips it when the same left position is
     * tapped twice and sets it to true when a different position is tapped.
     */
    private boolean isShowCategoryList = false;
    /**
     * Category id last passed to selectCategory. It starts at -1, which is also the id the "all"
     * entry sends.
     */
    private int cid = -1;
    /**
     * Alpha last applied by changeTitle. Once it reaches 1, later values above 1 are ignored.
     */
    private float lastVar = 0;
    /**
     * Left-list position of the category last opened through changeCategory. It is -1 until the
     * first one is opened.
     */
    private int lastPosition = -1;
    /**
     * -1 means no pharmacy is known yet. The value comes from the intent, or later from
     * setPharmacyId, which only fills it while it is still -1.
     */
    private long pharmacyId;
    private BadgeView badge;
    /**
     * Together with buyGoodsPrice, keeps the last buy request so a REQUEST_TO_LOGIN result can
     * repeat addToCart with the same goods.
     */
    private long buyGoodsId;
    private float buyGoodsPrice;
    private int cartNumber;
    /**
     * Image of the goods last tapped in buyClick. addCartNumber reads its screen position as the
     * start of the fly-to-cart animation, so buyClick must set it first.
     */
    private ImageView animImage;

    /**
     * Request codes matched in onActivityResult. REQUEST_TO_ADDRESS is used for the address
     * picker; the permission request in getPermission uses the literal 1.
     */
    private static final int REQUEST_TO_ADDRESS = 1;
    private static final int REQUEST_TO_LOGIN = 2;

    @Override
    protected void initData() throws NullPointerException{
        // The -1 default matches the "no pharmacy" sentinel that getPermission, location and
        // setPharmacyId test against.
        pharmacyId = getIntent().getLongExtra("pharmacyId", -1);
        // tag and pageId are inherited tracker fields. pageId is the pharmacy id as text, so it is
        // "-1" when the activity opens without one.
        tag = "200007";
        // A true "pharmacyShow" extra starts on the info pane: isShowGoods becomes false, and
        // onWindowFocusChanged then calls showPharmacy.
        isShowGoods = !getIntent().getBooleanExtra("pharmacyShow", false);
        pageId = pharmacyId +"";
    }

    public PharmacyGoodsContract.Presenter getmPresenter() {
        return mPresenter;
    }

    /**
     * Picks the load path. A known pharmacy id loads directly and hides both address rows, because
     * the address cannot change the pharmacy. Otherwise it requests fine and coarse location, with
     * location() running on grant. It needs mPresenter and the views from initView to exist
     * already.
     */
    private void getPermission() {
        if (pharmacyId != -1) {
            llAddress.setVisibility(View.GONE);
            llBackAddress.setVisibility(View.GONE);

            mPresenter.startLoadPharmacy(pharmacyId);

        } else {
            String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            getmPermissionUtils(new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    location();
                }

                @Override
                public void onPermissionDenied() {
                    // On denial a settings dialog is shown. Its button finishes the activity and
                    // shows a toast saying location permission is needed, so the page never stays
                    // open without a way to load.
                    PermissionUtils.showPermissionManagerDialog(PharmacyGoodsActivity.this, "位置信息", Manifest.permission.ACCESS_COARSE_LOCATION, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            ToastUtil.showToast("需要定位权限才能访问");
                        }
                    });
                }
            }).requestPermissions(this, 1, permission);
        }
    }

    /**
     * Starts one lazy GPS fix. On success it writes the address into both the front and back title
     * rows, then loads by id when one is known. Otherwise it calls the no-argument load and shows
     * the address rows so the user can change the location. A null LocationInfo goes down the
     * failure path.
     */
    private void location() {
        LocationUtils.getInstance().lazyGps(new LocationUtils.LocationChangedListener() {
            @Override
            public void locationSuccess(LocationInfo locInfo) {
                if(locInfo!=null){
                    tvAddress.setText(locInfo.getAddressInfo());
                    tvBackAddress.setText(locInfo.getAddressInfo());
                    if (pharmacyId != -1) {
                        llAddress.setVisibility(View.GONE);
                        llBackAddress.setVisibility(View.GONE);

                        mPresenter.startLoadPharmacy(pharmacyId);

                    } else {
                        // This branch is the only place where the address rows become visible,
                        // because only a location-based load lets the user change the address.
                        mPresenter.startLoadPharmacy();
                        llAddress.setVisibility(View.VISIBLE);
                        llBackAddress.setVisibility(View.VISIBLE);
                    }
                }else{
                    locationFailure();
                }
            }

            @Override
            public void locationFailure() {
                // On failure, the address text becomes the failure label and all content (coupon
                // button, float, card, goods, search row) is hidden. dlError is shown with its
                // button visible; its click, set in initListener, retries the load.
                // setColorBackground(false) switches the header to its light style to match.
                tvAddress.setText("定位失败");
                tvBackAddress.setText("定位失败");
                btGetCoupon.setVisibility(View.GONE);
                llFloat.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
                rlGoods.setVisibility(View.GONE);
                llSearch.setVisibility(View.GONE);

                dlError.setVisibility(View.VISIBLE);
                dlError.setBackgroundColor(0xfff3f5f7);
                dlError.showDefaultLayout(53, true);
                dlError.setBtnTextVisible(true);
                setColorBackground(false);
            }

            // The POI search results from the location helper are not used on this page.
            @Override
            public void poiSearchSuccess(LocationInfo locInfo) {

            }

            @Override
            public void poiSearchFailure(LocationInfo locInfo) {

            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_pharmacy_goods;
    }

    @Override
    protected void initView() {
        // Looks up every view once. The listeners and contract setters below assume these fields
        // are non-null.
        setImmersiveStatusBar(false);
        pgdl = (PharmacyGoodsDragLayout) findViewById(R.id.pgdl);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        shadowView = findViewById(R.id.v_shadow);
        btGetCoupon = (Button) findViewById(R.id.bt_get_coupon);
        btBottom = (Button) findViewById(R.id.bt_bottom);
        llAddress = (LinearLayout) findViewById(R.id.ll_address);
        llBackAddress = (LinearLayout) findViewById(R.id.ll_pharmacy_bg_address);
        tvBackAddress = (TextView) findViewById(R.id.tv_pharmacy_bg_address);
        llBackTitle = (LinearLayout) findViewById(R.id.ll_pharmacy_bg_title);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        llPharmacy = (LinearLayout) findViewById(R.id.ll_pharmacy);
        rlGoods = (RelativeLayout) findViewById(R.id.rl_pharmacy_goods);
        cardView = (CardView) findViewById(R.id.card_view);
        svPharmacy = (ScrollView) findViewById(R.id.sv_pharmacy);
        lvLeft = (ListView) findViewById(R.id.lv_left);
        rvRight = (RecyclerView) findViewById(R.id.rv_right);
        // toGoodsTop and the right-list scroll listener cast to LinearLayoutManager, so the
        // manager has to be set here.
        rvRight.setLayoutManager(new LinearLayoutManager(this));
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etSearch = (EditText) findViewById(R.id.et_search);
        etBackSearch = (EditText) findViewById(R.id.et_pharmacy_back_search);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        tvName = (TextView) findViewById(R.id.tv_pharmacy_name);
        tvDelivery = (TextView) findViewById(R.id.tv_pharmacy_delivery);
        tvCount = (TextView) findViewById(R.id.tv_goods_counts);
        tvBusiness = (TextView) findViewById(R.id.tv_business_time);
        tvTel = (TextView) findViewById(R.id.tv_pharmacy_tel);
        tvPhone = (TextView) findViewById(R.id.tv_pharmacy_mobile);
        tvPharmacyAddress = (TextView) findViewById(R.id.tv_pharmacy_address);
        ivToTop = (ImageView) findViewById(R.id.iv_to_top);
        ivToCart = (ImageView) findViewById(R.id.iv_to_cart);
        tvCouponTitle = (TextView) findViewById(R.id.tv_coupon_title);
        rvCategoryContent = (RecyclerView) findViewById(R.id.rv_category_content);
        lvCoupons = (ListViewForScrollView) findViewById(R.id.lv_coupons);
        dlError = (DefaultLayout) findViewById(R.id.dl_error);
        // The badge is attached to the cart icon. setCartIconNumber, addCartNumber and
        // showCartFloat all show and hide it.
        badge = new BadgeView(this, ivToCart);

        llEmpty = findViewById(R.id.ll_empty);
        tvToMain = (TextView) findViewById(R.id.tv_to_main);
        tvToChat = (TextView) findViewById(R.id.tv_to_chat);
        tvToCities = (TextView) findViewById(R.id.tv_to_cities);

        rlNotBusiness = (RelativeLayout) findViewById(R.id.rl_not_business);
        // The not-business overlay stays hidden until showGoods finds isBusiness equal to 0, and
        // showPharmacy hides it again.
        rlNotBusiness.setVisibility(View.GONE);

        llFloat = (LinearLayout) findViewById(R.id.ll_float);
        // The float bar starts hidden. hasData or the drag progress shows it once content exists.
        // showCartFloat(true) still hides the cart icon when pharmacyId is 1597.
        llFloat.setVisibility(View.GONE);
        showCartFloat(true);
    }

    @Override
    protected void initListener() {
        // All of these route to onClick(View) below, which dispatches on the view id.
        btBottom.setOnClickListener(this);
        btGetCoupon.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llBackAddress.setOnClickListener(this);
        llPharmacy.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvTel.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvPharmacyAddress.setOnClickListener(this);
        ivToTop.setOnClickListener(this);
        ivToCart.setOnClickListener(this);
        tvToMain.setOnClickListener(this);
        tvToChat.setOnClickListener(this);
        tvToCities.setOnClickListener(this);
        // Gaining focus on either search box opens the search page. Clearing focus here and again
        // in onResume means only a fresh tap on a box triggers that.
        etSearch.clearFocus();
        etBackSearch.clearFocus();

        // When the back search box gains focus, tracker TP/TC values are recorded first, then the
        // search route opens with the pharmacy id and name taken from the presenter's model.
        etBackSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TrackerUtils.getInstance() != null) {
                        TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1","-1","-1","-1",tag));
                        TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9","搜索","-1"));
                    }
                    startActivity(((Intent) Router.invoke(PharmacyGoodsActivity.this, "melralia://jzt.jump.com/search"))
                            .putExtra("pharmacyId", mPresenter.getPModelImpl().getPharmacyId())
                            .putExtra("pharmacyName", mPresenter.getPModelImpl().getPharmacyName()));
                }
            }
        });
        // Sends a Zhuge event for each pharmacy flag that is set, so a pharmacy with both
        // isHaiwaigou and isYaojishong true sends two events. Then it opens the same search route,
        // and any exception from routing is printed rather than thrown.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (ZhugeUtils.getInstance()!=null){
                        if (getmPresenter().getPModelImpl().isHaiwaigou()){
                            ZhugeUtils.getInstance().eventTrack("点击搜索框_海外购_药店详情页",null,null);
                        }
                        if (getmPresenter().getPModelImpl().isYaojishong()){
                            ZhugeUtils.getInstance().eventTrack("点击搜索框_药急送_药店详情页",null,null);
                        }
                    }
                    try {
                        startActivity(((Intent) Router.invoke(PharmacyGoodsActivity.this, "melralia://jzt.jump.com/search"))
                                .putExtra("pharmacyId", mPresenter.getPModelImpl().getPharmacyId())
                                .putExtra("pharmacyName", mPresenter.getPModelImpl().getPharmacyName()));
                    }catch (Exception e){
                       e.printStackTrace();
                    }
                }
            }
        });
        // While the goods pane is showing, any touch on the info scroll view switches to the info
        // pane and consumes the event. Once the info pane is showing, the touch returns false and
        // scrolls normally.
        svPharmacy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowGoods) {
                    showPharmacy();
                    return true;
                }
                return false;
            }
        });
        // The retry button on the error layout repeats the same load path getPermission chose (by
        // id or by location) and also refreshes the cart number.
        dlError.setClick(new DefaultLayout.defaultClick() {
                            @Override
                             public void click(int id) {
                                if (pharmacyId != -1) {
                                    mPresenter.startLoadPharmacy(pharmacyId);
                                } else {
                                    mPresenter.startLoadPharmacy();
                                }
                                mPresenter.getCartNumber();

                            }
                        }
        );
        // Each drag report updates the title fade, and it also brings back the search row when a
        // failure or empty state had hidden it.
        pgdl.setOnContentTopListener(new PharmacyGoodsDragLayout.OnContentTopListener() {
            @Override
            public void DragViewScroller(float isTop) {
                changeTitle(isTop);
                if (llSearch.getVisibility() == View.GONE) {
                    llSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void ScrollToMiddlePosition(float progress) {
                // Progress 0 means the info pane. isShowGoods becomes false, and the coupon button
                // and float bar go away. Visibility is only changed when it is in the opposite
                // state, so repeated reports do not cause repeated calls.
                if (progress == 0){
                    isShowGoods=false;
                    if (btGetCoupon.getVisibility()==View.VISIBLE){
                        btGetCoupon.setVisibility(View.INVISIBLE);
                    }
                    if (llFloat.getVisibility()==View.VISIBLE){
                        llFloat.setVisibility(View.GONE);
                    }
                }else {
                    // Any other progress counts as the goods pane. The coupon button and float bar
                    // are shown and faded by the same value; for example, progress 0.5 draws both
                    // at half opacity.
                    isShowGoods=true;
                    if (btGetCoupon.getVisibility()==View.INVISIBLE){
                        btGetCoupon.setVisibility(View.VISIBLE);
                    }
                    btGetCoupon.setAlpha(progress);
                    if (llFloat.getVisibility()==View.GONE){
                        llFloat.setVisibility(View.VISIBLE);
                    }
                    llFloat.setAlpha(progress);
                }
            }
        });
        lvLeft.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int showScrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem is 0 even when the first row is partly scrolled off. In that
                // case the drag layout may still take the gesture from the left list.
                if (firstVisibleItem == 0) {
                    pgdl.setLeftCanScroll(true);
                } else {
                    pgdl.setLeftCanScroll(false);
                }
            }
        });
        rvRight.addItemDecoration(new RecyclerDiver());
        rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // The to-top icon appears once the last visible position reaches 10. For
                    // example, if rows 0 to 11 are on screen the last position is 11 and the icon
                    // shows; if rows 0 to 6 are on screen it is hidden.
                    if (((LinearLayoutManager) manager).findLastVisibleItemPosition() >= 10) {
                        ivToTop.setVisibility(View.VISIBLE);
                    } else {
                        ivToTop.setVisibility(View.INVISIBLE);
                    }
                    // The drag layout may only take over from the right list when item 0 is fully
                    // visible, which means the list is truly at its top.
                    int first = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
                    if (first == 0) {
                        pgdl.setRightCanScroll(true);
                    } else {
                        pgdl.setRightCanScroll(false);
                    }
                }
            }
        });
        rvCategoryContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // The grid only gets a GridLayoutManager when changeCategory first opens a
                // category. Until then this check fails and the listener does nothing.
                if (manager instanceof GridLayoutManager) {
                    int first = ((GridLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
                    if (first == 0) {
                        pgdl.setCategoryCanScroll(true);
                    } else {
                        pgdl.setCategoryCanScroll(false);
                    }
                }
            }
        });
        rvCategoryContent.addItemDecoration(new RecyclerDiver());
    }

    /**
     * Maps the drag value to cross-fading title rows. Values above 1 are clamped to 1, and once
     * lastVar is 1 they return early. For example, 0.3 gives the front title alpha 0.3 and the
     * back title 0.7. After 0.9, a value of 1.8 is applied as 1, and a following 2.0 changes
     * nothing.
     */
    private void changeTitle(float isTop) {
        if (isTop > 1) {
            if (lastVar == 1) {
                return;
            } else {
                isTop = 1;
            }
        }
        lastVar = isTop;
        llTitle.setAlpha(lastVar);
        llBackTitle.setAlpha(1 - lastVar);
        tvAddress.setAlpha(lastVar);
        tvBackAddress.setAlpha(1 - lastVar);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base activity's own click handling still happens before
        // this dispatch.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.bt_bottom) {
            showGoods();
        } else if (viewId == R.id.bt_get_coupon) {
            // The coupon button switches to the info pane, where the coupon list is.
            showPharmacy();
        } else if (viewId == R.id.ll_address
                || viewId == R.id.tv_address
                || viewId == R.id.ll_pharmacy_bg_address
                || viewId == R.id.tv_to_main ) {
            // The address rows, the address text and tv_to_main all open the address picker. Its
            // result is handled under REQUEST_TO_ADDRESS in onActivityResult.
            startActivityForResult((Intent) Router.invoke(this, "melralia://jzt.jump.com/toSelectAddress"), REQUEST_TO_ADDRESS);
        } else if (viewId == R.id.ll_pharmacy) {
            // Tapping the info header only does something while the goods pane is showing.
            if (isShowGoods) {
                showPharmacy();
            }
        } else if (viewId == R.id.iv_back) {
            back();
        } else if (viewId == R.id.tv_pharmacy_address) {
            toMap();
        } else if (viewId == R.id.tv_pharmacy_tel) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1","-1","-1",pageId,tag));
                // The tracker TC gets the number with its label and spaces removed. toCall then
                // strips the same parts again itself.
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("13",  tvTel.getText().toString().replace("联系电话","").replace(" ",""),"{btn=联系电话}"));
                TrackerUtils.getInstance().addTrackerDataByLastTPAndTC(pageId,tag,false);
            }
            toCall( tvTel.getText().toString());
        } else if (viewId == R.id.tv_pharmacy_mobile) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1","-1","-1",pageId,tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("13",  tvPhone.getText().toString().replace("手机号码","").replace(" ",""),"{btn=联系电话}"));
                TrackerUtils.getInstance().addTrackerDataByLastTPAndTC(pageId,tag,false);
            }
            toCall( tvPhone.getText().toString());
        } else if (viewId == R.id.iv_to_top) {
            toGoodsTop();
        } else if (viewId == R.id.iv_to_cart) {
            toCart();
        } else if (viewId == R.id.tv_to_chat) {
            // The chat link records a tracker event, opens the customer-service H5 page, and
            // finishes this activity.
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().addChatTracker(1);
            }
            HlyjManager.getInstance().toHlyjH5(this);
            finish();
        } else if (viewId == R.id.tv_to_cities){
            startActivity(new Intent(this, CityGeoFenceActivity.class));
        }

    }

    @Override
    protected void initPresenter() {
        // Creates the presenter and then starts the load flow straight away. getPermission uses
        // both mPresenter and the address views, so this needs initView to have run.
        mPresenter = new PharmacyGoodsPresenter(this);
        getPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart count each time the page comes back, for example after visiting the
        // cart or a goods detail page, and clears search focus for the reason given in
        // initListener.
        mPresenter.getCartNumber();
        etSearch.clearFocus();
        etBackSearch.clearFocus();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The drag layout's minimum top is the measured title height plus the status bar height,
        // so the goods pane stops below the title. The measured heights are read here because they
        // are only known after layout. For example, a 48 px title and a 24 px status bar give 72.
        pgdl.setmMinTop(llTitle.getMeasuredHeight() + getStatusBarHeight());

        // Runs on every focus change, so a page opened with "pharmacyShow", or one left on the
        // info pane, is set back to that pane.
        if (!isShowGoods) {
            showPharmacy();
        }
    }


    // 通过反射读取系统状态栏高度
    private int getStatusBarHeight() {
        // If the reflection fails at any step the height stays 0, and the minimum top is then just
        // the title height.
        int sbar = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbar;
    }

    /**
     * The no-data path hides all content, shows dlError on the grey background and switches to the
     * light header. The type then picks the exact state. With data, everything is restored and the
     * coupon button and float bar follow isShowGoods.
     */
    @Override
    public void hasData(boolean has,int type) {
        if (!has) {
            btGetCoupon.setVisibility(View.GONE);
            llFloat.setVisibility(View.GONE);
            rlGoods.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            svPharmacy.setVisibility(View.GONE);
            dlError.setVisibility(View.VISIBLE);
            dlError.setBackgroundColor(0xfff3f5f7);
            llEmpty.setVisibility(View.GONE);
            setColorBackground(false);
            // Type 1 shows the empty view instead of the error layout and also hides the search
            // box. Types 2 and 3 set dlError's type to 2 and 1 respectively. Any other type leaves
            // dlError visible as configured above.
            switch (type){
                case 1:
                    dlError.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.GONE);
                    break;
                case 2:
                    dlError.setType(2);
                    llEmpty.setVisibility(View.GONE);
                    break;
                case 3:
                    dlError.setType(1);
                    llEmpty.setVisibility(View.GONE);
                    break;
            }
        } else {
            cardView.setVisibility(View.VISIBLE);
            if (!isShowGoods) {
                btGetCoupon.setVisibility(View.GONE);
                llFloat.setVisibility(View.GONE);
            } else {
                btGetCoupon.setVisibility(View.VISIBLE);
                llFloat.setVisibility(View.VISIBLE);
            }
            rlGoods.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.VISIBLE);
            svPharmacy.setVisibility(View.VISIBLE);
            dlError.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            setColorBackground(true);
        }
    }

    /**
     * True gives the dark pharmacy background with white address text, icons and back arrow. False
     * gives the white background with grey icons, used in the failure and no-data states.
     */
    public void setColorBackground(boolean val) {
        if (val) {
            this.findViewById(R.id.pharmacy).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pharmacy));
            tvAddress.setTextColor(getResources().getColor(R.color.white));
            tvAddress.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mapicon_w), null, getResources().getDrawable(R.drawable.arrow_down_min), null);
            tvAddress.setBackgroundResource(R.drawable.bg_address_black);
            ivBack.setImageResource(R.drawable.back_white);
            etSearch.setBackgroundResource(R.drawable.bg_search_white);
        } else {
            this.findViewById(R.id.pharmacy).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pharmacy_white));
            tvAddress.setTextColor(getResources().getColor(R.color.base_color_title_text));
            tvAddress.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mapicon_b), null, getResources().getDrawable(R.drawable.arrow_down_min_gray), null);
            tvAddress.setBackgroundResource(R.drawable.bg_address_white);
            ivBack.setImageResource(R.drawable.back_gray);
            etSearch.setBackgroundResource(R.drawable.bg_search_gray);
        }
    }

    /**
     * Stores the count and then draws the badge. When pharmacyId is 1597 the badge is always
     * hidden. Counts over 99 show "99+", 1 to 99 show the number, and zero or negative counts hide
     * it. For example, 120 shows "99+" and 7 shows "7".
     */
    @Override
    public void setCartIconNumber(int number) {
        cartNumber = number;
        if (pharmacyId == 1597) {
            badge.destroyDrawingCache();
            badge.setVisibility(View.GONE);
            badge.hide();
        } else if (number > 0) {
            badge.destroyDrawingCache();
            badge.setBadgePosition(2);
            if (number > 99) {
                badge.setText("99+");
            } else {
                badge.setText("" + number);
            }
            badge.setTextSize(10);
            badge.show();
        } else {
            badge.destroyDrawingCache();
            badge.setVisibility(View.GONE);
            badge.hide();
        }
    }

    @Override
    public void addCartNumber() {
        // Fetches the current cart count, then animates the tapped goods image from its on-screen
        // position to the cart icon. The badge is updated only when the animation ends, so the
        // number changes as the image arrives.
        new GetCartNumPresenter(new GetCartNumPresenter.GetNumCallback() {
            @Override
            public void getCartNum(int num, int UnrxNum, int rxNum) {
                cartNumber = num;
                int[] startLocation = new int[2];
                animImage.getLocationOnScreen(startLocation);
                new AddToCartAnim(PharmacyGoodsActivity.this, ivToCart, animImage.getDrawable(), startLocation) {
                    @Override
                    public void animationEnd() {
                        // A count of zero only sets the badge to GONE here.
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
    public void setPharmacyId(long pharmacyId) {
        // Only a page opened without an id adopts the first pharmacy the presenter reports. An id
        // from the intent is never replaced, and pageId is kept in step for tracking.
        if (this.pharmacyId == -1) {
            this.pharmacyId = pharmacyId;
            pageId = "" + pharmacyId;
        }
    }

    @Override
    public void showIsNotBusiness() {
        rlNotBusiness.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPharmacyName(String name) {
        tvName.setText(name);
    }

    @Override
    public void setPharmacyDelivery(String delivery) {
        tvDelivery.setText(delivery);
    }

    /**
     * Rebuilds the activity rows from scratch on each call; removeAllViews stops repeated loads
     * from stacking duplicates. A null or empty list hides the section together with its line1
     * divider.
     */
    @Override
    public void setPharmacyActivity(List<PharmacyModel.DataBean.ActivityBean> list) {
        LinearLayout llActivities = (LinearLayout) findViewById(R.id.ll_activities);
        if (list != null && list.size() > 0) {
            llActivities.setVisibility(View.VISIBLE);
            findViewById(R.id.line1).setVisibility(View.VISIBLE);
            llActivities.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View content = getLayoutInflater().inflate(R.layout.item_pharmacy_activities, null);
                ImageView ivActImg = (ImageView) content.findViewById(R.id.iv_activity_img);
                TextView tvActLabel = (TextView) content.findViewById(R.id.tv_activity_label);

                PharmacyModel.DataBean.ActivityBean data = list.get(i);
                // Types 0, 1, 2 and 9 share activity_3, type 3 uses activity_2, and types 4 and 8
                // use activity_1. Any other type keeps whatever image the row layout defines.
                switch (data.getActivityType()){
                    case 0:case 1:case 2:case 9:
                        ivActImg.setImageResource(R.drawable.activity_3);
                        break;
                    case 3:
                        ivActImg.setImageResource(R.drawable.activity_2);
                        break;
                    case 4: case 8:
                        ivActImg.setImageResource(R.drawable.activity_1);
                        break;
                }
                tvActLabel.setText(data.getActivityTitle());
                llActivities.addView(content);
            }
        } else {
            llActivities.setVisibility(View.GONE);
            findViewById(R.id.line1).setVisibility(View.GONE);
        }
    }

    @Override
    public void setPharmacyCoupons(List<PharmacyModel.DataBean.ListCouponBean> list) {
        // An empty or null list only hides the coupon title. The list view's adapter and rows are
        // left as they were.
        if (list == null || list.isEmpty()) {
            tvCouponTitle.setVisibility(View.GONE);
        } else {
            tvCouponTitle.setVisibility(View.VISIBLE);
            if (cAdapter == null) {
                cAdapter = new CouponAdapter(list);
                lvCoupons.setAdapter(cAdapter);
            }else {
                cAdapter.updateList(list);
            }
        }
    }

    @Override
    public void refreshCoupons(int pos) {
        cAdapter.setChangePos(pos);
        cAdapter.notifyDataSetChanged();
    }

    public boolean isCouponToGoods(PharmacyModel.DataBean.ListCouponBean cb) {
        // Only type 1 coupons whose description lacks the "全场通用" text are tied to goods, and a
        // null description counts as tied. This decides both the row's tap action and the "use
        // now" view.
        return cb.getType() == 1 && (cb.getCouponDesc() == null || !cb.getCouponDesc().contains("全场通用"));
    }

    public String getCouponGoodsText(PharmacyModel.DataBean.ListCouponBean cb) {
        return cb.getCouponGoodsText();
    }

    /**
     * Returns a color resource id, not a color. Types 2 and 3 are grey whatever their couponType.
     * Otherwise couponType 1 to 4 map to the scq, qqg, tyq and dpq colors, and any other value is
     * grey.
     */
    public int getCouponTypeColor(PharmacyModel.DataBean.ListCouponBean cb) {
        int color;
        if (cb.getType() == 3 || cb.getType() == 2)
            color = R.color.bg_mark_gray;
        else {
            switch (cb.getCouponType()) {
                case 1:
                    color = R.color.bg_mark_scq;
                    break;
                case 2:
                    color = R.color.bg_mark_qqg;
                    break;
                case 3:
                    color = R.color.bg_mark_tyq;
                    break;
                case 4:
                    color = R.color.bg_mark_dpq;
                    break;
                default:
                    color = R.color.bg_mark_gray;
                    break;
            }
        }
        return color;
    }

    /**
     * Same mapping as getCouponTypeColor, but for the label's background drawable. A null coupon
     * also falls back to the grey corner background.
     */
    public int getTypeTextBgResid(PharmacyModel.DataBean.ListCouponBean cb) {
        int resId;
        if (cb != null)
            if (cb.getType() == 3 || cb.getType() == 2)
                resId = R.drawable.bg_corner_gray;
            else {
                switch (cb.getCouponType()) {
                    case 1:
                        resId = R.drawable.bg_corner_scq;
                        break;
                    case 2:
                        resId = R.drawable.bg_corner_qqg;
                        break;
                    case 3:
                        resId = R.drawable.bg_corner_tyq;
                        break;
                    case 4:
                        resId = R.drawable.bg_corner_dpq;
                        break;
                    default:
                        resId = R.drawable.bg_corner_gray;
                        break;
                }
            }
        else
            resId = R.drawable.bg_corner_gray;
        return resId;
    }


    /**
     * Keeps the list it was given by reference, so updateList and setChangePos change that same
     * list object. getView reads every field again on each bind.
     */
    public class CouponAdapter extends BaseAdapter {
        private List<PharmacyModel.DataBean.ListCouponBean> cList;
        int lastPos;

        CouponAdapter(List<PharmacyModel.DataBean.ListCouponBean> list) {
            this.cList = list;
        }

        /**
         * Clears the held list and then adds the new items into it, rather than replacing the
         * reference.
         */
        public void updateList(List<PharmacyModel.DataBean.ListCouponBean> list) {
            cList.clear();
            cList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Setting isGet to 1 is what later makes getView show the claimed mark and hide the get
         * button. A pos outside the list throws IndexOutOfBoundsException from List.get.
         */
        public void setChangePos(int pos) {
            lastPos = pos;
            cList.get(pos).setIsGet(1);
        }

        @Override
        public int getCount() {
            return cList.size();
        }

        @Override
        public Object getItem(int position) {
            return cList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Cuts the amount to 6 characters and returns the part before any dot. For example,
         * "12.3456" becomes "12.345" and then "12", while "20" stays "20".
         */
        public String getCouponAmount(String amount) {
            if (amount.length() > 6)
                amount = amount.substring(0, 6);
            return amount.indexOf(".") >= 0 ? amount.substring(0, amount.indexOf(".")) : amount;
        }

        /**
         * Returns the fraction, including the dot, from the same 6-character cut, or "" when there
         * is no dot. For example, "12.3456" gives ".345" and "20" gives "", which getView uses to
         * hide the dot view.
         */
        public String getCouponAmountDot(String amount) {
            if (amount.length() > 6)
                amount = amount.substring(0, 6);
            return amount.indexOf(".") >= 0 ? amount.substring(amount.indexOf(".")) : "";
        }

        /**
         * These three helpers take isAllGet, which getView computes as isGet == 4. When true, the
         * button becomes the grey, disabled "已抢光" button.
         */
        public int getCouponGetBgResid(boolean isAllGet) {
            return isAllGet ? R.drawable.bg_corner_gray_solid : R.drawable.button_base_blue_big;
        }

        public String getCouponGetText(boolean isAllGet) {
            return isAllGet ? "已抢光" : "立即领取";
        }

        public boolean isCouponGetEnable(boolean isAllGet) {
            return !isAllGet;
        }

        /**
         * Rows are recycled through the holder in the view tag. Every visibility, text and
         * listener is set again on each bind, so a recycled row does not show the previous
         * coupon's state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(PharmacyGoodsActivity.this).inflate(R.layout.item_show_get_coupon, parent, false);
                holder = new Holder();
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            final PharmacyModel.DataBean.ListCouponBean data = cList.get(position);
            holder.iv_coupon_mark = (ImageView) convertView.findViewById(R.id.iv_coupon_mark);
            holder.iv_coupon_mark_more = (ImageView) convertView.findViewById(R.id.iv_coupon_mark_more);

            // The role logo loads through Glide when a URL exists. If the coupon also has role
            // text, both icons open the same info dialog. Without role text, the listeners are
            // cleared so a recycled row does not open an old dialog.
            String imgUrl = data.getRoleLogo();
            if(!TextUtils.isEmpty(imgUrl)){
                GlideHelper.loadmainNoPlaceholderImg(imgUrl,holder.iv_coupon_mark);
                if(!TextUtils.isEmpty(data.getRoleDoc())){
                    holder.iv_coupon_mark_more.setVisibility(View.VISIBLE);
                    holder.iv_coupon_mark_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInfoDialog("","\n\n"+data.getRoleDoc()+"\n","我知道了","",null,true);
                        }
                    });
                    holder.iv_coupon_mark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInfoDialog("","\n\n"+data.getRoleDoc()+"\n","我知道了","",null,true);
                        }
                    });
                } else {
                    holder.iv_coupon_mark_more.setVisibility(View.GONE);
                    holder.iv_coupon_mark_more.setOnClickListener(null);
                    holder.iv_coupon_mark.setOnClickListener(null);
                }
                holder.iv_coupon_mark.setVisibility(View.VISIBLE);
            }else {
                holder.iv_coupon_mark.setVisibility(View.GONE);
                holder.iv_coupon_mark_more.setVisibility(View.GONE);
            }

            holder.tv_coupon_type = (TextView) convertView.findViewById(R.id.tv_coupon_type);
            holder.tvCouponName = (TextView) convertView.findViewById(R.id.tv_coupon_name);
            holder.tvCouponRemark = (TextView) convertView.findViewById(R.id.tv_coupon_condition);
            holder.tv_coupon_range = (TextView) convertView.findViewById(R.id.tv_coupon_range);
            holder.tvCouponTimes = (TextView) convertView.findViewById(R.id.tv_coupon_use_time);
            holder.tv_coupon_amount = (TextView) convertView.findViewById(R.id.tv_coupon_amount);
            holder.tv_coupon_amount_dot = (TextView) convertView.findViewById(R.id.tv_coupon_amount_dot);
            holder.tv_coupon_amount_unit_left = (TextView) convertView.findViewById(R.id.tv_coupon_amount_unit_left);
            holder.tv_coupon_amount_unit = (TextView) convertView.findViewById(R.id.tv_coupon_amount_unit);
            holder.iv_coupon_mark_get = convertView.findViewById(R.id.iv_coupon_mark_get);
            holder.tv_coupon_get = (TextView) convertView.findViewById(R.id.tv_coupon_get);
            holder.tv_coupon_use_now = convertView.findViewById(R.id.tv_coupon_use_now);

            holder.tv_coupon_type.setText(data.getCouponTypeString());
            holder.tv_coupon_type.setTextColor(getResources().getColor(getCouponTypeColor(data)));
            holder.tv_coupon_type.setBackgroundResource(getTypeTextBgResid(data));

            holder.tv_coupon_amount.setText(getCouponAmount(data.getCouponNum()));
            holder.tv_coupon_amount_dot.setText(getCouponAmountDot(data.getCouponNum()));
            holder.tv_coupon_amount_dot.setVisibility(TextUtils.isEmpty(getCouponAmountDot(data.getCouponNum())) ? View.GONE : View.VISIBLE);

            // couponDetailType 0 shows the left unit and 1 shows the right unit. For other types,
            // isGet 2 or 4 replaces the amount with "?元" and hides both units; any other isGet
            // shows the left unit.
            if (data.getCouponDetailType() == 0) {
                holder.tv_coupon_amount_unit.setVisibility(View.INVISIBLE);
                holder.tv_coupon_amount_unit_left.setVisibility(View.VISIBLE);
            } else if (data.getCouponDetailType() == 1) {
                holder.tv_coupon_amount_unit.setVisibility(View.VISIBLE);
                holder.tv_coupon_amount_unit_left.setVisibility(View.INVISIBLE);
            } else {
                if (data.getIsGet() == 2 || data.getIsGet() == 4) {
                    holder.tv_coupon_amount_unit.setVisibility(View.INVISIBLE);
                    holder.tv_coupon_amount_unit_left.setVisibility(View.INVISIBLE);
                    holder.tv_coupon_amount.setText("?元");
                } else {
                    holder.tv_coupon_amount_unit.setVisibility(View.INVISIBLE);
                    holder.tv_coupon_amount_unit_left.setVisibility(View.VISIBLE);
                }
            }

            // Only isGet 4 gets the grey, disabled "已抢光" button. Every other value gets the blue,
            // enabled "立即领取" button.
            holder.tv_coupon_get.setText(getCouponGetText(data.getIsGet() == 4));
            holder.tv_coupon_get.setBackgroundResource(getCouponGetBgResid(data.getIsGet() == 4));
            holder.tv_coupon_get.setEnabled(isCouponGetEnable(data.getIsGet() == 4));

            holder.tvCouponName.setText(data.getCouponName());
            holder.tvCouponRemark.setText(data.getCouponRemark());
            holder.tv_coupon_range.setText(data.getCouponDesc());
            holder.tvCouponTimes.setText(TextUtils.isEmpty(data.getCouponTime()) ? "" : data.getCouponTime());

            // isGet 2 and 4 show the get button, and 1 shows the claimed mark. Other values leave
            // both views as the recycled row had them.
            if (data.getIsGet() == 2 || data.getIsGet() == 4) {
                holder.tv_coupon_get.setVisibility(View.VISIBLE);
                holder.iv_coupon_mark_get.setVisibility(View.GONE);
            } else if (data.getIsGet() == 1) {
                holder.tv_coupon_get.setVisibility(View.GONE);
                holder.iv_coupon_mark_get.setVisibility(View.VISIBLE);
            }

            // The label equals "已抢光" exactly when isGet is 4. In that case all amount parts turn
            // grey; otherwise they use the tyq color.
            if (getCouponGetText(data.getIsGet() == 4).equals("已抢光")) {
                holder.tv_coupon_amount.setTextColor(getResources().getColor(R.color.bg_mark_gray));
                holder.tv_coupon_amount_dot.setTextColor(getResources().getColor(R.color.bg_mark_gray));
                holder.tv_coupon_amount_unit.setTextColor(getResources().getColor(R.color.bg_mark_gray));
                holder.tv_coupon_amount_unit_left.setTextColor(getResources().getColor(R.color.bg_mark_gray));
            } else {
                holder.tv_coupon_amount.setTextColor(getResources().getColor(R.color.bg_mark_tyq));
                holder.tv_coupon_amount_dot.setTextColor(getResources().getColor(R.color.bg_mark_tyq));
                holder.tv_coupon_amount_unit.setTextColor(getResources().getColor(R.color.bg_mark_tyq));
                holder.tv_coupon_amount_unit_left.setTextColor(getResources().getColor(R.color.bg_mark_tyq));
            }

            // "Use now" only appears on coupons tied to goods that are already claimed (isGet 1).
            holder.tv_coupon_use_now.setVisibility(isCouponToGoods(data) && data.getIsGet() == 1 ? View.VISIBLE : View.GONE);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row opens search results filtered by the coupon id, passed as a
                    // string, together with its goods text. Tapping a coupon not tied to goods
                    // does nothing.
                    if (isCouponToGoods(data)) {//跳转搜索结果页，带有优惠券id
                        startActivity(((Intent) Router.invoke(PharmacyGoodsActivity.this, "melralia://jzt.jump.com/searchResult"))
                                .putExtra("couponId", "" + data.getCouponId())
                                .putExtra("couponText", getCouponGoodsText(data)));
                    }
                }
            });

            holder.tv_coupon_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row position along with the coupon id, so refreshCoupons(pos) can
                    // later mark that exact row as claimed.
                    getCoupon(data.getCouponId(), position);
                }
            });

            return convertView;
        }

        /**
         * Holds one row's views. getView looks them up again on every bind, so these fields only
         * carry the views between the lookup and the setters that follow.
         */
        class Holder {
            ImageView iv_coupon_mark;
            ImageView iv_coupon_mark_more;
            TextView tv_coupon_type;
            TextView tvCouponName;
            TextView tvCouponRemark;
            TextView tv_coupon_range;
            TextView tvCouponTimes;
            TextView tv_coupon_amount;
            TextView tv_coupon_amount_dot;
            TextView tv_coupon_amount_unit;
            TextView tv_coupon_amount_unit_left;
            View iv_coupon_mark_get;
            TextView tv_coupon_get;
            View tv_coupon_use_now;
        }

    }

    @Override
    public void setPharmacyGoodsCounts(String counts) {
        // The incoming text is a label plus four spaces and then the value. An empty value or
        // "null" makes exactly one of these two strings, and the row is hidden; for example, "药品种类
        // null" hides tvCount. The same pattern applies to business time, phone and address below.
        if ("药品种类    ".equals(counts) || "药品种类    null".equals(counts)) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setText(counts);
        }
    }

    @Override
    public void setPharmacyBusinessTime(String times) {
        if ("营业时间    ".equals(times) || "营业时间    null".equals(times)) {
            tvBusiness.setVisibility(View.GONE);
        } else {
            tvBusiness.setText(times);
        }
    }

    @Override
    public void setPharmacyPhoneNumber(String phoneNumber) {
        if ("联系电话    ".equals(phoneNumber) || "联系电话    null".equals(phoneNumber)) {
            tvTel.setVisibility(View.GONE);
        } else {
            tvTel.setText(phoneNumber);
        }
    }

    @Override
    public void setPharmacyMobile(String phoneNumber) {
        // Unlike the other setters, this one receives the bare number and adds the label and four
        // spaces itself. toCall strips both again before dialing.
        if (phoneNumber == null || "".equals(phoneNumber)) {
            tvPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setText(String.format("手机号码    %s", phoneNumber));
        }
    }

    @Override
    public void setPharmacyAddress(String address) {
        if ("药店地址    ".equals(address) || "药店地址    null".equals(address)) {
            tvPharmacyAddress.setVisibility(View.GONE);
        } else {
            tvPharmacyAddress.setText(address);
        }
    }

    @Override
    public void setCategoryList(List<PharmacyModel.DataBean.CategoryBean> list) {
        // When pharmacyId is 1597, the category named "热门推荐" is removed; if the name appears more
        // than once, only the last match goes. The first remaining entry is then marked selected.
        // A null or empty list leaves the current adapter in place.
        if (list != null && list.size() > 0) {
            if (pharmacyId == 1597) {
                int indexRm = -1;
                for (int i = 0; i < list.size(); i++) {
                    if ("热门推荐".equals(list.get(i).getCategoryName())) {
                        indexRm = i;
                    }
                }
                if (indexRm >= 0) {
                    list.remove(indexRm);
                }
            }
            list.get(0).setSelected(true);
            lvLeft.setAdapter(new PharmacyGoodsLeftAdapter(PharmacyGoodsActivity.this, list));
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        rvRight.setAdapter(adapter);
    }

    @Override
    public void showPharmacy() {
        // Closes the drag layout onto the info pane and hides the not-business overlay, because
        // that overlay belongs only to the goods pane.
        pgdl.close();
        isShowGoods = false;
        rlNotBusiness.setVisibility(View.GONE);
    }

    @Override
    public void showGoods() {
        // Opens the goods pane and scrolls the info pane back to its top. The not-business overlay
        // appears only when isBusiness is exactly 0; null leaves it hidden.
        pgdl.reset();
        svPharmacy.smoothScrollTo(0, 0);
        isShowGoods = true;
        Integer isBusiness = mPresenter.getPModelImpl().getIsBusiness();
        if (isBusiness != null && isBusiness == 0) {
            showIsNotBusiness();
        }
    }

    @Override
    public void getCoupon(final int couponId, final int pos) {
        toDoSomethingWithLogin(new LoginOnResult() {
            @Override
            protected void todo() {
                mPresenter.getCoupon(couponId + "", pos);

            }
        });
    }

    /**
     * Opens the dialer. The number is the view's full text with the label and spaces removed.
     */
    @Override
    public void toCall(String phoneNumber) {
        Intent call = new Intent(Intent.ACTION_DIAL);
        // Both labels and all spaces are removed. For example, "联系电话    12 34" becomes "tel:1234".
        // ACTION_DIAL only fills in the dialer and does not place the call.
        Uri data = Uri.parse("tel:" + phoneNumber.replace("联系电话", "").replace("手机号码", "").replace(" ", ""));
        call.setData(data);
        startActivity(call);
    }

    @Override
    public void toMap() {
        // The map route gets the pharmacy name and coordinates from the presenter's model.
        startActivity(
                ((Intent) Router.invoke(this, "melralia://jzt.jump.com/toPharmacyMap"))
                        .putExtra("pharmacyName", mPresenter.getPModelImpl().getPharmacyName())
                        .putExtra("pharmacyLat", mPresenter.getPModelImpl().getPharmacyLat())
                        .putExtra("pharmacyLon", mPresenter.getPModelImpl().getPharmacyLon())
        );
    }

    @Override
    public void toGoodsTop() {
        // Jumps the goods list to item 0 with no offset. The ACTION_CANCEL event sent afterwards
        // ends any touch gesture the list is still tracking, so it does not keep scrolling away
        // from the top.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvRight.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);
        rvRight.dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_CANCEL, 0, 0, 0)
        );
    }

    @Override
    public void toCart() {
        startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/cart")));
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void changeCategory(PharmacyModel.DataBean.CategoryBean data, int position) {
        // Position 0 with cid -1 is the "all" entry. It reloads with cid -1 unless position 0 was
        // the last one opened, then hides the menu; hideMenu leaves the grid visible when
        // lastPosition is 0.
        if (position == 0 && data.getCid() == -1) {
            if (lastPosition != 0) {
                selectCategory(-1);
            }
            hideMenu(lastPosition);
        } else {
            // Tapping the same position toggles the grid, and tapping a different one always opens
            // it. For example, tapping 2 opens, tapping 2 again closes, and tapping 3 opens it for
            // position 3.
            if (position == lastPosition) {
                isShowCategoryList = !isShowCategoryList;
            } else {
                isShowCategoryList = true;
            }
            if (isShowCategoryList) {
                showMenu();
            } else {
                hideMenu(position);
            }

            // The two-column grid manager and its divider are added only once, when the first
            // category opens. Later opens only swap the adapter, which gets a header text of "全部"
            // plus the category name plus "分类".
            if (rvCategoryContent.getLayoutManager() == null) {
                rvCategoryContent.setLayoutManager(new GridLayoutManager(this, 2));
                rvCategoryContent.addItemDecoration(new PharmacyCategoryDividerGridItemDecoration(this).setDivider(getResources().getDrawable(R.drawable.category_divider)));
            }
            rvCategoryContent.setAdapter(new CategoryAdapter(this, data.getCategoryList(), String.format("全部%s分类", data.getCategoryName()), data.getCid()));
            lastPosition = position;
        }
    }

    @Override
    public void selectCategory(int cid) {
        // Closes the grid (hideMenu with 1 always hides it) and reloads the goods for this
        // pharmacy and category. A cid of -1 is what the "all" entry sends.
        this.cid = cid;
        isShowCategoryList = false;
        hideMenu(1);
        mPresenter.startLoadGoods(mPresenter.getPModelImpl().getPharmacyId(), cid);
    }

    @Override
    public void toGoodsDetail(long pharmacyId, long goodsId) {
        if (ZhugeUtils.getInstance()!=null){
            // Sends the goods id as the value of the drug-name event property, then opens detail
            // with both ids as strings and this activity's TAG as FROM_ACTIVITY.
            ZhugeUtils.getInstance().eventTrack("进入商品详情页_药店详情页", Arrays.asList("药品名称"),Arrays.asList(goodsId+""));
        }
        Intent intent = new Intent(this, GoodsActivity.class);
        intent.putExtra("goodsId", "" + goodsId);
        intent.putExtra("pharmacyId", "" + pharmacyId);
        intent.putExtra("FROM_ACTIVITY", TAG);
        startActivity(intent);
    }

    @Override
    public void buyClick(long goodsId, ImageView imageView, float price) {
        // Stores the image for the fly-to-cart animation and the id and price for a retry after
        // login, then asks the presenter to add the goods.
        animImage = imageView;
        buyGoodsId = goodsId;
        buyGoodsPrice = price;
        mPresenter.addToCart(mPresenter.getPModelImpl().getPharmacyId(), goodsId, price);
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    /**
     * Releases the presenter and drops the reference. Any later call through mPresenter in this
     * activity would then need a new presenter.
     */
    @Override
    public void onRelease() {
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TO_ADDRESS) {
                // On RESULT_OK, the address picker's data is read without a null check.
                Bundle bundle = data.getExtras();
                DeliveryAddress address = (DeliveryAddress) bundle.get("deliveryAddress");
                BDAddressVO addressVo=(BDAddressVO)bundle.get("BDADDRESSVO");
                if (address != null) {
                    // A DeliveryAddress loads with gdYcoord first and gdXcoord second, and its
                    // city code parsed as a long. If both address objects come back, both loads
                    // start, and the BDAddressVO text wins because it is written last.
                    mPresenter.startLoadPharmacy(address.getGdYcoord() + "", address.getGdXcoord() + "", Long.parseLong(address.getCityCode()));
                    tvAddress.setText(String.format("%s%s", address.getAddr(), address.getDetailedAddress()));
                    tvBackAddress.setText(String.format("%s%s", address.getAddr(), address.getDetailedAddress()));
                }
                if(addressVo!=null){
                    mPresenter.startLoadPharmacy(addressVo.getLatLon().lat + "", addressVo.getLatLon().lon + "", addressVo.getCityId());
                    tvAddress.setText(String.format("%s%s", addressVo.getDistrict(), addressVo.getAddress()));
                    tvBackAddress.setText(String.format("%s%s", addressVo.getDistrict(), addressVo.getAddress()));
                }

            } else if (requestCode == REQUEST_TO_LOGIN) {
                // Repeats the add-to-cart that was interrupted, using the id and price stored by
                // buyClick.
                mPresenter.addToCart(mPresenter.getPModelImpl().getPharmacyId(), buyGoodsId, buyGoodsPrice);
            }
        }
        // Code 386 is checked whatever the result code. If coarse location is now granted,
        // location() runs; otherwise the page closes with the same toast as a denial.
        if (requestCode == 386) {
            if (PermissionUtils.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION, this)) {
                location();
            } else {
                finish();
                ToastUtil.showToast("需要定位权限才能访问");
            }
        }
    }

    /**
     * Opening the category grid hides the cart icon and float bar and shows the shadow behind the
     * grid.
     */
    private void showMenu() {
        showCartFloat(false);
        llFloat.setVisibility(View.GONE);
        shadowView.setVisibility(View.VISIBLE);
        rvCategoryContent.setVisibility(View.VISIBLE);
    }

    /**
     * Always removes the shadow and brings back the cart and float bar. The grid itself is hidden
     * only when p is not 0.
     */
    private void hideMenu(int p) {
        if (p != 0) {
            rvCategoryContent.setVisibility(View.GONE);
        }
        shadowView.setVisibility(View.GONE);
        showCartFloat(true);
        llFloat.setVisibility(View.VISIBLE);
    }

    private void showCartFloat(boolean isShow) {
        // When pharmacyId is 1597, the cart icon and badge stay hidden whatever the caller asks.
        if (pharmacyId == 1597) {
            isShow = false;
        }
        if (isShow) {
            badge.show();
        } else {
            badge.hide();
        }
        ivToCart.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData so that initData reads the new extras. getPermission
        // then reruns the whole load flow for the new pharmacy, or for the location path.
        setIntent(intent);
        initData();
        getPermission();
        PrintLog.v("zc", TAG + " onNewIntent() ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes null to lazyGps in place of the listener given in location(), after the activity
        // has been destroyed.
        LocationUtils.getInstance().lazyGps(null);
    }
}
