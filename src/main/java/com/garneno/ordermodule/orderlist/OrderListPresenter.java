/*
 * Loads and pages a customer's order list and handles cancel, cancel-reason and buy-again actions
 * by sending Retrofit calls whose callback reports back to this presenter. Each request carries
 * one of the integer flags below, and onSuccess, onFailure and onSpecial switch on that flag to
 * choose the handling. The order list is requested 20 rows per page. Status 0 selects the
 * all-orders endpoint and any other status selects the filtered one. A successful list load stores
 * the model, records the page count and rebuilds the adapter. Later pages are appended through the
 * load-more wrapper while currPage tracks the last page requested.
 */
package com.garneno.ordermodule.orderlist;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.basemodule.EmptyDataModel;
import com.garneno.basemodule.tracker.TrackerParamsBean;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.constantresmodule.constants.ToEvaluateInfoModel;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.ordermodule.OrderHttpApi;
import com.garneno.ordermodule.R;
import com.garneno.ordermodule.cancelorder.CancelOrderReasonModel;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;
import com.garneno.utilsmodule.utilModel.CartVO;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class OrderListPresenter extends OrderListContract.Presenter implements JztNetExecute {
    /**
     * Created in initLayout only when there is more than one page. The LOAD_MORE success path
     * notifies it, so that path expects it to exist.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Page count from the last successful list load. The load-more listener compares currPage
     * against it.
     */
    private int totalPage;
    private OrderListAdapter adapter;
    /**
     * Query parameters from startToLoadOrderList. refreshOrderList reuses them and only overwrites
     * "page", so it needs that method to have run first.
     */
    Map<String, String> map;
    /**
     * Status filter from the last startToLoadOrderList. 0 routes to getOrderListAll, and
     * loadMoreData and refreshOrderList reuse it.
     */
    private long status;
    /**
     * Set by getCancelReasonList so the REASON success branch can pass it to showCancelReasons.
     */
    private String orderId;
    private OrderHttpApi api = HttpUtils_2.getInstance().getRetrofit().create(OrderHttpApi.class);
    /**
     * 1-based page number last requested. loadMoreData increments it before sending, and failure
     * paths decrement it so a retry asks for the same page again.
     */
    private int currPage = 1;
    /**
     * Request flags handed to JztNetCallback and returned in the callbacks, so each response is
     * matched to the request that made it.
     */
    public static final int ORDER_LIST = 1;
    public static final int ORDER_CANCEL = 2;
    public static final int REASON = 3;
    public static final int BUY_AGAIN = 4;
    public static final int LOAD_MORE = 5;

    public OrderListPresenter(OrderListContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new OrderListModelImpl());
    }

    @Override
    public OrderListFragment getPView() {
        return (OrderListFragment) super.getPView();
    }


    @Override
    public OrderListModelImpl getPModelImpl() {
        return (OrderListModelImpl) super.getPModelImpl();
    }

    @Override
    public void startToLoadOrderList(long status) {
        // Updates the view's empty-state display before the request is sent, using code 50.
        getPView().hasData(false, 50);
        this.status = status;
        map = new HashMap<>();

        map.put("status", "" + status);
        // Sends the current currPage without resetting it. It starts at 1, and refreshOrderList is
        // what puts it back to 1.
        map.put("page", "" + currPage);
        map.put("rows", "20");
        if (status == 0) {//全部订单
            Call<OrderListModel> call = api.getOrderListAll(map);
            call.enqueue(new JztNetCallback<OrderListModel>().setJztNetExecute(this).setFlag(ORDER_LIST).setHideToast(true).build());
        } else {
            Call<OrderListModel> call = api.getOrderList(map);
            call.enqueue(new JztNetCallback<OrderListModel>().setJztNetExecute(this).setFlag(ORDER_LIST).setHideToast(true).build());
        }

    }

    @Override
    public void refreshOrderList() {
        // Resets both the counter and the stored query, so a refresh reloads page 1 with the same
        // status and row count and goes through the ORDER_LIST path, which rebuilds the adapter.
        currPage = 1;
        map.put("page", "1");
        if (status == 0) {//全部订单
            Call<OrderListModel> call = api.getOrderListAll(map);
            call.enqueue(new JztNetCallback<OrderListModel>().setJztNetExecute(this).setFlag(ORDER_LIST).setHideToast(true).build());
        } else {
            Call<OrderListModel> call = api.getOrderList(map);
            call.enqueue(new JztNetCallback<OrderListModel>().setJztNetExecute(this).setFlag(ORDER_LIST).setHideToast(true).build());
        }

    }

    /**
     * Requests the next page with a fresh local map, so the shared map keeps page 1 for refreshes.
     * Its responses use the LOAD_MORE flag, which appends rows instead of rebuilding the list.
     */
    public void loadMoreData() {
        currPage++;
        Map<String, String> map = new HashMap<>();

        map.put("status", "" + status);
        map.put("page", "" + currPage);
        map.put("rows", "20");
        if (status == 0) {//全部订单
            Call<OrderListModel> call = api.getOrderListAll(map);
            call.enqueue(new JztNetCallback<OrderListModel>().setJztNetExecute(this).setFlag(LOAD_MORE).setHideToast(true).build());
        } else {
            Call<OrderListModel> call = api.getOrderList(map);
            call.enqueue(new JztNetCallback<OrderListModel>().setJztNetExecute(this).setFlag(LOAD_MORE).setHideToast(true).build());
        }

    }

    /**
     * 初始化列表适配器，多页时支持加载更多
     */
    public void initLayout() {
        // Runs after every successful list load and builds a new adapter each time. The load-more
        // wrapper and listener are attached only when totalPage > 1.
        getPView().hasData(getPModelImpl().hasData(), 1);
        adapter = new OrderListAdapter(getPView(), getPModelImpl());
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper<OrderListModel.DataBean>(adapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Example with totalPage 3: scrolling to the end at currPage 1 loads page 2,
                    // and again loads page 3. At currPage 3 the else branch runs.
                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        // 添加延时效果
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLoadMoreWrapper.setLoadMoreView(0);
                                mLoadMoreWrapper.notifyItemRemoved(mLoadMoreWrapper.getItemCount());
                                mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount() - 1, 1);
                                ToastUtil.showToast("没有更多啦");
                            }
                        }, 2000);
                    }
                }
            });
            getPView().setAdapter(mLoadMoreWrapper);
        } else {
            getPView().setAdapter(adapter);
        }
    }

    @Override
    public void getCancelReasonList(String orderId) {
        ((OrderListActivity) getPView().getViewSelf()).showDialog();
        this.orderId = orderId;
        Call<CancelOrderReasonModel> call = api.getCancelReasonList(orderId);
        call.enqueue(new JztNetCallback<CancelOrderReasonModel>().setJztNetExecute(this).setFlag(REASON).build());
    }

    @Override
    public void cancelOrder(String orderId, int reasonId, String reasonText) {
        ((OrderListActivity) getPView().getViewSelf()).showDialog();
        Call<CancelOrderReasonModel> call = api.submitCancelOrder(orderId, reasonId, reasonText);
        call.enqueue(new JztNetCallback<CancelOrderReasonModel>().setJztNetExecute(this).setFlag(ORDER_CANCEL).build());
    }

    @Override
    public void buyAgain(OrderListModel.DataBean dataBean) {
        // Product ids are captured before the request because the BUY_AGAIN success branch sends
        // them to the tracker.
        json = getProductIds(dataBean);
        ((OrderListActivity) getPView().getViewSelf()).showDialog();
        Call<EmptyDataModel> call = api.addToCart(getOrderGoodsJson(dataBean));
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(BUY_AGAIN).build());
    }


    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // Closes the dialog and stops the swipe refresh for every flag before handling the
        // specific response.
        getPView().getBaseAct().delDialog();
        getPView().cancelSwipeRefreshView();
        switch (flag) {
            case ORDER_LIST:
                OrderListModel listModels = (OrderListModel) response.body();
                getPModelImpl().setModel(listModels);
                getPView().hasData(getPModelImpl().hasData(), 1);
                // Reads the page count from the model just stored, so initLayout on the next line
                // sees the new value.
                totalPage = getPModelImpl().getPagination().getTotalPage();
                initLayout();
                break;
            case ORDER_CANCEL:
                CancelOrderReasonModel cancelOrderReasonModel = (CancelOrderReasonModel) response.body();
                ToastUtil.showToast(cancelOrderReasonModel.getMsg(), Toast.LENGTH_SHORT);
                // After a cancel, the page is refreshed so the order's new state is shown.
                getPView().refreshPage();
                break;
            case REASON:
                CancelOrderReasonModel cancelOrderReasonModel1 = (CancelOrderReasonModel) response.body();
                getPView().showCancelReasons(cancelOrderReasonModel1.getData(), orderId);
                break;
            case BUY_AGAIN:
                ToastUtil.showToast("加入购物车成功", Toast.LENGTH_SHORT);
                if(TrackerUtils.getInstance() != null){
                    // Tracking is recorded only when the TrackerUtils instance is non-null. It
                    // uses the activity's tag and the product-id string built in buyAgain.
                    TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", ((OrderListActivity) getPView().getViewSelf()).getTag()));
                    TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("1",json,"{btn=预购}"));
                }
                // Opens the main screen through the router with extra "type" 4.
                getPView().getBaseAct().startActivity(((Intent) Router.invoke(getPView().getBaseAct(), "melralia://toMain")).putExtra("type", 4));
                break;
            case LOAD_MORE:
                OrderListModel beanMore = (OrderListModel) response.body();
                // Passes the new page's rows to the adapter, then notifies the wrapper, since the
                // wrapper is what the list displays when there are several pages.
                adapter.setData(beanMore.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().getBaseAct().delDialog();
        getPView().cancelSwipeRefreshView();
        switch (flag) {
            case ORDER_LIST:
                // Only list loads update the empty state: 2 on failure and 3 in onSpecial. Other
                // flags only close the dialog and refresh, and a failed load-more steps the page back.
                getPView().hasData(false, 2);
                break;
            case LOAD_MORE:
                currPage--;
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().getBaseAct().delDialog();
        getPView().cancelSwipeRefreshView();
        switch (flag) {
            case ORDER_LIST:
                getPView().hasData(false, 3);
                break;
            case LOAD_MORE:
                // As in onFailure, a rejected load-more steps currPage back so the same page is
                // requested next time.
                currPage--;
                break;
        }
    }

    /**
     * Builds the add-to-cart body: one CartVO per order item, each with the order's pharmacyId and
     * a one-entry goods list holding that item's product id and quantity. Two items give a JSON
     * array of two CartVO objects. Gson serialises with an explicit List<CartVO> type.
     */
    public String getOrderGoodsJson(OrderListModel.DataBean data) {
        List<CartVO> voList = new ArrayList<>();
        long pharmacyId = data.getPharmacyId();
        for (ToEvaluateInfoModel.OrderItem orderItem : data.getList()) {
            CartVO vo = new CartVO();
            vo.setPharmacyId(pharmacyId);
            CartVO.Goods goods = vo.new Goods();
            goods.setProductId(orderItem.getProductId());
            goods.setProductNum(orderItem.getNums());
            List<CartVO.Goods> goodsList = new ArrayList<>();
            goodsList.add(goods);
            vo.setListCart(goodsList);
            voList.add(vo);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<CartVO>>() {
        }.getType();
        return gson.toJson(voList, type);
    }

    private String json = "";

    /**
     * Joins the positive product ids of non-null items with commas. For ids 12, 0 and 7 it builds
     * ",12,7", and dropping the first character gives "12,7". A null bean, a null or empty list,
     * or no positive ids gives "".
     */
    private String getProductIds(OrderListModel.DataBean dataBean) {
        String result = "";
        if (dataBean != null && dataBean.getList() != null && dataBean.getList().size() > 0) {
            for (ToEvaluateInfoModel.OrderItem item : dataBean.getList()) {
                if (item != null && item.getProductId() > 0) {
                    result += "," + item.getProductId();
                }
            }
        }
        return result.length() > 0 ? result.substring(1, result.length()) : "";
    }
}
