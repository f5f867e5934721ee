/*
 * Shows one pager page: a RecyclerView of articles for a single category id, with pull-to-refresh
 * and a DefaultLayout error view. The presenter is built lazily by whichever of initPresenter or
 * setData runs first. It hands back the adapter through setAdapter and the loaded data through
 * setInformationList. A fragment created with its load flag fetches in initPresenter behind the
 * activity's progress dialog; the others fetch when setData is called and show the swipe indicator
 * instead.
 */
package com.garneno.healthinformationmodule.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseFragment;
import com.garneno.healthinformationmodule.R;
import com.garneno.healthinformationmodule.contract.HealthInformationListContract;
import com.garneno.healthinformationmodule.presenter.HealthInformationListPresenter;
import com.garneno.healthinformationmodule.ui.activity.HealthInformationListActivity;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 健康资讯列表页面
 */

public class HealthInformationFragment extends BaseFragment<HealthInformationListActivity> implements HealthInformationListContract.View {
    private HealthInformationListContract.Presenter mPresenter;
    private RecyclerView recyclerView;
    private VerticalSwipeRefreshLayout vsrlRefresh;
    private DefaultLayout dlError;
    /**
     * The category handed to the presenter; the no-argument constructor leaves it at 0.
     */
    private int categoryId;
    /**
     * Stays null until setInformationList stores a result, and setData reads null as "not loaded
     * yet".
     */
    private List<ResultHealthNews.ResultHealthData> dataBeanList = null;
    /**
     * Set only by the two-argument constructor; when true, initPresenter requests data at once.
     */
    private boolean isLoad = false;

    private WeakReference<HealthInformationFragment> weakReference;

    public HealthInformationFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public HealthInformationFragment(int categoryId) {
        this.categoryId = categoryId;
    }

    @SuppressLint("ValidFragment")
    public HealthInformationFragment(int categoryId, boolean isLoad) {
        this.categoryId = categoryId;
        this.isLoad = isLoad;
    }

    @Override
    protected void initPresenter() {
        // The null check keeps a single presenter, whichever of setData or initPresenter created
        // it first.
        if (mPresenter == null) {
            mPresenter = new HealthInformationListPresenter(this, categoryId);
        }
        if (isLoad) {
            getBaseAct().showDialog();
            mPresenter.getInformationList();
        }
    }

    /**
     * Sends a request only while nothing has been stored, so selecting the page again after a load
     * sends nothing. If a null list is delivered, the page requests again on every selection.
     */
    public void setData() {
        if (dataBeanList == null) {
            if (mPresenter == null) {
                mPresenter = new HealthInformationListPresenter(this, categoryId);
            }
            // Before initView has run, vsrlRefresh is null and the indicator is skipped, but the
            // request is still sent.
            showSwipeRefreshView();
            mPresenter.getInformationList();
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fg_health_information_list;
    }

    @Override
    protected void initListener() {
        dlError.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                getBaseAct().showDialog();
                mPresenter.getInformationList();
            }
        });
        vsrlRefresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onRefresh() {
                // The null check covers a pull made after onRelease has cleared the presenter.
                if (mPresenter != null) {
                    mPresenter.loadMoreData(true);
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        dlError = (DefaultLayout) view.findViewById(R.id.dl_error);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_health_information);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        // Each row gets a divider in base_color_line with size 1 and a margin of 10 on each side.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseAct()).color(getResources().getColor(R.color.base_color_line)).size(1).margin(10, 10).build());
        vsrlRefresh = (VerticalSwipeRefreshLayout) view.findViewById(R.id.vsrl_refresh);
    }

    @Override
    public HealthInformationListActivity getBaseAct() {
        // getActivity returns null while the fragment is detached, so the dialog calls in the
        // retry handlers assume an attached fragment.
        return (HealthInformationListActivity) getActivity();
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    @Override
    public void hasData(boolean hasData, int type) {
        if (!hasData) {
            recyclerView.setVisibility(View.GONE);
            dlError.setVisibility(View.VISIBLE);
            dlError.setClick(new DefaultLayout.defaultClick() {
                @Override
                public void click(int id) {
                    getBaseAct().showDialog();
                    mPresenter.getInformationList();
                }
            });
            // Uses the same mapping as the activity: 2 shows the network error, 3 the service
            // error, and other values keep the current type.
            switch (type) {
                case 2:
                    dlError.setType(DefaultLayout.NET_ERROR);
                    break;
                case 3:
                    dlError.setType(DefaultLayout.SERVICE_ERROR);
                    break;
                default:
                    break;
            }

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            dlError.setVisibility(View.GONE);
        }
    }

    @Override
    public void setInformationList(List<ResultHealthNews.ResultHealthData> data) {
        // Only stores the list; rows reach the screen through the adapter passed to setAdapter.
        dataBeanList = data;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void cancelSwipeRefreshView() {
        // vsrlRefresh is null until initView runs, so both indicator methods do nothing before the
        // view exists.
        if (vsrlRefresh != null)
            vsrlRefresh.setRefreshing(false);
    }

    @Override
    public void showSwipeRefreshView() {
        if (vsrlRefresh != null)
            vsrlRefresh.setRefreshing(true);
    }

}
