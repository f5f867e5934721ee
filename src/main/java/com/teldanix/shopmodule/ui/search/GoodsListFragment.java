/*
 * Shows goods page by page for an owner that does the fetching. The load-more footer calls
 * Callback.getList with the next page number, and the owner answers through onSuccess or onError;
 * both update the page counters and redraw through show(). The listener only ever asks for page +
 * 1, so page 1 itself has to reach this class through the owner calling onSuccess with page 1. The
 * goods list is shared with SearchGoodsAdapter, so it is changed in place and then notified.
 * setFromPage has to be called before initView, because that is where the adapter reads it.
 */
package com.teldanix.shopmodule.ui.search;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.jk.libbase.utils.OpenMallUtil;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.base.BaseShopFragment;
import com.teldanix.shopmodule.model.GoodsModel;
import com.teldanix.shopmodule.util.DialogUtils;
import com.teldanix.shopmodule.widget.EmptyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A paged goods list whose screen does the loading: the list asks for the next page through
 * Callback.getList, and the screen hands each answer back with onSuccess (or onError). With no
 * goods, the empty view shows the tip, and its button calls the merchant.
 */
public class GoodsListFragment extends BaseShopFragment {

    /** Asked for a page (from 1). */
    public interface Callback {
        void getList(int page);
    }

    private final Callback callback;
    private final String emptyTip;
    private final String emptyButton;
    private final int itemType;
    private final List<GoodsModel> goods = new ArrayList<>();
    private String fromPage;
    /**
     * page and totalPage both start at 1, so load-more stays off until an answer reports more than
     * one page.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Stays false until the first answer, so the empty view stays hidden while the first page is
     * still loading.
     */
    private boolean answered;
    private SearchGoodsAdapter adapter;
    private LoadMoreAdapter loadMore;

    public GoodsListFragment(Callback callback, String emptyTip, String emptyButton, int itemType) {
        this.callback = callback;
        this.emptyTip = emptyTip;
        this.emptyButton = emptyButton;
        this.itemType = itemType;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public void initView() {
        EmptyView empty = rootView.findViewById(R.id.empty_layout);
        empty.init(R.drawable.ic_empty_goods, emptyTip, emptyButton);
        empty.setEmptyClick(new EmptyView.EmptyClick() {
            @Override
            public void BtnClick() {
                OpenMallUtil.getInstance().getMerchantPhone(getActivity(), OpenMallUtil.getHysMerchantId(), phone -> {
                    DialogUtils.showBottomPhoneDialog(getActivity(), Collections.singletonList(phone));
                    return null;
                });
            }
        });
        adapter = new SearchGoodsAdapter(getActivity(), goods);
        adapter.setFromPage(fromPage);
        adapter.setItemType(itemType);
        RecyclerView list = rootView.findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        loadMore = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.list_loading)
                .setNoMoreView(R.layout.footer_no_more_data_h52)
                .setShowNoMoreEnabled(true)
                .setNotShowFooterWhenNotCoveredScreen(true)
                .setListener(enabled -> {
                    // Example: after onSuccess(data, 3, 2) the footer asks for page 3. Once page 3
                    // arrives, page equals totalPage and nothing more is asked.
                    if (page < totalPage) callback.getList(page + 1);
                })
                .into(list);
        // Draws any answer that came in before the view existed, since show() returned early then.
        show();
    }

    @Override
    public void setDataToView() {
    }

    /** The goods of the page asked for, and the number of pages. */
    public void onSuccess(List<GoodsModel> data, int totalPage, int page) {
        answered = true;
        this.page = page;
        this.totalPage = totalPage;
        // A first page replaces the list and any later page is appended, so pages have to arrive
        // in order to keep the goods in order.
        if (page == 1) goods.clear();
        if (data != null) goods.addAll(data);
        show();
    }

    public void onError() {
        answered = true;
        // Marks the footer failed only while pages remain. The page counters are left as they
        // were, so the next load-more asks again for the same page.
        if (loadMore != null && page < totalPage) loadMore.setLoadFailed(true);
        show();
    }

    private void show() {
        // Answers that come before initView only update the fields; nothing is drawn until
        // initView calls show().
        if (adapter == null || rootView == null) return;
        adapter.notifyDataSetChanged();
        // Once the last page is in, load-more is switched off, and the no-more footer appears
        // because setShowNoMoreEnabled is on.
        loadMore.setLoadMoreEnabled(page < totalPage);
        rootView.findViewById(R.id.empty_layout).setVisibility(answered && goods.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
