/*
 * Shows one tab of paged second-treatment orders, filtered by the order state passed in through
 * newInstance. loadView wires the refresh layout, list and retry view, and loadData starts the
 * first fetch through loadDataX. loadDataX fetches one page of PAGE_SIZE rows into mList,
 * replacing the rows on page 1 and appending on later pages. Pull-to-refresh resets to page 1, and
 * load-more moves forward until mTotalPage is reached. On resume, loadDataY refetches the rows
 * already shown in one request. All network results are handled on the main thread and are dropped
 * once mDestroy is set, except that loadDataY's error path only clears mLoading.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.shopmodule.util.SwitchUtils;
import com.teldanix.shopmodule.widget.LazyFragment;
import com.jk.libbase.utils.ToastUtil;
import com.jk.libbase.weiget.RequestView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.models.SecondaryTreatmentOrder;
import com.garneno.kingpharmacist.models.SecondaryTreatmentOrderParent;
import com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment.SecondaryTreatmentCompleteData;
import com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment.SecondaryTreatmentUploadData;
import com.netease.nim.uikit.api.NimUIKit;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondaryTreatmentOrderListChildFragment extends LazyFragment
        implements OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener,
        SecondaryTreatmentOrderListAdapter.OnFinishListener {

    /**
     * Argument key for the tab state; onCreateView reads it back into mOrderState, which every
     * request sends as "tab".
     */
    private static final String ORDER_STATE = "order_state";

    /**
     * Row count for normal page fetches; loadDataY sends the current row count instead.
     */
    private static final int PAGE_SIZE = 20;
    public NBSTraceUnit _nbs_trace;
    /**
     * Set by casting getActivity() in loadView. The callbacks use its loading dialog and setTitle,
     * so this fragment only works when hosted by that activity; any other host makes the cast
     * throw ClassCastException.
     */
    SecondaryTreatmentOrderListActivity mActivity;
    /**
     * Pages are 1-based. mTotalPage is taken only from a first-page response, and mCurrentPage
     * moves only through onLoadMore, resetPage and a rollback on an empty or failed later page.
     */
    int mCurrentPage = 1, mTotalPage = 1;
    SmartRefreshLayout mRefreshView;
    RequestView mRequestView;
    RecyclerView mRecyclerView;
    SecondaryTreatmentOrderListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; both loaders change it in place and then pass it to
     * setList, and onItemChildClick indexes it by adapter position.
     */
    List<SecondaryTreatmentOrder> mList = new ArrayList<>();
    /**
     * mDestroy is set in onDestroy so late network callbacks return before touching views.
     * mLoading stops overlapping loadDataY calls and is cleared on either outcome.
     */
    boolean mDestroy, mLoading;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    int mOrderState;

    /**
     * Stores the tab state in the arguments Bundle rather than a field, so it can be read again in
     * onCreateView.
     */
    public static SecondaryTreatmentOrderListChildFragment newInstance(int orderState) {
        Bundle args = new Bundle();
        args.putInt(ORDER_STATE, orderState);
        SecondaryTreatmentOrderListChildFragment fragment = new SecondaryTreatmentOrderListChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume(){
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.garneno.kingpharmacist.ui.activity.order.SecondaryTreatmentOrderListChildFragment");
        super.onResume();
        // Only refreshes rows that are already shown; with an empty list nothing is refetched
        // here, and the first fetch is left to loadData.
        if (isVisible && mList.size() > 0){
            loadDataY();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.garneno.kingpharmacist.ui.activity.order.SecondaryTreatmentOrderListChildFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on loadView having created mAdapter before the fragment is destroyed.
        mAdapter.onDestroy();
        mDestroy = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.garneno.kingpharmacist.ui.activity.order.SecondaryTreatmentOrderListChildFragment",container);
        if (getArguments() != null) {
            mOrderState = getArguments().getInt(ORDER_STATE);
        }
        View view = inflater.inflate(R.layout.fragment_secondary_treatment_order_list_child, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.garneno.kingpharmacist.ui.activity.order.SecondaryTreatmentOrderListChildFragment");
        return view;
    }

    @Override
    protected void loadView(View view, Bundle savedInstanceState) {
        mActivity = (SecondaryTreatmentOrderListActivity) getActivity();

        mRefreshView = view.findViewById(com.jk.personal.R.id.refresh);
        mRecyclerView = view.findViewById(com.jk.personal.R.id.recycler);
        mRequestView = view.findViewById(R.id.request);

        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setOnLoadMoreListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SecondaryTreatmentOrderListAdapter(mList, this);
        // Only these ids reach onItemChildClick; a clickable view added to the item layout must
        // also be registered here.
        mAdapter.addChildClickViewIds(com.jk.personal.R.id.linear_content, R.id.image, com.jk.personal.R.id.text_pay, R.id.text_upload,
                R.id.text_complete, R.id.text_opinion, R.id.text_subscribe, R.id.text_go_seesion);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mRequestView.setOnRequestClickListener(new RequestView.OnRequestClickListener() {
            @Override
            public void onRequestClick(int requestType) {
                // Retry from the empty or error view reloads mCurrentPage with the loading dialog,
                // which after a failed first load is page 1.
                loadDataX(true);
            }
        });

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void loadData() {
        loadDataX(true);
    }

    /**
     * Requests page mCurrentPage with PAGE_SIZE rows for mOrderState. show only controls the
     * loading dialog, which both callbacks dismiss regardless. Whether rows replace or extend
     * mList depends on mCurrentPage when the response arrives, so callers set the page before
     * calling.
     */
    private void loadDataX(boolean show) {
        if (show){
            mActivity.showLoadingDialog(getContext());
        }
        Map<Object, Object> map = new HashMap<>();
        map.put("page", mCurrentPage);
        map.put("size", PAGE_SIZE);
        map.put("tab", mOrderState);
        ApiFactory.ORDER_API_SERVICE.userOrderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<SecondaryTreatmentOrderParent>() {
                    @Override
                    public void onSuccess(SecondaryTreatmentOrderParent bean) {
                        super.onSuccess(bean);
                        if (mDestroy) return;
                        mActivity.dismissDialog();
                        // First page: finishes the pull-to-refresh spinner and either replaces the
                        // rows or shows the empty view.
                        if (1 == mCurrentPage){
                            mRefreshView.finishRefresh();
                            if (bean.pageResponse != null && bean.pageResponse.pageData != null && bean.pageResponse.pageData.size() > 0){
                                // The total is only learned here. For example, totalPage 3 lets
                                // onLoadMore request pages 2 and 3 before load-more is closed.
                                mTotalPage = bean.pageResponse.pageInfo.totalPage;
                                bindData(true, bean.pageResponse.pageData, bean.count);
                            } else {
                                // An empty first page leaves mList and mTotalPage as they were and
                                // only switches the request view to EMPTY.
                                mRequestView.setRequestType(RequestView.RequestType.EMPTY);
                            }
                        } else {
                            mRefreshView.finishLoadMore();
                            if (bean.pageResponse != null && bean.pageResponse.pageData != null && bean.pageResponse.pageData.size() > 0){
                                bindData(false, bean.pageResponse.pageData, bean.count);
                            } else {
                                // An empty later page rolls the page back, so the next load-more
                                // asks for the same page again. For example, an empty page 3 sets
                                // mCurrentPage back to 2, and the next swipe requests 3 again.
                                --mCurrentPage;
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        if (mDestroy) return;
                        mActivity.dismissDialog();
                        // Errors on later pages stop the load-more spinner and roll back the
                        // page. No toast or error view is shown.
                        if (1 == mCurrentPage){
                            mRefreshView.finishRefresh();
                            // A first-page failure shows the message and the error view; that
                            // view's retry calls loadDataX(true).
                            ToastUtil.showCenterText(message);
                            mRequestView.setRequestType(RequestView.RequestType.ERROR);
                        } else {
                            mRefreshView.finishLoadMore();
                            --mCurrentPage;
                        }
                    }
                });
    }

    /**
     * Reloads everything shown in one request: page 1 with size equal to the current row count.
     * For example, after three full pages of 20, it requests 60 rows. It replaces mList without
     * changing mCurrentPage or mTotalPage, shows no dialog and does not touch the refresh
     * spinners.
     */
    private void loadDataY() {
        if (mLoading) return;
        mLoading = true;
        Map<Object, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("size", mList.size());
        map.put("tab", mOrderState);
        ApiFactory.ORDER_API_SERVICE.userOrderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<SecondaryTreatmentOrderParent>() {
                    @Override
                    public void onSuccess(SecondaryTreatmentOrderParent bean) {
                        super.onSuccess(bean);
                        if (mDestroy) return;
                        // The list is cleared before the null check, so a response without page
                        // data empties the list, and the EMPTY view is shown below.
                        mList.clear();
                        if (bean.pageResponse != null && bean.pageResponse.pageData != null) {
                            mList.addAll(bean.pageResponse.pageData);
                        }
                        mAdapter.setList(mList);
                        if (mList.size() > 0){
                            mRequestView.setVisibility(View.GONE);
                        } else {
                            mRequestView.setRequestType(RequestView.RequestType.EMPTY);
                        }
                        mLoading = false;
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        // Clearing the flag on failure lets the next onResume try again.
                        mLoading = false;
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts from page 1; the spinner is finished by loadDataX's
        // page-1 branch.
        resetPage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more only finishes the spinner once the last known page is loaded.
        if (mCurrentPage < mTotalPage){
            ++mCurrentPage;
            loadDataX(false);
        } else {
            mRefreshView.finishLoadMore();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mList directly, which works because the adapter was built on this same
        // list.
        SecondaryTreatmentOrder order = mList.get(position);
        int id = view.getId();
        if (id == com.jk.personal.R.id.linear_content){
            SwitchUtils.toSecondaryTreatmentOrderDetail(mActivity, order.orderId);
        } else if (id == R.id.image){
            // The doctor page is opened with the order's partnerId and an empty string, the same
            // as for text_subscribe below.
            InquiryOrderDetailActivity.toDoctorIndex(mActivity, order.partnerId, "");
        } else if (id == com.jk.personal.R.id.text_pay){
            SwitchUtils.toPayForOur(mActivity, order.orderId, true);
        } else if (id == R.id.text_upload){
            Intent intent = new Intent(mActivity, SecondaryTreatmentUploadData.class);
            intent.putExtra("orderId", order.orderId);
            startActivity(intent);
        } else if (id == R.id.text_complete){
            startActivity(new Intent(mActivity, SecondaryTreatmentCompleteData.class).putExtra("orderId", order.orderId));
        } else if (id == R.id.text_opinion){
            SecondaryTreatmentOpinionActivity.go(mActivity, order.orderId);
        } else if (id == R.id.text_subscribe){
            InquiryOrderDetailActivity.toDoctorIndex(mActivity, order.partnerId, "");
        } else if (id == R.id.text_go_seesion){
            NimUIKit.startSecondaryTeam(mActivity, order.imSessionId);
        }
    }

    @Override
    public void onFinish() {

    }

    /**
     * reset is true only for the first page, which also hides the request view. count fills the
     * title. Once mCurrentPage reaches mTotalPage, load-more is closed. For example, with
     * totalPage 1 the first page binds and shows the no-more-data footer at once.
     */
    private void bindData(boolean reset, List<SecondaryTreatmentOrder> list, String count) {
        if (reset){
            mRequestView.setVisibility(View.GONE);
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.setList(mList);
        mActivity.setTitle(MessageFormat.format("二次诊疗（{0}）", count));
        if (mCurrentPage >= mTotalPage){
            finishLoadMoreWithNoMoreData();
        }
    }

    private void resetPage() {
        // Both counters drop to 1, so mTotalPage is re-read from the coming first-page response.
        mCurrentPage = mTotalPage = 1;
        mRefreshView.resetNoMoreData();
        mRefreshView.setEnableLoadMore(true);
        // Removes any no-more-data footer and re-enables load-more, undoing
        // finishLoadMoreWithNoMoreData before the first page is fetched again.
        mAdapter.removeAllFooterView();
        loadDataX(false);
    }

    /**
     * Closes load-more and shows a single gray footer. Removing footers first keeps repeated
     * calls, such as several pages reaching the end, from stacking footers.
     */
    private void finishLoadMoreWithNoMoreData(){
        mRefreshView.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
        mRefreshView.setEnableLoadMore(false);
        View view = getLayoutInflater().inflate(R.layout.footer_no_more_data_gray, mRecyclerView, false);
        mAdapter.removeAllFooterView();
        mAdapter.addFooterView(view);
    }
    /**
     * Lifecycle overrides from here on wrap the superclass call with tracing hooks and change no
     * fragment state.
     */
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),isVisible());
        super.onPause();
    }

    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.garneno.kingpharmacist.ui.activity.order.SecondaryTreatmentOrderListChildFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.garneno.kingpharmacist.ui.activity.order.SecondaryTreatmentOrderListChildFragment");
    }

    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
