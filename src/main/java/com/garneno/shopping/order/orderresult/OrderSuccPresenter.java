/*
 * Drives the order-success screen's grid of recommended goods and its side requests. Goods come in
 * pages of six from one Retrofit endpoint. startToLoadGoods fetches a first page and loadMoreData
 * fetches a later one, and both responses come back to this object's own onSuccess, onFailure and
 * onSpecial, told apart by the GET_GOODS or GET_MORE flag. currPage, totalPage, isEnd and the
 * adapter pair are shared between those callbacks and the load-more listener built in initLayout.
 * The prize-count and share requests use their own anonymous callbacks and never touch that paging
 * state.
 */
package com.garneno.shopping.order.orderresult;

import android.os.Handler;
import android.util.Log;

import com.garneno.shopping.R;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.http.api.order_api.PrizeNumModel;
import com.garneno.support.http.api.order_api.ReqBodyRedBagShare;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.manager.AccountManager;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrderSuccPresenter extends OrderSuccContract.Presenter implements JztNetExecute {
    /**
     * Request flags passed to the callback builder and handed back to onSuccess, onFailure and
     * onSpecial, so a first-page load can be told from a next-page load.
     */
    private static final int GET_GOODS = 1;
    private static final int GET_MORE = 2;
    private OrderHttpApi api;
    /**
     * currPage holds the last page requested. totalPage comes from the first page's pagination and
     * decides in initLayout whether paging is set up at all.
     */
    private int currPage;
    private int totalPage;
    private GoodsRecommendAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Set once the list-end footer has been swapped in, so repeated load-more triggers on the last
     * page do not post the swap again. startToLoadGoods clears it.
     */
    private boolean isEnd = false;

    public OrderSuccPresenter(OrderSuccContract.View pBaseView) {
        super(pBaseView);
        // The API and the model impl must exist before any load, because onSuccess reads its
        // results through getPModelImpl.
        api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);
        setModelImpl(new GoodsRecommendModelImpl());
    }

    @Override
    public void startToLoadGoods(int currPage) {
        getPView().showDialog();
        // Clearing isEnd lets a reloaded list show the loading footer and page again from the
        // start.
        this.isEnd = false;
        //描述：获取购买成功页推荐的商品
        this.currPage = currPage;
        // The page number and the fixed page size of 6 go in as public parameters. The result
        // arrives in onSuccess with flag GET_GOODS.
        Call<GoodsRecommendModel> call = api.getRecommendGoods(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("pageNo", "pageSize"),
                Arrays.asList(currPage + "", "6")));
        call.enqueue(new JztNetCallback<GoodsRecommendModel>().setJztNetExecute(this)
                .setFlag(GET_GOODS).build());
    }

    private void LoadMoreGoods(int currPage) {
        // Same request as the first load, but flagged GET_MORE and without a progress dialog, so
        // onSuccess hands the page to the existing adapter instead of rebuilding the layout.
        Call<GoodsRecommendModel> call = api.getRecommendGoods(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("pageNo", "pageSize"), Arrays.asList(currPage + "", "6")));
        call.enqueue(new JztNetCallback<GoodsRecommendModel>().setJztNetExecute(this)
                .setFlag(GET_MORE).build());
    }

    @Override
    public void refreshData() {
        // Paging is reset before the refresh indicator is shown and page 1 is requested.
        currPage = 1;
        getPView().showRefresh();
        startToLoadGoods(currPage);
    }

    @Override
    public void loadMoreData() {
        // The page number is advanced before the request is sent. A GET_MORE failure moves it back.
        currPage++;
        LoadMoreGoods(currPage);
    }

    @Override
    public void addToCart(long pharmacyId, long goodsId) {

    }

    @Override
    public void getPrizeNum(final String pharmacyId) {
        //描述：购买后获取抽奖次数
        HashMap<String, String> map = new HashMap<>();
        map.put("platformId", "1");
        map.put("pharmacyId", pharmacyId);
        map.put("coonType", "1");
        map.put("memberId", AccountManager.getInstance().getMemberId() + "");
        Call<PrizeNumModel> call = api.getPrizeNum(map);
        call.enqueue(new JztNetCallback<PrizeNumModel>().setJztNetExecute(new JztNetExecute<PrizeNumModel>() {
            @Override
            public void onSuccess(Call call, Response<PrizeNumModel> response, int flag) {
                // Only a status of 0 opens the lottery dialog. Any other status, a failure or a
                // special response shows nothing. The link is the web prize address plus a
                // pharmacyId query, e.g. "...?pharmacyId=12".
                if (response.body().getData().getStatus() == 0) {
                    getPView().showCJDialog(response.body().getData().getMessage(), Urls.getWebPrize() + "?pharmacyId=" + pharmacyId);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {

            }

            @Override
            public void onSpecial(Response<PrizeNumModel> response, int type, int flag) {

            }
        }).build());
    }

    @Override
    public void shareSucc(String uuid, String key, int shareTo) {
        //描述：多渠道分享接口（分享成功）
        ReqBodyRedBagShare req = new ReqBodyRedBagShare();
        // Public parameters are set first, then the share key, the target channel as text, and the
        // uuid. The response is ignored on every path.
        PublicHeaderParamsUtils.setPublicParams(req);
        req.setKey(key);
        req.setShareTo(shareTo + "");
        req.setUuid(uuid);

        Call<EmptyDataModel> call = api.shareSuccess(req);
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {

            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {

            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {

            }
        }).build());
    }

    @Override
    public void shareFail(String uuid) {
        //描述：多渠道分享接口（分享失败）
        ReqBodyRedBagShare req = new ReqBodyRedBagShare();
        // Only the public parameters and the uuid are sent for a failed share, and the outcome is
        // not reported back to the view.
        PublicHeaderParamsUtils.setPublicParams(req);
        req.setUuid(uuid);

        Call<EmptyDataModel> call = api.shareFail(req);
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {

            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {

            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {

            }
        }).build());
    }

    private void initLayout(List<GoodsRecommendModel.DataBean> list) {

        // A new adapter and wrapper are built on every first-page load, replacing whatever the
        // view held. Example with totalPage 3: reaching the end requests page 2, then page 3. Once
        // currPage is 3, the next trigger waits one second and then swaps the footer to the
        // list-end view.
        mAdapter = new GoodsRecommendAdapter(getPView(), list, getPView().getPaymentType(), getPView().getSucc());
        // With one page or fewer, the wrapper gets the end footer at once and no load-more
        // listener. If no first page has loaded yet, totalPage is still 0, so this branch is
        // taken.
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    //加载更多数据
                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        if(!isEnd) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadMoreWrapper.setLoadMoreView(R.layout.list_end);
                                    // Only the footer row, the wrapper's last item, is redrawn.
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

        getPView().showDialogs();
    }


    @Override
    public void onSuccess(Call call, Response response, int flag) {
        getPView().delDialog();
        getPView().cancelRefresh();
        switch (flag) {
            case GET_GOODS:
                // The model is stored in the model impl, so later reads of goods, hasGoods and
                // pagination all go through it.
                getPModelImpl().setModel((GoodsRecommendModel) response.body());
                List<GoodsRecommendModel.DataBean> list = getPModelImpl().getGoodsList();
                if (list != null && !list.isEmpty()) {
                    getPView().hasGoods(getPModelImpl().hasGoods(), 1);
                    // totalPage must be set before initLayout, which reads it to choose between
                    // the paging wrapper and the end-only wrapper.
                    totalPage = getPModelImpl().getPagination().getTotalPage();
                    initLayout(list);
                } else {
                    // An empty or missing first page is handled like a special response, which
                    // rebuilds the layout with no list.
                    onSpecial(response, 0, flag);
                }
                break;
            case GET_MORE:
                GoodsRecommendModel model = (GoodsRecommendModel) response.body();
                // The new page is handed to the existing adapter, and the whole wrapper is
                // refreshed so the footer stays in place.
                mAdapter.setData(model.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().delDialog();
        getPView().cancelRefresh();
        Log.e("response", "call = " + call.toString());
        // Only a first-page failure rebuilds the layout. A failed GET_MORE leaves the shown list
        // unchanged and steps the page back.
        if (flag == GET_GOODS) {
            initLayout(null);
        } else if (flag == GET_MORE) {
            currPage--;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().delDialog();
        getPView().cancelRefresh();
        // Handled the same way as onFailure. An empty first page from onSuccess also lands here,
        // with type 0.
        Log.e("response", "response = " + response);
        if (flag == GET_GOODS) {
            initLayout(null);
        } else if (flag == GET_MORE) {
            currPage--;
        }
    }

    @Override
    public OrderSuccessActivity getPView() {
        // Narrowing to OrderSuccessActivity gives the presenter that class's own methods, such as
        // showCJDialog, getPaymentType and getSucc. Any other view type fails this cast.
        return (OrderSuccessActivity) super.getPView();
    }
}
