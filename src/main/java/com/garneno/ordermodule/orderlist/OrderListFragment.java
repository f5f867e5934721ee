/*
 * Shows one tab of the order list and turns user actions into presenter calls or screen launches.
 * The fragment arguments pick a status filter, which is kept in params. That filter is given to
 * the presenter when initPresenter creates it and is reused by retry clicks; the get*Orders
 * methods change it and reload. The presenter fills the RecyclerView through setAdapter, reports
 * empty or failed loads through hasData, and stops pull-to-refresh through cancelSwipeRefreshView.
 * Row actions arrive through the item callback: cancel fetches reasons and then shows a bottom
 * dialog, while pay, logistics and evaluate log a tracker event before starting another screen.
 */
package com.garneno.ordermodule.orderlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.tracker.TrackerParamsBean;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.constantresmodule.constants.ToEvaluateInfoModel;
import com.garneno.ordermodule.R;
import com.garneno.ordermodule.cancelorder.CancelAdapter;
import com.garneno.ordermodule.cancelorder.CancelOrderReasonModel;
import com.garneno.ordermodule.orderdetail.OrderDetailActivity;
import com.garneno.ordermodule.payment.PaymentActivity;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class OrderListFragment extends BaseFragment<OrderListActivity> implements OrderListContract.View, OrderListItemCallBack {
    public static final String ARG_PARAMS = "ARG_PARAMS";
    /**
     * This is the current status filter: 0 by default, or -1, 2 or 3 after a get*Orders method has
     * run. Retry clicks in hasData reload with whatever value it holds at that moment.
     */
    private int params = 0;

    protected boolean isCreate = false;


    private OrderListContract.Presenter presenter;

    private DefaultLayout dlError;
    private RecyclerView rvOrderList;
    private VerticalSwipeRefreshLayout vsrlRefresh;


    /**
     * Holds the adapter of the most recent cancel dialog. Each showCancelReasons call replaces it,
     * and the confirm click reads the selected reason from it.
     */
    private CancelAdapter cancelAdapter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing bundle or a missing key leaves the filter at 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            params = bundle.getInt(ARG_PARAMS, 0);
        }
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderListPresenter(this);
        // The first load starts as soon as the presenter exists, using the filter taken from the
        // arguments.
        presenter.startToLoadOrderList(params);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_order_list;
    }

    @Override
    protected void initListener() {
        vsrlRefresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only hands off to the presenter; the pull distance is ignored.
                presenter.refreshOrderList();
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });
    }

    @Override
    public void cancelSwipeRefreshView() {
        // The null check covers calls that arrive before initView has found the layout.
        if (vsrlRefresh != null) {
            vsrlRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void initView(View view) {
        rvOrderList = (RecyclerView) view.findViewById(R.id.rv_order_list);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        dlError = (DefaultLayout) view.findViewById(R.id.dl_error);
        vsrlRefresh = (VerticalSwipeRefreshLayout) view.findViewById(R.id.vsrl_refresh);
    }


    @Override
    public OrderListActivity getBaseAct() {
        return (OrderListActivity) getActivity();
    }


    @Override
    public void hasData(boolean flag, int type) {
        // On failure the placeholder is made visible first and then set up by type. An unknown
        // type leaves it visible with whatever type and click it had before.
        if (!flag) {
            dlError.setVisibility(View.VISIBLE);
            switch (type) {
                case 1:
                    dlError.setType(DefaultLayout.ORDER_EMPTY);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int code) {
                            // Router.invoke returns the Intent for this route, and extra type 1 is
                            // added to it before it starts.
                            getBaseAct().startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://toMain")).putExtra("type", 1));
                        }
                    });
                    break;
                case 2:
                    dlError.setType(DefaultLayout.NET_ERROR);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int code) {
                            // Retry reloads with the current filter, so after a get*Orders call
                            // the retry loads that tab rather than the original one.
                            presenter.startToLoadOrderList(params);
                        }
                    });
                    break;
                case 3:
                    dlError.setType(DefaultLayout.SERVICE_ERROR);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int code) {
                            presenter.startToLoadOrderList(params);
                        }
                    });
                    break;
                case 50:
                    // Type 50 shows a loading state instead of an error and sets no click handler.
                    dlError.showDefaultLayout(DefaultLayout.LOADING, true);
                    break;
                default:
                    break;
            }

        } else {
            // Any successful result hides the placeholder.
            dlError.showDefaultLayout(-1, false);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        rvOrderList.setAdapter(adapter);
    }

    @Override
    public void getAllOrders() {
        // Each tab method stores its filter before loading, so later retries reuse it.
        params = 0;
        presenter.startToLoadOrderList(0);
    }

    @Override
    public void getPayOrders() {
        params = -1;
        presenter.startToLoadOrderList(-1);
    }

    @Override
    public void getReceiveOrders() {
        params = 2;
        presenter.startToLoadOrderList(2);
    }

    @Override
    public void getCommentOrders() {
        params = 3;
        presenter.startToLoadOrderList(3);
    }

    @Override
    public void showCancelReasons(List<CancelOrderReasonModel.DataBean> datas, final String orderId) {
        final DialogPlus dialogPlus = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.dialog_show_cancel_order))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();

        View v = dialogPlus.getHolderView();

        RecyclerView rvCancelList = (RecyclerView) v.findViewById(R.id.rv_cancel_list);
        rvCancelList.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        cancelAdapter = new CancelAdapter(getBaseAct(), datas);
        cancelAdapter.setInput_reason((EditText) v.findViewById(R.id.input_reason));
        rvCancelList.setAdapter(cancelAdapter);
        // When reasons are present, the list is sized to show every row at once and its own
        // scrolling is turned off. For example, 4 reasons with an item dimension of 48px give a
        // height of 192px. A null or empty list keeps the height from the layout.
        if (datas != null && datas.size() > 0) {
            ViewCompat.setNestedScrollingEnabled(rvCancelList, false);
            ViewGroup.LayoutParams layoutParams = rvCancelList.getLayoutParams();
            layoutParams.height = datas.size() * getResources().getDimensionPixelSize(R.dimen.cancel_reason_item);
            rvCancelList.setLayoutParams(layoutParams);
        }

        v.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs a selected reason; without one a toast appears and the dialog
                // stays open.
                if (cancelAdapter.getCheckReason() == null) {
                    ToastUtil.showToast("请赐予一个理由吧", Toast.LENGTH_SHORT);
                    return;
                }

                // Tracking runs only when the tracker singleton exists, and it happens before the
                // cancel request.
                if (TrackerUtils.getInstance() != null) {
                    TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", getBaseAct().getTag()));
                    TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", orderId, "{btn=取消}"));
                    TrackerUtils.getInstance().addTrackerDataByLastTPAndTC("-1", getBaseAct().getTag(), false);
                }
                CancelOrderReasonModel.DataBean d = cancelAdapter.getCheckReason();
                // The request carries the selected reason's id and the text getReason returns for
                // it; the adapter was also given the free-text input box above.
                presenter.cancelOrder(orderId, d.getRid(), cancelAdapter.getReason(d));
                // The dismiss is guarded so that a dialog that is already closed is not dismissed
                // again.
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });

        v.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        dialogPlus.show();
    }


    @Override
    public Context getViewSelf() {
        return getBaseAct();
    }

    @Override
    public void onRelease() {
        if (presenter != null) {
            presenter.onRelease();
        }
        // The presenter reference is dropped once it has been released.
        presenter = null;
    }

    @Override
    public void refreshPage() {
        // Shows the refreshing state from code; this is skipped if the view is not yet bound.
        if (vsrlRefresh != null) {
            vsrlRefresh.setRefreshing(true);
        }
    }

    @Override
    public void onItemClickListener(OrderListModel.DataBean order) {
        // Order types 0 and 3 open the native detail screen. Other types open linkUrl in a web
        // screen, and a row with an empty link does nothing.
        if (order.isOrderToDetail()) {
            Intent intent = new Intent(getBaseAct(), OrderDetailActivity.class);
            intent.putExtra("orderId", order.getOrderId());
            // The activity starts this with request code 0, so the result is delivered to the
            // activity rather than to this fragment.
            getBaseAct().startActivityForResult(intent, 0);
        } else if (!TextUtils.isEmpty(order.getLinkUrl())) {
            Intent intent = (Intent) Router.invoke(getBaseAct(), "melralia://toWeb");
            intent.putExtra("web_title", "清单详情");
            intent.putExtra("PARAM_WEB_URL", order.getLinkUrl());
            intent.putExtra("isShareShow", false);
            getBaseAct().startActivity(intent);
        }
    }

    @Override
    public void toShowCancelReason(String orderId) {
        // This only requests the reasons; the dialog itself is built in showCancelReasons.
        presenter.getCancelReasonList(orderId);
    }

    @Override
    public void toPayOrder(String orderId, float orderPrice) {
        if (TrackerUtils.getInstance() != null) {
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", getBaseAct().getTag()));
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", orderId, "{btn=支付}"));
        }
        Intent intent = new Intent(getBaseAct(), PaymentActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderPrice", orderPrice);
        // The payment screen gets from 1 and the order data, and its result with request code 0
        // returns to the activity.
        intent.putExtra("from", 1);
        getBaseAct().startActivityForResult(intent, 0);
    }


    @Override
    public void toLogistical(String orderId) {
        if (TrackerUtils.getInstance() != null) {
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", getBaseAct().getTag()));
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", orderId, "{btn=查看进度}"));
        }
        // Unlike the other launches, this one goes through the fragment's own startActivity and
        // asks for no result.
        startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://toLogistics")).putExtra("orderId", orderId));
    }

    @Override
    public void toBuyAgain(OrderListModel.DataBean dataBean) {
        presenter.buyAgain(dataBean);
    }


    @Override
    public void toEvaluate(OrderListModel.DataBean order) {
        if (TrackerUtils.getInstance() != null) {
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", getBaseAct().getTag()));
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", order.getOrderId(), "{btn=评价}"));
        }
        // Copies six order fields into a serializable evaluation model, passed under the key
        // ORDERVO. Request code 0 sends the result back to the activity.
        ToEvaluateInfoModel model = new ToEvaluateInfoModel();
        model.setOrderId(order.getOrderId());
        model.setCreatetime(order.getCreatetime());
        model.setFinalAmount(order.getFinalAmount());
        model.setList(order.getList());
        model.setPharmacyId(order.getPharmacyId());
        model.setPharmacyName(order.getPharmacyName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDERVO", model);
        getBaseAct().startActivityForResult(((Intent) Router.invoke(getBaseAct(), "melralia://toEvaluate")).putExtras(bundle), 0);
    }
}
