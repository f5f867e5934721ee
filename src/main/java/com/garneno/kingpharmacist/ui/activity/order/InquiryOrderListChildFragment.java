/*
 * Shows one paged list of inquiry orders, filtered by a consultation type and an order state
 * passed in as arguments. The first lazy load and pull-to-refresh request page 1 through
 * loadDataX. Load-more advances mCurrentPage one page at a time and appends the rows to mList,
 * which the adapter renders directly. On resume, if rows are already shown, loadDataY re-queries
 * page 1 with a size equal to the current row count, so all visible rows are refreshed in one
 * request. mDestroy stops callbacks from touching views after onDestroy, and taps on an item's
 * child views open detail, payment, chat or doctor screens.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.shopmodule.util.SwitchUtils;
import com.teldanix.shopmodule.widget.LazyFragment;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.ToastUtil;
import com.jk.libbase.weiget.RequestView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.models.InquiryOrder;
import com.garneno.kingpharmacist.models.InquiryOrderParent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InquiryOrderListChildFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener {

    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    private static final String CONSULTATION_TYPE = "consultation_type";
    private static final String ORDER_STATE = "order_state";

    /**
     * Rows per page for loadDataX only; loadDataY asks for the current list length instead.
     */
    private static final int PAGE_SIZE = 20;

    public NBSTraceUnit _nbs_trace;

    HealthBaseActivity mActivity;

    SmartRefreshLayout mRefreshView;
    RecyclerView mRecyclerView;
    BaseQuickAdapter mAdapter;
    RequestView mRequestView;

    /**
     * Filters sent with every list request; both stay 0 if the fragment has no arguments.
     */
    int mConsultationType;
    int mOrderState;
    /**
     * The page that the next or in-flight loadDataX request asks for; callers set it before
     * calling, and it is stepped back when a later page comes back empty or fails.
     */
    int mCurrentPage = 1;
    /**
     * Updated from the server only when page 1 returns rows; otherwise it stays 1, which keeps
     * onLoadMore from advancing.
     */
    int mTotalPage = 1;

    /**
     * The adapter holds this same list by reference, so every change is made in place and followed
     * by notifyDataSetChanged; assigning a new list here would leave the adapter showing the old
     * one.
     */
    List<InquiryOrder> mList = new ArrayList<>();

    /**
     * Set in onDestroy; success callbacks and loadDataX's error callback return early when it is
     * set, so no view or dialog is touched after destruction.
     */
    boolean mDestroy;

    /**
     * Prevents overlapping loadDataY requests; it is set before the request and cleared in its
     * callbacks.
     */
    boolean mLoading;

    /**
     * Arguments go in a Bundle so the framework restores them when it recreates the fragment.
     */
    public static InquiryOrderListChildFragment newInstance(int consultationType, int orderState) {
        Bundle args = new Bundle();
        args.putInt(CONSULTATION_TYPE, consultationType);
        args.putInt(ORDER_STATE, orderState);
        InquiryOrderListChildFragment fragment = new InquiryOrderListChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.InquiryOrderListChildFragment");
        super.onResume();
        // 列表有数据，用来刷新
        if (isVisible && mList.size() > 0) {
            loadDataY();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.InquiryOrderListChildFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroy = true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.InquiryOrderListChildFragment", container);
        // Inflate the layout for this fragment
        if (getArguments() != null) {
            mConsultationType = getArguments().getInt(CONSULTATION_TYPE);
            mOrderState = getArguments().getInt(ORDER_STATE);
        }
        View view = inflater.inflate(R.layout.fragment_inquiry_order_list_child,container,false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.InquiryOrderListChildFragment");
        return view;
    }

    @Override
    protected void loadView(View rootView, Bundle bundle) {
        // Assumes the host activity is a HealthBaseActivity, whose loading dialog loadDataX shows
        // and dismisses.
        mActivity = (HealthBaseActivity) getActivity();

        mRefreshView = rootView.findViewById(com.jk.personal.R.id.refresh);
        mRecyclerView = rootView.findViewById(com.jk.personal.R.id.recycler);
        mRequestView = rootView.findViewById(R.id.request);

        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setOnLoadMoreListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets mList itself, so bindData and loadDataY change exactly what it renders.
        mAdapter = new InquiryOrderListAdapter(mList);
        // Only these child views report clicks to onItemChildClick; a new clickable view must be
        // registered here and also handled there.
        mAdapter.addChildClickViewIds(
                com.jk.personal.R.id.linear_content,
                com.jk.personal.R.id.text_pay,
                R.id.text_consult_one,
                R.id.text_consult_two,
                R.id.text_consult_three
        );
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRequestView.setOnRequestClickListener(new RequestView.OnRequestClickListener() {
            @Override
            public void onRequestClick(int type) {
                // Retrying from the empty or error view reloads the current mCurrentPage with the
                // loading dialog.
                loadDataX(true);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // mCurrentPage is still 1 on the first load, so this fetches page one with a dialog.
        loadDataX(true);
    }

    /**
     * 加载数据(刷新)
     */
    private void loadDataX(boolean needDialog) {
        if (needDialog) {
            mActivity.showLoadingDialog(getContext());
        }
        Map<Object, Object> map = new HashMap<>();
        map.put("page", mCurrentPage);
        map.put("size", PAGE_SIZE);
        map.put("consultationType", mConsultationType);
        map.put("orderState", mOrderState);
        ApiFactory.ORDER_API_SERVICE.list(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<InquiryOrderParent>() {
                    @Override
                    public void onSuccess(InquiryOrderParent parent) {
                        super.onSuccess(parent);
                        if (mDestroy) return;
                        mActivity.dismissDialog();
                        // Page 1 replaces the list and records totalPage, while later pages
                        // append. Example: totalPage is 3 and page 1 returns 20 rows, so
                        // bindData(true) clears the list, adds the 20 rows, and leaves load-more
                        // enabled because 1 < 3.
                        if (1 == mCurrentPage) {
                            mRefreshView.finishRefresh();
                            if (parent.pageData != null && parent.pageData.size() > 0) {
                                mTotalPage = parent.pageInfo.totalPage;
                                bindData(true, parent.pageData);
                            } else {
                                mRequestView.setRequestType(RequestView.RequestType.EMPTY);
                            }
                        } else {
                            mRefreshView.finishLoadMore();
                            if (parent.pageData != null && parent.pageData.size() > 0) {
                                bindData(false, parent.pageData);
                            } else {
                                // An empty later page undoes onLoadMore's increment, so the next
                                // load-more asks for the same page again.
                                mCurrentPage--;
                            }
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        if (mDestroy) return;
                        mActivity.dismissDialog();
                        if (1 == mCurrentPage) {
                            mRefreshView.finishRefresh();
                        } else {
                            mRefreshView.finishLoadMore();
                            // A failed later page is stepped back the same way as an empty one.
                            mCurrentPage--;
                        }
                        ToastUtil.showCenterText(e);
                        mRequestView.setRequestType(RequestView.RequestType.ERROR);
                    }
                });
    }

    /**
     * 加载数据(重新查询已加载的全部数据)
     */
    private void loadDataY() {
        if (mLoading) return;
        mLoading = true;
        Map<Object, Object> map = new HashMap<>();
        map.put("page", 1);
        // Size equals the rows already shown, so one page-1 request covers everything loaded so
        // far. Example: after two pages of 20 rows, it asks for page 1 with size 40. mCurrentPage
        // and mTotalPage are left as they were.
        map.put("size", mList.size());
        map.put("consultationType", mConsultationType);
        map.put("orderState", mOrderState);
        ApiFactory.ORDER_API_SERVICE.list(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<InquiryOrderParent>() {
                    @Override
                    public void onSuccess(InquiryOrderParent parent) {
                        super.onSuccess(parent);
                        if (mDestroy) return;
                        // The list is replaced rather than appended to, because the response
                        // already covers every previously loaded row.
                        mList.clear();
                        if (parent.pageData != null) {
                            mList.addAll(parent.pageData);
                        }
                        mAdapter.notifyDataSetChanged();
                        if (mList.size() > 0) {
                            mRequestView.setVisibility(View.GONE);
                        } else {
                            mRequestView.setRequestType(RequestView.RequestType.EMPTY);
                        }
                        mLoading = false;
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        mLoading = false;
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh starts over at page 1 without the loading dialog.
        resetPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more only advances while pages remain. mCurrentPage is incremented before the
        // request and restored if that page comes back empty or fails.
        if (mCurrentPage < mTotalPage) {
            mCurrentPage++;
            loadDataX(false);
        } else {
            // At the last page, only the load-more spinner is closed.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position indexes mList directly because the adapter renders that same list.
        InquiryOrder order = mList.get(position);
        int id = view.getId();
        if (id == com.jk.personal.R.id.linear_content) {
            SwitchUtils.toInquiryOrderDetail(getContext(), order.orderId, false);
        } else if (id == com.jk.personal.R.id.text_pay) {
            SwitchUtils.toPayWithInquiry(getContext(), order.odyOrderCode, false);
        } else if (id == R.id.text_consult_one) {
            InquiryOrderDetailActivity.toIM(getContext(), order);
        } else if (id == R.id.text_consult_two) {
            // Both consult buttons open chat for the same order.
            InquiryOrderDetailActivity.toIM(getContext(), order);
        } else if (id == R.id.text_consult_three) {
            InquiryOrderDetailActivity.toDoctorIndex(getContext(), order.doctorId, order.supplierId);
        }
    }

    /**
     * With reset set, the list is cleared and the request view hidden before appending. In either
     * case, reaching mTotalPage swaps load-more for the footer. Example: mCurrentPage 3 and
     * mTotalPage 3 show the no-more-data footer.
     */
    private void bindData(boolean reset, List<InquiryOrder> list) {
        if (reset) {
            mRequestView.setVisibility(View.GONE);
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();

        if (mCurrentPage >= mTotalPage) {
            finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Restores the page state and load-more, and removes any no-more-data footer, before reloading
     * page 1. mTotalPage stays 1 until page 1 returns rows.
     */
    private void resetPage() {
        mCurrentPage = 1;
        mTotalPage = 1;
        mRefreshView.resetNoMoreData();
        mRefreshView.setEnableLoadMore(true);
        mAdapter.removeAllFooterView();
        loadDataX(false);
    }

    /**
     * Marks the list as exhausted, turns off load-more and shows a gray footer; removing existing
     * footers first keeps repeated calls from stacking them.
     */
    private void finishLoadMoreWithNoMoreData() {
        mRefreshView.finishLoadMoreWithNoMoreData();
        mRefreshView.setEnableLoadMore(false);
        View footer = getLayoutInflater().inflate(R.layout.footer_no_more_data_gray, mRecyclerView, false);
        mAdapter.removeAllFooterView();
        mAdapter.addFooterView(footer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing calls bracket the superclass call here and in onStart, onResume and onPause.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.garneno.kingpharmacist.ui.activity.order.InquiryOrderListChildFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.InquiryOrderListChildFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        // Records the visibility change for tracing before passing it to the superclass.
        super.setUserVisibleHint(isVisibleToUser);
    }

}
