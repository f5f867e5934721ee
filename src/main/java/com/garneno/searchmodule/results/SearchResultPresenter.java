/*
 * Presents product search results for a search activity: it issues paged Retrofit requests for a
 * plain search, a fallback search, activity goods and coupon goods, plus an add-to-cart request,
 * and tags each request with an integer flag. Responses come back through the JztNetExecute
 * callbacks onSuccess, onFailure and onSpecial, which switch on that flag to fill the model,
 * rebuild the list adapter through initLayout, or append a page. Three pieces of state are shared:
 * params holds the last initial query, currentRequest holds the request kind that load-more
 * repeats, and currPage and totalPage drive pagination. startToLoad, getActivityGoods or
 * getCouponGoods must run first so that params and currentRequest are set before loadMoreData
 * runs.
 */
package com.garneno.searchmodule.results;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.searchmodule.R;
import com.garneno.support.CartVO;
import com.garneno.support.cart.GetCartNumPresenter;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.search_api.SearchHttpApi;
import com.garneno.support.http.api.search_api.SearchResultModel;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SearchResultPresenter extends SearchResultContract.Presenter implements JztNetExecute {


    /**
     * Flags passed to each JztNetCallback and switched on in the three callbacks. SECOND is the
     * search retried without the pharmacyId key, and GOODS_LIST_MORE tags every page requested
     * after the first.
     */
    private static final int SEARCH_RESULT = 1;
    private static final int ADD_TO_CART = 2;
    private static final int SECOND = 3;
    private static final int ACTIVITY_GOODS = 4;
    private static final int COUPON_GOODS = 5;
    private static final int GOODS_LIST_MORE = 6;

    private SearchHttpApi api = HttpUtils.getInstance().getRetrofit().create(SearchHttpApi.class);
    /**
     * Picks the endpoint that loadMoreData calls. Each entry point overwrites it.
     */
    private int currentRequest = SEARCH_RESULT;

    /**
     * loadMoreData copies this query and adds its own page and rows, so every later page repeats
     * the initial filters.
     */
    private Map<String, String> params = new HashMap<>();
    private SearchResultAdapter adapter;

    SearchResultPresenter(SearchResultContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new SearchResultModelImpl());
    }

    @Override
    public void startToLoad(Map<String, String> paras) {

        currentRequest = SEARCH_RESULT;

        // Copying before refreshData runs keeps params free of the page and rows entries that
        // refreshData writes into the caller's map.
        params.clear();
        params.putAll(paras);

        getPView().showDialog();
        refreshData(currentRequest, paras);
    }

    @Override
    public void secondToLoad(Map<String, String> paras) {
        // Leaves params and the progress dialog untouched. onSuccess calls this with params
        // itself, so the key removal in refreshData also drops pharmacyId from params, and later
        // pages follow the fallback query.
        currentRequest = SECOND;
        refreshData(currentRequest, paras);
    }

    /**
     * currPage is the last page requested. totalPage is an estimate: it is 1 when the first page
     * came back short, and otherwise one more than the full pages seen, so load-more stops after
     * the first short page.
     */
    private int currPage;
    private int totalPage;

    @Override
    public void addToCart(SearchResultModel.DataBean.GoodsListBean goodsbean, long pharmacyId, long goodsId, float price) {
        // Tracking runs only when ZhugeUtils has an instance. The first branch reads the first
        // classification entry for the three category levels, and the second sends empty strings
        // for them.
        if(ZhugeUtils.getInstance()!=null){
            if(goodsbean.getClasses()!=null){
                ZhugeUtils.getInstance().eventTrack("点击添加购物车_搜索列表页",
                        Arrays.asList("药品名称","药品数量","药品金额","药品品牌","药品一级分类","药品二级分类","药品三级分类","SKU","套餐ID"),
                        Arrays.asList(goodsbean.getGoodsName(),goodsbean.getStore()+"",price+"",goodsbean.getTwoBrand(),
                                goodsbean.getClasses().get(0).getOneClassName(),goodsbean.getClasses().get(0).getTwoClassName(),
                                goodsbean.getClasses().get(0).getThirdClassName(),goodsbean.getSkuId()+"",goodsbean.getGroupId()));
            }else {
                ZhugeUtils.getInstance().eventTrack("点击添加购物车_搜索列表页",
                        Arrays.asList("药品名称","药品数量","药品金额","药品品牌","药品一级分类","药品二级分类","药品三级分类","SKU","套餐ID"),
                        Arrays.asList(goodsbean.getGoodsName()+"",goodsbean.getStore()+"",price+"",
                                goodsbean.getTwoBrand(),"","","",goodsbean.getSkuId()+"",goodsbean.getGroupId()));
            }
        }
        getPView().showDialog();
        // Always adds a quantity of 1. The hide-toast setting leaves showing the server message to
        // onSuccess and onSpecial.
        Call call = api.addToCart(CartVO.getReqBodyAddCart(pharmacyId, goodsId, 1));
        call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(ADD_TO_CART).setHideToast(true).build());
    }

    @Override
    public void getActivityGoods(Map<String, String> paras) {
        currentRequest = ACTIVITY_GOODS;
        params.clear();
        params.putAll(paras);

        getPView().showDialog();

        refreshData(currentRequest, paras);

    }



    @Override
    public void getCouponGoods(Map<String, String> paras) {
        currentRequest = COUPON_GOODS;
        params.clear();
        params.putAll(paras);

        getPView().showDialog();

        refreshData(currentRequest, paras);
    }

    @Override
    public void refreshData(int currentRequest, Map<String, String> map) {
        // map is changed in place: the key held in pharmacyId is removed, and page and rows are
        // written into the caller's map.
        if (SECOND == currentRequest) {
            map.remove(pharmacyId);
        }
        // Every refresh restarts at page 1 with 20 rows, the same size onSuccess compares against
        // to decide whether another page may exist.
        currPage = 1;
        map.put("page", "" + currPage);
        map.put("rows", "20");
        Call call = null;
        switch (currentRequest) {

            case SEARCH_RESULT:
                call = api.getSearchResult(map);
                call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(SEARCH_RESULT).build());
                break;

            case SECOND:
                call = api.getSearchResult(map);
                call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(SECOND).build());
                break;

            case ACTIVITY_GOODS:
                // Activity and coupon lists take their id as a separate argument. The public
                // header parameters are merged in first, so a query key with the same name
                // overrides them.
                call = api.getActivityGoodsList(map.get("activityId"), new HashMap<String, String>() {{
                    putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                    putAll(map);
                }});
                call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(ACTIVITY_GOODS).build());
                break;
            case COUPON_GOODS:
                call = api.getCouponGoodsList(map.get("couponId"), new HashMap<String, String>() {{
                    putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                    putAll(map);
                }});

                call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(COUPON_GOODS).build());
                break;
        }
    }

    @Override
    public void loadMoreData(boolean flag) {

        // true reloads page 1 under the original request flag, so onSuccess rebuilds the layout.
        // false advances one page and tags it GOODS_LIST_MORE, so the result is appended.
        if (flag) {
            currPage = 1;
        } else {
            currPage++;
        }
        // Built from params rather than the last request map, so a later page changes only page
        // and rows.
        Map<String, String> map = new HashMap<String, String>();
        map.putAll(params);
        map.put("page", "" + currPage);
        map.put("rows", "20");
        Call call;
        if (flag) {
            switch (currentRequest) {
                case SEARCH_RESULT:
                    call = api.getSearchResult(map);
                    call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(SEARCH_RESULT).build());
                    break;

                case SECOND:
                    call = api.getSearchResult(map);
                    call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(SECOND).build());
                    break;
                case ACTIVITY_GOODS:
                    call = api.getActivityGoodsList(map.get("activityId"), new HashMap<String, String>() {{
                        putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                        putAll(map);
                    }});
                    call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(ACTIVITY_GOODS).build());
                    break;
                case COUPON_GOODS:
                    call = api.getCouponGoodsList(map.get("couponId"), new HashMap<String, String>() {{
                        putAll(map);
                        // In this branch the coupon request carries memberId from AccountManager
                        // instead of the public parameters.
                        put("memberId", "" + AccountManager.getInstance().getMemberId());
                    }});
                    call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(COUPON_GOODS).build());
                    break;
            }
        } else
            switch (currentRequest) {
                // Both search kinds share one request here because each calls getSearchResult with
                // whatever params now holds.
                case SEARCH_RESULT:
                case SECOND:
                    call = api.getSearchResult(map);
                    call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(GOODS_LIST_MORE).build());
                    break;
                case ACTIVITY_GOODS:
                    call = api.getActivityGoodsList(map.get("activityId"), new HashMap<String, String>() {{
                        putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                        putAll(map);
                    }});
                    call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(GOODS_LIST_MORE).build());
                    break;
                case COUPON_GOODS:
                    call = api.getCouponGoodsList(map.get("couponId"), new HashMap<String, String>() {{
                        putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                        putAll(map);
                    }});
                    call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(GOODS_LIST_MORE).build());
                    break;
            }
    }


    @Override
    public void getCartNumber() {
        // Only the total count is shown and the two split counts are ignored. Nothing else is
        // called on the presenter, so the constructor call is the whole request.
        new GetCartNumPresenter(new GetCartNumPresenter.GetNumCallback() {
            @Override
            public void getCartNum(int num, int UnrxNum, int rxNum) {
                getPView().setCartIconNumber(num);
            }
        });
    }


    /**
     * Rebuilds the filters and the whole adapter from the model on each first-page result. flag
     * goes to SearchResultAdapter: true for the SECOND fallback and false otherwise.
     */
    private void initLayout(boolean flag) {
        getPView().setShippingList(getPModelImpl().getShippingList());
        getPView().setBrandList(getPModelImpl().getBandList());
        getPView().setCategoryName(getPModelImpl().getCategoryName());
        getPView().setMarketBigLabels(getPModelImpl().getMarketBigLabels());
        adapter = new SearchResultAdapter(getPView(), getPModelImpl().getGoodsList(), flag) {
            @Override
            void setPharmacyName(TextView tv) {
                tv.setText(getPView().getPharmacyName());
            }


            @Override
            void clickToGoodsDetail(int position, long pharmacyId, long goodsId) {
                // When the view has a category name, the click is tracked as a category-list event
                // with the name, the ids, the category and the group id. Otherwise it is a
                // search-page event carrying only goodsId.
                if(ZhugeUtils.getInstance()!=null){
                            if(!TextUtils.isEmpty(getPView().getCategoryName())){
                                ZhugeUtils.getInstance().eventTrack("点击列表商品_分类列表页",
                                        Arrays.asList("药品名称","药品ID","药店ID","药品一级分类","套餐ID"),
                                        Arrays.asList(getPModelImpl().getGoodsList().get(position).getGoodsName(),goodsId+"",
                                                pharmacyId+"",getPView().getCategoryName(),
                                                getPModelImpl().getGoodsList().get(position).getGroupId()));
                            }else {
                                ZhugeUtils.getInstance().eventTrack("进入商品详情页_搜索页",
                                        Arrays.asList("药品名称"),
                                        Arrays.asList(goodsId+""));
                            }

                        }
                // The ids travel as strings, together with the item's small picture for the detail
                // screen.
                getPView().startActivity(((Intent) Router.invoke(getPView(), "melralia://jzt.jump.com/goods"))
                        .putExtra("pharmacyId", pharmacyId + "")
                        .putExtra("goodsId", goodsId + "")
                        .putExtra("goodslistimg", getPModelImpl().getGoodsList().get(position).getSmallPic()));
            }

            @Override
            void clickAddToCart(int position, long pharmacyId, long goodsId, float price,ImageView imageButton) {
                addToCart(getPModelImpl().getGoodsList().get(position), pharmacyId, goodsId, price);
                // Saved after the request is queued. onSuccess reads it for ADD_TO_CART to animate
                // the cart count from this button.
                animImage=imageButton;
            }

        };
        LinearLayout headView = new LinearLayout(getPView());
        // Sets a zero-height header when couponId is set, and otherwise a 30-pixel spacer, since
        // LayoutParams sizes are in pixels.
        if (!TextUtils.isEmpty(couponId)) {
            headView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            headView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 30));
        }

        HeaderAndFooterWrapper mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        mHeaderAndFooterWrapper.addHeaderView(headView);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        // The load-more footer exists only when the first page filled all 20 rows.
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper(mHeaderAndFooterWrapper);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Example: a first page of 20 items sets totalPage to 2, so scrolling requests
                    // page 2. If page 2 also returns 20, totalPage becomes 3 and another page is
                    // tried. If it returns fewer, currPage 2 is no longer below totalPage 2, so
                    // the next scroll takes the else path.
                    if (currPage < totalPage) {
                        loadMoreData(false);
                    } else {
                        // After 2 seconds the loading view is dropped and a "no more" toast
                        // appears. new Handler() uses the looper of the thread delivering the
                        // load-more callback.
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
        } else getPView().setAdapter(mHeaderAndFooterWrapper);
        // Passes code 1. The failure paths pass 2 and special responses pass 3.
        getPView().hasData(getPModelImpl().hasData(), 1);
    }

    private LoadMoreWrapper mLoadMoreWrapper;
    private ImageView animImage;

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        getPView().cancelSwipeRefreshView();
        switch (flag) {
            // No break here, so plain search results fall through to the activity and coupon
            // handling.
            case SEARCH_RESULT:


            case ACTIVITY_GOODS:
            case COUPON_GOODS:
                getPModelImpl().setModel((SearchResultModel) response.body());
                // A full page of 20 means another page may exist. Setting totalPage to 2 lets
                // initLayout add the load-more footer.
                if (getPModelImpl().getGoodsList() != null && getPModelImpl().getGoodsList().size() >= 20) {
                    totalPage = 2;
                } else {
                    totalPage = 1;
                }

                // The fallback runs only when the activityId field equals the literal
                // "activityId", couponId equals "couponId", the list is empty and params still
                // holds the pharmacyId key. secondToLoad then reissues the search without that
                // key, and the dialog stays open until SECOND arrives.
                if ("activityId".equals(activityId) && "couponId".equals(couponId)) {
                    if (getPModelImpl().getGoodsList() == null || getPModelImpl().getGoodsList().size() == 0) {
                        if (params.containsKey(pharmacyId)) {
                            secondToLoad(params);
                            break;
                        }
                    }
                }
                getPView().delDialog();
                getPView().setActivityText(getPModelImpl().getActivityText());
                initLayout(false);
                break;
            case SECOND:
                getPView().delDialog();
                getPModelImpl().setModel((SearchResultModel) response.body());
                // Unlike the branch above, totalPage is only raised here and never reset to 1. A
                // short fallback page therefore keeps whatever value the previous result left.
                if (getPModelImpl().getGoodsList() != null && getPModelImpl().getGoodsList().size() >= 20)
                    totalPage = 2;
                initLayout(true);
                break;
            case ADD_TO_CART:
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
                getPView().delDialog();
                getPView().addCartNumber(animImage);
                break;
            case GOODS_LIST_MORE:
                getPView().delDialog();
                SearchResultModel model = (SearchResultModel) response.body();
                // Each further full page raises totalPage by one, so the next scroll asks for
                // another page.
                if (model.getData().getGoodsList() != null && model.getData().getGoodsList().size() >= 20) {
                    totalPage++;
                }
                // setData receives the new page's data. mLoadMoreWrapper is set only when
                // initLayout saw totalPage above 1, which is the only case where this flag is
                // requested.
                adapter.setData(model.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public SearchResultActivity getPView() {
        // Casts the base view, so this presenter works only with SearchResultActivity.
        return (SearchResultActivity) super.getPView();
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().delDialog();
        getPView().cancelSwipeRefreshView();
        switch (flag) {
            case SEARCH_RESULT:
            case SECOND:
            case ACTIVITY_GOODS:
            case COUPON_GOODS:
                getPView().hasData(false, 2);
                break;
            case GOODS_LIST_MORE:
                // Undoes the increment from loadMoreData, so the next scroll asks for the same
                // page again.
                currPage--;
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().delDialog();
        getPView().cancelSwipeRefreshView();
        switch (flag) {
            case SEARCH_RESULT:
                getPView().hasData(false, 3);
                break;
            case SECOND:
                getPView().hasData(false, 3);
                break;
            case ACTIVITY_GOODS:
            case COUPON_GOODS:
                getPView().hasData(false, 3);
                break;
            case GOODS_LIST_MORE:
                // Same rollback as in onFailure, for a non-standard response to a later page.
                currPage--;
                break;
            case ADD_TO_CART:
                // A message containing "最大容量为" is shown in a "添加失败！" dialog whose handlers do
                // nothing. Any other add-to-cart message becomes a toast.
                if (((EmptyDataModel) response.body()).getMsg().contains("最大容量为")) {
                    getPView().showInfoDialog("添加失败！", ((EmptyDataModel) response.body()).getMsg(),
                            "我知道了", "", new BaseActivity.DialogInfoClick() {
                                @Override
                                public void leftClick() {
                                }

                                @Override
                                public void rightClick() {

                                }
                            }, true);

                } else
                    ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
                break;

        }
    }
}
