/*
 * Defines the MVP contract for the order list screen, as three nested types that extend the base
 * module's View, Presenter and Model types. The presenter is created with a View and loads,
 * refreshes, cancels, confirms, deletes and re-buys orders. The view receives the results as data
 * flags, an adapter and cancel reasons. The model gives indexed access to the loaded orders and
 * their paging.
 */
package com.garneno.shopping.order.orderlist;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.constants.PageModel;
import com.garneno.support.constants.ToEvaluateInfoModel;
import com.garneno.support.http.api.order_api.CancelOrderReasonModel;
import com.garneno.support.http.api.order_api.OrderListModel;

import java.util.List;

public interface OrderListContract {
    /**
     * Screen-side callbacks the presenter uses to report results and switch between order filters.
     */
    interface View extends BaseView<OrderListFragment> {

        /**
         * Tells the screen whether any orders exist and how many were loaded.
         */
        void hasData(boolean has, int size);
        void refreshPage();
        void setAdapter(RecyclerView.Adapter adapter);
        void cancelSwipeRefreshView();


        /**
         * orderId is passed back with the reasons so the chosen reason can be sent with
         * cancelOrder.
         */
        void showCancelReasons(List<CancelOrderReasonModel.DataBean> reasons, String orderId);

        void getCommentOrders();

        void getPayOrders();

        void getReceiveOrders();

        void getAllOrders();
    }
    /**
     * Holds its View through the base presenter and depends on the Model declared below.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * Starts loading the list for the given status code.
         */
        public abstract void startToLoadOrderList(long orderStatus);
        public abstract void refreshOrderList();
        public abstract void buyAgain(OrderListModel.DataBean orderDetail);

        public abstract void buyNow(long pharmacyId, long goodsId, float goodsPrice, int goodsNum);

        public abstract void getCancelReasonList(String orderId);

        /**
         * Cancels with a reason id and optional free text.
         */
        public abstract void cancelOrder(String orderId, int id, String otherReason);

        public abstract void loadErrorGoods(int position);
        public abstract void submitConfirmReceipt(String orderId);

        public abstract void deleteOrder(String orderId);
    }
    /**
     * Every getter that takes pos reads the order at that index in the loaded list.
     */
    interface Model extends BaseModelImpl<OrderListModel> {

        int getSize();

        boolean hasData();

        /**
         * Paging state of the last loaded page.
         */
        PageModel getPagination();

        List<OrderListModel.DataBean> getOrderList();

        int getOrderItemCount(int pos);

        String getOrderId(int pos);

        long getPharmacyId(int pos);

        String getPharmacyName(int pos);

        String getOrderStatusStr(int pos);

        float getOrderFinalAmount(int pos);

        List<ToEvaluateInfoModel.OrderItem> getOrderItemList(int pos);

        OrderListModel.DataBean getData(int pos);

        int getOrderTypeNew(int pos);

        String getLinkUrl(int pos);

        long getOrderStatus(int pos);

        int getServerType(int pos);

        String getServerName(int pos);

    }
}
