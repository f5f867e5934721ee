/*
 * Shows hot search words and the local search history as two single-select flow-tag layouts.
 * initPresenter creates the presenter and starts the hot-word request, which ends in setHotWords,
 * or in setHistories if the request fails. History also comes from the host activity's cache in
 * onResume. Tapping a tag in either layout calls the host's toSearch, and the clear button hides
 * the history section and deletes the stored history.
 */
package com.garneno.searchmodule.defaults;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.searchmodule.R;
import com.garneno.searchmodule.SearchActivity;
import com.garneno.support.http.api.search_api.SearchDefaultModel;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;
import com.garneno.widgetmodule.widget.flowtag.OnTagSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索默认视图（热词与历史记录）
 * 注：类内的 View 指 SearchDefaultContract.View，安卓控件需写全名
 */

public class SearchDefaultFragment extends BaseFragment<SearchActivity> implements SearchDefaultContract.View {

    private FlowTagLayout ftlWords;
    private TextView tvClear;
    private LinearLayout llClear;
    private android.view.View line;
    private RecyclerView rvHistory;
    private ImageButton ib_clear;
    private FlowTagLayout ftl_history_words;

    private SearchDefaultContract.Presenter mPresenter;

    /**
     * Both lists are kept for the life of the fragment and are cleared and refilled in place, so
     * the tag listeners index into the current contents.
     */
    private List<String> hotWordsList = new ArrayList<>();
    private List<String> historyList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter = new SearchDefaultPresenter(this);
        mPresenter.startToLoad();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_search_default;
    }

    @Override
    protected void initListener() {
        //单选模式
        ftlWords.setTagCheckedMode(1);
        //设置最多显示行数
        ftlWords.setLines(10);
        ftl_history_words.setTagCheckedMode(1);
        //设置最多显示行数
        ftl_history_words.setLines(100);
        ib_clear.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                toClearHistories();
            }
        });
    }

    @Override
    protected void initView(android.view.View pParentView) {
        ftlWords = (FlowTagLayout) pParentView.findViewById(R.id.ftl_words);
        tvClear = (TextView) pParentView.findViewById(R.id.tv_clear);
        llClear = (LinearLayout) pParentView.findViewById(R.id.ll_clear);
        line = pParentView.findViewById(R.id.line);
        rvHistory = (RecyclerView) pParentView.findViewById(R.id.rv_history);
        ib_clear = (ImageButton) pParentView.findViewById(R.id.ib_clear);
        ftl_history_words = (FlowTagLayout) pParentView.findViewById(R.id.ftl_history_words);
    }

    @Override
    public void setHotWords(List<SearchDefaultModel.DataBean> pList) {
        // The adapter is given hotWordsList before the list is refilled, and notifyDataSetChanged
        // is called once refilling is done.
        final SearchHotWordsAdapter mAdapter = new SearchHotWordsAdapter(getBaseAct(), hotWordsList);
        ftlWords.setAdapter(mAdapter);
        hotWordsList.clear();
        for (int i = 0; i < pList.size(); i++) {
            // Each response item contributes only its getKeysValue string, in response order.
            hotWordsList.add(pList.get(i).getKeysValue());
        }

        mAdapter.notifyDataSetChanged();
        ftlWords.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Only the first selected index is used, because the layout is in single-select
                // mode.
                if (selectedList != null && selectedList.size() > 0) {
                    if (ZhugeUtils.getInstance()!=null)
                    ZhugeUtils.getInstance().eventTrack("点击推荐关键词_搜索页", Arrays.asList("关键词"), Arrays.asList(hotWordsList.get(selectedList.get(0))));
                    getBaseAct().toSearch(hotWordsList.get(selectedList.get(0)));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is shown only when the cache parses to at least one word; each getCachedKeywords
        // call splits the stored string again.
        if (getBaseAct().getCachedKeywords() != null && getBaseAct().getCachedKeywords().size() > 0)
            setHistories(getBaseAct().getCachedKeywords());
    }


    @Override
    public void setHistories(List<String> pList) {
        // The history section is made visible even for a null or empty list, as happens on the
        // presenter's failure path when nothing is stored.
        llClear.setVisibility(android.view.View.VISIBLE);
        ftl_history_words.setVisibility(android.view.View.VISIBLE);
        line.setVisibility(android.view.View.GONE);
        historyList.clear();
        if (pList != null)
            historyList.addAll(pList);

        // A new adapter is built on every call, over the refilled historyList.
        SearchHotWordsAdapter mAdapter = new SearchHotWordsAdapter(getBaseAct(), historyList);
        ftl_history_words.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();

        ftl_history_words.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    getBaseAct().toSearch(historyList.get(selectedList.get(0)));
                }
            }
        });
    }

    @Override
    public void toClearHistories() {
        // The history views stay hidden until setHistories runs again.
        llClear.setVisibility(android.view.View.GONE);
        line.setVisibility(android.view.View.GONE);
        rvHistory.setVisibility(android.view.View.GONE);
        ftl_history_words.setVisibility(android.view.View.GONE);
        getBaseAct().deleteHistoryKeywords();
    }

    @Override
    public void toSearch(String keywords) {
        getBaseAct().toSearch(keywords);
    }

    @Override
    public SearchActivity getBaseAct() {
        // Returns null when the fragment is not attached, so callers here assume it is attached.
        return ((SearchActivity) getActivity());
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
        // Releases the presenter and drops the reference so later calls cannot reach it.
        if (mPresenter != null)
            mPresenter.onRelease();
        mPresenter = null;
    }

}
