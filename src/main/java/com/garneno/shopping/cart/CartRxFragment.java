/*
 * Shows the shopping cart list with its edit and delete modes, price totals, promotion and coupon
 * dialogs, and a paged recommendations feed appended below the cart rows. Loading and cart changes
 * go to a CartContract.Presenter built in initPresenter, which reports back through the View
 * methods such as initData, hasData, setTotalPrice, setTotalNum and addRecommends. A few fields
 * are shared state between these calls: isEdit chooses between the buy bar and the delete bar,
 * hasCarts and currErrorType decide what the empty or error layout shows, and currRecommendsPage
 * and currRecommendsTotalPage gate loading more recommendations on scroll. Each onResume either
 * shows the offline state or reloads the cart, and it replaces the single scroll listener.
 */
package com.garneno.shopping.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.LinkManager;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.shopping.R;
import com.garneno.support.http.NetStatusChange;
import com.garneno.support.http.api.cart_api.CartModel;
import com.garneno.support.http.api.cart_api.GivingCouponModel;
import com.garneno.support.http.api.homepage_api.TitleImgTap;
import com.garneno.support.http.api.pharmacygoods_api.CartNumModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPurchasedModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.BitmapUtils;
import com.garneno.kingpharmacist.utils.MathUtils;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.PrintLog;
import com.garneno.utilsmodule.TimeUtils;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's view, and also as the one click listener shared by the header and footer
 * controls that initListener registers.
 */
public class CartRxFragment extends BaseFragment<BaseActivity> implements CartContract.View, View.OnClickListener {

    private LinearLayout mllBar;
    /**
     * When false the buy bar is visible; when true the delete bar replaces it and the adapter is
     * put in edit mode.
     */
    private boolean isEdit = false;
    private TextView tvEdit;
    private RecyclerView rvCarts;
    private TextView tvTotalPrice;
    private TextView tvDiscount;
    private RadioButton rbCheckAll;
    private CartNewAdapter adapter;
    private TextView tvNext;
    private TextView tvDelete;
    private View llDelete;
    private View llBuy;
    private DialogPlus dialogActivity;
    private VerticalSwipeRefreshLayout vsrlRefresh;

    /**
     * Holds the selection in the promotions dialog; showPromotions resets it on every call and the
     * adapter's onItemClick overwrites it.
     */
    private int checkedPromotionsId;
    private int checkedPromotionsActivityType;
    private CartContract.Presenter mPresenter;
    private LinearLayout llCarts;
    private ImageView ivBack;
    /**
     * Sets the mode directly, whereas editCart toggles it, and needs both initView and initData to
     * have run because adapter is dereferenced. Entering edit mode syncs the check-all button with
     * the adapter. Leaving it does not call setNum, so the buy bar is shown even when no items are
     * counted, unlike editCart.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (this.isEdit) {
            if (ZhugeUtils.getInstance() != null){
                ZhugeUtils.getInstance().eventTrack("点击编辑_购物车页",null,null);
            }
            tvEdit.setText("完成");
            llBuy.setVisibility(View.GONE);
            llDelete.setVisibility(View.VISIBLE);
            adapter.setIsEdit(this.isEdit);
            rbCheckAll.setChecked(adapter.allCheckStatus());
        } else {
            tvEdit.setText("编辑");
            llBuy.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.GONE);
            adapter.setIsEdit(this.isEdit);

        }
    }

    @Override
    protected void initPresenter() {
        // The presenter is built only once, so calling initPresenter again keeps the existing
        // instance and its state.
        if (mPresenter == null) {
            mPresenter = new CartRxPresenter(this);
        }
        tag = "200003";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_cart;

    }

    @Override
    protected void initListener() {
        // Pull-to-refresh passes false to startToLoadCarts, while onResume and the error-layout
        // retry buttons pass true.
        vsrlRefresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.startToLoadCarts(false);
            }

            @Override
            public void onPullDistance(int pullDistance) {

            }
        });
        // All of these go through onClick(this); rbCheckAll has no branch of its own there and
        // falls into the final else.
        iv_to_top.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        rbCheckAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    /**
     * Reads the index from the fragment arguments; Bundle.getInt returns 0 when the key is absent.
     */
    public int getTabIndex(){
        return getArguments().getInt("tabIndex");
    }

    @Override
    public void cancelSwipeRefreshView() {
        if (vsrlRefresh != null) {
            vsrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showSwipeRefreshView() {
        if (vsrlRefresh != null) {
            vsrlRefresh.setRefreshing(true);
        }
    }

    private ImageView iv_to_top;
    private RecyclerView.OnScrollListener scrollListener;
    private View ll_msg;
    private TextView tv_msg;

    @Override
    protected void initView(View pParentView) {
        iv_to_top = (ImageView) pParentView.findViewById(R.id.iv_to_top);
        ll_msg = pParentView.findViewById(R.id.ll_msg);
        tv_msg = (TextView) pParentView.findViewById(R.id.tv_msg);
        ivBack = pParentView.findViewById(R.id.iv_back);
        tvEdit = pParentView.findViewById(R.id.tv_edit);
        tvTotalPrice = pParentView.findViewById(R.id.tv_total_price);
        tvDiscount = pParentView.findViewById(R.id.tv_discount);
        tvNext = pParentView.findViewById(R.id.tv_next);
        mllBar = (LinearLayout) pParentView.findViewById(R.id.ll_bar);
        // The bar is null-checked here, but initRes and onPause use it without that check.
        if (mllBar != null) {
            mllBar.setFitsSystemWindows(true);
            mllBar.requestFitSystemWindows();
        }
        rvCarts = pParentView.findViewById(R.id.rv_carts);
        rvCarts.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        llBuy = pParentView.findViewById(R.id.ll_buy);
        llDelete = pParentView.findViewById(R.id.ll_delete);
        rbCheckAll = pParentView.findViewById(R.id.rb_check_all);
        tvDelete = pParentView.findViewById(R.id.tv_delete);
        llCarts = pParentView.findViewById(R.id.ll_carts);
        dlError = (DefaultLayout) pParentView.findViewById(R.id.dl_error);
        // An empty listener still makes the error layout clickable, so taps on it are consumed
        // instead of reaching the views beneath.
        dlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        vsrlRefresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);

        // The back arrow works only when hosted by CartActivity. Elsewhere it is disabled and made
        // INVISIBLE, so it still takes up its space in the bar.
        if (getBaseAct() instanceof CartActivity) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setEnabled(false);
            ivBack.setVisibility(View.INVISIBLE);
        }
        tvEdit.setVisibility(View.VISIBLE);
        dlError.setBtnTextVisible(false);
        // Both bounds are read from preferences with a default of 0L. Any exception is swallowed,
        // including a bad cast or a bad colour string thrown inside initRes, so a theming failure
        // never stops the view from being built.
        try {
            if (TimeUtils.needToGetResFromDisk((long) MLSPUtil.get("melralia", "main_res_begin_time", 0L), (long) MLSPUtil.get("melralia", "main_res_end_time", 0L))) {
                initRes();
            }
        } catch (Exception e) {

        }
    }


    private DefaultLayout dlError;

    private int currErrorType;

    /**
     * Prefers an image file from the external cache as the bar background. Without that file, it
     * falls back to a stored colour string, and only when that string is not empty.
     */
    private void initRes() {
        File top = new File(getBaseAct().getExternalCacheDir().getPath() + "/mainres/unZip/tBg@3x.png");
        if (top.exists()) {
            try {
                // Posting defers the work until after layout, because before the bar is measured
                // getWidth and getHeight return 0 and the bitmap could not be sized.
                mllBar.post(new Runnable() {
                    @Override
                    public void run() {
                        mllBar.setBackground(BitmapUtils.getBitDrawable(top.getPath(), mllBar.getWidth(), mllBar.getHeight(), getResources()));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!MLSPUtil.get("melralia", "main_res_res_color_new", "").equals("")) {
                mllBar.setBackgroundColor(Color.parseColor((String) MLSPUtil.get("melralia", "main_res_res_color_new", "")));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline, this records error type 2 and hides edit. hasData itself only draws the
        // layout for type 50; the other types are drawn by hasDataShow.
        if (!NetStatusChange.isNetworkAvailable(getContext())) {
            hasData(false, 2);
        } else {
            mPresenter.startToLoadCarts(true);
            // The cart-count callback is handed to the presenter only when the host activity
            // implements it.
            if (getBaseAct() instanceof CartContract.CartGoodsNumCallback) {
                mPresenter.setCartGoodsNumCallback((CartContract.CartGoodsNumCallback) getBaseAct());
            }
        }
        initRecyclerTouchListener();

        // The previous listener is removed before a new one is added, so repeated resumes do not
        // stack several listeners that would each request the next page.
        rvCarts.removeOnScrollListener(scrollListener);
        rvCarts.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped at the bottom. page > 0 means the
                // first page has arrived, and page < total means more exist. For example, at page
                // 2 of 3 this requests page 3 and shows the adapter's loading row.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rvCarts.canScrollVertically(1)) { //停止滚动且已到底部
                    if (currRecommendsPage > 0 && currRecommendsPage < currRecommendsTotalPage) {
                        //- 上拉加载更多，请求下一页数据
                        mPresenter.getRecommends(currRecommendsPage + 1);
                        adapter.notifyLoading();
                    }
                }
                // The to-top button is hidden only while the first item is fully visible, and
                // shown in every other scroll position.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                    if (firstCompletelyVisibleItemPosition == 0) {
                        iv_to_top.setVisibility(View.INVISIBLE);
                    } else {
                        iv_to_top.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    @Override
    public void addToCart(long pharmacyId, long demandId) {
        mPresenter.addToCart(pharmacyId, demandId);
    }

    /**
     * Draws the full empty or error state for currErrorType, which hasData stored earlier. In this
     * class it runs from addRecommends when no recommendations can be shown. Types 1, 2 and 3 hide
     * the cart list and set a button action. Type 50 keeps the list visible under the default
     * layout. Any other value only shows dlError.
     */
    public void hasDataShow(){
        if (!hasCarts) {
            if (getBaseAct() instanceof CartContract.CartGoodsNumCallback){
                ((CartContract.CartGoodsNumCallback) getBaseAct()).setEditEnable(false,getTabIndex());
            }
            tvEdit.setVisibility(View.INVISIBLE);
            dlError.setVisibility(View.VISIBLE);
            switch (currErrorType) {
                case 1:
                    llCarts.setVisibility(View.GONE);
                    dlError.setType(20);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int btnUserid) {
                            // The login button opens the login route, and every other button opens
                            // the home route with clear-top and new-task flags plus type 1.
                            if (btnUserid == DefaultLayout.LOGIN_BOTTOM_ID) {
                                startActivity((Intent) Router.invoke(getContext(), "melralia://jzt.jump.com/toLogin"));
                            } else {
                                Intent intent = (Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC");
                                intent.putExtra("type", 1);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 2:
                    llCarts.setVisibility(View.GONE);
                    // Types 2 and 3 differ only in the layout type they set; both retry the cart
                    // load.
                    dlError.setType(2);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int btnUserid) {
                            mPresenter.startToLoadCarts(true);
                        }
                    });
                    break;
                case 3:
                    llCarts.setVisibility(View.GONE);
                    dlError.setType(1);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int btnUserid) {
                            mPresenter.startToLoadCarts(true);
                        }
                    });
                    break;
                case 50://购物车空白页
                    llCarts.setVisibility(View.VISIBLE);
                    dlError.showDefaultLayout(50, true);
                    break;
            }
        } else {
            if (getBaseAct() instanceof CartContract.CartGoodsNumCallback){
                ((CartContract.CartGoodsNumCallback) getBaseAct()).setEditEnable(true,getTabIndex());
            }
            tvEdit.setVisibility(View.VISIBLE);
            llCarts.setVisibility(View.VISIBLE);
            dlError.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the cart state and error type for later use by hasDataShow and addRecommends. For a
     * missing cart it only draws the type 50 case here, and it never calls hasDataShow itself.
     */
    @Override
    public void hasData(boolean hasCarts, int currErrorType) {
        this.currErrorType = currErrorType;
        this.hasCarts = hasCarts;
        if (!this.hasCarts) {
            if (getBaseAct() instanceof CartContract.CartGoodsNumCallback){
                ((CartContract.CartGoodsNumCallback) getBaseAct()).setEditEnable(false,getTabIndex());
            }
            tvEdit.setVisibility(View.INVISIBLE);
            switch (currErrorType) {
                case 50://购物车空白页
                    dlError.setVisibility(View.VISIBLE);
                    llCarts.setVisibility(View.VISIBLE);
                    dlError.showDefaultLayout(50, true);
                    break;
                default:
                    break;
            }
        } else {
            if (getBaseAct() instanceof CartContract.CartGoodsNumCallback){
                ((CartContract.CartGoodsNumCallback) getBaseAct()).setEditEnable(true,getTabIndex());
            }
            tvEdit.setVisibility(View.VISIBLE);
            llCarts.setVisibility(View.VISIBLE);
            dlError.setVisibility(View.GONE);
        }
    }

    /**
     * Pagination of the recommendations feed. Page 0 means nothing has loaded yet, which also
     * blocks scroll-to-load in onResume.
     */
    private int currRecommendsPage = 0;
    private int currRecommendsTotalPage = 0;
    private List<CartExe> currRecommendslist;

    /**
     * Turns one page of recommended goods into adapter rows and appends them. It needs an adapter
     * and a non-empty page; otherwise it falls back to hasDataShow. It also assumes
     * getPagination() is non-null.
     */
    public void addRecommends(GoodsRecommendModel model) {
        if (adapter != null && model != null && model.getData() != null && model.getData().size() > 0) {
            currRecommendsPage = model.getPagination().getPage();
            currRecommendsTotalPage = model.getPagination().getTotalPage();
            CartExe cartExe = new CartExe();
            // The first page starts a fresh list. When there are no cart items, an extra type 8
            // row tagged with error type 1 comes first, and the type 5 header row always follows.
            if (model.getPagination().getPage() == 1) {
                currRecommendslist = new ArrayList<>();
                if (model != null && model.getData() != null && model.getData().size() > 0) {

                    if (!hasCarts) {
                        llCarts.setVisibility(View.VISIBLE);
                        dlError.setVisibility(View.GONE);
                        CartExe cartExe1 = new CartExe();
                        cartExe1.setType(8);
                        cartExe1.setCurrErrorType(1);
                        currRecommendslist.add(cartExe1);
                    }

                    cartExe = new CartExe();
                    cartExe.setType(5);
                    cartExe.setName("您可能还需要");
                    currRecommendslist.add(cartExe);
                }
            } else if (model.getPagination().getPage() > 1) {
                // A later page first drops the previous page's type 7 load-more footer from the
                // adapter, so that footer does not end up between two pages of goods.
                currRecommendslist = new ArrayList<>();
                if (model != null && model.getData() != null && model.getData().size() > 0) {
                    if (adapter.getDataList().get(adapter.getDataList().size() - 1).getType() == 7) {
                        adapter.getDataList().remove(adapter.getDataList().size() - 1);
                    }
                }
            }
            if (model != null && model.getData() != null && model.getData().size() > 0) {
                // Goods are paired two per row: an even index starts a row as its left item, and
                // an odd index fills the right and closes the row. A trailing odd item gets a row
                // of its own. For example, 5 goods give the rows (0,1), (2,3) and (4).
                for (int i = 0; i < model.getData().size(); i++) {
                    if (i % 2 == 0) {
                        cartExe = new CartExe();
                    }
                    if (i % 2 == 0) {
                        cartExe.setLeftGoods(model.getData().get(i));
                        if (i == model.getData().size() - 1) {
                            currRecommendslist.add(cartExe);
                        }
                    } else {
                        cartExe.setRightGoods(model.getData().get(i));
                        currRecommendslist.add(cartExe);
                    }
                }
            }
            // The footer is a type 7 load-more row while pages remain, or a type 5 end row on the
            // last page. If page is above totalPage, no footer is added.
            if (model.getPagination().getPage() < model.getPagination().getTotalPage()) {
                CartExe cartExe1 = new CartExe();
                cartExe1.setType(7);
                cartExe1.setName("上拉加载更多");
                cartExe1.setCallback(new CartNewAdapter.moreRecommendsCallback() {
                    @Override
                    public void clickLoadMore() {
                        // Captures this model's page, so tapping the footer requests the page
                        // after the one that built it.
                        mPresenter.getRecommends(model.getPagination().getPage() + 1);
                    }
                });
                currRecommendslist.add(cartExe1);
            } else if (model.getPagination().getPage() == model.getPagination().getTotalPage()) {
                CartExe cartExe1 = new CartExe();
                cartExe1.setType(5);
                cartExe1.setName("没有更多啦~");
                currRecommendslist.add(cartExe1);
            }
            if (currRecommendslist.size()>0){
                adapter.addRecommends(currRecommendslist);
            }
        }else {
            hasDataShow();
        }
    }

    private void initRecyclerTouchListener() {
    }

    /**
     * Undoes the fitsSystemWindows that initView turned on, but only on API 19 and above.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= 19) {
            mllBar.setFitsSystemWindows(false);
            mllBar.requestFitSystemWindows();
        }
    }

    /**
     * Dispatches on view id. Any id not listed falls into the final branch, which among the
     * registered views is only rbCheckAll.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_edit) {
            editCart();
        } else if (id == R.id.tv_next) {
            toPrepare();
        } else if (id == R.id.tv_delete) {
            deleteCheck();
        } else if (id == R.id.iv_back) {
            getBaseAct().finish();
        } else if (id == R.id.iv_to_top) {
            rvCarts.smoothScrollToPosition(0);
        } else {
            toCheckAll();
        }
    }

    public void delDlg(){
        getBaseAct().delDialog();
    }

    /**
     * Double.parseDouble throws NumberFormatException on a non-numeric price. The price is
     * formatted to two decimals behind a yuan sign. When the tracker exists, the cart count is
     * then fetched asynchronously, and the event logs that count together with the price text read
     * when the callback runs.
     */
    @Override
    public void setTotalPrice(String price) {
        NumberUtils.setFormatPriceWithRMB(tvTotalPrice, "¥" + NumberUtils.subTwoAfterDotF(MathUtils.formatPrice(Double.parseDouble(price))));
        if (ZhugeUtils.getInstance() != null){
            mPresenter.getCartsNum(new TabCartFragment.GetNumCallback() {
                @Override
                public void getCartNum(CartNumModel cartNumModel) {
                    if (cartNumModel != null) {
                        ZhugeUtils.getInstance().eventTrack("进入需求清单列表", Arrays.asList("药品数量", "药品金额"), Arrays.asList("" + cartNumModel.getData().getItemCatalogOTCCart(), tvTotalPrice.getText().toString()));
                    }
                }
            });
        }
    }

    /**
     * The line is hidden only for an exact 0, though its text is still updated.
     */
    @Override
    public void setDiscountAmount(double discountAmount) {
        tvDiscount.setVisibility(discountAmount == 0 ? View.GONE : View.VISIBLE);
        tvDiscount.setText("已优惠 ¥ " + NumberUtils.subTwoAfterDotF(MathUtils.formatPrice(discountAmount)));
    }


    /**
     * The first call creates the adapter and overrides its activity-goods navigation. Later calls
     * only refresh the data through notifyAdapter, which needs the adapter to exist already.
     */
    @Override
    public void initData(List<CartModel.DataBean.ListCartClassBean> data, List<GoodsPurchasedModel.DataBean>
            goodsPurchasedList) {
        if (adapter == null) {
            adapter = new CartNewAdapter(data, goodsPurchasedList, this, mPresenter, isEdit) {
                @Override
                public void toActivityGoodsList(String activityId, String text) {
                    getBaseAct().startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/searchResult"))
                            .putExtra("activityId", activityId));
                }
            };
            rvCarts.setAdapter(adapter);
        } else {
            notifyAdapter(data, goodsPurchasedList);
        }
    }

    @Override
    public void notifyAdapter(List<CartModel.DataBean.ListCartClassBean> data, List<GoodsPurchasedModel.DataBean>
            goodsPurchasedList) {
        adapter.refresh(data, goodsPurchasedList);
    }


    /**
     * Shows a hint instead of the dialog when nothing is checked.
     */
    public void deleteCheck() {
        if (adapter.hasCheckGood()) {
            showDeleteDialog(adapter.getAllCheck());
        } else {
            ToastUtil.showToast("请勾选商品", Toast.LENGTH_SHORT);
        }
    }

    /**
     * The left button confirms. With null cartIds, the checked ids are read from the adapter at
     * confirm time rather than when the dialog opens.
     */
    public void showDeleteDialog(List<String> cartIds) {
        if (ZhugeUtils.getInstance() != null){
            ZhugeUtils.getInstance().eventTrack("点击删除_购物车页",null,null);
        }
        getBaseAct().showInfoDialog("操作提醒", "确认删除此商品吗？", "确认", "取消", new BaseActivity.DialogInfoClick() {
            @Override
            public void leftClick() {
                if (ZhugeUtils.getInstance() != null){
                    ZhugeUtils.getInstance().eventTrack("确认删除_购物车页",null,null);
                }
                if (cartIds == null) {
                    mPresenter.deleteMemberCart(adapter.getAllCheck());
                } else {
                    mPresenter.deleteMemberCart(cartIds);
                }
            }
            @Override
            public void rightClick() {
            }
        }, true);
    }

    public void toCheckAll() {
        adapter.selectPharmacyCheckAll();
    }

    public void setRbCheckAll(boolean isCheckAll) {
        rbCheckAll.setChecked(isCheckAll);
    }

    /**
     * Toggles the mode. Entering edit hides the bottom promotion message. Leaving edit reapplies
     * setNum(num), so the buy bar stays hidden when the stored count is 0.
     */
    @Override
    public void editCart() {
        if (tvEdit != null) {
            PrintLog.e("cartfrag", toString());
            isEdit = !isEdit;
            if (isEdit) {
                tvEdit.setText("完成");
                llBuy.setVisibility(View.GONE);
                llDelete.setVisibility(View.VISIBLE);
                adapter.setIsEdit(isEdit);
                rbCheckAll.setChecked(adapter.allCheckStatus());
                dismissBottomPop();
            } else {
                tvEdit.setText("编辑");
                llBuy.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.GONE);
                adapter.setIsEdit(isEdit);
                setNum(num);
            }
        }
    }


    /**
     * Moves on only when the presenter's model reports at least one selected item. The demand
     * bean, its video flag and its interview id all go into the intent.
     */
    @Override
    public void toPrepare() {
        if (mPresenter.getPModelImpl().getSelectGoodsNum() > 0) {
            if (ZhugeUtils.getInstance() != null){
                ZhugeUtils.getInstance().eventTrack("点击下一步_购物车页",null,null);
            }
            Intent intent = (Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/routerDemand");
            intent.putExtra("demand_info", mPresenter.getPModelImpl().getDemandInfoBean());
            intent.putExtra("demand_from_video", mPresenter.getPModelImpl().getDemandInfoBean().isVideo());
            intent.putExtra("doctor_interview_id", mPresenter.getPModelImpl().getDemandInfoBean().getInterviewId());
            intent.putExtra("isFromCart", true);
            startActivity(intent);
        } else {
            ToastUtil.showToast("您还未选择商品", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Builds a fresh bottom dialog on every call, unlike showActivity, which reuses its dialog.
     */
    @Override
    public void showPromotions(final long pharmacyId, final long sellerId, final long
            activityId, List<CartModel.DataBean.ListActivityBean> listActivity) {
        // The choice starts as the promotion the item takes, the row the dialog shows checked.
        checkedPromotionsId = (int) activityId;
        // The type is found by scanning the list for the item's activity id. If nothing matches it
        // stays 0, and if several entries match the last one wins.
        checkedPromotionsActivityType = 0;
        for (CartModel.DataBean.ListActivityBean bean : listActivity) {
            if (bean.getActivityId() == activityId) {
                checkedPromotionsActivityType = bean.getActivityType();
            }
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(getBaseAct())
                .setContentHolder(new ViewHolder(R.layout.dialog_show_activities))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        View dialogView = dialogPlus.getHolderView();
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });

        dialogView.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn_cancel acts as the confirm button here. It sends whatever onItemClick last
                // stored, which without a tap in this dialog is the item's own promotion.
                mPresenter.changeGoodsActivity(pharmacyId, checkedPromotionsId, checkedPromotionsActivityType);
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });

        RecyclerView rvContent = (RecyclerView) dialogView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseAct())
                .color(getBaseAct().getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(DensityUtil.dip2px(40), 1)
                .showLastDivider()
                .build());
        // The adapter gets the seller and current activity ids to decide the checked row. Tapping
        // a row only stores the choice; nothing is sent until btn_cancel is pressed.
        rvContent.setAdapter(new CartPromotionAdapter(getBaseAct(), listActivity, sellerId, activityId) {
            @Override
            void onItemClick(int checkedId, int activityType) {
                checkedPromotionsId = checkedId;
                checkedPromotionsActivityType = activityType;
            }
        });


        dialogPlus.show();
    }

    /**
     * Reuses dialogActivity while it exists, and the dismiss listener clears the field so the next
     * call builds a new one. Each call still replaces the button listener and the list adapter
     * with ones bound to this body.
     */
    @Override
    public void showActivity(GivingCouponModel body) {
        if (dialogActivity == null) {
            dialogActivity = DialogPlus.newDialog(getBaseAct())
                    .setContentHolder(new ViewHolder(R.layout.dialog_show_conpon))
                    .setGravity(Gravity.BOTTOM)
                    .setCancelable(true)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            dialogActivity = null;
                        }
                    }).create();
        }
        View dialogView = dialogActivity.getHolderView();
        TextView tvDialogTitle = (TextView) dialogActivity.findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setText("本店优惠券");
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogActivity != null && dialogActivity.isShowing()) {
                    dialogActivity.dismiss();
                    dialogActivity = null;
                }

            }
        });

        RecyclerView rvContent = (RecyclerView) dialogView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        rvContent.setAdapter(new CouponSectionAdapter(body.getData(), new CouponCallback() {
            @Override
            public void getCoupon(final GivingCouponModel.DataBean listCouponBean) {
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        mPresenter.getCoupon(String.valueOf(listCouponBean.getCouponId()));
                        if (ZhugeUtils.getInstance() != null){
                            // The face-value text is the coupon number followed by one suffix for
                            // detail type 1 and another for every other type.
                            ZhugeUtils.getInstance().eventTrack("点击优惠券【立即领取】_购物车", Arrays.asList("优惠券类型", "优惠券名称", "使用条件","优惠券面值"),
                                    Arrays.asList(listCouponBean.getCouponTypeString(),listCouponBean.getCouponName(),listCouponBean.getCouponRemark(),""+listCouponBean.getCouponNum()+(listCouponBean.getCouponDetailType() == 1?"折":"元")));
                        }
                    }
                });
            }

            @Override
            public void toUseCoupon(GivingCouponModel.DataBean listCouponBean) {
                if (ZhugeUtils.getInstance() != null){
                    ZhugeUtils.getInstance().eventTrack("点击优惠券【去使用】_购物车", Arrays.asList("优惠券类型", "优惠券名称", "使用条件","优惠券面值"),
                            Arrays.asList(listCouponBean.getCouponTypeString(),listCouponBean.getCouponName(),listCouponBean.getCouponRemark(),""+listCouponBean.getCouponNum()+(listCouponBean.getCouponDetailType() == 1?"折":"元")));

                }
                startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/searchResult"))
                        .putExtra("couponId", "" + listCouponBean.getCouponId())
                        .putExtra("couponText", listCouponBean.getCouponGoodsText()));
            }

            @Override
            public void showSvipDialog(String svipDec) {
                // The info dialog opens only for a non-empty description, with no right button and
                // a null click handler.
                if (!TextUtils.isEmpty(svipDec))
                    getBaseAct().showInfoDialog("", "\n\n" + svipDec + "\n", "我知道了", "", null, true);
            }
        }));

        if (!dialogActivity.isShowing()) {
            dialogActivity.show();
        }
    }

    @Override
    public void setTotalNum(int num) {
        // The count is inserted into the cart_rx_next format string.
        tvNext.setText(getString(R.string.cart_rx_next, num));
    }


    @Override
    public BaseActivity getBaseAct() {
        return (BaseActivity) getActivity();
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    /**
     * Releases the presenter and drops the reference. onDetach below releases it too, but keeps
     * the field set.
     */
    @Override
    public void onRelease() {
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
    }

    /**
     * Starts true, so until hasData reports an empty cart, addRecommends does not prepend the
     * empty-cart row.
     */
    private boolean hasCarts = true;
    private int num = 0;

    /**
     * Negative values leave the stored count unchanged, but still reapply bar visibility and
     * refresh the adapter. For example, setNum(-1) with a stored count of 3 keeps 3 and shows the
     * buy bar.
     */
    public void setNum(int num) {
        if(num>-1)
        this.num = num;
        if (this.num > 0) {
            llBuy.setVisibility(View.VISIBLE);
        } else {
            llBuy.setVisibility(View.GONE);
        }

        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }


    public int getNum() {
        return num;
    }


    /**
     * Shows a fixed message in the bottom strip. Tapping it passes the promotion to
     * LinkManager.linkProcess; editCart hides the strip again through dismissBottomPop.
     */
    public void showBottomPop(final TitleImgTap.DataBean.PromotionActiveData promotion) {
        tv_msg.setText("下单参与抽奖，千元免单等你拿!");
        ll_msg.setVisibility(View.VISIBLE);
        tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkManager.linkProcess(getBaseAct(), promotion, "", "", true);
            }
        });

    }

    public void dismissBottomPop() {
        ll_msg.setVisibility(View.GONE);
    }
}
