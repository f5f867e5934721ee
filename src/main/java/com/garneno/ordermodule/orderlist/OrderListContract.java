/*
 * Defines the three roles of the order list screen. A Model answers position-indexed questions
 * about the loaded order page. A View, implemented by the fragment, shows data, errors and
 * dialogs. An abstract Presenter is bound to both through BasePresenter. The presenter drives
 * loading, refreshing, cancelling and buying again, and reports back through the View.
 */
package com.garneno.ordermodule.orderlist;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.constantresmodule.constants.PageModel;
import com.garneno.constantresmodule.constants.ToEvaluateInfoModel;
import com.garneno.ordermodule.cancelorder.CancelOrderReasonModel;

import java.util.List;

public interface OrderListContract {

    /**
     * Each position argument indexes the loaded order list, so callers must keep it below
     * getSize().
     */
    interface Model extends BaseModelImpl<OrderListModel> {

        OrderListModel.DataBean getData(int position);

        long getPharmacyId(int position);

        String getPharmacyName(int position);

        long getOrderStatus(int position);

        String getOrderStatusStr(int position);

        List<ToEvaluateInfoModel.OrderItem> getOrderItemList(int position);

        int getOrderItemCount(int position);

        float getOrderFinalAmount(int position);

        int getOrderTypeNew(int position);

        String getLinkUrl(int position);

        int getServerType(int position);

        String getServerName(int position);

        boolean hasData();

        int getSize();

        List<OrderListModel.DataBean> getOrderList();

        PageModel getPagination();

        String getOrderId(int position);

    }

    interface View extends BaseView<OrderListActivity> {

        /**
         * The fragment reads type only when flag is false: 1 empty, 2 network error, 3 service
         * error, 50 loading.
         */
        void hasData(boolean flag, int type);

        void setAdapter(RecyclerView.Adapter adapter);

        void getAllOrders();

        void getPayOrders();

        void getReceiveOrders();

        void getCommentOrders();

        void showCancelReasons(List<CancelOrderReasonModel.DataBean> datas, String orderId);

        void refreshPage();

        void cancelSwipeRefreshView();
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View baseView) {
            super(baseView);
        }

        /**
         * The fragment passes 0, -1, 2 or 3 here, one value for each of its getAllOrders,
         * getPayOrders, getReceiveOrders and getCommentOrders methods.
         */
        public abstract void startToLoadOrderList(long orderStatus);

        public abstract void getCancelReasonList(String orderId);

        public abstract void cancelOrder(String orderId, int reasonId, String reason);

        public abstract void buyAgain(OrderListModel.DataBean data);

        public abstract void refreshOrderList();
    }

}
