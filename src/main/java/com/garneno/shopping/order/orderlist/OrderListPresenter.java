/*
 * Drives an order list screen: each public method sends one Retrofit request and tags it with an
 * integer flag, and the three JztNetExecute callbacks branch on that flag to update the view,
 * model and paging state. Order paging lives in currPage, totalPage and status.
 * startToLoadOrderList must run first, so that refresh and load-more reuse its status and the
 * ORDER_LIST response builds the adapter that LOAD_MORE later fills. A second paged list of
 * recommended goods, with its own counters and wrappers, is loaded by loadErrorGoods and handed to
 * the view through setErrorAdapter.
 */
package com.garneno.shopping.order.orderlist;

import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.shopping.evaluate.EvaluateSuccessActivity;
import com.garneno.shopping.order.MineGoodsRecommendAdapter;
import com.garneno.support.CartVO;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.constants.ToEvaluateInfoModel;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.cart_api.CartHttpApi;
import com.garneno.support.http.api.order_api.CancelOrderReasonModel;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.http.api.order_api.OrderListModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Passes itself to every JztNetCallback it builds, so every response returns to onSuccess,
 * onFailure or onSpecial with the flag the request was sent with.
 */
public class OrderListPresenter extends OrderListContract.Presenter implements JztNetExecute {

    /* 订单列表 */
    private static final int ORDER_LIST = 1;
    /* 取消订单 */
    private static final int ORDER_CANCEL = 2;
    /* 取消原因 */
    private static final int REASON = 3;
    /* 再次购买 */
    private static final int BUY_AGAIN = 4;
    /* 加载更多 */
    private static final int LOAD_MORE = 5;
    /**
     * The literal 7 used by deleteOrder and in onSuccess also serves as a request flag, so any new
     * flag must differ from it and from these constants.
     */
    private static final int BUY_NOW = 6;
    private static final int GET_ERROR_GOODS = 9;
    private static final int GET_ERROR_MORE = 8;

    /**
     * Flag for the confirm-receipt request; on success it opens EvaluateSuccessActivity.
     */
    private static final int ORDER_CONFIRM_RECEIPT = 19;

    private OrderListAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * One Retrofit order service per presenter, shared by every order request below.
     */
    private OrderHttpApi api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);
    /**
     * One-based page index sent as pageIndex; refreshOrderList sets it back to 1, and load-more
     * raises it before sending.
     */
    private int currPage = 1;
    /**
     * Page count taken from the pagination of the last ORDER_LIST response; initLayout and the
     * load-more listener compare currPage against it.
     */
    private int totalPage;
    /**
     * Order status saved by startToLoadOrderList, so that refreshOrderList and loadMoreData query
     * the same status.
     */
    private long status;

    /**
     * Saved by getCancelReasonList so that the REASON response can pass it to showCancelReasons
     * with the reasons list.
     */
    private String orderId;
    /**
     * Comma-joined product ids of the last buyAgain order, sent as a tracking value.
     */
    private String json = "";

    private LoadMoreWrapper mErrorLoadMoreWrapper;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private CartHttpApi cartHttpApi = HttpUtils.getInstance().getRetrofit().create(CartHttpApi.class);
    private MineGoodsRecommendAdapter mAdapter;
    /**
     * Page counter for the recommended-goods list, set by loadErrorGoods and raised by
     * loadMoreErrorData.
     */
    private int currErrorPage;
    private int totalErrorPage;
    /**
     * Set once the end footer has been posted for the recommended-goods list, so further load-more
     * requests at the last page do not post it again; loadErrorGoods clears it.
     */
    private boolean isEnd = false;

    public OrderListPresenter(OrderListContract.View pBaseView) {
        super(pBaseView);

        // Must be set before any response arrives, because onSuccess and initLayout read through
        // getPModelImpl.
        setModelImpl(new OrderListModelImpl());


        // Applies the default public headers to the shared HttpUtils instance before any request
        // is built.
        HttpUtils.getInstance().setHttpPublicHeaderDefault();

    }

    @Override
    public OrderListFragment getPView() {
        // Casts the view, so this presenter works only with an OrderListFragment.
        return (OrderListFragment) super.getPView();
    }

    @Override
    public OrderListModelImpl getPModelImpl() {
        return (OrderListModelImpl) super.getPModelImpl();
    }

    @Override
    public void startToLoadOrderList(long status) {
        // Shows the loading dialog here; refreshOrderList does not, and every callback closes it
        // with delDialog.
        getPView().getBaseAct().showDialog();
        this.status = status;
        // Sends the current currPage, which only refreshOrderList resets and loadMoreData
        // advances.
        Call<OrderListModel> call = api
                .getOrderListAll(PublicHeaderParamsUtils.getPublicMap(
                        Arrays.asList("orderStatus", "pageIndex"),
                        Arrays.asList(status + "", currPage + "")));
        call.enqueue(new JztNetCallback()
                .setJztNetExecute(this)
                .setFlag(ORDER_LIST)
                .setHideToast(true)
                .build());
    }



    @Override
    public void refreshOrderList() {
        // Page 1 makes the ORDER_LIST response rebuild the adapter from the first page, using the
        // status saved earlier.
        currPage = 1;
        Call<OrderListModel> call = api
                .getOrderListAll(PublicHeaderParamsUtils.getPublicMap(
                        Arrays.asList("orderStatus", "pageIndex"),
                        Arrays.asList(status + "", currPage + "")));
        call.enqueue(new JztNetCallback()
                .setJztNetExecute(this)
                .setFlag(ORDER_LIST)
                .setHideToast(true)
                .build());
    }

    private void loadMoreData() {
        // Raised before the request; onFailure and onSpecial step it back for LOAD_MORE, so a
        // failed page is asked for again on the next load-more.
        currPage++;
        Call<OrderListModel> call = api
                .getOrderListAll(PublicHeaderParamsUtils.getPublicMap(
                        Arrays.asList("orderStatus", "pageIndex"),
                        Arrays.asList(status + "", currPage + "")));
        call.enqueue(new JztNetCallback()
                .setJztNetExecute(this)
                .setFlag(LOAD_MORE)
                .setHideToast(true)
                .build());
    }

    private void initLayout() {
        // Empty state is updated from the model stored by the ORDER_LIST response just before this
        // call.
        getPView().hasData(getPModelImpl().hasData(), 1);

        // A new adapter is built on every ORDER_LIST response, so a refresh replaces the old list
        // instead of adding to it.
        adapter = new OrderListAdapter(getPView(), getPModelImpl());
        // The load-more footer is added only when there is more than one page. For example, with
        // totalPage 3 the listener fetches pages 2 and 3, and at page 3 it removes the footer
        // after a 2 second delay.
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A view id of 0 drops the loading footer, and the two notify
                                // calls update the last position so the removal is drawn.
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
        // Keeps the order id for the REASON callback, because the reason request itself does not
        // carry it.
        getPView().getBaseAct().showDialog();
        this.orderId = orderId;
        Call<CancelOrderReasonModel> call = api.getCancelReasonList(PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback()
                .setJztNetExecute(this)
                .setFlag(REASON)
                .build());
    }

    @Override
    public void cancelOrder(String orderId, int reasonId, String reasonText) {
        getPView().getBaseAct().showDialog();

        // The reason text may carry a remark after "::". "A::B" sends reason "A" and remark "B",
        // "A::B::C" drops "C", and "A::" sends reason "A" with an empty remark. A null text is
        // swallowed here.
        String cancelRemark = "";
        try {
            if (reasonText.contains("::")) {
                String[] s = reasonText.split("::", -1);
                cancelRemark = s[1];
                reasonText = s[0];
            }
        } catch (Exception e) {
        }
        // The remark split off above goes as cancelRemark next to reason id and text; on success
        // the page is refreshed.
        Call<EmptyDataModel> call = api.submitCancelOrder(PublicHeaderParamsUtils
                .getPublicMap(Arrays.asList("orderNumber", "cancelReasonId", "cancelReason", "cancelRemark"),
                        Arrays.asList(orderId, reasonId + "", reasonText, cancelRemark)));
        call.enqueue(new JztNetCallback()
                .setJztNetExecute(this)
                .setFlag(ORDER_CANCEL)
                .build());
    }

    @Override
    public void deleteOrder(String orderId) {
        getPView().getBaseAct().showDialog();
        // Uses the literal flag 7, which onSuccess answers with a toast and a page refresh.
        Call<EmptyDataModel> call = api.deleteOrder(PublicHeaderParamsUtils
                .getPublicMap(Arrays.asList("orderNumber"),
                        Arrays.asList(orderId)));
        call.enqueue(new JztNetCallback()
                .setJztNetExecute(this)
                .setFlag(7)
                .build());
    }

    @Override
    public void buyAgain(OrderListModel.DataBean data) {

        // Stores the product ids both for the tracking event and in the json field.
        this.json = getProductIds(data);
        //zhuge
        if(ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("点击加入购物车_订单列表页",
                    Arrays.asList(
                            "药品名称"
                            ,"药品数量"
                    )
                    , Arrays.asList(
                            json
                            ,"1"
                    ));
        }

        getPView().getBaseAct().showDialog();
        // The cart body is built from the whole order by CartVO.getReqBodyAddCart; success routes
        // to the home screen, and a special response may show a capacity dialog.
        Call<EmptyDataModel> call = api.addToCart(CartVO.getReqBodyAddCart(data));
        call.enqueue(new JztNetCallback()
                .setJztNetExecute(this)
                .setFlag(BUY_AGAIN)
                .setHideToast(true)
                .build());
    }

    @Override
    public void buyNow(long pharmacyId, long goodsId, float price, int productNum) {
        // zhuge
        if(ZhugeUtils.getInstance() != null) {
            // The goods id is what is sent under the name label; the count and price are sent as
            // strings.
            ZhugeUtils.getInstance().eventTrack("点击立即购买_订单列表页",
                    Arrays.asList(
                            "药品名称"
                            ,"药品数量"
                            ,"药品金额"
                    )
                    , Arrays.asList(
                            goodsId + ""
                            ,productNum + ""
                            ,price + ""
                    ));
        }

        getPView().getBaseAct().showDialog();
        // The response carries a CartVO whose cart JSON onSuccess passes on to the prepare-order
        // screen, marked as coming from buy-now.
        Call<BaseModel<CartVO>> call = api.buyNow(CartVO.getReqBodyBuyNow(pharmacyId, goodsId, productNum));
        call.enqueue(new JztNetCallback()
                .setJztNetExecute(this)
                .setFlag(BUY_NOW)
                .build());
    }

    @Override
    public void submitConfirmReceipt(String orderNumber) {
        getPView().getBaseAct().showDialog();
        // The order number is passed to the API as its own argument, next to the public parameter
        // map.
        Call<EmptyDataModel> call = api.submitConfirmReceipt(orderNumber, PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback()
                .setJztNetExecute(this)
                .setFlag(ORDER_CONFIRM_RECEIPT)
                .build());
    }

    @Override
    public void loadErrorGoods(int currPage) {
        // Clearing isEnd lets the end footer be posted again after the list is reloaded.
        this.isEnd = false;
        this.currErrorPage = currPage;
        // userId is the member id, or the saved user key when the member id is -1; pages hold 6
        // goods each.
        Call<GoodsRecommendModel> call = cartHttpApi
                .getRecommends(PublicHeaderParamsUtils
                        .getPublicMap(Arrays.asList("userId", "pageNo", "pageSize"),
                                Arrays.asList(AccountManager.getInstance().getMemberId() == -1
                                        ? SettingsManager.getInstance().getUserKey() : AccountManager.getInstance().getMemberId()
                                        + "", currPage + "", "6")));
        call.enqueue(new JztNetCallback().setJztNetExecute(this)
                .setFlag(GET_ERROR_GOODS).build());

    }

    /**
     * Sends the same request as loadErrorGoods but with GET_ERROR_MORE, so the reply goes into the
     * existing adapter instead of rebuilding it.
     */
    private void LoadMoreErrorGoods(int currPage) {
        Call<GoodsRecommendModel> call = cartHttpApi
                .getRecommends(PublicHeaderParamsUtils
                        .getPublicMap(Arrays.asList("userId", "pageNo", "pageSize"),
                                Arrays.asList(AccountManager.getInstance().getMemberId() == -1
                                        ? SettingsManager.getInstance().getUserKey() : AccountManager.getInstance().getMemberId()
                                        + "", currPage + "", "6")));
        call.enqueue(new JztNetCallback().setJztNetExecute(this)
                .setFlag(GET_ERROR_MORE).build());
    }

    public void loadMoreErrorData() {
        // Raised before the request; unlike order load-more, no callback steps this counter back.
        currErrorPage++;
        LoadMoreErrorGoods(currErrorPage);
    }

    /**
     * Builds the recommended-goods list with the view's header on top and always wraps it in a
     * LoadMoreWrapper; totalErrorPage must already be set from the response.
     */
    public void initErrorLayout(List<GoodsRecommendModel.DataBean> beans) {
        mAdapter = new MineGoodsRecommendAdapter(getPView().getBaseAct(), beans);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mHeaderAndFooterWrapper.addHeaderView(getPView().getHeadView());

        // With more than one page a loading footer is shown. For example, with totalErrorPage 2
        // the first request loads page 2, and the next one swaps in the list_end footer after 1
        // second.
        if (totalErrorPage > 1) {
            mErrorLoadMoreWrapper = new LoadMoreWrapper(mHeaderAndFooterWrapper);
            mErrorLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);

            mErrorLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (currErrorPage < totalErrorPage) {
                        loadMoreErrorData();
                    } else {
                        // Guards against posting the end footer once per scroll event while the
                        // last page is showing.
                        if (!isEnd) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mErrorLoadMoreWrapper.setLoadMoreView(R.layout.list_end);
                                    mErrorLoadMoreWrapper.notifyItemRangeChanged(mErrorLoadMoreWrapper.getItemCount() - 1, 1);
                                    isEnd = true;
                                }
                            }, 1000);

                        }
                    }
                }
            });
            getPView().setErrorAdapter(mErrorLoadMoreWrapper);
        } else {
            // A single page shows the list_end footer at once, with no load-more listener.
            mErrorLoadMoreWrapper = new LoadMoreWrapper(mHeaderAndFooterWrapper);
            mErrorLoadMoreWrapper.setLoadMoreView(R.layout.list_end);
            getPView().setErrorAdapter(mErrorLoadMoreWrapper);
        }


    }

    /**
     * 网络请求接口
     *
     * @param call
     * @param response
     * @param flag     接口请求标识
     */
    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // Every response first closes the dialog and stops the swipe-refresh view, whatever the
        // flag.
        getPView().getBaseAct().delDialog();
        getPView().cancelSwipeRefreshView();
        switch (flag) {
            case ORDER_LIST:
                OrderListModel listModels = (OrderListModel) response.body();
                getPModelImpl().setModel(listModels);
                // totalPage must be set before initLayout, which decides from it whether to add
                // the load-more footer.
                totalPage = getPModelImpl().getPagination().getTotalPage();
                initLayout();
                break;
            case ORDER_CANCEL:

                ToastUtil.showToast("取消成功");
                getPView().refreshPage();
                break;
            case REASON:
                getPView().showCancelReasons(((CancelOrderReasonModel) response.body()).getData(), orderId);
                break;
            case BUY_AGAIN:
                // Shows the server message, then opens the routed home screen with a type extra.
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());

                getPView().getBaseAct().startActivity(((Intent) Router.invoke(getPView().getBaseAct(),"melralia://jzt.jump.com/homepageVC")).putExtra("type", 4));
                break;
            case LOAD_MORE:
                OrderListModel beanMore = (OrderListModel) response.body();
                // Passes the next page to the adapter built in initLayout; the wrapper then
                // redraws the list.
                adapter.setData(beanMore.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case BUY_NOW:
                getPView().startActivity(((Intent) Router.invoke(getPView().getBaseAct(),"melralia://jzt.jump.com/toPrepareOrder")).putExtra("cartJson", ((BaseModel<CartVO>) response.body()).getData().getCartJson()).putExtra("isFromBuyNow", true));
           break;
            case 7:
                ToastUtil.showToast("删除成功");
                getPView().refreshPage();
                break;
            case GET_ERROR_GOODS:
                GoodsRecommendModel model = (GoodsRecommendModel) response.body();
                List<GoodsRecommendModel.DataBean> list = model.getData();
                // Set before initErrorLayout, which reads it to choose the footer.
                totalErrorPage = model.getPagination().getTotalPage();
                initErrorLayout(list);
                break;
            case GET_ERROR_MORE:
                GoodsRecommendModel modelMore = (GoodsRecommendModel) response.body();
                // mAdapter and mErrorLoadMoreWrapper come from initErrorLayout, so this branch
                // relies on a prior GET_ERROR_GOODS success.
                mAdapter.setData(modelMore.getData());
                mErrorLoadMoreWrapper.notifyDataSetChanged();
                break;
            case ORDER_CONFIRM_RECEIPT:
                getPView().startActivity(new Intent(getPView().getBaseAct(), EvaluateSuccessActivity.class)
                        .putExtra("title","确认收货"));
                break;
        }
    }

    /**
     * 失败
     *
     * @param call
     * @param t
     * @param flag
     */
    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().getBaseAct().delDialog();
        getPView().cancelSwipeRefreshView();
        // Only the order-list request changes the empty state on failure. A failed load-more steps
        // the page back; other failures just close the dialog.
        if (flag == ORDER_LIST) {
            getPView().hasData(false, 2);
        } else if (flag == LOAD_MORE) {
            currPage--;
        }
    }


    /**
     * 加入购物车的时候 如果提示已达最大容量  需要给一个弹框提示
     * @param response
     * @param responseCode
     * @param flag
     */
    @Override
    public void onSpecial(Response response, int responseCode, int flag) {

        // Handles responses that JztNetCallback passes here instead of to onSuccess. It keeps the
        // same ORDER_LIST and LOAD_MORE handling as onFailure, with a different second argument to
        // hasData.
        getPView().getBaseAct().delDialog();
        getPView().cancelSwipeRefreshView();
        if (flag == ORDER_LIST) {
            getPView().hasData(false, 3);
        } else if (flag == LOAD_MORE) {
            currPage--;
        }
        // Only buyAgain responses show a message from here; buyAgain's request calls
        // setHideToast(true).
        if (flag == BUY_AGAIN) {
            // A message containing the capacity phrase gets a blocking info dialog with one button
            // and no action; any other message is shown as a toast.
            if (((EmptyDataModel)(response.body())).getMsg().contains("最大容量为")){
                getPView().getBaseAct().showInfoDialog("添加失败！", ((EmptyDataModel)(response.body())).getMsg(), "我知道了", "", new BaseActivity.DialogInfoClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                    }
                },true);
            }else {
                ToastUtil.showToast(((EmptyDataModel)(response.body())).getMsg());

            }
        }
    }

    /**
     * Builds one CartVO per order item, each with the order's pharmacy id and a single Goods entry
     * holding the product id and quantity, then serializes the list with Gson. For example, two
     * items give a JSON array of two CartVO objects.
     */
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
        // The TypeToken passes the generic List<CartVO> type to Gson for serialization.
        Type type = new TypeToken<List<CartVO>>() {
        }.getType();
        return gson.toJson(voList, type);
    }


    /**
     * Joins the product ids of the order's items with commas, skipping null items and ids not
     * above 0. For example, ids 12, 0 and 34 build ",12,34", which is returned as "12,34".
     */
    private String getProductIds(OrderListModel.DataBean dataBean) {
        StringBuilder productIds = new StringBuilder();
        if (dataBean != null && dataBean.getList() != null && dataBean.getList().size() > 0) {
            for (ToEvaluateInfoModel.OrderItem data : dataBean.getList()) {
                if (data != null && data.getProductId() > 0) {
                    productIds.append(",").append(data.getProductId());
                }
            }
        }
        // substring(1) drops the leading comma; a null order, an empty item list or no valid ids
        // gives "".
        return productIds.length() > 0 ? productIds.substring(1, productIds.length()) : "";
    }
}
