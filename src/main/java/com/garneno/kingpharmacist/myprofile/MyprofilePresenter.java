/*
 * Backs the personal-center screen, fetching member rank and balance, order counts, unread
 * messages, tool buttons, profile name, coupon count, banner ad, Higou activity info and paged
 * goods recommendations, then pushing each result into the view. Requests that use this presenter
 * as their callback are told apart by the integer flag set on each request, which the switch in
 * onSuccess dispatches on. Other requests use their own anonymous callbacks. Recommendation paging
 * keeps its state in currPage, totalPage and isEnd, which the load-more listener built in
 * initLayout shares with the network callbacks. Construction already starts the first
 * recommendation page and the button request.
 */
package com.garneno.kingpharmacist.myprofile;

import android.os.Handler;
import android.text.TextUtils;

import com.garneno.basemodule.AdAutoUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.shopping.order.MineGoodsRecommendAdapter;
import com.garneno.support.CartVO;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.cart_api.CartHttpApi;
import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyGoodHttpApi;
import com.garneno.support.http.api.profile_api.HigouActInfoModel;
import com.garneno.support.http.api.profile_api.MessageNumModel;
import com.garneno.support.http.api.profile_api.MyBtnsModel;
import com.garneno.support.http.api.profile_api.MyProfileHttpApi;
import com.garneno.support.http.api.profile_api.OrderCountModel;
import com.garneno.support.http.api.profile_api.OrderStatusCountModel;
import com.garneno.support.http.api.setting_api.PersonalInfoModel;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.qiyukf.unicorn.api.Unicorn;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyprofilePresenter extends MyprofileContract.Presenter implements
        JztNetExecute {
    /**
     * Flags for the recommendation and cart requests; they must stay distinct from the literal
     * flags 0, 1 and 2 used for rank, order and message requests, or onSuccess would route
     * responses to the wrong case.
     */
    private static final int GET_GOODS = 10;
    private static final int GET_MORE = 20;
    private static final int ADD_TO_CART = 30;
    private MyProfileHttpApi myProfileHttpApi;
    private MyProfileHttpApi apiNew;

    /**
     * Last successful button list, reused when a later button request fails or returns a special
     * response so the screen keeps its buttons.
     */
    private List<MyBtnsModel.DataBean> preList;//缓存上次服务端返回的数据

    private MineGoodsRecommendAdapter mAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Page number of the last requested recommendation page, starting at 1; it is moved forward
     * before a load-more request and moved back if that request fails.
     */
    private int currPage;
    private int totalPage;
    private CartHttpApi api = HttpUtils.getInstance().getRetrofit().create(CartHttpApi.class);
    /**
     * Becomes true once the end-of-list footer has been shown, so repeated load-more events past
     * the last page do not schedule it again.
     */
    private boolean isEnd = false;

    /**
     * The view is handed to the base presenter before anything else, because both startToLoadGoods
     * and getMyBtns reach it through getPView from their callbacks.
     */
    MyprofilePresenter(MyprofileContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new MyprofileModelImpl());
        myProfileHttpApi = HttpUtils.getInstance().getRetrofit().create(MyProfileHttpApi
                .class);
        apiNew = HttpUtils.getInstance().getRetrofit().create(MyProfileHttpApi.class);
        // Page 1 is requested here, so a fresh presenter starts filling the recommendation list
        // without any call from the view.
        startToLoadGoods(1);
        getMyBtns();
    }

    @Override
    public void getMemberRankInfo() {
        // The balance saved in settings is shown at once. The flag 0 branch of onSuccess later
        // overwrites both the screen and the saved value with the server's balance.
        getPView().setBalance(SettingsManager.getInstance().getBalance());//设置余额
        Call<PersonalInfoModel> call = apiNew.getMemberRankInfo(PublicHeaderParamsUtils
                .getPublicMap());
        call.enqueue(new JztNetCallback<PersonalInfoModel>().setHideToast(true).setJztNetExecute
                (this).setFlag(0).setHideToast(true).setTag(getPView().TAG).build());
    }

    @Override
    public void getOrderData() {
        Call<OrderCountModel> call = myProfileHttpApi.getOrderData(PublicHeaderParamsUtils
                .getPublicMap());
        call.enqueue(new JztNetCallback<OrderCountModel>().setHideToast(true)
                .setJztNetExecute(this).setFlag(1).setTag(getPView().TAG).build());
    }

    @Override
    public void getMessageData() {
        // A request is only sent for a logged-in account. Otherwise the message indicator is
        // cleared without going to the network.
        if (AccountManager.getInstance().hasLogin()) {

            //获取服务端的工单未读数
            Call<MessageNumModel> call = myProfileHttpApi.getMessageNum
                    (PublicHeaderParamsUtils.getPublicMap());
            call.enqueue(new JztNetCallback<MessageNumModel>().setHideToast(true).setJztNetExecute
                    (this).setFlag(2).setTag(getPView().TAG).build());
        } else {
            getPView().showHasMessage(false);
        }


    }


    @Override
    public void getMyBtns() {
        Call<MyBtnsModel> call = myProfileHttpApi.getToolBtns(PublicHeaderParamsUtils
                .getPublicMap(Arrays.asList("platformId"), Arrays.asList("1")));
        call.enqueue(new JztNetCallback<MyBtnsModel>().setHideToast(true).setJztNetExecute(new
                JztNetExecute<MyBtnsModel>() {
            @Override
            public void onSuccess(Call call, Response<MyBtnsModel> response, int flag) throws
                    Exception {
                MyprofilePresenter.this.preList = response.body().getData();
                getPView().initBtns(response.body().getData());
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                // On failure the cached list from the last success is shown if it has entries.
                // Otherwise initBtns receives null and the view has to handle the no-buttons case.
                if (preList != null && preList.size() > 0) {
                    getPView().initBtns(preList);
                } else {
                    getPView().initBtns(null);
                }
            }

            @Override
            public void onSpecial(Response<MyBtnsModel> response, int type, int flag) {
                if (preList != null && preList.size() > 0) {
                    getPView().initBtns(preList);
                } else {
                    getPView().initBtns(null);
                }
            }
        }).build());
    }

    @Override
    public void getPersonalInfo() {
        Call<PersonalInfoModel> call = apiNew.getPersonalInfo(new HashMap<String, String>());
        call.enqueue(new JztNetCallback<PersonalInfoModel>().setJztNetExecute(new
                JztNetExecute<PersonalInfoModel>() {
            @Override
            public void onSuccess(Call call, Response response, int flag) {
                // The body is type-checked before the cast, so a missing or unexpected body leaves
                // the name untouched.
                if (response.body() instanceof PersonalInfoModel) {
                    String name = getPModelImpl().getName((PersonalInfoModel) response.body());
                    //保存用户信息中的名称到sharedpreference
                    if (!TextUtils.isEmpty(name)) {
                        getPView().setUserName(name);
                        SettingsManager.getInstance().setUserName(name);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {

            }

            @Override
            public void onSpecial(Response response, int type, int flag) {

            }
        }).setHideToast(true).build());
    }

    @Override
    public void getMyCouponNum() {
        Call<BaseModel<Integer>> call = apiNew.getMyCouponNum(PublicHeaderParamsUtils
                .getPublicMap());
        call.enqueue(new JztNetCallback<BaseModel<Integer>>().setJztNetExecute(new JztNetExecute
                <BaseModel<Integer>>() {
            @Override
            public void onSuccess(Call call, Response<BaseModel<Integer>> response, int flag) {
                // The coupon count is passed through as returned and may be null if the server
                // omits the data field.
                getPView().refrehCouponNum(response.body().getData());
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {

            }

            @Override
            public void onSpecial(Response response, int type, int flag) {

            }
        }).setHideToast(true).build());
    }

    @Override
    public void getMyBanner() {
        // Ad slot 19 is the personal center, as the trailing comment states. The banner is cleared
        // with null when no ad is available.
        AdAutoUtils.getInstance().getShowAd(19, -1, new AdAutoUtils.AdCallback() {
            @Override
            public void showAd(AdAutoModel.DataBean model) {
                getPView().setMyBanner(model);
            }

            @Override
            public void showAdFail() {
                getPView().setMyBanner(null);
            }
        });//19个人中心
    }

    @Override
    public void getHigouInfo() {
        Call<HigouActInfoModel> call = myProfileHttpApi.higouActInfo(PublicHeaderParamsUtils.
                getPublicMap(Arrays.asList("userId"), Arrays.asList(AccountManager.getInstance
                        ().getMemberId() + "")));
        call.enqueue(new JztNetCallback<HigouActInfoModel>().setJztNetExecute(new JztNetExecute<HigouActInfoModel>() {
            @Override
            public void onSuccess(Call call, Response<HigouActInfoModel> response, int flag) throws Exception {
                SettingsManager.getInstance().setHigouActInfo(response.body());
                getPView().refreshHigouInfo();

            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().refreshHigouInfo();

            }

            @Override
            public void onSpecial(Response<HigouActInfoModel> response, int type, int flag) {
                getPView().refreshHigouInfo();
            }
        }).setHideToast(true).build());
    }

    @Override
    public void getMemberCenterUrl() {

    }

    @Override
    public MyprofileFregment getPView() {
        // The cast ties this presenter to MyprofileFregment, whose getBaseAct, getHeadView and TAG
        // members are used throughout.
        return (MyprofileFregment) super.getPView();
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }


    @Override
    public void enableDisableSwipeRefresh(Boolean enable) {

    }

    /**
     * 加入购物车
     * @param pharmacyId
     * @param goodsId
     */
    @Override
    public void addToCart(long pharmacyId, long goodsId) {
        // The loading dialog shown here is dismissed by onSuccess, onFailure or onSpecial, which
        // all call delDialog whatever the flag.
        getPView().getBaseAct().showDialog();
        PharmacyGoodHttpApi pharmacyGoodHttpApi = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi
                .class);
        // The request body always asks for a quantity of one for the given pharmacy and goods.
        Call<EmptyDataModel> call = pharmacyGoodHttpApi.addToCart(CartVO.getReqBodyAddCart(pharmacyId, goodsId, 1));
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(ADD_TO_CART).setHideToast(true)
                .build());
    }

    /**
     * 获取商品推荐
     *
     * @param currPage
     */
    @Override
    public void startToLoadGoods(int currPage) {
        // A new first load clears the end marker so the end-of-list footer can be shown again for
        // the new result set.
        isEnd = false;//如果是第一页 是可以继续加载的
        this.currPage = currPage;
        Call<GoodsRecommendModel> call = api.getRecommends(PublicHeaderParamsUtils
                .getPublicMap(
                Arrays.asList("userId", "pageNo", "pageSize"), Arrays.asList(AccountManager
                        .getInstance().getMemberId() == -1 ?
                        SettingsManager.getInstance().getUserKey() : AccountManager
                        .getInstance()
                        .getMemberId() + "", currPage + "", "6")));
        call.enqueue(new JztNetCallback<GoodsRecommendModel>().setJztNetExecute(this).setFlag
                (GET_GOODS).build());

    }

    /**
     * 加载更多
     *
     * @param currPage
     */
    private void LoadMoreGoods(int currPage) {
        // Builds the same query as startToLoadGoods but tags it GET_MORE, so the response is added
        // to the existing adapter instead of rebuilding the layout.
        Call<GoodsRecommendModel> call = api.getRecommends(PublicHeaderParamsUtils
                .getPublicMap(Arrays.asList("userId", "pageNo", "pageSize"), Arrays.asList
                        (AccountManager
                                .getInstance().getMemberId() == -1 ?
                                SettingsManager.getInstance().getUserKey() : AccountManager
                                .getInstance()
                                .getMemberId() + "", currPage + "", "6")));
        call.enqueue(new JztNetCallback<GoodsRecommendModel>().setJztNetExecute(this).setFlag
                (GET_MORE).build());
    }

    /**
     * 刷新
     */
    public void refreshData() {
        currPage = 1;
        startToLoadGoods(currPage);
    }

    /**
     * 加载
     */
    public void loadMoreData() {

        // The page is advanced before the request is sent. A failed or special GET_MORE response
        // undoes this in onFailure or onSpecial, so the next attempt asks for the same page again.
        currPage++;
        LoadMoreGoods(currPage);
    }

    /**
     * Builds the adapter chain from scratch each time a first page arrives: goods adapter, then
     * header wrapper carrying the view's head view, then load-more wrapper whose footer is either
     * a loading row or a list-end row.
     */
    public void initLayout(final List<GoodsRecommendModel.DataBean> list) {
        mAdapter = new MineGoodsRecommendAdapter(getPView().getBaseAct(), list);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mAdapter);
        mHeaderAndFooterWrapper.addHeaderView(getPView().getHeadView());
        // totalPage must already hold the new page count, which is why the GET_GOODS branch sets
        // it before calling this method.
        if (totalPage > 1) {//多页才能加载更多
            mLoadMoreWrapper = new LoadMoreWrapper<HeaderAndFooterWrapper>
                    (mHeaderAndFooterWrapper);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {

                    // With totalPage 3, pages 2 and 3 are fetched on the next two load-more
                    // events. Once currPage reaches 3, the footer is switched to the end view
                    // instead.
                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        if (!isEnd) {
                            // After a one-second delay the footer layout is swapped to list_end
                            // and the last rows are redrawn. isEnd is set only when the delayed
                            // task runs.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadMoreWrapper.setLoadMoreView(R.layout.list_end);
                                    mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper
                                            .getItemCount() - 1, mLoadMoreWrapper.getItemCount());
                                    isEnd = true;
                                }
                            }, 1000);

                        }
                    }

                }
            });
            getPView().setAdapter(mLoadMoreWrapper);
        } else {
            // A single page still gets a load-more wrapper, but only to show the list_end footer.
            // No listener is attached, so no further pages are requested.
            mLoadMoreWrapper = new LoadMoreWrapper<HeaderAndFooterWrapper>
                    (mHeaderAndFooterWrapper);//只有一页也要再加一个尾巴
            mLoadMoreWrapper.setLoadMoreView(R.layout.list_end);
            getPView().setAdapter(mLoadMoreWrapper);
        }
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        //在这个对象中进行list的赋值，在view中进行刷新
        getPView().getBaseAct().delDialog();
        switch (flag) {
            case 0:
                getPModelImpl().setModel((PersonalInfoModel) response
                        .body());
                getPView().refreshMemberInfo();
                SettingsManager.getInstance().setBalance(getPModelImpl().getMemberBalance());//保存会员中心的余额到sp中
                break;
            case 1:
                //处理返回的数据,将接口返回的数据做相应的处理后转成个人中心需要的数据的模式再进行设置
                OrderCountModel countModel = (OrderCountModel) response.body();
                OrderStatusCountModel orderStatusCountModel = new OrderStatusCountModel();
                OrderStatusCountModel.OrderStatusCountBean orderStatusCountBean = new
                        OrderStatusCountModel.OrderStatusCountBean();
                for (OrderCountModel.DataBean b : countModel.getData()) {
                    if ("PAYING".equals(b.getStatusCode())) {
                        orderStatusCountBean.setPay(b.getStatusCount());
                    }
                    if ("WAIT_RECEIPTING".equals(b.getStatusCode())) {
                        orderStatusCountBean.setStay(b.getStatusCount());
                    }
                    if ("WAIT_COMMENT".equals(b.getStatusCode())) {
                        orderStatusCountBean.setEvaluate(b.getStatusCount());
                    }
                    if ("AFTER_SALE_STATUS_APPLY".equals(b.getStatusCode())) {
                        orderStatusCountBean.setAfterSale(b.getStatusCount());
                    }
                }
                orderStatusCountModel.setData(orderStatusCountBean);
                // The view is refreshed only when the model reports that the counts were saved.
                if (getPModelImpl().savaOrderData(orderStatusCountModel)) {
                    getPView().refrehOrderView(getPModelImpl().getOrderData());
                }
                break;
            case 2:
                MessageNumModel messageNumModel = (MessageNumModel) response.body();
                //服务端工单未读数
                boolean hasMessage = messageNumModel.getData() != null &&
                        messageNumModel.getData() > 0;
                //客服未读数
                if (!hasMessage && Unicorn.getUnreadCount() > 0) {
                    hasMessage = true;
                }

                if (hasMessage) {
                    getPView().showHasMessage(true);
                } else {
                    getPView().showHasMessage(false);
                }
                break;
            case GET_GOODS:
                GoodsRecommendModel model = (GoodsRecommendModel) response.body();
                List<GoodsRecommendModel.DataBean> list = model.getData();
                // An empty first page returns early, leaving totalPage and the current adapter as
                // they were.
                if (list == null || list.isEmpty()) {
                    return;
                }
                totalPage = model.getPagination().getTotalPage();
                initLayout(list);
                break;
            case GET_MORE:
                GoodsRecommendModel modelMore = (GoodsRecommendModel) response.body();
                // The page is handed to the existing goods adapter and the outer wrapper is
                // notified. This requires initLayout to have run, so mAdapter and mLoadMoreWrapper
                // exist.
                mAdapter.setData(modelMore.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case ADD_TO_CART:
                EmptyDataModel emptyDataModel = (EmptyDataModel)response.body();
                // The server's message text is shown as the cart result.
                ToastUtil.showToast(emptyDataModel.getMsg(), Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().getBaseAct().delDialog();
        // Only load-more requests roll back the page counter, undoing the increment in
        // loadMoreData.
        if (flag == GET_MORE) {
            currPage--;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().getBaseAct().delDialog();
        if (flag == GET_MORE) {
            currPage--;
        }
    }
}
