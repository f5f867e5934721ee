/*
 * Shows a swipe-refreshable list of coupons for one category and hands loading, refreshing and
 * claiming to a presenter. initView binds the views and their refresh and retry listeners,
 * initListener wires the two header taps and the list's layout, and initPresenter creates the
 * presenter and starts the first load. The presenter reports back through the View methods here:
 * it toggles the refresh spinner, switches the default layout and attaches the adapter once data
 * arrives. After onRelease the presenter field is null, so a later pull-to-refresh does nothing.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.listcoupon;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.router.Router;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class CouponListFragment extends BaseFragment<CouponListActivity> implements CouponListContract.View{

    private CouponListContract.Presenter iPresenter;
    private View iv_coupon_ico;
    private View tv_coupon_txt;
    private DefaultLayout layout_def;
    private VerticalSwipeRefreshLayout vsrl_refresh;
    private RecyclerView rc_coupon_list;

    public static CouponListFragment newInstance() {
        return new CouponListFragment();
    }

    @Override
    protected void initPresenter() {
        iPresenter = new CouponListPresenter(this);
        // The type sent is the "pageIndex" argument plus one, so pageIndex 0 loads type 1 and
        // pageIndex 2 loads type 3.
        iPresenter.startToLoadData(getArguments().getInt("pageIndex")+1);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_coupon_list;
    }

    @Override
    protected void initListener() {

        tv_coupon_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        startActivity((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/myCoupon"));
                    }
                });

            }
        });

        iv_coupon_ico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        startActivity((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/myCoupon"));
                    }
                });
            }
        });

        // The layout manager is set here, before the presenter calls setAdapter. The divider is
        // transparent with size 0, so rows get no visible separator line.
        rc_coupon_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rc_coupon_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.trans))
                .size(0)
                .build());

    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        // The type codes come from the presenter and are passed through unchanged.
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    public void cancalSwipeRefreshView() {

        // Checked for null so a presenter callback does nothing when the refresh view isn't bound.
        if (vsrl_refresh != null) {
            vsrl_refresh.setRefreshing(false);
        }

    }

    @Override
    public void showSwipeRefreshView() {

        if (vsrl_refresh != null) {
            vsrl_refresh.setRefreshing(true);
        }

    }

    @Override
    public void getCoupon(String couponId) {
        // Delegates the claim. The presenter sends it behind a login check and reloads the list
        // after a successful claim.
        iPresenter.getCoupon(couponId);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView(View pParentView) {

        iv_coupon_ico = pParentView.findViewById(R.id.iv_coupon_ico);

        tv_coupon_txt = pParentView.findViewById(R.id.tv_coupon_txt);

        layout_def = (DefaultLayout) pParentView.findViewById(R.id.layout_def);
        // A tap on the default layout, such as the error state, reruns initPresenter. That creates
        // a new presenter and starts a fresh load with the same type.
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                initPresenter();
            }
        });

        vsrl_refresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);
        // A pull reloads the current type through refreshData. The null check makes pulls after
        // onRelease do nothing, and pull distance is ignored.
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                if (iPresenter != null) {
                    iPresenter.refreshData();
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });

        rc_coupon_list = (RecyclerView) pParentView.findViewById(R.id.rc_coupon_list);
    }

    @Override
    public CouponListActivity getBaseAct() {
        return (CouponListActivity) getActivity();
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    public void setAdapter(CouponListAdapter val) {
        // Called by the presenter only on the first non-empty list. Later loads reuse this adapter
        // through notifyDataSetChanged.
        this.rc_coupon_list.setAdapter(val);
    }
}
