/*
 * Loads a product's questions page by page and drives the fragment. refreshData fetches page 1
 * with request flag 2, loadMoreData fetches the next page with flag 3, and onSuccess, onFailure
 * and onSpecial branch on that flag. A refresh replaces the model's bean and builds a fresh
 * adapter, wrapped in a LoadMoreWrapper when more than one page exists, and later pages are
 * appended to that adapter. startToloadData must run first because it stores the ids every request
 * sends.
 */
package com.garneno.pharmacyandgoodsmodule.ask;

import android.os.Handler;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.evaluate.EvaluateHttpApi;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class AskListPresenter extends AskListContract.Presenter implements JztNetExecute {
    private static final int ROWS = 20;
    private Integer currTag = 0;
    /**
     * Last page loaded successfully; it moves forward only when a next-page request succeeds.
     */
    private int currPage = 1;
    /**
     * Total page count taken from the latest refresh response.
     */
    private int totalPage = 1;
    private long goodsId;
    private long pharmacyId;
    private EvaluateHttpApi api = HttpUtils.getInstance().getRetrofit().create(EvaluateHttpApi.class);
    private Integer currTagId = -1;
    private LoadMoreWrapper mLoadMoreWrapper;
    private AskListAdapter mListAdapter;

    AskListPresenter(AskListContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new AskListModelImpl());
    }

    @Override
    public void startToloadData(long goodsId, long pharmacyId) {
        this.goodsId = goodsId;
        this.pharmacyId = pharmacyId;
        getPView().showDefaultLayout(50, true);
        refreshData();
    }

    @Override
    public void refreshData() {
        // a refresh always starts again from the first page
        currPage = 1;
        Call<AskBean> call = api.getAskList(
                PublicHeaderParamsUtils.getPublicMap(Arrays.asList("page", "rows", "productId", "pharmacyId"),
                        Arrays.asList(currPage + "", ROWS + "", goodsId + "", pharmacyId + "")));
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(2)
                .setHideToast(true).build());
    }

    @Override
    public void refreshDataWithLoading() {
        getPView().showDefaultLayout(50, true);
        refreshData();
    }

    @Override
    public void loadMoreData() {
        // Asks for currPage + 1 without changing currPage, so a failed request leaves the count as
        // it was and the next scroll asks for the same page again.
        Call<AskBean> call = api.getAskList(
                PublicHeaderParamsUtils.getPublicMap(Arrays.asList("page", "rows", "productId", "pharmacyId"),
                        Arrays.asList((currPage + 1) + "", ROWS + "", goodsId + "", pharmacyId + "")));
        call.enqueue(
                new JztNetCallback().setJztNetExecute(this).setFlag(3).build());
    }

    @Override
    protected void executeDataToView(int type) {

    }

    private void showEvaluateList() {
        getPView().getBaseAct().setAsks(getPModelImpl().getList());
        // A new adapter is built on each refresh, so the list starts over from the refreshed first
        // page.
        mListAdapter = new AskListAdapter(getPView().getContext(), getPModelImpl().getBean());
        getPView().setListAdapter(mListAdapter);
        // With 3 pages, reaching the end requests page 2, then page 3, which sets currPage to 3.
        // The next request finds 3 < 3 false, and after 2 seconds the loading row is removed and a
        // toast is shown.
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper(mListAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        new Handler().postDelayed(new Runnable() {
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
            // Replaces the plain adapter set just above with the wrapper that adds the loading
            // row.
            getPView().setListAdapter(mLoadMoreWrapper);
        } else {
            getPView().setListAdapter(mListAdapter);
        }
    }

    @Override
    public void onSuccess(Call call, Response response, int requestFlag) {
        getPView().showDefaultLayout(50, false);
        switch (requestFlag) {
            case 2:
                getPView().cancalSwipeRefreshView();
                getPModelImpl().setModel((AskBean) response.body());
                totalPage = getPModelImpl().getBean().getPagination().getTotalPage();
                // A total of zero pages shows the default layout of type 47 instead of a list.
                if (totalPage > 0) {
                    showEvaluateList();
                    getPView().showDefaultLayout(-1, false);
                } else {
                    getPView().showDefaultLayout(47, true);
                }
                break;
            case 3:
                AskBean beans = (AskBean) response.body();
                // Flag 3 comes only from the wrapper's load-more listener, which exists only when
                // totalPage > 1, so mLoadMoreWrapper is set by the time this runs.
                mListAdapter.setData((ArrayList) beans.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                // Advanced only after the page is appended, so the next request asks for the page
                // after this one.
                currPage++;
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int requestFlag) {
        // Both error paths stop the spinner and hide the loading placeholder. Only a failed
        // refresh shows an error placeholder; a failed next page changes nothing else.
        getPView().cancalSwipeRefreshView();
        getPView().showDefaultLayout(50, false);
        switch (requestFlag) {
            case 2:
                getPView().showDefaultLayout(2, true);
                break;
            case 3:
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int code, int requestFlag) {
        getPView().cancalSwipeRefreshView();
        getPView().showDefaultLayout(50, false);
        switch (requestFlag) {
            case 2:
                getPView().showDefaultLayout(1, true);
                break;
            case 3:
                break;
        }
    }

    @Override
    public AskListFragment getPView() {
        return (AskListFragment) super.getPView();
    }
}
