/*
 * Loads one tab's recommended goods from the home API page by page and gives the fragment view a
 * list adapter wrapped in a LoadMoreWrapper. startToLoadGoods fetches the first page, or builds an
 * empty list when the tab id is not positive, and onSuccess routes each result by its request
 * flag. The load-more listener asks for the next page while currPage is below totalPage, then
 * swaps the loading footer for an end view. currPage, totalPage and isEnd are shared by these
 * callbacks, and a failed or special next-page response rolls currPage back. addToCart posts one
 * item and keeps a dialog up until the response arrives.
 */
package com.garneno.kingpharmacist.mainhomepage.recommendGoods;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.shopping.order.orderresult.OrderSuccContract;
import com.garneno.support.CartVO;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyAddCart;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.homepage_api.MainHttpApi;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyGoodHttpApi;
import com.teldanix.shopmodule.model.LinkType;
import com.garneno.support.link.UniversalType;
import com.garneno.support.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RecommendGoodsPagePresenter extends OrderSuccContract.Presenter implements JztNetExecute {

    private MainHttpApi api;

    /**
     * Request flags handed to JztNetCallback and passed back to onSuccess, onFailure and
     * onSpecial, which tell the three calls apart by them, so the values must stay distinct.
     */
    private static final int GET_GOODS = 0x1 ;
    private static final int GET_MORE = 0x2 ;
    private static final int ADD_TO_CART = 30;
    /**
     * Set once the end view has replaced the loading footer, which stops later load-more triggers
     * from scheduling the swap again; each first-page load resets it.
     */
    private boolean isEnd = false;
    private LoadMoreWrapper mLoadMoreWrapper;
    private RecommendGoodsAdapter mAdapter;
    private View endView;
    /**
     * Page size, sent as "rows" with every page request.
     */
    private final int ROWS = 20;
    /**
     * totalPage comes from the first page's pagination; currPage is the last page requested,
     * starting at 1 from refreshData.
     */
    private int totalPage ,currPage;


    public RecommendGoodsPagePresenter(OrderSuccContract.View pBaseView) {
        super(pBaseView);
        api = HttpUtils.getInstance().getRetrofit().create(MainHttpApi.class);
    }

    @Override
    public void getPrizeNum(String popupsId) {

    }

    @Override
    public void shareSucc(String shareSource, String encryptSign, int shareChannel) {

    }

    @Override
    public void shareFail(String encryptSign) {

    }

    @Override
    public void startToLoadGoods(int page) {
        // Only a positive tab id is requested; otherwise totalPage is forced to 1 so initLayout
        // takes its single-page branch and shows an empty list with the end view.
        if (getPView().getTab().getTabId() > 0) {
            isEnd = false;
            currPage = page;
            String moduleId = "" + getPView().getTab().getModuleId();
            String tabId = "" + getPView().getTab().getTabId();
            Call<GoodsRecommendModel> mainGoodsCall = api.getGoodsRecommendTabsPage(
                    moduleId, tabId, PublicHeaderParamsUtils.getPublicMap(Arrays.asList("page", "rows"),
                    Arrays.asList("" + page, "" + ROWS)));
            // Tagged GET_GOODS, so onSuccess rebuilds the whole layout from this response.
            mainGoodsCall.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(GET_GOODS).build());
        } else {
            totalPage = 1;
            initLayout(new ArrayList<GoodsRecommendModel.DataBean>());
        }
    }

    /**
     * Same request as startToLoadGoods but tagged GET_MORE and without touching isEnd or currPage,
     * so the result feeds the existing adapter instead of rebuilding the layout.
     */
    private void LoadMoreGoods(int page) {
        String moduleId = "" + getPView().getTab().getModuleId();
        String tabId = "" + getPView().getTab().getTabId();
        Call<GoodsRecommendModel> mainGoodsCall = api.getGoodsRecommendTabsPage(
                moduleId, tabId, PublicHeaderParamsUtils.getPublicMap(Arrays.asList("page", "rows"),
                Arrays.asList("" + page, "" + ROWS)));
        mainGoodsCall.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(GET_MORE).build());
    }

    @Override
    public void refreshData() {
        // A refresh always restarts from page 1.
        currPage = 1;
        getPView().showRefresh();
        startToLoadGoods(currPage);

    }

    @Override
    public void loadMoreData() {
        // Advanced before the request; onFailure and onSpecial step it back, so with currPage 3,
        // page 4 is asked for and a failure leaves currPage at 3 to retry page 4.
        currPage++;
        LoadMoreGoods(currPage);
    }


    @Override
    public void addToCart(long pharmacyId, long goodsId) {
        // The dialog is closed in the ADD_TO_CART branch of onSuccess, onFailure and onSpecial
        // alike.
        getPView().getBaseAct().showDialog();
        PharmacyGoodHttpApi pharmacyGoodHttpApi = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
        // Quantity is always 1.
        ReqBodyAddCart json = CartVO.getReqBodyAddCart(pharmacyId, goodsId, 1);
        Call<EmptyDataModel> emptyDateModelCall = pharmacyGoodHttpApi.addToCart(json);
        emptyDateModelCall.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(ADD_TO_CART).setHideToast(true).build());
    }

    public void initEndView() {
        // Footer shown when there are no more pages; tapping its phone icon hands a Call_Phone
        // link to LinkManager.
        endView = LayoutInflater.from(getPView().getViewSelf()).inflate(R.layout.list_main_end,null);
        endView.findViewById(R.id.iv_service_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UniversalType universalType = new UniversalType();
                universalType.setLinkType(LinkType.Call_Phone);
                LinkManager.linkProcess(getPView().getBaseAct(),universalType,"","",false);
            }
        });
    }

    /**
     * Builds a fresh adapter and wrapper on every call; the failure paths pass null here, which
     * goes to the adapter as is.
     */
    private void initLayout(List<GoodsRecommendModel.DataBean> mainFindDataBeanList) {
        mAdapter = new RecommendGoodsAdapter(getPView(), mainFindDataBeanList);
        initEndView();
        // With several pages the footer starts as a loading view; for totalPage 3, triggers
        // request pages 2 and 3, and the trigger after that schedules the end view.
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if(currPage < totalPage) {
                        loadMoreData();
                    }else if(!isEnd){
                        // The Handler is bound to the current thread's looper; after a 1000 ms
                        // delay the footer, the wrapper's last item, becomes endView and is
                        // redrawn.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLoadMoreWrapper.setLoadMoreView(endView);
                                mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount()-1,1);
                                isEnd = true;
                            }
                        },1000);
                    }
                }
            });
            getPView().setAdapter(mLoadMoreWrapper);
        } else {
            // With one page or no data the end view is set directly and no load-more listener is
            // added.
            mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(endView);
            getPView().setAdapter(mLoadMoreWrapper);
        }

    }

    @Override
    public void onSuccess(Call call, Response response, int requestFlag) {
        switch (requestFlag) {
            case GET_GOODS:
                GoodsRecommendModel mainFindGoodsModel = (GoodsRecommendModel) response.body();
                List<GoodsRecommendModel.DataBean> mainFindDataBeanList = mainFindGoodsModel.getData();
                // A null or empty first page is sent to onSpecial with type 0, which builds the
                // layout with a null list.
                if (mainFindDataBeanList == null || mainFindDataBeanList.isEmpty()) {
                    onSpecial(response, 0, requestFlag);
                } else {
                    GoodsRecommendModel goodsRecommendModel = (GoodsRecommendModel) response.body();
                    // totalPage must be set before initLayout, because it decides which footer
                    // branch is used.
                    totalPage = goodsRecommendModel.getPagination().getTotalPage();
                    initLayout(mainFindDataBeanList);
                }

                break;
            case GET_MORE:

                GoodsRecommendModel goodsRecommendModel = (GoodsRecommendModel) response.body();
                // Only the adapter's data is replaced; notifying the wrapper redraws items and
                // footer together.
                mAdapter.setData(goodsRecommendModel.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case ADD_TO_CART:
                getPView().getBaseAct().delDialog();
                EmptyDataModel emptyDataModel = (EmptyDataModel) response.body();
                ToastUtil.showToast(emptyDataModel.getMsg());
                break;
            default:
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int requestFlag) {
        Log.e("response", "call = " + call.toString());
        if (requestFlag == GET_GOODS) {
            // A failed first page still builds a layout so the view gets an adapter; totalPage
            // keeps whatever value it had.
            initLayout(null);
        } else if (requestFlag == GET_MORE) {
            currPage--;
        } else if (requestFlag == ADD_TO_CART) {
            getPView().getBaseAct().delDialog();
        }
    }

    @Override
    public void onSpecial(Response response, int specialType, int requestFlag) {
        // Handles each flag the same way onFailure does.
        Log.e("response", "response = " + response);
        if (requestFlag == GET_GOODS) {
            initLayout(null);
        } else if (requestFlag == GET_MORE) {
            currPage--;
        } else if (requestFlag == ADD_TO_CART) {
            getPView().getBaseAct().delDialog();
        }
    }

    @Override
    public RecommendGoodsPageFragment getPView() {
        // Narrows the view so getTab, setAdapter and showRefresh are reachable; any other view
        // type fails this cast.
        return (RecommendGoodsPageFragment) super.getPView();
    }
}
