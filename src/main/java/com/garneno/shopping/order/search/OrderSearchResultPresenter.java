/*
 * Presenter for keyword order search plus the actions available on each order. Each request is
 * sent through a JztNetCallback tagged with a flag, and onSuccess, onFailure and onSpecial switch
 * on that flag to decide how to update the view. State shared across calls includes the page
 * counter, the total page count, the adapter and its load-more wrapper, and the order id
 * remembered for cancel reasons. A successful first-page load must come before any load-more,
 * because the LOAD_MORE branch uses the adapter and wrapper that initLayout builds.
 */
package com.garneno.shopping.order.search;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.shopping.evaluate.EvaluateSuccessActivity;
import com.garneno.shopping.order.orderlist.OrderListAdapter;
import com.garneno.shopping.order.orderlist.OrderListContract;
import com.garneno.shopping.order.orderlist.OrderListModelImpl;
import com.garneno.support.CartVO;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.constants.ToEvaluateInfoModel;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.order_api.CancelOrderReasonModel;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.http.api.order_api.OrderListModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrderSearchResultPresenter extends OrderListContract.Presenter implements JztNetExecute {
    /**
     * The flag values only need to be distinct. Order deletion uses the bare literal 7, which
     * onSuccess matches with its own case 7.
     */
    private static final int ORDER_CANCEL = 2;
    private static final int ORDER_LIST = 1;
    private static final int REASON = 3;
    private static final int LOAD_MORE = 5;
    private static final int BUY_AGAIN = 4;
    private static final int BUY_NOW = 6;
    private static final int ORDER_CONFIRM_RECEIPT = 19;
    private OrderListAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private OrderHttpApi api;
    /**
     * 1-based page index. Reset to 1 on each reload, incremented before a load-more request and
     * decremented again when that request fails or comes back special.
     */
    private int currPage = 1;
    /**
     * Remembered by getCancelReasonList so the REASON reply can name the order. A second reason
     * request sent before the first reply arrives overwrites it.
     */
    private String orderId;
    private long status;
    /**
     * Taken from the latest first-page response. It decides whether initLayout wraps the adapter
     * for paging and when load-more stops requesting.
     */
    private int totalPage;
    /**
     * Holds the comma-joined product ids of the last buy-again order, used only in the tracking
     * event.
     */
    private String json = "";

    public OrderSearchResultPresenter(OrderListContract.View pBaseView) {
        super(pBaseView);
        // The model implementation is installed here, before any load, because onSuccess and
        // initLayout read list data and pagination from it.
        api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);
        setModelImpl(new OrderListModelImpl());
        HttpUtils.getInstance().setHttpPublicHeaderDefault();
    }

    @Override
    public OrderSearchResultActivity getPView() {
        // Narrows the view to OrderSearchResultActivity, whose getKeywords and getDlError are used
        // throughout. Any other View implementation would cause a ClassCastException.
        return (OrderSearchResultActivity) super.getPView();
    }

    @Override
    public OrderListModelImpl getPModelImpl() {
        return (OrderListModelImpl) super.getPModelImpl();
    }

    @Override
    public void startToLoadOrderList(long status) {
        // Shows the loading dialog, which every callback removes first. The status value is
        // stored, and the query sends keyword, page 1 and page size "10".
        getPView().showDialog();
        this.status = status;
        currPage = 1;
        Call<OrderListModel> call = api.getSearchOrderList(PublicHeaderParamsUtils.getPublicMap(
                Arrays.asList("userInput", "pageIndex", "pageSize"), Arrays.asList(getPView().getKeywords(), currPage + "", "10")));
        call.enqueue(new JztNetCallback<OrderListModel>().
                setJztNetExecute(this).setFlag(ORDER_LIST).setHideToast(true).build());
    }

    @Override
    public void refreshOrderList() {
        // Sends the same first-page request as startToLoadOrderList but shows no dialog.
        currPage = 1;
        Call<OrderListModel> call = api.getSearchOrderList(PublicHeaderParamsUtils.getPublicMap(
                Arrays.asList("userInput", "pageIndex", "pageSize"), Arrays.asList(getPView().getKeywords(), currPage + "", "10")));
        call.enqueue(new JztNetCallback<OrderListModel>().
                setJztNetExecute(this).setFlag(ORDER_LIST).setHideToast(true).build());
    }

    private void loadMoreData() {
        // The page is advanced before the request: with currPage at 2 this asks for "3", and a
        // failure steps it back to 2 so the next attempt asks for "3" again.
        currPage++;
        Call<OrderListModel> call = api.getSearchOrderList(PublicHeaderParamsUtils.getPublicMap(
                Arrays.asList("userInput", "pageIndex", "pageSize"), Arrays.asList(getPView().getKeywords(), currPage + "", "10")));
        call.enqueue(new JztNetCallback<OrderListModel>().
                setJztNetExecute(this).setFlag(LOAD_MORE).setHideToast(true).build());
    }

    /**
     * Builds a new adapter over the model on every successful first-page load, reporting hasData
     * with type 1. The load-more wrapper is created only when more than one page exists; with
     * totalPage 1 the plain adapter is set directly.
     */
    private void initLayout() {
        getPView().hasData(getPModelImpl().hasData(), 1);
        adapter = new OrderListAdapter(getPView(), getPModelImpl());

        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper(adapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // With totalPage 3, scrolling to the end asks for more while currPage is 1 or
                    // 2. Once it reaches 3, the else branch removes the loading row instead.
                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        // On the last page the loading row is dropped after 2000 ms and its
                        // removal notified.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLoadMoreWrapper.setLoadMoreView(0);
                                mLoadMoreWrapper.notifyItemRemoved(mLoadMoreWrapper.getItemCount());
                                mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount() - 1, 1);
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
        getPView().showDialog();
        // Stored so that the REASON success handler can pass it on to showCancelReasons with the
        // reasons list.
        this.orderId = orderId;
        Call<CancelOrderReasonModel> call = api.getCancelReasonList(PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<CancelOrderReasonModel>().
                setJztNetExecute(this).setFlag(REASON).build());
    }

    @Override
    public void cancelOrder(String orderId, int reasonId, String reasonText) {
        getPView().showDialog();
        // Stays empty when the reason text has no "::" separator, so an empty remark is sent.
        String cancelRemark = "";
        try {
            // Example: "Late::Changed mind" sends reason "Late" and remark "Changed mind", and
            // "Late::" sends reason "Late" with an empty remark.
            if (reasonText.contains("::")) {
                String[] s = reasonText.split("::", -1);
                cancelRemark = s[1];
                reasonText = s[0];
            }
        } catch (Exception e) {

        }
        //提交取消订单
        Call<EmptyDataModel> call = api.submitCancelOrder(PublicHeaderParamsUtils.getPublicMap(
                Arrays.asList("orderNumber", "cancelReasonId", "cancelReason", "cancelRemark"),
                Arrays.asList(orderId, reasonId + "", reasonText, cancelRemark)));
        call.enqueue(new JztNetCallback<EmptyDataModel>().
                setJztNetExecute(this).setFlag(ORDER_CANCEL).build());
    }

    @Override
    public void deleteOrder(String orderId) {
        getPView().showDialog();
        // Deletes by order number. The reply arrives under flag 7, whose success handler reloads
        // the list from page 1.
        Call<EmptyDataModel> call = api.deleteOrder(PublicHeaderParamsUtils.getPublicMap(
                Arrays.asList("orderNumber"), Arrays.asList(orderId)));
        call.enqueue(new JztNetCallback<EmptyDataModel>().
                setJztNetExecute(this).setFlag(7).build());
    }

    @Override
    public void buyAgain(OrderListModel.DataBean dataBean) {
        // The product ids go only into the tracking event, which is sent only when a ZhugeUtils
        // instance exists. The cart request itself is built from the whole order by
        // CartVO.getReqBodyAddCart.
        json = getProductIds(dataBean);
        if (ZhugeUtils.getInstance() != null)
            ZhugeUtils.eventTrack("点击加入购物车_订单列表页", Arrays.asList("药品名称", "药品数量"), Arrays.asList(json + "", "1"));
        getPView().showDialog();
        Call<EmptyDataModel> call = api.addToCart(CartVO.getReqBodyAddCart(dataBean));
        call.enqueue(new JztNetCallback<EmptyDataModel>().
                setJztNetExecute(this).setFlag(BUY_AGAIN).setHideToast(true).build());
    }

    @Override
    public void buyNow(long pharmacyId, long goodsId, float price, int productNum) {
        // The price is recorded only in the tracking event; the buy-now request carries the
        // pharmacy id, product id and quantity.
        if (ZhugeUtils.getInstance() != null)
            ZhugeUtils.eventTrack("点击立即购买_订单列表页", Arrays.asList("药品名称", "药品数量", "药品金额"),
                    Arrays.asList(goodsId + "", productNum + "", price + ""));
        getPView().showDialog();
        Call<BaseModel<CartVO>> call = api.buyNow(CartVO.getReqBodyBuyNow(pharmacyId, goodsId, productNum));
        call.enqueue(new JztNetCallback<BaseModel<CartVO>>().
                setJztNetExecute(this).setFlag(BUY_NOW).build());
    }


    @Override
    public void submitConfirmReceipt(String orderId) {
        getPView().showDialog();
        // The order id is passed as its own argument, separately from the public parameter map.
        Call<EmptyDataModel> call = api.submitConfirmReceipt(orderId, PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this)
                .setFlag(ORDER_CONFIRM_RECEIPT).build());
    }

    @Override
    public void loadErrorGoods(int currPage) {

    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // Every success clears the dialog and swipe-refresh state first, whatever the flag.
        getPView().delDialog();
        getPView().cancelSwipeRefreshView();

        switch (flag) {
            case ORDER_LIST:
                OrderListModel listModels = (OrderListModel) response.body();
                getPModelImpl().setModel(listModels);
                // totalPage is read before initLayout runs, because initLayout uses it to choose
                // between the plain adapter and the load-more wrapper.
                totalPage = getPModelImpl().getPagination().getTotalPage();
                // A response with no orders shows the shared DefaultLayout with a hint; tapping it
                // routes to the home screen with type 1.
                if (getPModelImpl().getOrderList().size() > 0) {
                    getPView().getDlError().setVisibility(View.GONE);
                    initLayout();
                } else {
                    getPView().getDlError().setVisibility(View.VISIBLE);
                    getPView().getDlError().setType(17);
                    getPView().getDlError().setBackgroundColor(getPView().getResources().getColor(R.color.base_bg));
                    getPView().getDlError().setHintText("您还没有相关订单");
                    getPView().getDlError().setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            getPView().startActivity(((Intent) Router.invoke(getPView(),
                                    "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
                        }
                    });
                }
                break;
            case ORDER_CANCEL:
                //提交取消订单
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg(), Toast.LENGTH_SHORT);
                // A successful cancel shows the server message and asks the view to refresh the
                // page.
                getPView().refreshPage();
                break;
            case REASON:
                CancelOrderReasonModel model = (CancelOrderReasonModel) response.body();
                // Pairs the returned reasons with the order id saved by getCancelReasonList.
                getPView().showCancelReasons(model.getData(), orderId);
                break;
            case LOAD_MORE:
                //加载更多
                OrderListModel beanMore = (OrderListModel) response.body();
                // The new page goes to the existing adapter and the wrapper is notified. The
                // wrapper is non-null here, because load-more requests come only from its own
                // listener.
                adapter.setData(beanMore.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case BUY_AGAIN:
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
                // After a successful add to cart, the server message is shown and the user is
                // routed to the home screen with type 4.
                getPView().startActivity(((Intent) Router.invoke(getPView(),
                        "melralia://jzt.jump.com/homepageVC")).putExtra("type", 4));
                break;
            case BUY_NOW:
                // Opens order preparation with the cart JSON returned by the server and a flag
                // marking it as buy-now.
                getPView().startActivity(((Intent) Router.invoke(getPView(),
                        "melralia://jzt.jump.com/toPrepareOrder"))
                        .putExtra("cartJson", ((BaseModel<CartVO>) response.body()).getData().getCartJson()).putExtra("isFromBuyNow", true));

                break;
            case 7:
                ToastUtil.showToast("删除成功");
                // After a delete, the list is reloaded from the first page.
                startToLoadOrderList(0);
                break;
            case ORDER_CONFIRM_RECEIPT:
                // Confirming receipt leads to the evaluation success screen with the receipt
                // title.
                getPView().startActivity(new Intent(getPView(), EvaluateSuccessActivity.class).putExtra("title", "确认收货"));
                break;

            default:

                break;

        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().delDialog();
        getPView().cancelSwipeRefreshView();
        // Only ORDER_LIST failures change the UI; a failed LOAD_MORE steps the page back. Other
        // flags only clear the dialog and refresh state.
        switch (flag) {
            case ORDER_LIST:
                getPView().getDlError().setVisibility(View.VISIBLE);
                getPView().getDlError().setType(2);
                getPView().getDlError().setBackgroundColor(getPView().getResources().getColor(R.color.base_bg));
                getPView().getDlError().setClick(new DefaultLayout.defaultClick() {
                    @Override
                    public void click(int id) {
                        // Retry restarts from page 1 and shows the loading dialog again.
                        startToLoadOrderList(0);
                    }
                });
                break;
            case LOAD_MORE:
                currPage--;
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().delDialog();
        getPView().cancelSwipeRefreshView();
        switch (flag) {
            case ORDER_LIST:
                getPView().getDlError().setVisibility(View.VISIBLE);
                getPView().getDlError().setType(1);
                getPView().getDlError().setBackgroundColor(getPView().getResources().getColor(R.color.base_bg));
                getPView().getDlError().setClick(new DefaultLayout.defaultClick() {
                    @Override
                    public void click(int id) {
                        startToLoadOrderList(0);
                    }
                });
                break;
            case LOAD_MORE:
                currPage--;
                break;
            case BUY_AGAIN:
                // A message containing the capacity phrase is shown in a one-button info dialog
                // whose clicks do nothing; any other message becomes a toast.
                if ((((EmptyDataModel) response.body()).getMsg()).contains("最大容量为")) {
                    getPView().showInfoDialog("添加失败！",
                            ((EmptyDataModel) response.body()).getMsg(), "我知道了", "", new BaseActivity.DialogInfoClick() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {

                                }
                            }, true);
                } else {
                    ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());

                }
                break;
        }
    }

    private String getOrderGoodsJson(OrderListModel.DataBean data) {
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
        String json = gson.toJson(voList, type);

        return json;
    }

    /**
     * Joins the positive product ids with commas, skipping null items and ids of zero or less. For
     * example, ids 12, 0 and 34 build ",12,34", and the leading comma is dropped to give "12,34".
     * A null order or empty list gives "".
     */
    private String getProductIds(OrderListModel.DataBean dataBean) {
        StringBuilder result = new StringBuilder();
        if (dataBean != null && dataBean.getList() != null && dataBean.getList().size() > 0) {
            for (ToEvaluateInfoModel.OrderItem item : dataBean.getList()) {
                if (item != null && item.getProductId() > 0) {
                    result.append(",").append(item.getProductId());
                }
            }
        }
        return result.length() > 0 ? result.substring(1, result.length()) : "";
    }
}
