/*
 * Shows doctors in a RecyclerView and swaps to a DefaultLayout placeholder when the list is empty
 * or the request fails. DoctorListPresenter loads the data and drives this view through
 * setAdapter, loadFinish and showDefaultLayout. The adapter starts without data and reports zero
 * rows until setAdapter supplies a list. Both pull-to-refresh and a click on the placeholder start
 * a new fetch.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.doctor_api.DoctorListBean;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;

import java.util.LinkedList;

public class DoctorListActivity extends BaseActivity implements DoctorListContract.View, VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener {

    private RecyclerView rvDoctorList;
    private VerticalSwipeRefreshLayout mRefresh;
    private DoctorListPresenter dPresenter;
    private DoctorListAdapter dAdapter;
    private DefaultLayout layout_def;

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    protected void initData() throws NullPointerException {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_doctor_list;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_doctor);
        rvDoctorList = findViewById(R.id.rc_doctor);
        rvDoctorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefresh = findViewById(R.id.sr_doctor);
        layout_def = findViewById(R.id.layout_def);
        // Built with null data; getItemCount treats that as an empty list.
        dAdapter = new DoctorListAdapter(this, null);
        rvDoctorList.setAdapter(dAdapter);
    }

    @Override
    protected void initListener() {
        mRefresh.setVerticalOnPullRefreshListener(this);
    }

    @Override
    protected void initPresenter() {
        dPresenter = new DoctorListPresenter(this);
        // The loading dialog is shown only on this path, while pull-to-refresh relies on the swipe
        // spinner; loadFinish clears both.
        showDialog(true);
        dPresenter.startGetDoctorList();
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                // A retry reruns this whole method: it creates a new presenter, shows the dialog
                // again and registers this listener again.
                initPresenter();
            }
        });
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onRefresh() {
        mRefresh.setRefreshing(false);
        // Reuses the presenter from initPresenter, so that field must already be set when a
        // refresh comes in.
        dPresenter.startGetDoctorList();
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void setAdapter(LinkedList<DoctorListBean.Data> d) {
        dAdapter.setData(d);
        // setData only swaps the list reference, so this full notify is what makes the
        // RecyclerView redraw its rows.
        dAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFinish() {
        mRefresh.setRefreshing(false);
        delDialog();
    }
}
