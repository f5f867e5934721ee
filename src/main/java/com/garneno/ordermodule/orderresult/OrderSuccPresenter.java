/*
 * Drives the recommended-goods list on the order-success screen and reports share results to the
 * server. Page requests return through one JztNetCallback path keyed by flag: GET_GOODS loads the
 * first page and rebuilds the adapter, and GET_MORE fetches a later page and hands it to the
 * existing adapter. currPage, totalPage, mAdapter and mLoadMoreWrapper are shared across these
 * callbacks. totalPage must be set before initLayout runs, because it decides whether a load-more
 * footer is added. Each page callback casts the view to OrderSuccessActivity.
 */
package com.garneno.ordermodule.orderresult;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.ordermodule.OrderHttpApi;
import com.garneno.ordermodule.R;
import com.garneno.utilsmodule.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrderSuccPresenter extends OrderSuccContract.Presenter implements JztNetExecute {

    private GoodsRecommendAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private static final int GET_GOODS = 1;
    private static final int GET_MORE = 2;
    private int currPage;
    private int totalPage;

    private OrderHttpApi api;

    /**
     * Installs GoodsRecommendModelImpl as the model that onSuccess fills later, and builds the API
     * from the shared HttpUtils_2 Retrofit instance.
     */
    public OrderSuccPresenter(OrderSuccContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new GoodsRecommendModelImpl());
        api = HttpUtils_2.getInstance().getRetrofit().create(OrderHttpApi.class);
    }

    @Override
    public void startToLoadGoods(int page) {
        ((OrderSuccessActivity) getPView().getViewSelf()).showDialog();
        currPage = page;
        // Requests a fixed page size of 20. The page count comes back in the response's
        // pagination.
        Call<GoodsRecommendModel> call = api.getRecommendGoods(page, 20);
        call.enqueue(new JztNetCallback<GoodsRecommendModel>().setJztNetExecute(this).setFlag(GET_GOODS).build());
    }

    /**
     * Unlike startToLoadGoods, this shows no dialog and leaves currPage alone; the caller sets the
     * page first.
     */
    public void LoadMoreGoods(int page) {
        Call<GoodsRecommendModel> call = api.getRecommendGoods(page, 20);
        call.enqueue(new JztNetCallback<GoodsRecommendModel>().setJztNetExecute(this).setFlag(GET_MORE).build());
    }

    @Override
    public void refreshData() {
        // A refresh always restarts at page 1 and goes through the GET_GOODS path, which replaces
        // the adapter.
        currPage = 1;
        getPView().showRefresh();
        startToLoadGoods(currPage);
    }

    @Override
    public void loadMoreData() {
        // currPage advances before the request is sent; a failed request decrements it.
        currPage++;
        LoadMoreGoods(currPage);
    }

    @Override
    public void shareSucc(String uuid, String key, int type) {
        // Fire-and-forget: all three callbacks are empty, so success, failure and special
        // responses are all dropped.
        Call<EmptyDataModel> call = api.shareSuccess(uuid, key, type);
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {

            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {

            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int i, int flag) {

            }
        }).build());
    }

    @Override
    public void shareFail(String uuid) {
        // Same pattern as shareSucc, but sends only the uuid.
        Call<EmptyDataModel> call = api.shareFail(uuid);
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {

            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {

            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int i, int flag) {

            }
        }).build());
    }

    public void initLayout(List<GoodsRecommendModel.Goods> list) {
        mAdapter = new GoodsRecommendAdapter((Context) ((OrderSuccessActivity) getPView().getViewSelf()), list, ((OrderSuccessActivity) getPView().getViewSelf()).getPaymentType(), ((OrderSuccessActivity) getPView().getViewSelf()).getSucc());
        // The footer is added only when more than one page exists. After a first-page failure,
        // totalPage keeps its last value, which is 0 before any success.
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Example with totalPage 3: at currPage 1 and 2 this loads pages 2 and 3. At
                    // currPage 3 the else branch runs instead.
                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        // new Handler() binds to the calling thread's Looper, and the end-of-list
                        // cleanup and toast run 2000 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Drops the footer, then notifies removal at its old index, which
                                // equals the new getItemCount().
                                if (mLoadMoreWrapper.getItemCount() > mAdapter.getItemCount()) {
                                    mLoadMoreWrapper.setLoadMoreView(0);
                                    mLoadMoreWrapper.notifyItemRemoved(mLoadMoreWrapper.getItemCount());
                                }
                                // Example: 20 goods plus the footer give 21 rows. After the footer
                                // is removed the count is 20, so row 19 is refreshed.
                                mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount() - 1, 1);
                                ToastUtil.showToast("没有更多啦");
                            }
                        }, 2000);
                    }
                }
            });
            ((OrderSuccessActivity) getPView().getViewSelf()).setAdapter(mLoadMoreWrapper);
        } else {
            ((OrderSuccessActivity) getPView().getViewSelf()).setAdapter(mAdapter);
        }
        getPView().showDialogs();
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        ((OrderSuccessActivity) getPView().getViewSelf()).delDialog();
        getPView().cancelRefresh();
        switch (flag) {
            case GET_GOODS:
                getPModelImpl().setModel((GoodsRecommendModel) response.body());
                List<GoodsRecommendModel.Goods> list = getPModelImpl().getGoodsList();
                if (list != null && !list.isEmpty()) {
                    getPView().hasGoods(getPModelImpl().hasGoods(), 1);
                    // Set before initLayout so that the footer decision sees this response's page
                    // count. GET_MORE responses do not update it.
                    totalPage = getPModelImpl().getPagination().getTotalPage();
                    initLayout(list);
                } else {
                    // An empty or missing first page is handled as a special response, which
                    // builds the layout with no list.
                    onSpecial(response, 0, flag);
                }
                break;
            case GET_MORE:
                GoodsRecommendModel model = (GoodsRecommendModel) response.body();
                // Passes the page's goods to the adapter through setData. This relies on an
                // earlier GET_GOODS success having created mAdapter.
                mAdapter.setData(model.getData().getGoodList());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        ((OrderSuccessActivity) getPView().getViewSelf()).delDialog();
        getPView().cancelRefresh();
        Log.e("response", "call = " + call.toString());
        // Only a first-page failure rebuilds the layout. A failed later page leaves the current
        // list in place and steps the page back.
        if (flag == GET_GOODS) {
            initLayout(null);
        } else if (flag == GET_MORE) {
            currPage--;
        }
    }

    @Override
    public void onSpecial(Response response, int i, int flag) {
        ((OrderSuccessActivity) getPView().getViewSelf()).delDialog();
        getPView().cancelRefresh();
        Log.e("response", "response = " + response);
        if (flag == GET_GOODS) {
            initLayout(null);
        } else if (flag == GET_MORE) {
            currPage--;
        }
    }
}
