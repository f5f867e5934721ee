/*
 * Shows keyword suggestions for the host SearchActivity's current search text in a vertical list
 * with dividers. Creating the presenter starts a load with that text right away. When the result
 * arrives, the presenter calls initAdapter, which wraps the model in a new adapter and installs
 * it, showing the two divider lines only when there are items. Clicking a suggestion hands it back
 * to the activity to run a search.
 */
package com.garneno.searchmodule.inputwords;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.searchmodule.R;
import com.garneno.searchmodule.SearchActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * Purpose: 展示输入的提示联想
 */
public class SearchInputWordsFragment extends BaseFragment<SearchActivity> implements SearchInputWordsContract.View, SearchInputWordsAdapter.ClickCallback {

    private SearchInputWordsContract.Presenter mPresenter;
    private RecyclerView rvInputNotice;
    private android.view.View line1;
    private android.view.View line2;

    @Override
    protected void initPresenter() {
        mPresenter = new SearchInputWordsPresenter(this);
        // The text is read from the activity once, when the presenter is created, so the list
        // reflects the search text as it was at that moment.
        mPresenter.startToLoad(getBaseAct().getEtSearchText());
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_search_input;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(android.view.View pParentView) {
        line1 = pParentView.findViewById(R.id.line_1);
        line2 = pParentView.findViewById(R.id.line_2);
        rvInputNotice = (RecyclerView) pParentView.findViewById(R.id.rv_input_notice);
        rvInputNotice.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        rvInputNotice.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseAct())
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(1, 1)
                .build());
    }

    @Override
    public void initAdapter(SearchInputWordsModelImpl pModelImpl) {
        SearchInputWordsAdapter pAdapter = new SearchInputWordsAdapter(this, pModelImpl);
        setAdapter(pAdapter);
    }

    @Override
    public void setAdapter(SearchInputWordsAdapter pAdapter) {
        // Depends on initView having assigned rvInputNotice, line1 and line2; each call replaces
        // the previous adapter with the new one.
        rvInputNotice.setAdapter(pAdapter);
        //当有结果时候，显示出来横线
        if (pAdapter.getItemCount() == 0) {
            line1.setVisibility(android.view.View.GONE);
            line2.setVisibility(android.view.View.GONE);
        } else {
            line1.setVisibility(android.view.View.VISIBLE);
            line2.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public SearchActivity getBaseAct() {
        // Casts the host, so attaching this fragment to any other activity throws
        // ClassCastException here.
        return (SearchActivity) getActivity();
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }


    @Override
    public void onRelease() {
        // The null check makes a second onRelease, or one made before initPresenter, do nothing.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    /**
     * 用点击的联想词进行搜索
     *
     * @param val 文字
     */
    @Override
    public void clickKeywords(final String val) {
        getBaseAct().toSearch(val);
    }
}
