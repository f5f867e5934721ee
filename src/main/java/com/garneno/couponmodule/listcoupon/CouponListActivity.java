/*
 * Shows the coupons offered for one pharmacy, whose id comes from the launching intent. The
 * presenter loads the data and drives the empty-state layout and the refresh indicator, and the
 * rows arrive through setAdapter. Claim taps come back from the adapter through getCoupon and are
 * forwarded to the presenter. The title's right button opens the activation screen inside a login
 * check.
 */
package com.garneno.couponmodule.listcoupon;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.couponmodule.R;
import com.garneno.couponmodule.activate.ActivateCouponActivity;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;

public class CouponListActivity extends BaseActivity implements CouponListContract.View {
    private DefaultLayout layout_def;
    private VerticalSwipeRefreshLayout vsrl_refresh;
    private RecyclerView rc_coupon_list;
    private CouponListContract.Presenter iPresenter;

    @Override
    protected void initPresenter() {
        iPresenter = new CouponListPresenter(this);
        // A missing pharmacyId extra yields 0, which is passed on unchanged.
        iPresenter.startToloadData(getIntent().getLongExtra("pharmacyId",0));
    }

    @Override
    protected void initData() throws NullPointerException {
        tag = "200034";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type,isShow);
    }

    @Override
    public void cancalSwipeRefreshView() {
        // These null checks keep refresh calls harmless if the refresh view has not been found.
        if(vsrl_refresh!=null){
            vsrl_refresh.setRefreshing(false);
        }
    }

    @Override
    public void showSwipeRefreshView() {
        if(vsrl_refresh!=null){
            vsrl_refresh.setRefreshing(true);
        }
    }

    @Override
    protected void initView() {
        layout_def = (DefaultLayout) findViewById(R.id.layout_def);
        // Clicking the default layout, whatever the id, reruns initPresenter, which creates a new
        // presenter and starts loading again.
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                initPresenter();
            }
        });
        vsrl_refresh = (VerticalSwipeRefreshLayout) findViewById(R.id.vsrl_refresh);
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // This guard covers refresh gestures that arrive after onRelease has cleared the
                // presenter.
                if(iPresenter != null) {
                    iPresenter.refreshData();
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });
        initTitle(2, R.string.title_CouponListActivity, new titleClick() {
            @Override
            public void leftClick() {
                CouponListActivity.this.onBackPressed();
            }

            @Override
            public void rightClick(View v) {
                // The activation screen is opened from inside the LoginOnResult callback rather
                // than directly.
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        CouponListActivity.this.startActivity(new Intent(CouponListActivity.this, ActivateCouponActivity.class));
                    }
                });
            }
        },R.string.title_ActivateCouponActivity);
        // Colors the right title button, which is labelled with the activation title string passed
        // to initTitle.
        tRightBtn.setTextColor(getResources().getColor(R.color.main_color));
        rc_coupon_list = (RecyclerView)findViewById(R.id.rc_coupon_list);
        rc_coupon_list.setLayoutManager(new LinearLayoutManager(CouponListActivity.this));
        // The divider is transparent and has size 0, so rows get no visible separator.
        rc_coupon_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(CouponListActivity.this)
                .color(getResources().getColor(R.color.trans))
                .size(0)
                .build());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        // After this the field is null, so this must run only once per presenter.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
    }
    @Override
    public void setAdapter(CouponListAdapter adapter) {
        rc_coupon_list.setAdapter(adapter);
    }
    /**
     * Called from a row's claim button in the adapter, and passes the coupon id string on to the
     * presenter.
     */
    @Override
    public void getCoupon(String couponId) {
        iPresenter.getCoupon(couponId);
    }
}
