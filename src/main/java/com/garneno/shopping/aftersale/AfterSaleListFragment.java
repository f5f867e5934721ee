/*
 * Shows one after-sale list page whose type (0, 1 or 2) arrives in the ARG_PARAMS argument. The
 * type is read in onCreate; then the presenter is created, its search term is cleared and the list
 * is loaded. setAdapter, hasData and cancelSwipeRefreshView are the entry points for setting the
 * adapter, reporting data status and ending the refresh animation. A search box and a button whose
 * label toggles between search and cancel reload the list with or without a term, and an overlay
 * shown while the soft keyboard is up closes the keyboard on tap.
 */
package com.garneno.shopping.aftersale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.shopping.R;
import com.garneno.support.router.Router;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.widgetmodule.widget.ClearEditText;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;

/**
 * 订单列表主界面
 * <p>
 */

public class AfterSaleListFragment extends BaseFragment<AfterSaleActivity> implements AfterSaleListContract.View {
    /**
     * Bundle key for the page type; AfterSaleActivity stores the tab position under it.
     */
    public static final String ARG_PARAMS = "ARG_PARAMS";
    private RecyclerView rvOrderList;
    private DefaultLayout dlError;
    private VerticalSwipeRefreshLayout vsrlRefresh;
    private AfterSaleListContract.Presenter presenter;
    private View ll_after_sale_search, fl_over;
    private TextView btSearch;
    /**
     * Page type: 0 for the after-sale application tab, 1 for in progress, 2 for the application
     * record; it stays 0 when there are no arguments.
     */
    private int params = 0;
    protected boolean isCreate = false;
    protected ClearEditText etSearch;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 向用户展示Fragment，并且控件已被创建
        if (isVisibleToUser && isCreate) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so the page type is already set for any setup
        // the base class runs there.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            params = bundle.getInt(ARG_PARAMS,0);
        }
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    public int getPageType() {
        return params;
    }

    /**
     * The search term is reset to empty before the first load, so the page starts unfiltered; the
     * int page type widens to the long orderType parameter.
     */
    @Override
    protected void initPresenter() {
        this.presenter = new AfterSaleListPresenter(this);
        presenter.setSearchParam("");
        this.presenter.startToLoadOrderList(params);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_after_sale_list;
    }

    @Override
    protected void initListener() {
        // fl_over is visible only while the soft keyboard is shown (see the keyboard listener
        // below), so a tap outside the input dismisses the keyboard.
        fl_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.hideSoftInput(getBaseAct());
            }
        });
        vsrlRefresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refreshOrderList();
            }

            @Override
            public void onPullDistance(int i) {

            }
        });
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                KeyBoardUtils.hideSoftInput(getBaseAct());
                // The button label is the search state: "搜索" means idle and "取消" means a search is
                // active. Searching with an empty box does nothing; cancelling clears the box and
                // the term, then reloads the full list.
                if ("搜索".equals(btSearch.getText().toString())) {
                    if (etSearch.getText().length() > 0) {
                        btSearch.setText("取消");
                        presenter.setSearchParam(etSearch.getText().toString());
                        AfterSaleListFragment.this.presenter.startToLoadOrderList(params);
                    }
                } else if ("取消".equals(btSearch.getText().toString())) {
                    btSearch.setText("搜索");
                    etSearch.setText("");
                    presenter.setSearchParam("");
                    AfterSaleListFragment.this.presenter.startToLoadOrderList(params);
                }
            }
        });
        KeyBoardUtils.setListener(getBaseAct(), new KeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int i) {
                fl_over.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int i) {
                fl_over.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The null check covers calls that arrive before initView has found the refresh layout.
     */
    @Override
    public void cancelSwipeRefreshView() {
        if (null != vsrlRefresh) {
            vsrlRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void initView(View pParentView) {
        this.rvOrderList = (RecyclerView) pParentView.findViewById(R.id.rv_order_list);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        this.dlError = (DefaultLayout) pParentView.findViewById(R.id.dl_error);
        this.vsrlRefresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);
        this.ll_after_sale_search = pParentView.findViewById(R.id.ll_after_sale_search);
        fl_over = pParentView.findViewById(R.id.fl_over);
        btSearch = (TextView) pParentView.findViewById(R.id.bt_search);
        etSearch = (ClearEditText) pParentView.findViewById(R.id.et_search);
        etSearch.setClearDrawable(R.drawable.clear_gray);
    }

    @Override
    public AfterSaleActivity getBaseAct() {
        return (AfterSaleActivity) getActivity();
    }

    /**
     * errorType 1 is an empty list with a per-page hint and a button that opens the home page
     * route with type 1. Types 2 and 3 offer a retry that reloads the list, and 50 uses the
     * layout's own preset. Any other value only makes the layout visible.
     */
    @Override
    public void hasData(boolean hasData, int errorType) {
        if (!hasData) {
            dlError.setVisibility(View.VISIBLE);
            switch (errorType) {
                case 1:
                    dlError.setType(17);
                    dlError.setBackgroundColor(getResources().getColor(R.color.base_bg));
                    switch (params){
                        case 0:
                            dlError.setHintText("您还没有可申请的售后订单");
                            break;
                        case 1:
                            dlError.setHintText("您还没有处理中的售后订单");
                            break;
                        case 2:
                            dlError.setHintText("您还没有申请记录");
                            break;
                    }

                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            getBaseAct().startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
                        }
                    });
                    break;
                case 2:
                    dlError.setType(2);
                    dlError.setBackgroundColor(getResources().getColor(R.color.base_bg));
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            presenter.startToLoadOrderList(params);

                        }
                    });
                    break;
                case 3:
                    dlError.setType(1);
                    dlError.setBackgroundColor(getResources().getColor(R.color.base_bg));
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            presenter.startToLoadOrderList(params);
                        }
                    });
                    break;
                case 50:
                    dlError.showDefaultLayout(50, true);
                    break;
            }
        } else {
            dlError.showDefaultLayout(-1, false);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        rvOrderList.setAdapter(adapter);
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    /**
     * Releases the presenter once and drops the reference, so later release calls are skipped by
     * the null check.
     */
    @Override
    public void onRelease() {
        if (null != this.presenter) {
            this.presenter.onRelease();
        }
        this.presenter = null;
    }

    /**
     * Only sets the swipe layout to refreshing; no presenter call is made here.
     */
    @Override
    public void refreshPage() {
        if (null != vsrlRefresh) {
            vsrlRefresh.setRefreshing(true);
        }
    }

    /**
     * Used when a tab becomes selected. If a search is active, clicking the button
     * programmatically runs the cancel branch, which clears the term and reloads the unfiltered
     * list.
     */
    @Override
    public void refreshPageIfSearching() {
        if ("取消".equals(btSearch.getText().toString())) {
            btSearch.callOnClick();
        }
    }
}
