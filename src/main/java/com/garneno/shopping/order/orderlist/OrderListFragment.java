/*
 * Shows one filtered list of orders as the View side of OrderListContract, and hands loading,
 * refreshing and per-row actions to an OrderListPresenter that it creates in initPresenter. The
 * int params holds the current filter code: 0 from getAllOrders, -1 from getPayOrders, 2 from
 * getReceiveOrders and 3 from getCommentOrders. It is first read from the arguments, and is used
 * for the first load and for retries from the empty state. The presenter calls back into
 * setAdapter, setErrorAdapter, hasData, refreshPage, cancelSwipeRefreshView and showCancelReasons.
 * Row buttons reach the OrderListItemCallBack methods, which either start another activity or
 * forward the order to the presenter. hasData and the adapter setters use views without null
 * checks, so initView must have run first.
 */
package com.garneno.shopping.order.orderlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.CancelAdapter;
import com.garneno.shopping.R;
import com.garneno.shopping.evaluate.EvaluateCenterActivity;
import com.garneno.shopping.order.invoice.InvoiceDetailActivity;
import com.garneno.shopping.order.orderdetail.OrderDetailActivity;
import com.garneno.shopping.order.payment.PaymentActivity;
import com.garneno.support.constants.ToEvaluateInfoModel;
import com.garneno.support.http.api.order_api.CancelOrderReasonModel;
import com.garneno.support.http.api.order_api.OrderListModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.TrackerUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单展示
 */
public class OrderListFragment extends BaseFragment<OrderListActivity> implements OrderListContract.View, OrderListItemCallBack {

    /**
     * Arguments key for the filter code. If it is missing, params keeps 0, the same code
     * getAllOrders uses.
     */
    public static final String ARG_PARAMS = "ARG_PARAMS";
    private RecyclerView rvOrderList;
    private RecyclerView rv_error;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private OrderListContract.Presenter presenter;
    private VerticalSwipeRefreshLayout vsrlRefresh;
    /**
     * Current filter code. It is overwritten from the arguments in onCreate and by each get*Orders
     * method, and it is read by the first load and by the retry clicks in hasData.
     */
    private int params = 0;
    protected boolean isCreate = false;
    /**
     * Built in code rather than inflated from the layout. It reaches the screen only through
     * getHeadView.
     */
    private DefaultLayout dlError;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser || !isCreate) {
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so params already holds the argument value if the base
        // class's setup needs it.
        Bundle arg = getArguments();
        if (arg != null) {
            params = arg.getInt(ARG_PARAMS, 0);
        }
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    @Override
    protected void initPresenter() {
        // The presenter is given this fragment as its view, and then it loads at once with params.
        // The first request therefore uses the filter passed in the arguments.
        presenter = new OrderListPresenter(this);

        //初始化请求数据
        presenter.startToLoadOrderList(params);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_order_list;
    }

    @Override
    protected void initListener() {
//        初始下拉刷新
        vsrlRefresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refreshOrderList();
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });

    }

    @Override
    public void cancelSwipeRefreshView() {
        if (vsrlRefresh != null) {
            vsrlRefresh.setRefreshing(false);
        }
    }


    @Override
    protected void initView(View pParentView) {
        rvOrderList = (RecyclerView) pParentView.findViewById(R.id.rv_order_list);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getBaseAct()));

        vsrlRefresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);
        rv_error = (RecyclerView) pParentView.findViewById(R.id.rv_error);
        // A two-column grid for the fallback goods shown when there are no orders.
        rv_error.setLayoutManager(new GridLayoutManager(getBaseAct(), 2));
        // It is not added to any parent here. It is 300dp tall and stays hidden until
        // hasData(false, type) is called with type 1, 2 or 3.
        dlError = new DefaultLayout(getBaseAct());
        dlError.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(300)));
        dlError.setVisibility(View.GONE);
    }

    /**
     * Returns the same instance on every call. The setType and setClick changes made in hasData
     * therefore show wherever the caller has attached it.
     */
    public View getHeadView() {
        return dlError;
    }

    public void setErrorAdapter(RecyclerView.Adapter adapter) {
        rv_error.setAdapter(adapter);
    }

    @Override
    public OrderListActivity getBaseAct() {
        // Assumes the host is an OrderListActivity, otherwise the cast throws. It returns null
        // while the fragment is detached.
        return (OrderListActivity) getActivity();
    }

    /**
     * With no data, the error list is shown and dlError is set up by type. Type 1 links to the
     * home page, and types 2 and 3 retry the current filter. Each of these also loads page 1 of
     * fallback goods. Any other type shows the error list but leaves dlError as it was. With data,
     * only the error list is hidden, and dlError keeps its last visibility.
     */
    @Override
    public void hasData(boolean hasData, int type) {
        if (!hasData) {
            // Example: hasData(false, 2) shows the grid, shows dlError with type 102 and a click
            // that reloads params, and then requests page 1 of fallback goods.
            rv_error.setVisibility(View.VISIBLE);
            switch (type) {
                case 1:
                    dlError.setVisibility(View.VISIBLE);
                    dlError.setType(17);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            // The cast assumes Router.invoke returns an Intent for this route. The
                            // extra type is set to 1 before the activity starts.
                            getBaseAct().startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC"))
                                    .putExtra("type", 1));
                        }
                    });
                    presenter.loadErrorGoods(1);
                    break;
                case 2:
                    dlError.setVisibility(View.VISIBLE);
                    dlError.setType(102);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            // Retries with params, which holds the filter currently on screen.
                            presenter.startToLoadOrderList(params);
                        }
                    });
                    presenter.loadErrorGoods(1);
                    break;
                case 3:
                    dlError.setVisibility(View.VISIBLE);
                    dlError.setType(101);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            presenter.startToLoadOrderList(params);
                        }
                    });
                    presenter.loadErrorGoods(1);
                    break;
            }
            // The background is set for every no-data call, including a type that matches no case.
            dlError.setBackgroundColor(getResources().getColor(R.color.base_bg));
        } else {
            rv_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        rvOrderList.setAdapter(adapter);
    }

    /**
     * These switch the filter on the presenter and update params, so retries from the empty
     * state use the filter currently on screen.
     */
    @Override
    public void getAllOrders() {
        params = 0;
        // The long literal widens to the presenter's argument, while params keeps the same value
        // as an int.
        presenter.startToLoadOrderList(0L);
    }

    @Override
    public void getPayOrders() {
        params = -1;
        presenter.startToLoadOrderList(-1L);
    }

    @Override
    public void getReceiveOrders() {
        params = 2;
        presenter.startToLoadOrderList(2L);
    }

    @Override
    public void getCommentOrders() {
        params = 3;
        presenter.startToLoadOrderList(3L);
    }

    @Override
    public void showCancelReasons(List<CancelOrderReasonModel.DataBean> cancelReasonList, final String orderId) {
        // Title and message come from resources. The two buttons read "confirm cancel" and "not
        // now".
        getBaseAct().showCancelReasons(cancelReasonList, getResources().getString(R.string.cancel_order_title), getResources().getString(R.string.cancel_order_comment), null,
                "确定取消", "暂不取消", new BaseActivity.CancelReasonsClick() {
                    @Override
                    public void SureClick(CancelAdapter facade) {
                        // With no reason ticked, only a toast is shown and nothing is sent.
                        if (facade.getCheckReason() == null) {
                            ToastUtil.showToast("请赐予一个理由吧", Toast.LENGTH_SHORT);
                        } else {
                            CancelOrderReasonModel.DataBean dataBean = facade.getCheckReason();
                            // Sends the order id, the chosen reason's rid and the reason text
                            // taken from the adapter.
                            presenter.cancelOrder(orderId, dataBean.getRid(), facade.getReason(dataBean));
                        }
                    }
                });
    }


    @Override
    public Context getViewSelf() {
        // getContext returns null while the fragment is detached.
        return getContext();
    }


    @Override
    public void onRelease() {
        // The null check makes a second call skip the release.
        if (presenter != null) {
            presenter.onRelease();
        }
        presenter = null;
    }

    @Override
    public void refreshPage() {
        // Only shows the spinner. The data load itself is started elsewhere.
        if (vsrlRefresh != null) {
            vsrlRefresh.setRefreshing(true);
        }
    }

    @Override
    public void onItemClickListener(OrderListModel.DataBean order) {
        Intent intent = new Intent(getBaseAct(), OrderDetailActivity.class);
        intent.putExtra("orderId", order.getOrderId());
        // Started through the activity with request code 0, so the result is delivered to the
        // activity's onActivityResult.
        getBaseAct().startActivityForResult(intent, 0);
    }

    @Override
    public void toShowCancelReason(String orderId) {
        presenter.getCancelReasonList(orderId);
    }

    @Override
    public void delOrder(String orderId) {
        presenter.deleteOrder(orderId);
    }

    @Override
    public void toPayOrder(String orderId, float orderPrice, BigDecimal minusAmount) {
        // Tracking is skipped when there is no tracker instance. Otherwise the page parameters are
        // set, then the click parameters, before payment opens.
        if (TrackerUtils.getInstance() != null) {
            //设置页面埋点参数
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", getBaseAct().getTag()));
            //设置参数
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", orderId, "{btn=支付}"));
        }

        Intent pay = new Intent(getBaseAct(), PaymentActivity.class);
        // minusAmount travels as a Serializable extra. from is fixed at 1 for launches from this
        // list.
        pay.putExtra("minusAmount", minusAmount);
        pay.putExtra("orderId", orderId);
        pay.putExtra("orderPrice", orderPrice);
        pay.putExtra("from", 1);
        getBaseAct().startActivityForResult(pay, 0);
    }

    @Override
    public void toLogistical(String orderId) {
        startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/orderShipping"))
                .putExtra("orderId", orderId));
    }

    @Override
    public void toInvoice(String orderId, String phone) {
        startActivity(new Intent(getBaseAct(), InvoiceDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("phoneNum", phone));
    }

    @Override
    public void toBuyAgainNow(OrderListModel.DataBean dataBean) {
        // Only the first item of the order is bought, so the order needs at least one item or
        // get(0) throws.
        ToEvaluateInfoModel.OrderItem mGoods = dataBean.getList().get(0);
        presenter.buyNow(dataBean.getPharmacyId(), mGoods.getProductId(), mGoods.getPrice(), mGoods.getNums());
    }

    @Override
    public void toConfirmReceipt(final OrderListModel.DataBean order) {
        // The title is empty. The left button ("received") submits the receipt, and the right
        // button ("not received") does nothing.
        getBaseAct().showInfoDialog("", "您是否已经收到该商品?", "已收货", "未收货", new BaseActivity.DialogInfoClick() {
            @Override
            public void leftClick() {
                presenter.submitConfirmReceipt(order.getOrderId());
            }

            @Override
            public void rightClick() {

            }
        }, true);
    }

    @Override
    public void toBuyAgain(OrderListModel.DataBean dataBean) {
        // Unlike toBuyAgainNow, the whole order is passed and the presenter decides which items to
        // use.
        presenter.buyAgain(dataBean);
    }

    @Override
    public void toEvaluate(OrderListModel.DataBean order) {
        startActivity(new Intent(getBaseAct(), EvaluateCenterActivity.class)
                .putExtra("ORDER_ID", order.getOrderId()));
    }
}
