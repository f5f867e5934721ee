/*
 * Ranking screen with pull-to-refresh. The list view gets a vertical layout and RankListDecoration
 * up front, and the presenter supplies the adapter, appended pages and the switch between data and
 * the empty text. Creating the presenter and each refresh both request the ranking with isRefresh
 * set to true. Destroying the screen releases the presenter.
 */
package com.garneno.steptowinmodule.ui.stepranklist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.steptowinmodule.R;
import com.garneno.support.http.api.steptowin_api.StepRankBean;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;

import java.util.ArrayList;

public class StepRankActivity extends BaseActivity implements StepRankContract.View, VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener {
    private StepRankContract.Presenter iPresenter;
    private RecyclerView rankView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private TextView tvEmpty;

    @Override
    protected void initPresenter() {
        iPresenter = new StepRankPresenter(this);
        iPresenter.startToloadRank(true);
    }

    @Override
    protected void initData() throws NullPointerException {
        tag = "200013";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_step_ranklist;
    }

    @Override
    protected void initListener() {
        // Depends on initView having already found mSwipeRefreshLayout.
        mSwipeRefreshLayout.setVerticalOnPullRefreshListener(this);
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.sr_stepRank);
        rankView = (RecyclerView) findViewById(R.id.rc_stepRank_list);
        // The layout manager is set once here, so initAdapter only has to swap in the adapter.
        rankView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rankView.addItemDecoration(new RankListDecoration());
        initTitle(2, R.string.step_rank);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        iPresenter.onRelease();
        // After release, onRefresh must not be called, because it goes through iPresenter.
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
    }

    @Override
    public void initAdapter(StepRankAdapter pAdapter) {
        rankView.setAdapter(pAdapter);
    }

    @Override
    public void getMoreData(ArrayList<StepRankBean.DataBean.RankListBean> pData) {
        ((StepRankAdapter)rankView.getAdapter()).setData(pData);
        rankView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void hasDate(boolean hasData) {
        if (!hasData) {
            rankView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            rankView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
        // Either branch ends a running pull-to-refresh.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        iPresenter.startToloadRank(true);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    public void cancelSwipeRefreshView(){
        // The null check makes this a no-op if it is called before initView has looked up the
        // layout.
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
    }
}
