/*
 * Hosts the question-history list: it sets up a RecyclerView with dividers, a placeholder layout
 * whose tap reloads with the loading state, and a pull-to-refresh layout that triggers a plain
 * refresh. initPresenter creates the presenter and starts it with ids taken from the fragment
 * arguments. The presenter then pushes adapters, placeholder states and spinner state back through
 * the View methods. When the view is destroyed, the presenter is released and the field is
 * cleared.
 */
package com.garneno.pharmacyandgoodsmodule.ask;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.goodsdetail.GoodsActivity;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 历史提问列表
 */
public class AskListFragment extends BaseFragment<FragmentActivity> implements AskListContract.View {

    private RecyclerView rc_list;
    private DefaultLayout layout_def;
    private VerticalSwipeRefreshLayout vsrl_refresh;
    private AskListContract.Presenter iPresenter;

    public static AskListFragment newInstance() {
        return new AskListFragment();
    }

    @Override
    protected void initPresenter() {
        iPresenter = new AskListPresenter(this);
        // getArguments must not be null; a missing key falls back to the default id written here.
        iPresenter.startToloadData(getArguments().getLong("goodsId", 513814), getArguments().getLong("pharmacyId", 668));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_ask_list;
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    public void cancalSwipeRefreshView() {
        // The null checks let the presenter call these before initView has bound the refresh
        // layout.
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
        rc_list = (RecyclerView) pParentView.findViewById(R.id.rc_list);
        rc_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Builds a one-pixel divider between rows, inset 10 dp on both sides after DensityUtil
        // converts the inset to pixels.
        RecyclerView.ItemDecoration dp = new HorizontalDividerItemDecoration.Builder(getBaseAct())
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(DensityUtil.dip2px(10), DensityUtil.dip2px(10))
                .build();
        rc_list.addItemDecoration(dp);

        layout_def = (DefaultLayout) pParentView.findViewById(R.id.layout_def);
        // The clicked id is ignored, so every tap on the placeholder reloads with the loading
        // state.
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                iPresenter.refreshDataWithLoading();
            }
        });

        vsrl_refresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // iPresenter is null after onRelease, so a pull that arrives late is ignored.
                if (iPresenter != null)
                    iPresenter.refreshData();
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });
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
        // Releasing here ties the presenter's lifetime to the fragment's view, and onRelease then
        // drops the reference.
        onRelease();
    }

    @Override
    public GoodsActivity getBaseAct() {
        // The cast throws ClassCastException unless the host is a GoodsActivity, which the
        // presenter needs in order to hand it the loaded questions through setAsks.
        return (GoodsActivity) getActivity();
    }

    @Override
    public void setListAdapter(RecyclerView.Adapter adapter) {
        // Replaces any adapter set earlier; the presenter calls this again after each successful
        // refresh.
        rc_list.setAdapter(adapter);
    }
}
