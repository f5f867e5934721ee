/*
 * Shows one tab of coupons. initPresenter creates the presenter and starts loading the status
 * derived from the "pageIndex" argument. The presenter reports back through the View methods: it
 * sets the RecyclerView adapter, toggles the default layout and starts or stops the refresh
 * indicator. Pulling to refresh calls refreshData, and tapping the default layout runs
 * initPresenter again to reload the same status. onRelease releases the presenter and clears the
 * field, and the refresh listener checks for that null.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.mycoupon.pages;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.coupon.mycoupon.MyCouponActivity;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class MyCouponFragment extends BaseFragment<MyCouponActivity> implements MyCouponContract.View {

    private RecyclerView rc_coupon_list;
    private MyCouponContract.Presenter iPresenter;
    private View iv_coupon_ico;
    private View tv_coupon_txt;
    private DefaultLayout layout_def;
    private VerticalSwipeRefreshLayout vsrl_refresh;

    public static MyCouponFragment newInstance() {
        return new MyCouponFragment();
    }

    @Override
    protected void initPresenter() {
        iPresenter = new MyCouponPresenter(this);
        // "pageIndex" comes from the bundle built by MyCouponActivity. Index 0 loads status 1,
        // index 1 loads status 2, and so on.
        iPresenter.startToLoadData(getArguments().getInt("pageIndex") + 1);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_my_coupon;
    }


    @Override
    protected void initListener() {
        // The icon and the text below both record the same event and open the same coupon-list
        // route.
        iv_coupon_ico.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击领更多好券_我的优惠券页", null, null);
                }
                // Router.invoke returns an Object, which is cast to the Intent that gets started.
                startActivity((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/getCouponList"));
            }
        });
        tv_coupon_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击领更多好券_我的优惠券页", null, null);
                }
                startActivity((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/getCouponList"));
            }
        });
        rc_coupon_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // A transparent divider of size 0 adds no visible gap between rows.
        rc_coupon_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.trans))
                .size(0)
                .build());
    }


    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    public void cancalSwipeRefreshView() {
        // The null guard lets this be called before initView has found the view, for example from
        // the activity's onActivityResult.
        if (vsrl_refresh != null)
            vsrl_refresh.setRefreshing(false);
    }

    @Override
    public void showSwipeRefreshView() {
        if (vsrl_refresh != null)
            vsrl_refresh.setRefreshing(true);
    }

    @Override
    protected void initView(View pParentView) {
        tv_coupon_txt = pParentView.findViewById(R.id.tv_coupon_txt);
        iv_coupon_ico = pParentView.findViewById(R.id.iv_coupon_ico);
        layout_def = (DefaultLayout) pParentView.findViewById(R.id.layout_def);
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                // Retry creates a new presenter and loads the same status again.
                initPresenter();
            }
        });
        vsrl_refresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // iPresenter is null after onRelease, so a late pull does nothing.
                if (iPresenter != null)
                    iPresenter.refreshData();
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });
        rc_coupon_list = (RecyclerView) pParentView.findViewById(R.id.rc_coupon_list);

    }

    @Override
    public MyCouponActivity getBaseAct() {
        // The cast holds because MyCouponActivity is the activity that hosts this fragment in its
        // pager.
        return (MyCouponActivity) getActivity();
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
        iPresenter.onRelease();
        // Clearing the field is what the null check in the refresh listener depends on.
        iPresenter = null;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter val) {
        rc_coupon_list.setAdapter(val);
    }
}
