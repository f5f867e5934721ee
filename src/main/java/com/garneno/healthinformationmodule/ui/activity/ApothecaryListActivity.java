/*
 * Gives a screen whose layout holds a RecyclerView: setContentLayout supplies the layout resource
 * and initView looks the list up from it. The data, listener, presenter and load-more hooks are
 * empty, so nothing fills the list or reacts to paging.
 */
package com.garneno.healthinformationmodule.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.healthinformationmodule.R;
import com.garneno.widgetmodule.widget.BaseRecyclerViewAdapterHelper.adapter.base.BaseQuickAdapter;

public class ApothecaryListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    private RecyclerView apothecary_recyclerview;
    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_apothecary_list_layout;
    }

    @Override
    protected void initView() {
        // The cast assumes the view with this id in the layout is a RecyclerView; any other view
        // type throws a ClassCastException.
        apothecary_recyclerview=(RecyclerView)findViewById(R.id.apothecary_recyclerview);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onLoadMoreRequested() {

    }
}
