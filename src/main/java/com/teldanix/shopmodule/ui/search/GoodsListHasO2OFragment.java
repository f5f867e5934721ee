/*
 * Loads the first 20 goods that match a search word, with keyType and keyCode, from
 * getSortGoodsList, and lists them with SearchGoodsAdapter as list rows. setDataToView makes the
 * first load. Each tap on a sort label changes sortType and loads again, replacing the list. After
 * each answer the no-data view is shown or hidden, and the listener is told the total the server
 * reports. initView hides the O2O block and the filter row, and shows the sort row only when
 * showSort is set.
 */
package com.teldanix.shopmodule.ui.search;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jk.libbase.utils.ToastUtil;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.R2;
import com.teldanix.shopmodule.base.BaseShopFragment;
import com.teldanix.shopmodule.http.ApiFactory;
import com.teldanix.shopmodule.model.BaseModel;
import com.teldanix.shopmodule.model.GoodsModel;
import com.teldanix.shopmodule.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods results of a search word, sortable by 综合/销量/价格; the listener hears how many
 * goods were found. With none, the empty view shows emptyTip (and its button text).
 */
public class GoodsListHasO2OFragment extends BaseShopFragment {

    /** Told the number of goods found. */
    public interface SearchGoodsLisenter {
        void onSearchResult(int total);
    }

    @BindView(R2.id.linear_no_data)
    LinearLayout mNoDataView;
    @BindView(R2.id.empty_layout)
    EmptyView empty_layout;
    @BindView(R2.id.ll_020)
    LinearLayout ll_020;
    @BindView(R2.id.recycler)
    RecyclerView rv_list;
    @BindView(R2.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R2.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R2.id.rl_sort)
    View rl_sort;
    @BindView(R2.id.tv_by_syn)
    TextView tv_by_syn;
    @BindView(R2.id.tv_by_sales)
    TextView tv_by_sales;
    @BindView(R2.id.tv_by_price)
    TextView tv_by_price;
    @BindView(R2.id.tv_by_filter)
    TextView tv_by_filter;
    @BindView(R2.id.rl_filter)
    View rl_filter;

    private final Activity activity;
    private final String emptyTip;
    private final String emptyButton;
    private final String keyword;
    private final String keyType;
    private final String keyCode;
    private final boolean showSort;
    private final SearchGoodsLisenter listener;
    /**
     * Shared with the adapter by reference and refilled in place on each answer.
     */
    private final List<GoodsModel> goods = new ArrayList<>();
    private SearchGoodsAdapter adapter;
    /** 1 综合, 2 销量, 3 价格升, 4 价格降. */
    private int sortType = 1;

    public GoodsListHasO2OFragment(Activity activity, String emptyTip, String emptyButton, int sourceType, String keyword,
                                   String storeId, String keyType, String keyCode, boolean showSort, SearchGoodsLisenter listener) {
        this.activity = activity;
        this.emptyTip = emptyTip;
        this.emptyButton = emptyButton;
        this.keyword = keyword;
        this.keyType = keyType;
        this.keyCode = keyCode;
        this.showSort = showSort;
        this.listener = listener;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_goods_list_has_o2o;
    }

    @Override
    public void initView() {
        rl_sort.setVisibility(showSort ? View.VISIBLE : View.GONE);
        ll_020.setVisibility(View.GONE);
        rl_filter.setVisibility(View.GONE);
        empty_layout.init(R.drawable.shop_ic_empty, emptyTip, emptyButton);
        adapter = new SearchGoodsAdapter(activity, goods);
        // Every row from this screen is tagged with the search results page name and gets item
        // type 2.
        adapter.setFromPage("搜索结果页");
        adapter.setItemType(2);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
    }

    @Override
    public void setDataToView() {
        load();
    }

    @OnClick({R2.id.tv_by_syn, R2.id.tv_by_sales, R2.id.tv_by_price, R2.id.tv_by_filter})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_by_syn) {
            sortType = 1;
        } else if (id == R.id.tv_by_sales) {
            sortType = 2;
        } else if (id == R.id.tv_by_price) {
            // Price toggles between ascending and descending: from 1 or 2 a tap gives 3, a second
            // tap gives 4, and a third gives 3 again.
            sortType = sortType == 3 ? 4 : 3;
        } else {
            // Any other id, such as the filter label, leaves sortType alone and loads nothing.
            return;
        }
        load();
    }

    private void load() {
        Map<String, String> map = new HashMap<>();
        // Null search values are sent as empty strings, so each key is always present in the
        // request.
        map.put("keyword", keyword == null ? "" : keyword);
        map.put("keyType", keyType == null ? "" : keyType);
        map.put("keyCode", keyCode == null ? "" : keyCode);
        map.put("sortType", String.valueOf(sortType));
        // Only the first page of 20 is requested; this screen does no paging.
        map.put("page", "1");
        map.put("size", "20");
        ApiFactory.MAIN_API_SERVICE.getSortGoodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<BaseModel<GoodsModel>>() {
                    @Override
                    public void onSuccess(BaseModel<GoodsModel> data) {
                        // An answer that arrives after the fragment's view is gone is dropped,
                        // because the bound views are no longer on screen.
                        if (getView() == null) return;
                        goods.clear();
                        if (data != null && data.pageData != null) goods.addAll(data.pageData);
                        adapter.notifyDataSetChanged();
                        mNoDataView.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                        // The count given to the listener is pageInfo.totalNumber when the server
                        // sends it. Otherwise it is the number of goods held, which is at most 20
                        // here.
                        if (listener != null) listener.onSearchResult(data != null && data.pageInfo != null ? data.pageInfo.totalNumber : goods.size());
                    }

                    @Override
                    public void onError(String msg) {
                        // On error the list and the no-data view keep their last state, and only a
                        // non-empty message is toasted.
                        if (msg != null && !msg.isEmpty()) ToastUtil.showCenterToast(msg);
                    }
                });
    }
}
