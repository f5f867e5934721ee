/*
 * Runs the shopping-cart screen: a RecyclerView backed by CartNewAdapter that shows cart goods
 * followed by paged recommendation rows, with bottom bars for buying or deleting. The screen and a
 * CartContract.Presenter drive each other. onResume asks the presenter to load carts, and the
 * presenter calls back into initData, notifyAdapter, hasData, addRecommends, setTotalPrice and
 * setNum to fill the screen. The fragment keeps shared state between those callbacks: the edit
 * flag, whether carts exist, the last error type, the recommendation page counters, the selected
 * count and the last tips model. Promotion and coupon choices open in bottom dialogs built with
 * DialogPlus.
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

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.LinkManager;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.shopping.R;
import com.garneno.support.http.NetStatusChange;
import com.garneno.support.http.api.cart_api.CartModel;
import com.garneno.support.http.api.cart_api.CartTipsModel;
import com.garneno.support.http.api.cart_api.GivingCouponModel;
import com.garneno.support.http.api.pharmacygoods_api.CartNumModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPurchasedModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.link.UniversalType;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.MLSPUtil;
import android.widget.Toast;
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
 * Implements the View side of CartContract and routes every header and bottom-bar click registered
 * in initListener through the single onClick below.
 */
public class CartFragment extends BaseFragment<BaseActivity> implements CartContract.View, View.OnClickListener {
    /**
     * Created once in initPresenter and set to null by onRelease.
     */
    private CartContract.Presenter mPresenter;
    private ImageView ivBack;
    private TextView tvEdit, tvTotalPrice, tvNext, tvDelete, tvDiscount;
    private RecyclerView rvCarts;
    private LinearLayout llCarts;
    private View llBuy, llDelete, ll_msg;
    private TextView tv_msg;
    private RadioButton rbCheckAll;
    /**
     * isEdit selects which bottom bar shows (buy or delete). hasCarts holds the last value passed
     * to hasData and is read by hasDataShow and addRecommends.
     */
    private boolean isEdit = false, hasCarts = true;
    private CartNewAdapter adapter;
    private VerticalSwipeRefreshLayout vsrlRefresh;
    private DefaultLayout dlError;
    /**
     * Last type passed to hasData. hasDataShow switches on it to pick the empty or error layout.
     */
    private int currErrorType;
    /**
     * Promotion picked in the dialog opened by showPromotions. The dialog's confirm button sends
     * these values.
     */
    private int checkedPromotionsId, checkedPromotionsActivityType;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Page counters come from the last recommendations pagination. Both start at 0, so the scroll
     * listener requests nothing until a first page has arrived. num is the last non-negative count
     * given to setNum.
     */
    private int currRecommendsPage = 0, currRecommendsTotalPage = 0, num = 0;
    /**
     * Rebuilt on every addRecommends call, so it holds only the rows built for the latest page
     * before they are appended to the adapter.
     */
    private List<CartExe> currRecommendslist;
    /**
     * Last tips model stored by showCartTips. setNum re-shows it when the count is above zero.
     */
    CartTipsModel currTipsModel;

    /**
     * Sets edit mode to the given state, where editCart toggles it. On leaving edit mode it does
     * not call setNum, so the buy bar and tips are not re-evaluated here. It needs the views from
     * initView and an adapter from initData.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (isEdit) {
            if (ZhugeUtils.getInstance() != null)
                ZhugeUtils.getInstance().eventTrack("点击编辑", null, null);
            tvEdit.setText("完成");
            llBuy.setVisibility(View.GONE);
            llDelete.setVisibility(View.VISIBLE);
            adapter.setIsEdit(isEdit);
            // In edit mode the check-all button reflects the adapter's selection, because deletion
            // works on the checked goods.
            rbCheckAll.setChecked(adapter.allCheckStatus());
        } else {
            tvEdit.setText("编辑");
            llBuy.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.GONE);
            adapter.setIsEdit(isEdit);
        }
    }


    @Override
    protected void initPresenter() {
        // The presenter is only created when absent, so a repeated initPresenter keeps the same
        // presenter and its loaded state.
        if (mPresenter == null)
            mPresenter = new CartPresenter(this);
        tag = "200003";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_cart;
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh reloads with false, while onResume and the retry clicks in hasDataShow
        // pass true. The presenter decides what the flag changes.
        vsrlRefresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.startToLoadCarts(false);

            }

            @Override
            public void onPullDistance(int distance) {


            }
        });
        iv_to_top.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Any clicked id that onClick does not match falls through to toCheckAll, and of the views
        // registered here only rbCheckAll reaches that branch.
        rbCheckAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    public int getTabIndex() {
        // Requires the fragment to be created with arguments, since getArguments() is null
        // otherwise. A missing "tabIndex" key reads as 0.
        return getArguments().getInt("tabIndex");
    }


    @Override
    public void cancelSwipeRefreshView() {
        // Guarded because the presenter may call this before initView has found the refresh
        // layout.
        if (vsrlRefresh != null)
            vsrlRefresh.setRefreshing(false);
    }

    @Override
    public void showSwipeRefreshView() {
        if (vsrlRefresh != null)
            vsrlRefresh.setRefreshing(true);
    }

    private LinearLayout mllBar;
    private ImageView iv_to_top;

    /**
     * Binds all views from the layout. initListener relies on these fields, so they must be set
     * first.
     */
    @Override
    protected void initView(View parentView) {
        iv_to_top = parentView.findViewById(R.id.iv_to_top);
        ll_msg = parentView.findViewById(R.id.ll_msg);
        tv_msg = parentView.findViewById(R.id.tv_msg);
        ivBack = parentView.findViewById(R.id.iv_back);
        tvEdit = parentView.findViewById(R.id.tv_edit);
        tvTotalPrice = parentView.findViewById(R.id.tv_total_price);
        tvDiscount = parentView.findViewById(R.id.tv_discount);

        tvNext = parentView.findViewById(R.id.tv_next);
        mllBar = parentView.findViewById(R.id.ll_bar);
        // The bar may be absent from the layout. When present it is padded for the system windows
        // while visible, and onPause undoes this.
        if (mllBar != null) {
            mllBar.setFitsSystemWindows(true);
            mllBar.requestFitSystemWindows();
        }
        rvCarts = parentView.findViewById(R.id.rv_carts);
        rvCarts.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        llBuy = parentView.findViewById(R.id.ll_buy);
        llDelete = parentView.findViewById(R.id.ll_delete);
        rbCheckAll = parentView.findViewById(R.id.rb_check_all);
        tvDelete = parentView.findViewById(R.id.tv_delete);
        llCarts=parentView.findViewById(R.id.ll_carts);
        dlError = parentView.findViewById(R.id.dl_error);
        dlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，不向下层传递
            }
        });

        vsrlRefresh = parentView.findViewById(R.id.vsrl_refresh);

        // The back button only works when hosted by CartActivity. In other hosts it is disabled
        // and made INVISIBLE, so it still takes its layout space.
        if (getBaseAct() instanceof CartActivity) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setEnabled(false);
            ivBack.setVisibility(View.INVISIBLE);
        }
        tvEdit.setVisibility(View.VISIBLE);

        dlError.setBtnTextVisible(false);


        // Custom bar theming applies only when TimeUtils accepts the stored begin and end times,
        // both defaulting to 0. Any exception here is caught and ignored, so theming problems do
        // not stop view setup.
        try {
            if (TimeUtils.needToGetResFromDisk((long) MLSPUtil.get("melralia", "main_res_begin_time", 0l),
                    (long) MLSPUtil.get("melralia", "main_res_end_time", 0l))) {
                initRes();
            }
        } catch (Exception e) {

        }
    }

    private void initRes() {
                // Prefers an image unpacked into the external cache directory.
                // getExternalCacheDir() can return null, and the resulting exception is caught by
                // the try in initView.
                final File top = new File(getBaseAct().getExternalCacheDir().getPath() + "/mainres/unZip/tBg@3x.png");
                if (top.exists()) {
                    try {
                        // Posted so it runs after layout, when mllBar has a real width and height
                        // to size the bitmap. The surrounding try covers only the posting, not the
                        // work inside run().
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
                    // Falls back to a stored colour string. A malformed value makes
                    // Color.parseColor throw, which the try in initView catches.
                    if (!MLSPUtil.get("melralia", "main_res_res_color_new", "").equals("")) {
                        mllBar.setBackgroundColor(Color.parseColor((String) MLSPUtil.get("melralia", "main_res_res_color_new", "")));
                    }
                }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Carts reload on every resume while the network is up. Offline, only error type 2 is
        // recorded through hasData. The host activity becomes the presenter's goods-count callback
        // when it implements that interface.
        if (NetStatusChange.isNetworkAvailable(getContext())) {
            mPresenter.startToLoadCarts(true);
            if (getBaseAct() instanceof CartContract.CartGoodsNumCallback) {
                mPresenter.setCartGoodsNumCallback((CartContract.CartGoodsNumCallback) getBaseAct());
            }
        } else {
            hasData(false, 2);
        }
        initRecyclerTouchListener();


        // The previous listener is removed before a new one is added, so repeated resumes do not
        // stack listeners that would each request the next page.
        rvCarts.removeOnScrollListener(scrollListener);
        rvCarts.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, and canScrollVertically(1) being
                // false means the list sits at its bottom. For example, page 2 of 5 requests page
                // 3 and shows the loading state, while page 5 of 5 requests nothing.
                if (newState == 0) {
                    if (!rvCarts.canScrollVertically(1)) {
                        if (currRecommendsPage > 0 && currRecommendsPage < currRecommendsTotalPage) {
                            mPresenter.getRecommends(currRecommendsPage + 1);
                            adapter.notifyLoading();

                        }
                    }
                }

                // Evaluated on every scroll-state change, not just idle. The to-top button hides
                // only while item 0 is fully visible.
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
                    if (firstCompletelyVisibleItemPosition == 0) {
                        iv_to_top.setVisibility(View.INVISIBLE);
                    } else {
                        iv_to_top.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initRecyclerTouchListener() {
    }

    @Override
    public void addToCart(long pharmacyId, long goodId) {
        mPresenter.addToCart(pharmacyId, goodId);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Reverses the system-window fitting set in initView, on API 19 and above only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mllBar.setFitsSystemWindows(false);
            mllBar.requestFitSystemWindows();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids that are not matched by the branches below go to toCheckAll.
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

    public void delDlg() {
        getBaseAct().delDialog();
    }


    @Override
    public void setTotalPrice(String price) {
        // The price string is parsed as a double, so a non-numeric value throws
        // NumberFormatException. It is rounded by MathUtils.formatPrice, cut by subTwoAfterDotF,
        // then prefixed with the yen sign.
        NumberUtils.setFormatPriceWithRMB(tvTotalPrice, "¥" + NumberUtils.subTwoAfterDotF(MathUtils.formatPrice(Double.parseDouble(price))));
        if (ZhugeUtils.getInstance() != null) {
            // Only runs when the tracker exists. The count arrives through a callback, and the
            // event records tvTotalPrice's text as it reads at that moment.
            mPresenter.getCartsNum(new TabCartFragment.GetNumCallback() {
                @Override
                public void getCartNum(CartNumModel cartNumModel) {
                    if (cartNumModel != null) {
                        ZhugeUtils.getInstance().eventTrack("进入购物车", Arrays.asList("药品数量", "药品金额"),
                                Arrays.asList(cartNumModel.getData().getItemCatalogOTCCart() + "", tvTotalPrice.getText().toString()));

                    }
                }
            });
        }
    }

    @Override
    public void setDiscountAmount(double price) {
        // The discount line hides only when the amount is exactly 0, but its text is updated
        // either way.
        tvDiscount.setVisibility(price == 0 ? View.GONE : View.VISIBLE);
        tvDiscount.setText("已优惠 ¥ " + NumberUtils.subTwoAfterDotF(MathUtils.formatPrice(price)));
    }

    /**
     * Full empty or error rendering, reached from addRecommends when no recommendations can be
     * shown. Without carts it tells the host that editing is off and picks a layout from
     * currErrorType. Other type values leave dlError visible with whatever type it already had.
     */
    public void hasDataShow() {
        if (!hasCarts) {
            if(getBaseAct() instanceof CartContract.CartGoodsNumCallback){
                ((CartContract.CartGoodsNumCallback) getBaseAct()).setEditEnable(false,getTabIndex());
            }
            tvEdit.setVisibility(View.INVISIBLE);
            dlError.setVisibility(View.VISIBLE);
            switch (currErrorType) {
                case 1:
                    llCarts.setVisibility(View.GONE);
                    dlError.setType(16);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int type) {
                            // The login button opens the login screen. Any other button opens the
                            // home page with extra "type" = 1, and CLEAR_TOP makes an existing
                            // home instance in the task come forward instead of stacking a new
                            // one.
                            if (type == DefaultLayout.LOGIN_BOTTOM_ID) {
                                startActivity((Intent) Router.invoke(getContext(), "melralia://jzt.jump.com/toLogin"));
                            }else{
                                Intent intent = (Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC");
                                intent.putExtra("type",1);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 2:
                    llCarts.setVisibility(View.GONE);
                    dlError.setType(2);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int type) {
                            // Retry reloads carts with the same flag as onResume.
                            mPresenter.startToLoadCarts(true);
                        }
                    });
                    break;

                case 3:
                    llCarts.setVisibility(View.GONE);
                    dlError.setType(1);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int type) {
                            mPresenter.startToLoadCarts(true);
                        }
                    });
                    break;
                case 50:
                    llCarts.setVisibility(View.VISIBLE);
                    dlError.showDefaultLayout(50,true);
                    break;
            }
        } else {
            if(getBaseAct() instanceof CartContract.CartGoodsNumCallback){
                ((CartContract.CartGoodsNumCallback) getBaseAct()).setEditEnable(true,getTabIndex());
            }
            tvEdit.setVisibility(View.VISIBLE);
            llCarts.setVisibility(View.VISIBLE);
            dlError.setVisibility(View.GONE);
        }
    }

    @Override
    public void hasData(boolean hasData, int type) {
        //type 1，token过期（需要重新登陆）；2，网络连接错误（请检查网络）；3，接口错误（请检查interface）
        currErrorType = type;
        hasCarts = hasData;
        if(!hasCarts){
            tvEdit.setVisibility(View.INVISIBLE);
            switch (currErrorType) {
                case 50:
                    dlError.setVisibility(View.VISIBLE);
                    llCarts.setVisibility(View.VISIBLE);
                    dlError.showDefaultLayout(50,true);
                    break;
            }
            if(getBaseAct() instanceof CartContract.CartGoodsNumCallback){
                ((CartContract.CartGoodsNumCallback) getBaseAct()).setEditEnable(false,getTabIndex());
            }
        }else {
            tvEdit.setVisibility(View.VISIBLE);
            llCarts.setVisibility(View.VISIBLE);
            dlError.setVisibility(View.GONE);
            if(getBaseAct() instanceof CartContract.CartGoodsNumCallback){
                ((CartContract.CartGoodsNumCallback) getBaseAct()).setEditEnable(true,getTabIndex());
            }
        }
    }


    public void addRecommends(final GoodsRecommendModel model) {
        // Any missing or empty recommendation page, or a missing adapter, falls back to
        // hasDataShow. So an empty recommendation result is what finally shows the empty or error
        // screen.
        if (adapter == null || model == null || model.getData() == null || model.getData().size() <= 0) {
            hasDataShow();
            return;
        }
        // Stored so the scroll listener knows whether a next page exists.
        currRecommendsPage = model.getPagination().getPage();
        currRecommendsTotalPage = model.getPagination().getTotalPage();

        CartExe cartExe = new CartExe();
        // The first page starts a fresh block of rows. Without carts, a type 8 row carrying error
        // type 1 goes first, then a type 5 header row.
        if (model.getPagination().getPage() == 1) {
            currRecommendslist = new ArrayList<>();
            if (model != null && model.getData() != null && model.getData().size() > 0) {
               if(!hasCarts){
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
                   /*
            这块我都加到一个实体里，默认显示的两列（左和右）
             */
            }
        } else if (model.getPagination().getPage() > 1) {
            currRecommendslist = new ArrayList<>();
            if (model != null && model.getData() != null && model.getData().size() > 0) {
                // Later pages first drop the adapter's trailing type 7 load-more row, so it does
                // not remain between the old rows and the newly appended ones.
                if (adapter.getDataList().get(adapter.getDataList().size() - 1).getType() == 7) {
                    adapter.getDataList().remove(adapter.getDataList().size() - 1);
                }
            }
        }

        if (model != null && model.getData() != null && model.getData().size() > 0) {
            // Items are paired into rows of left and right. For 5 items: i=0 starts a row as left,
            // i=1 fills right and adds it, i=2 and i=3 do the same, and i=4 starts a row that is
            // added at once because it is the last. That gives 3 rows, the last with only a left
            // item.
            for (int i = 0; i < model.getData().size(); i++) {
                if (i % 2 == 0)
                    cartExe = new CartExe();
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

        // While more pages remain, a type 7 row is added whose callback requests this model's page
        // + 1. On the last page a type 5 end row is added instead. If page exceeds totalPage, no
        // footer row is added.
        if (model.getPagination().getPage() < model.getPagination().getTotalPage()) {
            CartExe cartExe1 = new CartExe();
            cartExe1.setType(7);
            cartExe1.setName("上拉加载更多");
            cartExe1.setCallback(new CartNewAdapter.moreRecommendsCallback() {
                @Override
                public void clickLoadMore() {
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
        if(currRecommendslist.size()>0){
            adapter.addRecommends(currRecommendslist);
        }
    }

    @Override
    public void initData(List<CartModel.DataBean.ListCartClassBean> goods, List<GoodsPurchasedModel.DataBean> recommendlist) {
        if (adapter == null) {
            adapter = new CartNewAdapter(goods, recommendlist, this, mPresenter, isEdit) {
                @Override
                public void toActivityGoodsList(String activityId, String activityText) {
                    getBaseAct().startActivity(
                            ((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/searchResult"))
                                    .putExtra("activityId", activityId));
                }
            };
            rvCarts.setAdapter(adapter);
        } else {
            notifyAdapter(goods, recommendlist);
        }
    }

    @Override
    public void notifyAdapter(List<CartModel.DataBean.ListCartClassBean> goods, List<GoodsPurchasedModel.DataBean> recommendlist) {
        // Relies on the adapter created by the first initData call.
        adapter.refresh(goods, recommendlist);
    }

    public void deleteCheck() {
        // With nothing checked, only a toast is shown and no dialog opens.
        if (adapter.hasCheckGood()) {
            showDeleteDialog(adapter.getAllCheck());
        } else
            ToastUtil.showToast("请勾选商品", Toast.LENGTH_SHORT);
    }

    /**
     * A null cartIds list means the checked ids are read from the adapter when the user confirms,
     * not when the dialog opens. leftClick performs the delete, and rightClick does nothing.
     */
    public void showDeleteDialog(final List<String> cartIds) {
        if(ZhugeUtils.getInstance()!=null){
            ZhugeUtils.getInstance().eventTrack("点击删除_购物车页",null,null);
        }
        getBaseAct().showInfoDialog("操作提醒", "确认删除此商品吗？", "确认", "取消",
                new BaseActivity.DialogInfoClick() {
                    @Override
                    public void leftClick() {
                        if(ZhugeUtils.getInstance()!=null){
                            ZhugeUtils.getInstance().eventTrack("确认删除_购物车页",null,null);
                        }
                        if (cartIds == null) {
                            mPresenter.deleteMemberCart(adapter.getAllCheck());
                        } else
                            mPresenter.deleteMemberCart(cartIds);
                    }

                    @Override
                    public void rightClick() {

                    }
                }, true);

    }

    public void toCheckAll() {
        // The adapter decides the new selection and reports back through setRbCheckAll.
        adapter.selectPharmacyCheckAll();
    }

    public void setRbCheckAll(boolean isTrue) {
        rbCheckAll.setChecked(isTrue);
    }

    /**
     * Toggles edit mode. Entering it hides the tips bar. Leaving it calls setNum(num), which
     * re-applies the buy bar and tips from the stored count, so with a count of 0 the buy bar
     * stays hidden after editing.
     */
    @Override
    public void editCart() {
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

    @Override
    public void toPrepare() {
        if (AccountManager.getInstance().hasLogin()) {
            if (mPresenter.getPModelImpl().getSelectGoodsNum() > 0) {
                if(ZhugeUtils.getInstance()!=null){
                    ZhugeUtils.getInstance().eventTrack("点击下一步_购物车页",null,null);
                }
                startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/toPrepareOrder"))
                        .putExtra("cartJson", mPresenter.getPModelImpl().getCartJson()));
            } else
                ToastUtil.showToast("您还未选择商品", Toast.LENGTH_SHORT);
        } else {
            startActivity((Intent) Router.invoke(getContext(), "melralia://jzt.jump.com/toLogin"));
        }
    }

    @Override
    public void showPromotions(final long cartId, long pharmacyId, long activityId,
                               List<CartModel.DataBean.ListActivityBean> listActivityBeans) {
        // The choice starts as the promotion the item takes, the row the dialog shows checked.
        checkedPromotionsId = (int) activityId;
        // If no bean matches activityId, the type stays 0. If several match, the last one wins.
        checkedPromotionsActivityType = 0;
        for (CartModel.DataBean.ListActivityBean bean : listActivityBeans) {
            if (bean.getActivityId() == activityId) {
                checkedPromotionsActivityType = bean.getActivityType();
            }
        }
        // A new dialog is built on every call. iv_close only dismisses it, while btn_cancel sends
        // the chosen promotion before dismissing.
        final DialogPlus dialogPlus = DialogPlus.newDialog(getBaseAct())
                .setContentHolder(new ViewHolder(R.layout.dialog_show_activities))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        View view = dialogPlus.getHolderView();
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.changeGoodsActivity(cartId, checkedPromotionsId, checkedPromotionsActivityType);
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        // One-pixel dividers with a 40dp left margin, and a divider after the last row too.
        rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseAct())
                .color(getBaseAct().getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(DensityUtil.dip2px(40.0f), 1)
                .showLastDivider()
                .build());
        rvContent.setAdapter(new CartPromotionAdapter(getBaseAct(), listActivityBeans, pharmacyId, activityId) {
            @Override
            void onItemClick(int id, int activityType) {
                // The choice is kept in fields, so the confirm button sends the last row picked.
                // If no row is tapped in this dialog, it sends the item's own promotion.
                checkedPromotionsId = id;
                checkedPromotionsActivityType = activityType;
            }
        });
        dialogPlus.show();
    }

    /**
     * Reused while it exists. Its dismiss listener sets it back to null, so the next showActivity
     * builds a fresh dialog.
     */
    private DialogPlus dialogActivity;

    @Override
    public void showActivity(GivingCouponModel model) {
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
                    })
                    .create();
        }
        // The title, button listener and adapter are bound again on each call, so a reused dialog
        // shows the latest coupon model.
        View view = dialogActivity.getHolderView();
        ((TextView) dialogActivity.findViewById(R.id.tv_dialog_title)).setText("本店优惠券");
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((dialogActivity != null) && dialogActivity.isShowing()) {
                    dialogActivity.dismiss();
                    dialogActivity=null;
                }
            }
        });
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        rvContent.setAdapter(
                new CouponSectionAdapter((List) model.getData(), new CouponCallback() {
                    @Override
                    public void getCoupon(final GivingCouponModel.DataBean s) {
                        toDoSomethingWithLogin(new LoginOnResult() {
                            @Override
                            protected void todo() {
                                mPresenter.getCoupon(String.valueOf(s.getCouponId()));
                                if (ZhugeUtils.getInstance() != null) {
                                    ZhugeUtils.getInstance().eventTrack("点击优惠券【立即领取】_购物车",
                                            Arrays.asList("优惠券类型", "优惠券名称","使用条件","优惠券面值"),
                                            Arrays.asList(s.getCouponTypeString(),s.getCouponName(),
                                                    s.getCouponRemark(),s.getCouponNum()+
                                                            (s.getCouponDetailType()==1?"折":"元")
                                            ));
                                }
                            }
                        });
                    }

                    @Override
                    public void toUseCoupon(GivingCouponModel.DataBean s) {
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils.getInstance().eventTrack("点击优惠券【去使用】_购物车",
                                    Arrays.asList("优惠券类型", "优惠券名称","使用条件","优惠券面值"),
                                    Arrays.asList(s.getCouponTypeString(),s.getCouponName(),
                                            s.getCouponRemark(),s.getCouponNum()+
                                                    (s.getCouponDetailType()==1?"折":"元")
                                    ));
                        }
                        // Opens search results filtered to the goods this coupon applies to.
                        startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/searchResult"))
                                .putExtra("couponId", "" + s.getCouponId())
                                .putExtra("couponText", s.getCouponGoodsText()));
                    }

                    @Override
                    public void showSvipDialog(String context) {
                        // The info dialog only opens for non-empty text.
                        if (!TextUtils.isEmpty(context))
                            getBaseAct().showInfoDialog("", "\n\n" + context + "\n", "我知道了", "", null, true);
                    }

                })
        );
        // An empty coupon list shows a toast instead of the dialog. show() is skipped if the
        // dialog is already up.
        if (model.getData().size() > 0) {
            if(!dialogActivity.isShowing())
            dialogActivity.show();
        } else
            ToastUtil.showToast("暂无优惠券");
    }

    @Override
    public void setTotalNum(int num) {
        // The count is formatted into the cart_next string resource.
        tvNext.setText(getString(R.string.cart_next, num));
    }

    @Override
    public BaseActivity getBaseAct() {
        return (BaseActivity) getActivity();
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
        if (mPresenter != null)
            mPresenter.onRelease();
        mPresenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null)
            mPresenter.onRelease();
    }

    /**
     * A negative argument keeps the stored count, so setNum(-1) just re-applies the UI. With num
     * 3, the buy bar shows and the stored tips are re-shown. With 0, the buy bar hides and
     * showCartTips(null) also clears currTipsModel, so tips stay hidden until a new model arrives.
     */
    public void setNum(int num) {
        if (num > -1)
            this.num = num;
        if (this.num > 0) {
            llBuy.setVisibility(View.VISIBLE);
        } else {
            llBuy.setVisibility(View.GONE);
        }
        if (this.num > 0) {
            showCartTips(currTipsModel);
        } else {
            showCartTips(null);
        }
        // A redraw is requested even when only the count changed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The bar shows only when the model has non-empty tips content. The model is stored whatever
     * it holds, including null.
     */
    public void showCartTips(final CartTipsModel model) {
        if (model != null && model.getData() != null && !TextUtils.isEmpty(model.getData().getTipsContent())) {
            showBottomPop(model);
        } else {
            dismissBottomPop();
        }
        currTipsModel = model;
    }


    public int getNum() {
        return num;
    }

    public void showBottomPop(final CartTipsModel model) {
        // The click listener is rebound to the newest model. Its data is cast to UniversalType for
        // LinkManager to route the tap.
        tv_msg.setText(model.getData().getTipsContent());
        ll_msg.setVisibility(View.VISIBLE);
        tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkManager.linkProcess(getBaseAct(), (UniversalType) model.getData(), "", "", true);
            }
        });
    }

    public void dismissBottomPop() {
        // Hides only the tips bar and leaves currTipsModel unchanged.
        ll_msg.setVisibility(View.GONE);
    }



}
