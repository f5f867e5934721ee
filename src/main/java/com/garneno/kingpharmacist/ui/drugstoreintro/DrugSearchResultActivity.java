/*
 * Shows the goods found by a keyword or category search as a paged list that can be ordered by
 * sales volume or by price. Every request goes through searchResult, which builds its parameters
 * from the shared fields keyWords, catId, pharmacyId, orderBy, page and key. The reply arrives in
 * result, which uses key to pick one of two lists and gives that list to the adapter. Actions that
 * start a fresh search set isClear first: the page goes back to 1 and the target list is emptied
 * when data returns. Loading the next page only advances page and appends. Tapping a row opens the
 * detail screen for that goods id.
 */
package com.garneno.kingpharmacist.ui.drugstoreintro;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.android.pc.ioc.image.Utils;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.DrugSortAdapter;
import com.garneno.kingpharmacist.bean.Category;
import com.garneno.kingpharmacist.bean.Drug;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.medicinedetail.MedicineDetailActivity;
import com.garneno.kingpharmacist.ui.pharmacy.OptionActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The layout is injected into the BaseActivity container with id body. Row taps are handled by
 * this class itself through onItemClick.
 */
@InjectLayer(value = R.layout.ac_drug_search_result, parent = R.id.body)
// 药品排列
public class DrugSearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private String pharmacyId = "";
    private String keyWords = ""; // 搜索关键字
    private static final String ROWS = "10";// 每页加载10个商品
    private String orderBy = "1";// 排序字段：1:销量，2:金额，默认是1
    private String orderByStatu = "1";// 排序方式
    private int page = 1;// 页码
    /**
     * The pull and down flags turn on the pull gestures whose events reach onRefresh.
     */
    @InjectView(pull = true, down = true)
    ListView lv;
    private DrugSortAdapter drugAdapter;
    @InjectView
    LinearLayout ll_filter_text;
    @InjectView
    private ImageView iv_volume_cursor;// 选中销量时候的下标
    @InjectView
    private ImageView iv_price_cursor;// 选中价格时候的下标
    @InjectView
    private ImageView iv_store_filter_cursor;// 选中筛选时候的下标
    @InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
    private TextView tv_drug_volume;
    @InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
    private TextView tv_drug_price;
    @InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
    private TextView tv_drug_filter;
    /**
     * Shared with DrugSortAdapter for row images, and paused during flings by the scroll listener
     * set up in init.
     */
    public ImageDownloader mImageFetcher = null;
    private List<Drug> drugVolumeList = new ArrayList<Drug>();// 根据药品的销量来排列
    private List<Drug> drugPriceList = new ArrayList<Drug>();// 根据药品的价格来排列
    private boolean isClear = false;// true就是清空当前数据，否则不析构数据追加在后面
    /**
     * Request key passed to connectUtil and read back in result: 0 sends the reply to
     * drugVolumeList and 1 to drugPriceList. Only changeToVolumeSort and changeToPriceSort change
     * it, and paging keeps the current value.
     */
    private int key = 0;

    @InjectInit
    private void init() {

        super.setLogoHide();
        myActivity = this;
        super.setRightHide();
        // Either extra may be absent. searchResult adds keyWords only when it is non-null, and
        // pharmacyId only when Utils.isNull rejects it.
        keyWords = getIntent().getStringExtra("keyWords");
        pharmacyId = getIntent().getStringExtra("pharmacyId");
        initTopView(keyWords);

        mImageFetcher = new ImageDownloader(this, 300);
        mImageFetcher.setLoadingImage(R.drawable.defult400);

        // The adapter starts on drugVolumeList because key starts at 0. result later swaps in
        // whichever list the reply belongs to.
        drugAdapter = new DrugSortAdapter(this, drugVolumeList, mImageFetcher);

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Pause fetcher to ensure smoother scrolling when flinging
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    // A fling pauses image loading only when Utils.hasHoneycomb() returns false.
                    // Every other scroll state resumes loading.
                    if (!Utils.hasHoneycomb()) {
                        mImageFetcher.setPauseWork(true);
                    }
                } else {
                    mImageFetcher.setPauseWork(false);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
            }
        });
        // The adapter must be attached before the first searchResult call, because result notifies
        // it when the reply arrives.
        lv.setAdapter(drugAdapter);
        searchResult();
        lv.setOnItemClickListener(this);
    }

    public void searchResult() {
        // 清空数据重新搜索时从第一页开始
        if (isClear) {
            page = 1;
        }
        // LinkedHashMap keeps the parameters in insertion order. For example, a second page sorted
        // by price sends orderBy=2, orderByStatu=1, page=2 and rows=10.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        if (!com.garneno.kingpharmacist.utils.Utils.isNull(pharmacyId)) {
            params.put("pharmacyId", pharmacyId);
        }
        // An empty keyWords, as left behind by a category filter, is still sent. A null one is
        // dropped.
        if (keyWords != null) {
            params.put("keyWords", keyWords);
        }
        params.put("orderBy", orderBy);
        params.put("orderByStatu", orderByStatu);
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(ROWS));
        if (!com.garneno.kingpharmacist.utils.Utils.isNull(catId)) {
            params.put("catId", catId);
        }

        connectUtil.connect(ConstantUrls.Drug.SEARCH_PHARMACY_GOODS, key, params);
    }

    @InjectHttp
    private void result(ResponseEntity r) {
        // Both cases follow the same steps: stop the refresh indicators, validate, parse, empty
        // the list if isClear is set, append, rebind the adapter and release keyP.
        switch (r.getKey()) {
        case 0:

            clearRefreshView();
            // 数据处理
            if (!connectUtil.validateResponseContent(r)) {
                showToast("没有找到您要的商品，请重新搜索");
                keyP = false;
                return;
            }
            List<Drug> list = (List<Drug>) connectUtil.parseArray(r, Drug.class);
            if (isClear) {
                drugVolumeList.clear();
                isClear = false;
            }
            // An empty page keeps the rows already loaded. After a clear, it leaves the list
            // empty.
            if (list != null && list.size() > 0) {
                drugVolumeList.addAll(list);
            } else {
                showToast("没有找到您要的商品，请重新搜索");
            }
            // setList is needed because the adapter may still hold drugPriceList after a price
            // sort.
            drugAdapter.setList(drugVolumeList);
            drugAdapter.notifyDataSetChanged();
            keyP = false;
            break;
        case 1:
            clearRefreshView();
            // 数据处理
            if (!connectUtil.validateResponseContent(r)) {
                keyP = false;
                return;
            }
            List<Drug> priceDrugs = (List<Drug>) connectUtil.parseArray(r, Drug.class);
            if (isClear) {
                drugPriceList.clear();
                isClear = false;
            }
            if (priceDrugs != null && priceDrugs.size() > 0) {
                drugPriceList.addAll(priceDrugs);
            } else {
                showToast("没有找到您要的商品，请重新搜索");
            }
            // Switches the adapter to the price list even if it was showing the volume list.
            drugAdapter.setList(drugPriceList);
            drugAdapter.notifyDataSetChanged();
            keyP = false;
            break;
        }
    }

    @InjectPullRefresh
    private void onRefresh(int msg) {
        // 1:加载下一页，2:刷新第一页
        switch (msg) {
        // Loading more keeps isClear false, so the next page is appended to the list for the
        // current key. For example, page becomes 2 and rows 11 to 20 follow the first ten.
        case 1:
            isClear = false;
            page++;
            searchResult();
            break;
        case 2:
            isClear = true;
            // page is reset here as well as in searchResult; either step alone would bring it back
            // to 1.
            page = 1;
            searchResult();
            break;
        }
    }

    /**
     * Called at the start of each reply so that both pull indicators stop, whether the pull came
     * from the header or the footer.
     */
    public void clearRefreshView() {
        PullToRefreshManager.getInstance().onFooterRefreshComplete();// 清空刷新内容
        PullToRefreshManager.getInstance().onHeaderRefreshComplete();
    }

    public void enableHeaderRefresh() {
        PullToRefreshManager.getInstance().headerEnable();
    }

    public void disableHeaderRefresh() {
        PullToRefreshManager.getInstance().headerUnable();
    }

    public void enableFooterRefresh() {
        PullToRefreshManager.getInstance().footerEnable();
    }

    public void disableFooterRefresh() {
        PullToRefreshManager.getInstance().footerUnable();
    }

    /**
     * Reached through the OnClick binders on the three tab TextViews.
     */
    private void click(View view) {
        switch (view.getId()) {

        case R.id.tv_drug_volume:
            changeView(iv_volume_cursor);
            changeToVolumeSort();
            break;

        case R.id.tv_drug_price:
            changeView(iv_price_cursor);
            changeToPriceSort();
            break;

        case R.id.tv_drug_filter:
            Intent intent = new Intent(this, OptionActivity.class);
            // Uses request code 0. The chosen category comes back through onActivityResult.
            startActivityForResult(intent, 0);
            break;
        }
    }

    public void changeToVolumeSort() {
        // isClear makes the reply replace drugVolumeList, and it also makes searchResult reset
        // page to 1.
        isClear = true;
        orderBy = "1";
        key = 0;
        searchResult();
    }

    public void changeToPriceSort() {
        isClear = true;
        orderBy = "2";
        key = 1;
        searchResult();
    }

    /**
     * Hides all three cursors before showing the one passed in, so only that tab's cursor stays
     * visible.
     */
    private void changeView(View view) {
        iv_volume_cursor.setVisibility(View.INVISIBLE);
        iv_price_cursor.setVisibility(View.INVISIBLE);
        iv_store_filter_cursor.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    private void initTopView(String initialKeyWords) {
        View view = View.inflate(this, R.layout.top_drug_search, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixel values, not dp.
        params.leftMargin = 20;
        params.rightMargin = 20;
        params.topMargin = 10;
        view.setLayoutParams(params);
        final EditText et_search = (EditText) view.findViewById(R.id.et_search);
        et_search.setHint("");
        et_search.setText(initialKeyWords);
        ImageView iv_search = (ImageView) view.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The search button trims the text, clears any category filter and ignores keyP,
                // unlike the Enter key path below.
                keyWords = et_search.getText().toString().trim();
                // perfrom search
                if (com.garneno.kingpharmacist.utils.Utils.isNull(keyWords)) {
                    showToast("请输入搜索关键字");
                } else {
                    catId = "";
                    isClear = true;
                    searchResult();
                }

            }
        });

        et_search.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key code is checked, so both the down and the up event of one Enter
                // press arrive here. keyP blocks further searches until result clears it. This
                // path does not trim the text.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String searchStr = et_search.getText().toString();
                    if ("".equals(searchStr)) {
                        showToast("请输入搜索关键字");
                    } else {
                        keyWords = searchStr;
                        if (!keyP) {
                            catId = "";
                            isClear = true;
                            keyP = true;
                            searchResult();
                        }
                    }

                }
                // Returning false leaves the key event to the EditText's normal handling.
                return false;
            }
        });
        addTitleView(view);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Reads the row through drugAdapter.getList(), so the goods id comes from whichever list
        // the adapter was last given.
        bundle.putSerializable("goodsId", drugAdapter.getList().get(position).getGoodsId());
        bundle.putSerializable("pharmacyId", pharmacyId);
        startAc(bundle, MedicineDetailActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }
        String value = extras.getString("value");

        // value is read as label,catId. For example, "Cold,12" shows Cold on the filter tab and
        // sets catId to 12. A value without a comma leaves the search unchanged.
        String[] split = value.split(",");
        if (split.length > 1) {
            tv_drug_filter.setText(value.split(",")[0]);
            Category c = (Category) extras.getSerializable("valuep");
            if (c != null) {
                // The title comes from the Category extra only when the filter screen supplies
                // one.
                setTitle(c.getValueName());
            }
            catId = split[1];
        } else {
            return;
        }
        isClear = true;
        // Keywords are blanked so the category search is not narrowed by the previous text.
        // keyWords is still sent, as an empty string.
        keyWords = "";
        searchResult();
    }

    /**
     * Category id for the search. It is set from the filter screen's result and reset to empty by
     * every keyword search.
     */
    String catId = "";
    /**
     * True while an Enter-key search is waiting for its reply. Every branch of result sets it back
     * to false.
     */
    boolean keyP = false;

}
