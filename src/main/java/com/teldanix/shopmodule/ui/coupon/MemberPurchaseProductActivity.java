/*
 * Shows a paged list of goods for one store promotion, loaded from the main API with the storeId
 * and promotionId taken from the launching intent. Every load goes through searchProduct: the
 * first display, pull-to-refresh and the sort headers reach it through resetPage (page 1, with a
 * loading dialog), and the list footer's load-more callback reaches it with the next page and no
 * dialog. Sort mode, price direction, current page and the isLoadMore flag are shared state that
 * each response updates, and a per-request sequence number lets only the newest response touch the
 * views. The lifecycle overrides also report to tracing instrumentation around the base calls.
 */
package com.teldanix.shopmodule.ui.coupon;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.R2;
import com.teldanix.shopmodule.base.BaseShopActivity;
import com.teldanix.shopmodule.http.ApiFactory;
import com.teldanix.shopmodule.model.BaseModel;
import com.teldanix.shopmodule.model.GoodsModel;
import com.teldanix.shopmodule.ui.search.SearchGoodsAdapter;
import com.teldanix.shopmodule.widget.CartView;
import com.teldanix.shopmodule.widget.EmptyView;
import com.teldanix.shopmodule.widget.SearchEditText;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.garneno.kingpharmacist.ui.widget.RefreshPagHeader;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are injected by the matching _ViewBinding class into the package-private fields below, and
 * the activity itself listens for pull-to-refresh on mRefreshView.
 */
public class MemberPurchaseProductActivity extends BaseShopActivity implements OnRefreshListener {

    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.cart)
    CartView mCartView;
    @BindView(R2.id.text_filter_comprehensive)
    TextView mFilterComprehensiveView;
    @BindView(R2.id.text_filter_price)
    TextView mFilterPriceView;
    @BindView(R2.id.text_filter_sale)
    TextView mFilterSaleView;
    @BindView(R2.id.refresh)
    SmartRefreshLayout mRefreshView;
    @BindView(R2.id.recycler)
    RecyclerView mProductRecyclerView;
    @BindView(R2.id.text_shop_closed)
    TextView mShopClosedView;
    @BindView(R2.id.search)
    SearchEditText mSearchView;
    @BindView(R2.id.empty_layout)
    EmptyView empty_layout;
    private RTextView member_purchase_tip_text;
    boolean mAdding;
    /**
     * 1-based page number sent as "page"; it is raised before a load-more request and lowered
     * again when that page fails or comes back empty.
     */
    int mCurrentPage = 1;
    int mTotalPage = 1;
    /**
     * Gates the footer callback: it becomes true only when a response reports pageInfo.totalNumber
     * of at least PAGE_SIZE.
     */
    boolean isLoadMore = false;
    String mType = "1";//1：综合排序（默认）2：价格排序3：销量排序
    String mPriceSort = "asc";//asc：从小到大（默认）desc：从大到小
    boolean mDestroy;
    /**
     * Handed to SearchGoodsAdapter in initView, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<GoodsModel> dataList = new ArrayList<>();
    boolean mFirst = true;
    /**
     * Incremented for each request. A response whose number is no longer current is ignored.
     */
    private int mRequestSeq;
    private String storeId;
    private String promotionId;
    /**
     * Sent as "size" and also used as the threshold against pageInfo.totalNumber that decides
     * whether more pages are requested.
     */
    private static final int PAGE_SIZE = 20;
    private SearchGoodsAdapter searchGoodsAdapter;
    private LoadMoreAdapter loadMoreWrapper;

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request callbacks check this after dismissing the dialog and then leave the
        // destroyed activity's views alone.
        mDestroy = true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_member_purchase_product;
    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }


    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public void initView() {
        initStatusStyle(findViewById(R.id.v_root), R.color.c_44CC77);
        setSoftKeyboardAutoHide(false);
        member_purchase_tip_text = findViewById(R.id.member_purchase_tip_text);
        member_purchase_tip_text.setVisibility(View.VISIBLE);
        // Both ids are read once here and reused by every request; searchProduct needs them set
        // before its first call from setDataToView.
        storeId = getIntent().getStringExtra("storeId");
        promotionId = getIntent().getStringExtra("promotionId");

        mRefreshView.setRefreshHeader(new RefreshPagHeader(this));
        mRefreshView.setOnRefreshListener(this);
        // Paging runs through the LoadMoreWrapper footer below, so the refresh layout handles only
        // the pull-down header.
        mRefreshView.setEnableLoadMore(false);
        mProductRecyclerView.setHasFixedSize(true);
        mProductRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mProductRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(SizeUtils.dp2px(8))
                .colorResId(R.color.trans)
                .build());
        searchGoodsAdapter = new SearchGoodsAdapter(this, dataList);
        searchGoodsAdapter.setFromPage("可用商品");
        mProductRecyclerView.setAdapter(searchGoodsAdapter);
        // The wrapper is built around searchGoodsAdapter and attached with into, and its footer
        // shows loading, no-more or failed states. The flags returned by later responses are fed
        // to it through setLoadMoreEnabled and setLoadFailed.
        loadMoreWrapper = LoadMoreWrapper.with(searchGoodsAdapter)
                .setFooterView(R.layout.list_loading)
                .setNoMoreView(R.layout.footer_no_more_data_h52)
                .setLoadFailedView(R.layout.footer_no_more_data_h52)//加载失败，null不显示
                .setShowNoMoreEnabled(true)//显示没有更多数据
                .setNotShowFooterWhenNotCoveredScreen(true)//第一页没占满屏幕不显示
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // The footer can call this while isLoadMore is false, and then nothing is
                        // requested. Otherwise the page is raised first, so searchProduct sends
                        // the next page number.
                        if (isLoadMore) {
                            mCurrentPage++;
                            searchProduct(false);
                        }
                    }
                })
                .into(mProductRecyclerView);
    }

    @Override
    public void setDataToView() {
        // The first load starts at page 1 and shows the loading dialog.
        resetPage();
    }

    @OnClick({R2.id.button_finish, R2.id.search, R2.id.text_filter_comprehensive, R2.id.text_filter_sale, R2.id.text_filter_price, R2.id.button_goto_cart})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.button_finish) {
            finish();
            return;
        }
        if (viewId == R.id.text_filter_comprehensive) {
            // Tapping the sort that is already active does nothing. Switching to it also resets
            // the price direction to "asc".
            if (!"1".equals(mType)) {
                mType = "1";
                mPriceSort = "asc";
                switchFilterUI();
                resetPage();
            }
        } else if (viewId == R.id.text_filter_sale) {
            if (!"3".equals(mType)) {
                mType = "3";
                mPriceSort = "asc";
                switchFilterUI();
                resetPage();
            }
        } else if (viewId == R.id.text_filter_price) {
            // Price sort toggles on every tap, including the first one. Because the other two
            // sorts leave mPriceSort at "asc", switching from comprehensive to price gives "desc"
            // first, and a second tap gives "asc".
            mType = "2";
            mPriceSort = "asc".equals(mPriceSort) ? "desc" : "asc";
            switchFilterUI();
            resetPage();
        } else if (viewId == R.id.button_goto_cart) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down reloads page 1 with the current sort; finishRefresh in the page-1 branches
        // of the callbacks stops the header.
        resetPage();
    }

    private void searchProduct(boolean isFound) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        // Unlike storeId, promotionId goes through String.valueOf, so a missing extra is sent as
        // the text "null" instead of a null value.
        map.put("promotionId", String.valueOf(promotionId));
        map.put("page", String.valueOf(mCurrentPage));
        map.put("size", String.valueOf(PAGE_SIZE));
        map.put("type", mType);
        map.put("descs", mPriceSort);

        // The number is captured before the async call. For example, if request 3 is still running
        // when a sort tap starts request 4, then response 3 sees 3 != 4 and returns without
        // touching the dialog or the list, and response 4 finishes the work.
        final int requestSeq = ++mRequestSeq;
        if (isFound) {
            showLoadingDialog(this);
        }
        // The network call runs on the io scheduler and the callbacks on the main thread, so the
        // fields and views changed below are only touched from the UI thread.
        ApiFactory.MAIN_API_SERVICE
                .internalAggList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<BaseModel<GoodsModel>>() {
                    @Override
                    public void onSuccess(BaseModel<GoodsModel> baseModel) {
                        super.onSuccess(baseModel);
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        dismissDialog();
                        if (mDestroy) {
                            return;
                        }
                        // Page 1 replaces the whole list, or switches to the empty view when
                        // nothing came back. Later pages only append.
                        if (1 == mCurrentPage) {
                            mRefreshView.finishRefresh();
                            if (baseModel != null && baseModel.pageData.size() > 0) {
                                empty_layout.setVisibility(View.GONE);
                                mRefreshView.setVisibility(View.VISIBLE);
                                dataList.clear();
                                dataList.addAll(baseModel.pageData);
                                searchGoodsAdapter.notifyDataSetChanged();
                            } else {
                                loadMoreWrapper.setLoadMoreEnabled(false);
                                empty_layout.setVisibility(View.VISIBLE);
                                empty_layout.init(R.drawable.ic_empty_goods, "抱歉，没有找到您想要的商品～", null);
                                mRefreshView.setVisibility(View.GONE);
                            }
                        } else {
                            if (baseModel != null && baseModel.pageData.size() > 0) {
                                loadMoreWrapper.setLoadMoreEnabled(true);
                                dataList.addAll(baseModel.pageData);
                                searchGoodsAdapter.notifyDataSetChanged();
                            } else {
                                // An empty later page undoes the increment from onLoadMore, so the
                                // next footer callback asks for the same page number again.
                                mCurrentPage--;
                            }
                        }
                        // The footer's enabled state is decided from totalNumber against
                        // PAGE_SIZE. For example, totalNumber 15 disables load-more, and 45 keeps
                        // isLoadMore true, which allows further footer requests.
                        if (baseModel != null && baseModel.pageInfo != null) {
                            if (baseModel.pageInfo.totalNumber < PAGE_SIZE) {
                                isLoadMore = false;
                                loadMoreWrapper.setLoadMoreEnabled(false);
                            } else {
                                isLoadMore = true;
                            }
                        } else {
                            isLoadMore = false;
                            loadMoreWrapper.setLoadMoreEnabled(false);
                        }
                        mAdding = false;
                    }

                    @Override
                    public void onError(String errMsg) {
                        super.onError(errMsg);
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        dismissDialog();
                        if (mDestroy) {
                            return;
                        }
                        // A failed first page shows the empty view and hides the member tip. A
                        // failed later page marks the footer as failed and rolls the page number
                        // back, so a retry requests the same page.
                        if (1 == mCurrentPage) {
                            mRefreshView.finishRefresh();
                            empty_layout.setVisibility(View.VISIBLE);
                            empty_layout.init(R.drawable.ic_empty_goods, "抱歉，没有找到您想要的商品～", null);
                            mRefreshView.setVisibility(View.GONE);
                            member_purchase_tip_text.setVisibility(View.GONE);
                        } else {
                            loadMoreWrapper.setLoadFailed(true);
                            mCurrentPage--;
                        }
                        mAdding = false;
                    }
                });
    }

    private void resetPage() {
        // Every reset goes back to page 1 and shows the loading dialog. The page-1 success branch
        // then clears dataList before filling it.
        mCurrentPage = 1;
        mTotalPage = 1;
        searchProduct(true);
    }

    private void finishLoadMoreWithNoMoreData() {
        mRefreshView.finishLoadMoreWithNoMoreData();
        mRefreshView.setEnableLoadMore(false);
    }

    private void switchFilterUI() {
        // Load-more is re-enabled because a previous empty or short result may have switched it
        // off. The next response sets it again.
        loadMoreWrapper.setLoadMoreEnabled(true);
        // The active sort header gets mainColor and the others base_text. The price arrow points
        // up only for price sort with "asc", and shows down in every other case.
        if (mType.equals("1")) {
            mFilterComprehensiveView.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
            mFilterSaleView.setTextColor(ContextCompat.getColor(this, R.color.base_text));
            mFilterPriceView.setTextColor(ContextCompat.getColor(this, R.color.base_text));
            mFilterPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_by_price_down, 0);
        } else if (mType.equals("2")) {
            mFilterComprehensiveView.setTextColor(ContextCompat.getColor(this, R.color.base_text));
            mFilterSaleView.setTextColor(ContextCompat.getColor(this, R.color.base_text));
            mFilterPriceView.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
            if (mPriceSort.equals("asc")) {
                mFilterPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_by_price_up, 0);
            } else {
                mFilterPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_by_price_down, 0);
            }
        } else if (mType.equals("3")) {
            mFilterComprehensiveView.setTextColor(ContextCompat.getColor(this, R.color.base_text));
            mFilterSaleView.setTextColor(ContextCompat.getColor(this, R.color.mainColor));
            mFilterPriceView.setTextColor(ContextCompat.getColor(this, R.color.base_text));
            mFilterPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_by_price_down, 0);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and is closed after it, bracketing the base class's
        // creation work. The other lifecycle overrides wrap their super calls the same way.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
