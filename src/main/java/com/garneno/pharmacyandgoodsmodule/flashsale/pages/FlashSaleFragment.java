/*
 * Hosts one flash-sale goods list: initView binds the default layout, swipe-refresh layout and
 * RecyclerView, and initListener then gives the list a layout manager and divider. initPresenter
 * creates a FlashSalePresenter and starts loading with the session bean stored in the
 * "FlashSaleNo" argument. Pull-to-refresh and the default layout's retry click both call back into
 * the presenter. The presenter then calls this view's methods to toggle the spinner, show the
 * default layout and set the adapter. The presenter is released and nulled in onDestroyView.
 */
package com.garneno.pharmacyandgoodsmodule.flashsale.pages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.flashsale.FlashSaleActivity;
import com.garneno.pharmacyandgoodsmodule.flashsale.FlashSaleNoBean;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class FlashSaleFragment extends BaseFragment<FlashSaleActivity> implements FlashSaleContract.View {
    /**
     * Null after onRelease, which is why the refresh listener checks it before use.
     */
    FlashSalePresenter iPresenter;
    private DefaultLayout layout_def;
    private VerticalSwipeRefreshLayout vsrl_refresh;
    private RecyclerView rv_flash_sale_goods;

    public static FlashSaleFragment newInstance() {
        return new FlashSaleFragment();
    }

    @Override
    protected void initPresenter() {
        iPresenter = new FlashSalePresenter(this);
        // newInstance sets no arguments, so the creator must supply a Bundle with a serializable
        // FlashSaleNoBean.DataBean under "FlashSaleNo"; otherwise getArguments() is null and this
        // throws.
        iPresenter.startToloadData((FlashSaleNoBean.DataBean) getArguments().getSerializable("FlashSaleNo"));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_flash_sale_good;
    }

    @Override
    protected void initListener() {
        // Uses rv_flash_sale_goods from initView, so initView must have run before this method.
        rv_flash_sale_goods.setLayoutManager(new LinearLayoutManager(getContext()));
        // A transparent divider of size 0 adds the decoration without any visible gap between
        // rows.
        rv_flash_sale_goods.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.trans))
                .size(0)
                .build());
    }

    @Override
    public void showDefaultLayout(int pType, boolean isVisible) {
        layout_def.showDefaultLayout(pType, isVisible);
    }

    @Override
    public void cancalSwipeRefreshView() {
        // The null check covers calls that arrive before initView has bound the refresh layout.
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
        layout_def = (DefaultLayout) pParentView.findViewById(R.id.layout_def);
        layout_def.setClick(
                new DefaultLayout.defaultClick() {
                    @Override
                    public void click(int pType) {
                        // A retry builds a fresh presenter and repeats the initial load from the
                        // same argument bean.
                        initPresenter();
                    }
                }
        );

        vsrl_refresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Skips the refresh once onRelease has nulled the presenter.
                if (iPresenter != null)
                    iPresenter.refreshData();
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });
        rv_flash_sale_goods = (RecyclerView) pParentView.findViewById(R.id.rv_flash_sale_goods);
    }

    @Override
    public FlashSaleActivity getBaseAct() {
        return (FlashSaleActivity) getActivity();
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
    public void onDestroyView() {
        super.onDestroyView();
        // The view is destroyed here, so the presenter is dropped and cannot keep calling into
        // dead views.
        onRelease();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter val) {
        rv_flash_sale_goods.setAdapter(val);
    }

    @Override
    public void setRemind(int position, String goodsId, String pharmacyId, String isWarn, String seckillActivityId) {
        // The adapter's remind button reaches the presenter through this view method.
        iPresenter.setRemind(position, goodsId, pharmacyId, isWarn,seckillActivityId);
    }

    public int getPageIndex() {
        // Unboxes the "pageIndex" argument, so a missing value throws a NullPointerException.
        return (Integer) getArguments().getSerializable("pageIndex");
    }

}
