/*
 * Shows one logistics record's express log. It reads the package number and the serialized data
 * bean from its arguments, builds the presenter and hands it the bean. The presenter returns an
 * adapter, which the fragment installs either directly or inside a header and footer wrapper.
 * Tapping the default layout runs initPresenter again to reload. The presenter is released when
 * the view is destroyed.
 */
package com.garneno.logisticsmodule.pages;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garneno.basemodule.BaseFragment;
import com.garneno.logisticsmodule.LogisticsActivity;
import com.garneno.logisticsmodule.R;
import com.garneno.support.http.api.logistics_api.LogisticsBean;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

public class LogisticsListFragment extends BaseFragment<LogisticsActivity> implements LogisticsListContract.View {

    /**
     * Set only by the header variant of setListAdapter; notifyList refreshes through it.
     */
    HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LogisticsListContract.Presenter iPresenter;
    private String packageNum;
    private LogisticsBean.DataBean dataBean;
    private RecyclerView rc_logistics_list;
    private DefaultLayout layout_def;

    public static LogisticsListFragment newInstance() {
        return new LogisticsListFragment();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The caller must supply arguments with the keys packageNum and logistics_content; a null
        // getArguments() would throw here.
        packageNum = getArguments().getString("packageNum");
        dataBean = (LogisticsBean.DataBean) getArguments().getSerializable("logistics_content");
    }

    /**
     * Returns an empty string rather than null when no package number was passed.
     */
    public String getPackageNum() {
        return TextUtils.isEmpty(packageNum) ? "" : packageNum;
    }

    @Override
    protected void initPresenter() {
        // Each call makes a new presenter and loads the same bean again, which the retry click
        // relies on.
        iPresenter = new LogisticsListPresenter(this);
        iPresenter.startToloadData(dataBean);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_logistics_list;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    protected void initView(View parentView) {
        layout_def=(DefaultLayout)parentView.findViewById(R.id.layout_def);
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                // Retry: replaces the presenter and loads the data again.
                LogisticsListFragment.this.initPresenter();
            }
        });
        rc_logistics_list = (RecyclerView) parentView.findViewById(R.id.rc_logistics_list);
        rc_logistics_list.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        // With no item animator, refreshes redraw without change animations.
        rc_logistics_list.setItemAnimator(null);
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
        // Releases the presenter and drops the reference; onDestroyView calls this.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onRelease();
    }

    @Override
    public LogisticsActivity getBaseAct() {
        return (LogisticsActivity) getActivity();
    }

    @Override
    public void setListAdapter(LogisticsListAdapter val, View headView) {
        LinearLayout footView = new LinearLayout(getBaseAct());
        // The footer is an empty strip 30 pixels high, which leaves space below the last row.
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30));
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(val);
        mHeaderAndFooterWrapper.addHeaderView(headView);
        mHeaderAndFooterWrapper.addFootView(footView);
        rc_logistics_list.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Needs the wrapper that only the header variant of setListAdapter creates.
     */
    public void notifyList() {
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void setListAdapter(LogisticsListAdapter val) {
        // Plain variant: no header or footer, and mHeaderAndFooterWrapper is left unset.
        rc_logistics_list.setAdapter(val);
    }
}
