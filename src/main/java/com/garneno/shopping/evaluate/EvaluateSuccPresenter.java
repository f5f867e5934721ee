/*
 * Loads pages of recommended goods for the post-evaluation screen and adds items to the cart;
 * every network reply arrives in onSuccess, onFailure or onSpecial and is routed by its request
 * flag. A first load through startToLoadGoods or refreshData that returns goods records totalPage
 * and builds a new EvaluateGoodsRecommendAdapter inside a LoadMoreWrapper, which is then set on
 * the view. An empty or failed first load builds the adapter with a null list, so only the header
 * row appears. Later pages go through loadMoreData, which advances currPage before requesting and
 * steps it back when that request fails.
 */
package com.garneno.shopping.evaluate;

import android.os.Handler;
import android.util.Log;

import com.garneno.shopping.R;
import com.garneno.shopping.order.orderresult.OrderSuccContract;
import com.garneno.support.CartVO;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyGoodHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class EvaluateSuccPresenter extends OrderSuccContract.Presenter implements JztNetExecute {

    /**
     * Each request is tagged with one of these flags, so the shared callbacks know which reply
     * they are handling.
     */
    private static final int GET_GOODS  = 1;
    private static final int GET_MORE   = 2;
    private static final int ADD_TO_CART = 30;

    private OrderHttpApi api;
    private EvaluateGoodsRecommendAdapter mAdapter;
    private int currPage;
    private int totalPage;
    /**
     * Set once the end-of-list footer has been swapped in, so further load-more requests on the
     * last page do not schedule the swap again; each first load resets it.
     */
    private boolean isEnd = false;


    public EvaluateSuccPresenter(OrderSuccContract.View pBaseView) {
        super(pBaseView);
        api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);
    }

    @Override
    public void startToLoadGoods(int currPage) {
        isEnd = false;
        this.currPage = currPage;
        // userId is the member id when it is not -1, otherwise the stored user key; each page asks
        // for 6 items.
        Call<GoodsRecommendModel> call = api.getRecommends(PublicHeaderParamsUtils.getPublicMap(
                Arrays.asList("userId", "pageNo", "pageSize" ),
                Arrays.asList(
                        AccountManager.getInstance().getMemberId() == -1 ? SettingsManager.getInstance().getUserKey() : "" + AccountManager.getInstance().getMemberId(),
                        "" + currPage,
                        "6"
                )));
        call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(GET_GOODS).build());
    }

    /**
     * Same request as startToLoadGoods but tagged GET_MORE, so its reply is appended instead of
     * rebuilding the list, and isEnd is left unchanged.
     */
    private void LoadMoreGoods(int currPage) {
        Call<GoodsRecommendModel> call = api.getRecommends(PublicHeaderParamsUtils.getPublicMap(
                Arrays.asList("userId", "pageNo", "pageSize" ),
                Arrays.asList(
                        AccountManager.getInstance().getMemberId() == -1 ? SettingsManager.getInstance().getUserKey() : "" + AccountManager.getInstance().getMemberId(),
                        "" + currPage,
                        "6"
                )));
        call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(GET_MORE).build());
    }

    @Override
    public void refreshData() {
        // Restarting at page 1 makes the reply rebuild the adapter from scratch.
        currPage = 1;
        getPView().showRefresh();
        this.startToLoadGoods(currPage);
    }

    @Override
    public void loadMoreData() {
        // Advanced before the request; onFailure and onSpecial decrement it if the page fails, so
        // the next attempt asks for the same page again.
        currPage++;
        LoadMoreGoods(currPage);
    }

    /**
     * This screen leaves this contract callback and the two share callbacks below empty.
     */
    @Override
    public void getPrizeNum(String pharmacyId) {

    }

    @Override
    public void shareSucc(String uuid, String key, int shareTo) {

    }

    @Override
    public void shareFail(String uuid) {

    }

    @Override
    public void addToCart(long pharmacyId, long goodsId) {
        getPView().showDialog();
        PharmacyGoodHttpApi pharmacyGoodHttpApi = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
        // Requests one unit of the given goods; the reply is handled under ADD_TO_CART.
        Call<EmptyDataModel> call = pharmacyGoodHttpApi.addToCart(CartVO.getReqBodyAddCart(pharmacyId, goodsId, 1));
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(ADD_TO_CART).setHideToast(true).build());
    }

    private void initLayout(List<GoodsRecommendModel.DataBean> list) {

        // Each first load builds a new adapter with the view's evaluated state and order id; the
        // list may be null.
        mAdapter = new EvaluateGoodsRecommendAdapter(getPView(), list, getPView().isAllEvaluated(), getPView().getOrderId());

        // With more than one page, the footer is a loading view and reaching it requests the next
        // page; otherwise the footer shows the end-of-list layout straight away.
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // With totalPage 3, reaching the footer at currPage 1 and then 2 loads pages 2
                    // and 3; at currPage 3 the footer switches to the end layout after 1000 ms.
                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        if (!isEnd) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadMoreWrapper.setLoadMoreView(R.layout.list_end);
                                    // Only the last row, which is the footer, is rebound to show
                                    // the new layout.
                                    mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount() - 1, 1);
                                    isEnd = true;
                                }
                            }, 1000);
                        }
                    }
                }
            });
            getPView().setAdapter(mLoadMoreWrapper);
        } else {
            mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.list_end);
            getPView().setAdapter(mLoadMoreWrapper);
        }
    }

    private LoadMoreWrapper mLoadMoreWrapper;

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // The dialog and refresh indicator are cleared for every flag before the reply is read.
        getPView().delDialog();
        getPView().cancelRefresh();
        switch (flag) {
            case GET_GOODS:
                List<GoodsRecommendModel.DataBean> list = ((GoodsRecommendModel) response.body()).getData();
                // An empty first page is handled as a special reply, with totalPage 0 and a
                // header-only list.
                if (list == null || list.isEmpty()) {
                    totalPage = 0;
                    this.onSpecial(response, 0, flag);
                    return;
                }
                totalPage = ((GoodsRecommendModel) response.body()).getPagination().getTotalPage();
                initLayout(list);
                break;
            case GET_MORE:
                GoodsRecommendModel goodsRecommendModel = (GoodsRecommendModel) response.body();
                // Appends into the adapter's list, then notifies the wrapper because the wrapper
                // is the adapter set on the view.
                mAdapter.setData(goodsRecommendModel.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case ADD_TO_CART:
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().delDialog();
        getPView().cancelRefresh();
        Log.e("response", "call = " + call.toString());
        // Only a failed first load rebuilds the list, showing only the header. A failed next page
        // steps the page back; a failed add-to-cart leaves the list as it is.
        if (flag == GET_GOODS) {
            initLayout(null);
        } else if (flag == GET_MORE) {
            currPage--;
        }
    }

    /**
     * Uses the same handling as onFailure, and also receives the empty first page passed on from
     * onSuccess.
     */
    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().delDialog();
        getPView().cancelRefresh();
        Log.e("response", "response = " + response);
        if (flag == GET_GOODS) {
            initLayout(null);
        } else if (flag == GET_MORE) {
            currPage--;
        }
    }

    @Override
    public EvaluateSuccessActivity getPView() {
        // The cast assumes the view given to the constructor is an EvaluateSuccessActivity.
        return (EvaluateSuccessActivity) super.getPView();
    }
}
