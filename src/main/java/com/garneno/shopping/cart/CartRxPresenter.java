/*
 * Drives the shopping cart screen. It sends cart, coupon, promotion and recommendation requests as
 * Retrofit calls, then pushes the results into the view and into a CartRxModelImpl that holds the
 * cart state. Cart loading and the badge count use their own inline callbacks. Updates, selection,
 * deletion, coupons, recommendations and add-to-cart pass this presenter as the callback and tag
 * each call with an int flag, so onSuccess, onFailure and onSpecial branch on that flag. After a
 * cart change the model is updated first, then totals and the list are redrawn, then the badge
 * count is fetched again. Recommendation paging lets only one page request run at a time through
 * the isLoading field.
 */
package com.garneno.shopping.cart;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garneno.basemodule.BaseActivity;
import com.garneno.support.CartVO;
import com.garneno.support.cache.MemoryCache;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.GetCouponModel;
import com.garneno.support.http.api.cart_api.CartHttpApi;
import com.garneno.support.http.api.cart_api.CartModel;
import com.garneno.support.http.api.cart_api.GivingCouponModel;
import com.garneno.support.http.api.pharmacygoods_api.CartNumModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPurchasedModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyGoodHttpApi;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyActivityCart;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyDelCart;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyNumCart;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodySelectCart;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.tracker.ZhugeUtils;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements JztNetExecute itself, so every call enqueued with setJztNetExecute(this) comes back
 * to the three callbacks at the end of this class.
 */
public class CartRxPresenter extends CartContract.Presenter implements JztNetExecute {


    /**
     * Flags tagging calls routed to this presenter's callbacks; onSuccess switches on them, and
     * recommendations use the literal 10 instead of a constant.
     */
    public static final int GET_CARTS = 1;
    public static final int UPDATE_CARTS = 2;
    public static final int SELECT_CART = 3;
    public static final int DELETE_CARTS = 4;
    private static final int ADD_TO_CART = 18;
    /**
     * One Retrofit service, created with the presenter and used by every cart request here except
     * add-to-cart.
     */
    CartHttpApi api = HttpUtils.getInstance().getRetrofit().create(CartHttpApi.class);
    public static final int CHANGE_ACTIVITY = 5;
    public static final int GET_ACTIVITY = 6;
    public static final int GET_GIVING_COUPONS = 7;
    public static final int GET_COUPON = 8;
    public static final int GET_PURCHASED = 9;//预留的购物跟进的
    /**
     * Holds only the latest cart load, so onRelease can cancel it; other calls are not kept.
     */
    private Call initCall;
    /**
     * cartId, activityId and pharmacyId are set together by getGoodsActivity with the ids of the
     * promotion being shown.
     */
    private long cartId;
    private long activityId;
    private long pharmacyId;
    private CartContract.CartGoodsNumCallback cartGoodsNumCallback;
    /**
     * Last recommendation page received; null until the first arrives, and the cart-change
     * branches re-send recommendations only once it is set.
     */
    private GoodsRecommendModel recommendModel;
    /**
     * Accumulates items across pages; it is reset when page 1 arrives or when the total is 0.
     */
    private List<GoodsRecommendModel.DataBean> recommendModelListData;  //获取到商品推荐数据
    /**
     * While true, getRecommends ignores calls; every callback with flag 10 sets it back to false.
     */
    private boolean isLoading = false;// 正在获取数据
    private CompositeDisposable compositeDisposable;

    public CartRxPresenter(CartContract.View pBaseView) {
        super(pBaseView);
        // The model must be set here, before any callback runs, because getPModelImpl casts it to
        // CartRxModelImpl.
        setModelImpl(new CartRxModelImpl());
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public CartRxFragment getPView() {
        return (CartRxFragment) super.getPView();
    }


    @Override
    public CartRxModelImpl getPModelImpl() {
        return (CartRxModelImpl) super.getPModelImpl();
    }

    /**
     * 第一步:加载购物车
     */
    @Override
    public void startToLoadCarts(boolean dialogLoad) {
        // When a dialog load is wanted, the view is put into state code 50 before the request; the
        // callbacks below replace it with code 1 or 2.
        if (dialogLoad)
            getPView().hasData(false, 50);
        // cartType and loadType are both sent as "1"; the query is built from two parallel lists,
        // so names and values must stay in the same order.
        Call<CartModel> call = api.getCarts(PublicHeaderParamsUtils.getGetParams(Arrays.asList("cartType", "loadType"), Arrays.asList("1", "1")));
        initCall = call;
        call.enqueue(new JztNetCallback<CartModel>().setJztNetExecute(new JztNetExecute<CartModel>() {
            @Override
            public void onSuccess(Call call, Response<CartModel> response, int flag) throws Exception {
                getPView().cancelSwipeRefreshView();
                // hasData is read before setModel stores the new response, so it reflects the
                // previous cart; updataCartView later calls executeBaseData, which sets it again
                // from the new model.
                getPView().hasData(getPModelImpl().hasData(), 1);
                getPModelImpl().setModel(response.body());
                // Recommendations restart at page 1 whatever the outcome of the cart load.
                getRecommends(1);
                // The success tip is shown only while the activity's PAGE_TAB_INDEX is 4.
                if (!TextUtils.isEmpty(getPModelImpl().getSuccessTips()) && getPView().getBaseAct().PAGE_TAB_INDEX == 4)
                    ToastUtil.showToast(getPModelImpl().getSuccessTips());
                updataCartView();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                // The guard skips dialog and refresh handling when the view has no activity;
                // hasData below is still called.
                if (getPView().getBaseAct() != null) {
                    getPView().getBaseAct().delDialog();
                    getPView().cancelSwipeRefreshView();
                }
                getPView().hasData(false, 2);
                getRecommends(1);
            }

            @Override
            public void onSpecial(Response<CartModel> response, int type, int flag) {
                if (getPView().getBaseAct() != null) {
                    getPView().getBaseAct().delDialog();
                    getPView().cancelSwipeRefreshView();
                }
                getPView().hasData(false, 2);
                getRecommends(1);
            }
        }).setHideToast(true).build());
    }

    /**
     * 获取云端历史记录里购买过的药品
     */
    private Observable<GoodsPurchasedModel> getGoodsPurchased(String goodsIds) {
        Observable<GoodsPurchasedModel> remoteData = api.getPurchasedGoods(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            put("loctionType", 4);
            put("goodsId", getPModelImpl().getAllProductIds());
        }});
        // Emits the parsed cache entry when RECOMMEND_GOODS_LIST is non-empty and otherwise
        // completes with no item, which lets concat move on to remoteData.
        Observable<GoodsPurchasedModel> locationData = Observable.create(new ObservableOnSubscribe<GoodsPurchasedModel>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsPurchasedModel> e) throws Exception {
                String data = MemoryCache.getInstance().get("RECOMMEND_GOODS_LIST");
                if (TextUtils.isEmpty(data)) {
                    e.onComplete();
                } else {
                    e.onNext(new Gson().fromJson(data, GoodsPurchasedModel.class));
                }
            }
        });
        // first takes the cached model when there is one, and remoteData is then never subscribed;
        // if neither source emits, a model built with -1 is returned. flatMapObservable turns the
        // resulting Single back into an Observable.
        return Observable.concat(locationData, remoteData).first(new GoodsPurchasedModel(-1)).flatMapObservable(new Function<GoodsPurchasedModel, Observable<GoodsPurchasedModel>>() {
            @Override
            public Observable<GoodsPurchasedModel> apply(GoodsPurchasedModel goodsPurchasedModel) throws Exception {
                return Observable.just(goodsPurchasedModel);
            }
        });
    }

    @Override
    public void getCartsNum(final TabCartFragment.GetNumCallback callback) {
        // The member id is sent as a string, so a value of -1 goes out as "-1".
        Call<CartNumModel> call = api.getCartNum(PublicHeaderParamsUtils.getGetParams(Arrays.asList("userId"), Arrays.asList("" + AccountManager.getInstance().getMemberId())));
        call.enqueue(new JztNetCallback<CartNumModel>().setJztNetExecute(new JztNetExecute<CartNumModel>() {
            @Override
            public void onSuccess(Call call, Response<CartNumModel> response, int flag) throws Exception {
                // The user key is stored before the callback runs; getRecommends sends it as the
                // userId when the member id is -1.
                SettingsManager.getInstance().setUserKey(response.body().getData().getUserKey());
                callback.getCartNum(response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                // The callback gets null on failure and on special responses and must handle it.
                callback.getCartNum(null);
            }

            @Override
            public void onSpecial(Response<CartNumModel> response, int type, int flag) {
                callback.getCartNum(null);
            }
        }).setHideToast(true).setFlag(0).build());
    }

    @Override
    public void getCartsTips() {

    }

    /**
     * 更新商品数量、更改购买数量
     */
    @Override
    public void updateCarts(long cartId, int productNum) {
        getPView().getBaseAct().showDialog();
        ReqBodyNumCart reqBody = new ReqBodyNumCart();
        reqBody.setCartId(cartId);
        reqBody.setItemQuantity(productNum);
        // cartType 1 matches the value sent by every other cart request in this class.
        reqBody.setCartType(1);
        PublicHeaderParamsUtils.setPublicParams(reqBody);
        Call<CartModel> call = api.updateCarts(reqBody);
        // The response comes back under UPDATE_CARTS, where updateModel applies it to the current
        // model.
        call.enqueue(new JztNetCallback<CartModel>().setJztNetExecute(this).setFlag(UPDATE_CARTS).build());
    }

    /**
     * Click callback for a single-item selection; onSpecial calls its selectItemFailure when the
     * server rejects that selection with the once-only message.
     */
    CartPresenter.SelectClick selectClick;

    @Override
    public void selectedMemberCart(List<String> cartIds, int is_selected, CartPresenter.SelectClick click) {
        getPView().getBaseAct().showDialog();
        // Reset first so a click from an earlier call is never reused; it is kept only for one id.
        // For example, one id keeps click, while two ids leave it null, and a rejected batch then
        // refreshes the model instead.
        selectClick = null;
        if (cartIds.size() == 1)
            selectClick = click;
        ReqBodySelectCart reqBody = new ReqBodySelectCart();
        reqBody.setCartIdList(cartIds);
        reqBody.setIsSelected(is_selected);
        reqBody.setCartType(1);
        PublicHeaderParamsUtils.setPublicParams(reqBody);
        Call<CartModel> call = api.selectedMemberCart(reqBody);
        call.enqueue(new JztNetCallback<CartModel>().setJztNetExecute(this).setFlag(SELECT_CART).build());
    }

    @Override
    public void selectedMemberCart(List<String> cartIds, int is_selected) {
        getPView().getBaseAct().showDialog();
        // Cleared so that onSpecial treats a rejection as a batch selection and refreshes the
        // model.
        selectClick = null;
        ReqBodySelectCart reqBody = new ReqBodySelectCart();
        reqBody.setCartIdList(cartIds);
        reqBody.setIsSelected(is_selected);
        reqBody.setCartType(1);
        PublicHeaderParamsUtils.setPublicParams(reqBody);
        Call<CartModel> call = api.selectedMemberCart(reqBody);
        call.enqueue(new JztNetCallback<CartModel>().setJztNetExecute(this).setFlag(SELECT_CART).build());
    }

    @Override
    public void deleteMemberCart(List<String> cartIds) {

        getPView().getBaseAct().showDialog();
        ReqBodyDelCart reqBody = new ReqBodyDelCart();
        reqBody.setCartIdList(cartIds);
        reqBody.setCartType(1);
        PublicHeaderParamsUtils.setPublicParams(reqBody);
        Call<CartModel> call = api.deleteMemberCart(reqBody);
        // DELETE_CARTS replaces the whole model with setModel instead of calling updateModel.
        call.enqueue(new JztNetCallback<CartModel>().setJztNetExecute(this).setFlag(DELETE_CARTS).build());
    }

    @Override
    public void changeGoodsActivity(long cartId, long activityId, int activityType) {
        getPView().getBaseAct().showDialog();
        ReqBodyActivityCart reqBody = new ReqBodyActivityCart();
        reqBody.setCartId(cartId);
        reqBody.setActivityId(activityId);
        reqBody.setCartType(1);
        reqBody.setActivityType(activityType);
        PublicHeaderParamsUtils.setPublicParams(reqBody);
        Call<CartModel> call = api.changeGoodsActivity(reqBody);
        call.enqueue(new JztNetCallback<CartModel>().setJztNetExecute(this).setFlag(CHANGE_ACTIVITY).build());
    }

    @Override
    public void getGoodsActivity(long cartId, long activityId, long pharmacyId, List<CartModel.DataBean.ListActivityBean> listActivityBeans) {
        // No request is sent; the ids are only remembered and the promotions are shown from the
        // list passed in.
        this.cartId = cartId;
        this.activityId = activityId;
        this.pharmacyId = pharmacyId;
        getPView().showPromotions(cartId, pharmacyId, activityId, listActivityBeans);
    }

    /**
     * 设置购物车cartType 数量点击回调
     */
    @Override
    public void setCartGoodsNumCallback(CartContract.CartGoodsNumCallback cartGoodsNumCallback) {
        this.cartGoodsNumCallback = cartGoodsNumCallback;
    }

    /**
     * 获取赠送优惠券
     *
     * @param pharmacyId 药店id
     */
    @Override
    public void getGivingCoupons(long pharmacyId) {
        // pharmacyId is read inside an anonymous HashMap subclass, so it must be effectively
        // final; the public parameters are added first and pharmacyId after them.
        Call<GivingCouponModel> call = api.getGivingCoupons(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            put("pharmacyId", pharmacyId);
        }});
        // The dialog is shown before enqueue, so it is already up when a callback dismisses it.
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<GivingCouponModel>().setJztNetExecute(this).setFlag(GET_GIVING_COUPONS).build());
    }

    /**
     * 领券
     *
     * @param couponId 优惠券id
     */
    @Override
    public void getCoupon(String couponId) {
        Call<GetCouponModel> call = api.getCoupon(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            put("couponId", couponId);
        }});
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<GetCouponModel>().setJztNetExecute(this).setFlag(GET_COUPON).build());
    }

    @Override
    public void getRecommends(int pageIndex) {
        // A call made while a page is still in flight is dropped; for example, getRecommends(2)
        // issued before page 1 returns does nothing.
        if (!isLoading) {
            // When the member id is -1 the stored user key is sent as userId; each page asks for 6
            // items.
            Call<GoodsRecommendModel> call = api.getRecommends(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("userId", "pageNo", "pageSize"), Arrays
                    .asList(AccountManager.getInstance().getMemberId() == -1 ? SettingsManager.getInstance().getUserKey() : "" + AccountManager.getInstance().getMemberId(), "" + pageIndex, "" + 6)));
            // Flag 10 marks recommendation responses in all three callbacks; toasts from the
            // wrapper are hidden.
            call.enqueue(new JztNetCallback<GoodsRecommendModel>().setJztNetExecute(this).setFlag(10).setHideToast(true).build());
            // Set after enqueue, so only one recommendation call is outstanding at a time.
            isLoading = true;
        }
    }

    /**
     * 添加商品到购物车
     */
    @Override
    public void addToCart(long pharmacyId, long goodsId) {
        getPView().getBaseAct().showDialog();
        PharmacyGoodHttpApi pharmacyGoodHttpApi = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
        // The quantity added is always 1.
        Call<EmptyDataModel> call = pharmacyGoodHttpApi.addToCart(CartVO.getReqBodyAddCart(pharmacyId, goodsId, 1));
        // Wrapper toasts are hidden because onSuccess and onSpecial show the server message
        // themselves.
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(ADD_TO_CART).setHideToast(true).build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // Every success first dismisses the dialog and the refresh spinner, whatever the flag.
        if (getPView().getBaseAct() != null) {
            getPView().getBaseAct().delDialog();
            getPView().cancelSwipeRefreshView();
        }
        switch (flag) {
            // startToLoadCarts uses its own callback, so its responses do not reach this branch;
            // the branch follows the same steps as that callback.
            case GET_CARTS:
                CartModel model = (CartModel) response.body();
                getPModelImpl().setModel(model);
                getRecommends(1);
                updataCartView();
                break;
            case UPDATE_CARTS:
            // These three flags apply the returned cart with updateModel, then refresh totals, the
            // list, recommendations and the badge count, in that order.
            case SELECT_CART:
            case CHANGE_ACTIVITY:
                CartModel cartModel = (CartModel) response.body();
                getPModelImpl().updateModel(cartModel);
                executeBaseData();
                getPView().notifyAdapter(getPModelImpl().getListCartClass(), getPModelImpl().getGoodsPurchasedList());
                // The list from all loaded pages is re-sent marked as page 1, so the view gets
                // every recommendation so far in one batch; for example, after pages 1 and 2 it
                // gets 12 items.
                if (recommendModel != null) {
                    recommendModel.setData(recommendModelListData);
                    recommendModel.getPagination().setPage(1);
                    getPView().addRecommends(recommendModel);
                }
                // The host activity must implement TabCartFragment.GetNumCallback, or this cast
                // throws.
                getCartsNum((TabCartFragment.GetNumCallback) getPView().getBaseAct());
                // The once-only message is shown as a toast even on success.
                if (cartModel.getMsg().contains("仅可参与一次")) {
                    ToastUtil.showToast(cartModel.getMsg());
                }
                break;
            case DELETE_CARTS:
                CartModel cartMod = (CartModel) response.body();
                getPModelImpl().setModel(cartMod);
                executeBaseData();
                getPView().notifyAdapter(getPModelImpl().getListCartClass(), getPModelImpl().getGoodsPurchasedList());
                if (recommendModel != null) {
                    recommendModel.setData(recommendModelListData);
                    recommendModel.getPagination().setPage(1);
                    getPView().addRecommends(recommendModel);
                }
                getCartsNum((TabCartFragment.GetNumCallback) getPView().getBaseAct());
                break;
            case GET_GIVING_COUPONS://获取赠送优惠券
                GivingCouponModel givingCouponModel = (GivingCouponModel) response.body();
                getPView().showActivity(givingCouponModel);
                break;
            case GET_COUPON://领取优惠券
                EmptyDataModel emptyDataModel = (EmptyDataModel) response.body();
                ToastUtil.showToast(emptyDataModel.getMsg());
                break;
            case GET_PURCHASED://购买过的商品
                GoodsPurchasedModel goodsPurchasedModel = (GoodsPurchasedModel) response.body();
                System.out.println(goodsPurchasedModel);
                break;
            // Page 1 starts a new list and later pages append to it; for example, page 1 with 6
            // items gives 6, then page 2 with 6 more gives 12. A total of 0 clears the list and
            // still hands the empty response to the view.
            case 10://获取推荐商品
                recommendModel = (GoodsRecommendModel) response.body();
                if (recommendModel.getPagination().getTotal() > 0) {
                    if (recommendModel.getPagination().getPage() == 1) {
                        recommendModelListData = new ArrayList<>();//清空之前加载的一页数据
                    }
                    recommendModelListData.addAll(recommendModel.getData());
                    getPView().addRecommends(recommendModel);
                } else {
                    recommendModelListData = new ArrayList<>();
                    getPView().addRecommends(recommendModel);
                }
                isLoading = false;
                break;
            case ADD_TO_CART://加入购物车
                EmptyDataModel tipsModel = (EmptyDataModel) response.body();
                ToastUtil.showToast(tipsModel.getMsg(), Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * Pushes the data state with code 1, then price, discount and selected count, all read from
     * the current model; the price becomes a string by concatenation.
     */
    public void executeBaseData() {
        getPView().hasData(getPModelImpl().hasData(), 1);
        getPView().setTotalPrice("" + getPModelImpl().getSumMoney());
        getPView().setDiscountAmount(getPModelImpl().getDiscountAmount());
        getPView().setTotalNum(getPModelImpl().getSelectGoodsNum());
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // A failed recommendation page clears isLoading, so it can be requested again, and leaves
        // the cart view as it is.
        if (flag == 10) {
            isLoading = false;
            if (getPView().getBaseAct() != null)
                getPView().getBaseAct().delDialog();
            return;
        }
        // For other flags the view is first marked as having data with code 1, then switched to
        // failure state 2 for all but the four flags below.
        if (getPView().getBaseAct() != null) {
            getPView().getBaseAct().delDialog();
            getPView().cancelSwipeRefreshView();
            getPView().hasData(true, 1);
        }

        // A failed activity, coupon or selection request leaves the current cart on screen.
        if (flag == GET_ACTIVITY || flag == GET_GIVING_COUPONS || flag == GET_COUPON || flag == SELECT_CART)
            return;

        getPView().hasData(false, 2);
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        // A special recommendation response releases the paging guard and redraws the totals
        // without touching the list.
        if (flag == 10) {
            if (getPView().getBaseAct() != null)
                getPView().getBaseAct().delDialog();
            isLoading = false;
            executeBaseData();
        } else {
            if (getPView().getBaseAct() != null) {
                getPView().getBaseAct().delDialog();
                getPView().cancelSwipeRefreshView();
                getPView().hasData(true, 1);
            }
            // Add-to-cart rejections are tracked with the server message, which is shown in an
            // info dialog when it contains the capacity-limit text and as a toast otherwise.
            if (flag == ADD_TO_CART) {//加入购物车
                // The tracker instance can be null, in which case no event is sent.
                if (ZhugeUtils.getInstance() != null)
                    ZhugeUtils.getInstance().eventTrack("添加商品失败", Arrays.asList("失败原因"), Arrays.asList(((EmptyDataModel) response.body()).getMsg()));
                if (((EmptyDataModel) response.body()).getMsg().contains("最大容量为")) {
                    // Both buttons do nothing; the dialog only informs.
                    getPView().getBaseAct().showInfoDialog("添加失败！", ((EmptyDataModel) response.body()).getMsg(), "我知道了", "", new BaseActivity.DialogInfoClick() {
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
            }
            // A once-only rejection of a batch selection still applies the returned cart and
            // refreshes the view; for a single item the stored click gets selectItemFailure
            // instead.
            if (flag == SELECT_CART && ((CartModel) response.body()).getMsg().contains("仅可参与一次")) {
                if (selectClick == null) {
                    CartModel cartModel = (CartModel) response.body();
                    getPModelImpl().updateModel(cartModel);
                    executeBaseData();
                    getPView().notifyAdapter(getPModelImpl().getListCartClass(), getPModelImpl().getGoodsPurchasedList());
                    getCartsNum((TabCartFragment.GetNumCallback) getPView().getBaseAct());
                } else
                    selectClick.selectItemFailure();
            }
            if (flag == GET_ACTIVITY || flag == GET_GIVING_COUPONS || flag == GET_COUPON || flag == SELECT_CART)
                return;

            // Any other special response puts the view into state 3.
            getPView().hasData(false, 3);
        }
    }

    /**
     * Full redraw after a load: initData instead of notifyAdapter, edit mode turned off, then the
     * badge count is fetched.
     */
    private void updataCartView() {
        //在UI线程对UI操作
        executeBaseData();
        getPView().initData(getPModelImpl().getListCartClass(), getPModelImpl().getGoodsPurchasedList());
        getPView().setIsEdit(false);
        getCartsNum((TabCartFragment.GetNumCallback) getPView().getBaseAct());
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Cancels only a call that has been enqueued and is still live.
        if (initCall != null && initCall.isExecuted() && !initCall.isCanceled())
            initCall.cancel();
        compositeDisposable.clear();
    }

}
