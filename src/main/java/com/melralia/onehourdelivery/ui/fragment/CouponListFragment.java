/*
 * Shows a swipe-to-refresh coupon list and acts as the view for CouponListPresenter. initPresenter
 * builds the presenter from the "fromWhere" argument and asks it to load the page in "pageIndex".
 * The presenter supplies the list adapter through setAdapter and drives the refresh spinner and
 * the default layout through the contract methods. Tapping the default layout runs initPresenter
 * again, pulling down calls refreshData on the current presenter, and onRelease drops it.
 * initListener relies on rc_coupon_list having been found in initView.
 */
package com.melralia.onehourdelivery.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.contract.CouponContract;
import com.melralia.onehourdelivery.presenter.CouponListPresenter;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 优惠券列表Fragment
 */
public class CouponListFragment extends BaseFragment implements CouponContract.View {

    private DefaultLayout layout_def;
    private VerticalSwipeRefreshLayout vsrl_refresh;
    private RecyclerView rc_coupon_list;

    private CouponListPresenter iPresenter;


    /**
     * No arguments are set here, yet initPresenter reads "fromWhere" and "pageIndex" from
     * getArguments(). The caller must call setArguments before the fragment starts.
     */
    public static CouponListFragment newInstance() {
        return new CouponListFragment();
    }

    @Override
    protected void initPresenter() {
        // getInt returns 0 for any missing key, so an absent "fromWhere" or "pageIndex" becomes 0.
        iPresenter = new CouponListPresenter(this,getArguments().getInt("fromWhere"));
        iPresenter.startToLoadData(getArguments().getInt("pageIndex"));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initListener() {
        rc_coupon_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider is transparent and has size 0, so rows sit directly against each other.
        rc_coupon_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.trans)).size(0).build());
    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    public void cancelSwipeRefreshView() {
        // vsrl_refresh is null until initView assigns it. A presenter call before then is skipped
        // instead of throwing.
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
        // Delegates to the presenter. iPresenter is null after onRelease, so this must not be
        // called after release.
        iPresenter.getCoupon(couponId);
    }

    @TargetApi(21)
    @Override
    protected void initView(View pParentView) {
        layout_def = pParentView.findViewById(R.id.layout_def);
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                // A tap on the default layout builds a new presenter and loads the page again from
                // the same arguments.
                initPresenter();
            }
        });
        vsrl_refresh = pParentView.findViewById(R.id.vsrl_refresh);
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // iPresenter is null before initPresenter runs and after onRelease. A pull in
                // either state does nothing.
                if (iPresenter != null)
                    iPresenter.refreshData();
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });

        rc_coupon_list = pParentView.findViewById(R.id.rc_coupon_list);
    }

    @Override
    public BaseActivity getBaseAct() {
        return (BaseActivity) getActivity();
    }

    /**
     * Returns 0 when "pageIndex" is missing. The catch also turns a null arguments bundle into 0
     * instead of an exception.
     */
    public int getIndexPage() {
        int pub_int = 0;
        try {
            pub_int = getArguments().getInt("pageIndex");
        } catch (Exception ex) {

        }
        return pub_int;
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
        // The presenter is released first and the field is then cleared. The refresh listener
        // checks that field, so later pulls are ignored.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter val) {
        // The presenter provides the adapter; the layout manager and divider were already set in
        // initListener.
        rc_coupon_list.setAdapter(val);
    }
}
