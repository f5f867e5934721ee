/*
 * Drives the shopping cart screen. It sends Retrofit requests for the cart list, badge count,
 * tips, quantity changes, selection, deletion, promotion changes, coupons, add-to-cart and paged
 * recommendations, and passes each response to CartModelImpl and the CartFragment view. Most write
 * requests use this presenter as their callback and are told apart by an integer flag, so
 * onSuccess, onFailure and onSpecial switch on that flag to update the model, redraw totals and
 * refresh the badge count. Loading the cart list uses its own inline callback, which asks for
 * recommendation page 1 in all three outcomes. Overlapping recommendation requests are blocked by
 * the shared isLoading field, which only the recommendation branches of the three callbacks reset.
 */
package com.garneno.shopping.cart;

import android.text.TextUtils;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.CartVO;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.GetCouponModel;
import com.garneno.support.http.api.cart_api.CartHttpApi;
import com.garneno.support.http.api.cart_api.CartModel;
import com.garneno.support.http.api.cart_api.CartTipsModel;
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
import com.garneno.support.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements JztNetExecute itself so several requests can pass this as their callback; the flag
 * set on each builder picks the branch.
 */
public class CartPresenter extends CartContract.Presenter implements JztNetExecute {

    /**
     * Flags passed to setFlag and read back in the callbacks. Each value must stay distinct, or
     * two requests would share one switch branch.
     */
    public static final int GET_CARTS = 1;
    public static final int UPDATE_CARTS = 2;
    public static final int SELECT_CART = 3;
    public static final int DELETE_CARTS = 4;
    public static final int CHANGE_ACTIVITY = 5;
    public static final int GET_ACTIVITY = 6;
    public static final int GET_GIVING_COUPONS = 7;
    public static final int GET_COUPON = 8;
    public static final int GET_PURCHASED = 9;
    public static final int GET_CART_RECOMMEND = 10;
    private static final int ADD_TO_CART = 18;

    CartHttpApi api;
    /**
     * Cancelled in onRelease, but only when it has been executed and is not already cancelled.
     */
    private Call initCall;
    private CompositeDisposable compositeDisposable;
    /**
     * Pharmacy whose giving coupons were last requested. After a coupon is claimed, the GET_COUPON
     * branch reloads this pharmacy's coupons.
     */
    private long currCouponPharmacyId;

    /**
     * These three are set only by getGoodsActivity, just before the promotion view opens.
     */
    private long cartId;
    private long activityId;
    private long pharmacyId;

    private CartContract.CartGoodsNumCallback cartGoodsNumCallback;

    /**
     * True while a recommendation page is in flight. getRecommends drops new requests until a
     * recommendation callback clears it.
     */
    private boolean isLoading = false;

    /**
     * Set only when exactly one cart id is being selected. onSpecial calls it on a once-only
     * rejection instead of reapplying the returned cart.
     */
    SelectClick selectClick;
    /**
     * Last recommendation response, plus the items gathered across all pages. Cart updates re-send
     * the gathered list as page 1 so the recommendation section is shown again after a redraw.
     */
    private GoodsRecommendModel recommendModel;
    private List<GoodsRecommendModel.DataBean> recommendModelListData;


    /**
     * Builds the cart API from the shared Retrofit instance and installs CartModelImpl, which
     * getPModelImpl casts back to.
     */
    public CartPresenter(CartContract.View pBaseView) {
        super(pBaseView);
        api = HttpUtils.getInstance().getRetrofit().create(CartHttpApi.class);
        setModelImpl(new CartModelImpl());
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Assumes the view is a CartFragment; any other view type throws ClassCastException here.
     */
    @Override
    public CartFragment getPView() {
        return (CartFragment) super.getPView();
    }

    @Override
    public CartModelImpl getPModelImpl() {
        return (CartModelImpl) super.getPModelImpl();
    }

    /**
     * 加载购物车列表，完成后加载推荐商品
     *
     * @param showLoading
     */
    @Override
    public void startToLoadCarts(boolean showLoading) {
        // The second hasData argument is a state code passed to the view: 50 here, and 1, 2 or 3
        // elsewhere.
        if (showLoading)
            getPView().hasData(false, 50);

        // Query parameters come from two parallel lists, so cartType=0 and loadType=1.
        Call<CartModel> call = api.getCarts(PublicHeaderParamsUtils.getGetParams(Arrays.asList("cartType", "loadType"), Arrays.asList("0", "1")));
        // Inline callback, so this load never reaches the GET_CARTS branch of onSuccess. The
        // builder also hides toasts.
        call.enqueue(new JztNetCallback<CartModel>().setJztNetExecute(new JztNetExecute<CartModel>() {
            @Override
            public void onSuccess(Call call, final Response<CartModel> response, int flag) throws Exception {
                getPView().cancelSwipeRefreshView();
                getPView().hasData(getPModelImpl().hasData(), 1);
                getPModelImpl().setModel(response.body());
                getRecommends(1);
                // The success tip is toasted only when the host activity's PAGE_TAB_INDEX is 4.
                if (!TextUtils.isEmpty(getPModelImpl().getSuccessTips()) && getPView().getBaseAct().PAGE_TAB_INDEX == 4) {
                    ToastUtil.showToast(getPModelImpl().getSuccessTips());
                }
                updataCartView();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                // Dialog and refresh cleanup is skipped when the activity is null, but hasData is
                // still called on the view.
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
     * 获取购物车数量
     */
    @Override
    public void getCartsNum(final TabCartFragment.GetNumCallback callback) {
        // The member id goes out as text. getRecommends treats -1 from getMemberId as no member.
        Call<CartNumModel> call = api.getCartNum(PublicHeaderParamsUtils.getGetParams(Arrays.asList("userId"), Arrays.asList(AccountManager.getInstance().getMemberId() + "")));
        call.enqueue(new JztNetCallback<CartNumModel>().setJztNetExecute(new JztNetExecute<CartNumModel>() {
            @Override
            public void onSuccess(Call call, Response<CartNumModel> response, int flag) throws Exception {
                // The userKey is saved before the callback runs; getRecommends later sends it in
                // place of a member id. Failure and special responses pass null, so the callback
                // must accept null.
                SettingsManager.getInstance().setUserKey(response.body().getData().getUserKey());
                callback.getCartNum(response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                callback.getCartNum(null);
            }

            @Override
            public void onSpecial(Response<CartNumModel> response, int type, int flag) {
                callback.getCartNum(null);
            }
        }).setHideToast(true).setFlag(0).build());
    }

    /**
     * 获取购物车提示信息
     */
    @Override
    public void getCartsTips() {
        // The view gets null on failure or special responses and must handle it.
        Call<CartTipsModel> call = api.getCartsTips(PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<CartTipsModel>().setJztNetExecute(new JztNetExecute<CartTipsModel>() {
            @Override
            public void onSuccess(Call call, Response<CartTipsModel> response, int flag) throws Exception {
                getPView().showCartTips(response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().showCartTips(null);
            }

            @Override
            public void onSpecial(Response<CartTipsModel> response, int type, int flag) {
                getPView().showCartTips(null);
            }
        }).setHideToast(true).build());
    }

    @Override
    public void updateCarts(long cartId, int productNum) {
        // Blocking dialog; the flag callbacks dismiss it with delDialog when the activity is
        // present.
        getPView().getBaseAct().showDialog();
        ReqBodyNumCart reqBody = new ReqBodyNumCart();
        reqBody.setCartId(cartId);
        reqBody.setItemQuantity(productNum);
        reqBody.setCartType(0);
        PublicHeaderParamsUtils.setPublicParams(reqBody);

        Call<CartModel> call = api.updateCarts(reqBody);
        call.enqueue(new JztNetCallback<CartModel>().setJztNetExecute(this).setFlag(UPDATE_CARTS).build());
    }

    @Override
    public void selectedMemberCart(List<String> cartIds, int isSelected, SelectClick click) {
        getPView().getBaseAct().showDialog();
        // Reset first so a click from an earlier request never gets this request's failure.
        selectClick = null;
        if (cartIds.size() == 1)
            this.selectClick = click;

        ReqBodySelectCart reqBody = new ReqBodySelectCart();
        reqBody.setCartIdList(cartIds);
        reqBody.setIsSelected(isSelected);
        reqBody.setCartType(0);
        PublicHeaderParamsUtils.setPublicParams(reqBody);

        Call<CartModel> call = api.selectedMemberCart(reqBody);
        call.enqueue(new JztNetCallback<CartModel>().setJztNetExecute(this).setFlag(SELECT_CART).build());
    }

    @Override
    public void selectedMemberCart(List<String> cartIds, int isSelected) {
        getPView().getBaseAct().showDialog();
        // No per-item click here, so on a once-only rejection onSpecial applies the returned cart
        // model instead.
        selectClick = null;
        ReqBodySelectCart reqBody = new ReqBodySelectCart();
        reqBody.setCartIdList(cartIds);
        reqBody.setIsSelected(isSelected);
        reqBody.setCartType(0);
        PublicHeaderParamsUtils.setPublicParams(reqBody);

        Call<CartModel> call = api.selectedMemberCart(reqBody);
        call.enqueue(new JztNetCallback<CartModel>().setJztNetExecute(this).setFlag(SELECT_CART).build());
    }

    @Override
    public void deleteMemberCart(List<String> cartIds) {
        // A successful delete replaces the whole model with setModel and then reloads
        // recommendation page 1.
        getPView().getBaseAct().showDialog();
        ReqBodyDelCart reqBody = new ReqBodyDelCart();
        reqBody.setCartIdList(cartIds);
        reqBody.setCartType(0);
        PublicHeaderParamsUtils.setPublicParams(reqBody);

        Call<CartModel> call = api.deleteMemberCart(reqBody);
        call.enqueue(new JztNetCallback<CartModel>().setJztNetExecute(this).setFlag(DELETE_CARTS).build());
    }

    @Override
    public void changeGoodsActivity(long cartId, long activityId, int activityType) {
        // The response goes through the same branch as quantity and selection updates.
        getPView().getBaseAct().showDialog();
        ReqBodyActivityCart reqBody = new ReqBodyActivityCart();
        reqBody.setCartId(cartId);
        reqBody.setActivityId(activityId);
        reqBody.setCartType(0);
        reqBody.setActivityType(activityType);
        PublicHeaderParamsUtils.setPublicParams(reqBody);

        Call<CartModel> call = api.changeGoodsActivity(reqBody);
        call.enqueue(new JztNetCallback<CartModel>().setJztNetExecute(this).setFlag(CHANGE_ACTIVITY).build());
    }

    @Override
    public void getGoodsActivity(long cartId, long activityId, long pharmacyId, List<CartModel.DataBean.ListActivityBean> listActivity) {
        // Only records the ids and opens the promotion view; no request is sent.
        this.cartId = cartId;
        this.activityId = activityId;
        this.pharmacyId = pharmacyId;
        getPView().showPromotions(cartId, pharmacyId, activityId, listActivity);
    }

    @Override
    public void setCartGoodsNumCallback(CartContract.CartGoodsNumCallback cartGoodsNumCallback) {
        this.cartGoodsNumCallback = cartGoodsNumCallback;
    }

    @Override
    public void getGivingCoupons(long pharmacyId) {
        // Kept so a later coupon claim can refresh this same pharmacy.
        currCouponPharmacyId = pharmacyId;
        // Anonymous HashMap with an initializer block. Public params are added first, so
        // pharmacyId and userId overwrite any public keys with the same name.
        Call<GivingCouponModel> call = api.getGivingCoupons(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("pharmacyId", pharmacyId);
                put("userId", AccountManager.getInstance().getMemberId());
            }
        });
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<GivingCouponModel>().setJztNetExecute(this).setFlag(GET_GIVING_COUPONS).build());
    }

    @Override
    public void getRecommends(int page) {
        // Example: a cart load calls getRecommends(1), and a second call made before that response
        // arrives is dropped because isLoading is still true.
        if (!isLoading) {
            // 未登录时用 userKey 代替会员 ID
            Call<GoodsRecommendModel> call = api.getRecommends(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("userId", "pageNo", "pageSize"),
                    Arrays.asList(AccountManager.getInstance().getMemberId() == -1 ? SettingsManager.getInstance().getUserKey() :
                            AccountManager.getInstance().getMemberId() + "", page + "", "6")));
            // Pages hold 6 items. isLoading is set after enqueue and cleared by the recommendation
            // branches of onSuccess, onFailure and onSpecial.
            call.enqueue(new JztNetCallback<GoodsRecommendModel>().setJztNetExecute(this).setFlag(CartPresenter.GET_CART_RECOMMEND).setHideToast(true).build());
            isLoading = true;
        }
    }

    @Override
    public void addToCart(long pharmacyId, long goodsId) {
        getPView().getBaseAct().showDialog();
        // Creates a new PharmacyGoodHttpApi proxy on every call. The quantity added is always 1.
        PharmacyGoodHttpApi pharmacyGoodHttpApi = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
        Call<EmptyDataModel> call = pharmacyGoodHttpApi.addToCart(CartVO.getReqBodyAddCart(pharmacyId, goodsId, 1));
        // Toasts are hidden here. onSuccess shows the message itself, and onSpecial handles
        // failure messages.
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(ADD_TO_CART).setHideToast(true).build());
    }

    @Override
    public void getCoupon(String couponId) {
        // Public params plus couponId; a successful claim toasts the server message and reloads
        // the giving coupons.
        Call<GetCouponModel> call = api.getCoupon(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("couponId", couponId);
            }
        });
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<GetCouponModel>().setJztNetExecute(this).setFlag(GET_COUPON).build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // Cleanup runs first for every flag, recommendation pages included.
        if (getPView().getBaseAct() != null) {
            getPView().getBaseAct().delDialog();
            getPView().cancelSwipeRefreshView();
        }
        switch (flag) {
            case GET_CARTS:
                CartModel model = (CartModel) response.body();
                getPModelImpl().setModel(model);
                getRecommends(1);
                updataCartView();
                break;
            case UPDATE_CARTS:
            case SELECT_CART:
            case CHANGE_ACTIVITY:
                // Uses updateModel, whereas DELETE_CARTS uses setModel.
                CartModel cartModel = (CartModel) response.body();
                getPModelImpl().updateModel(cartModel);
                executeBaseData();
                getPView().notifyAdapter(getPModelImpl().getListCartClass(), getPModelImpl().getGoodsPurchasedList());

                // Re-sends all gathered recommendation items as one page 1 after the adapter
                // redraw. Example: after pages 1 and 2 of 6 items each, all 12 items are sent with
                // the page set to 1.
                if (recommendModel != null) {
                    recommendModel.setData(recommendModelListData);
                    recommendModel.getPagination().setPage(1);
                    getPView().addRecommends(recommendModel);
                }

                // The host activity is cast to GetNumCallback, so it must implement that
                // interface.
                getCartsNum((TabCartFragment.GetNumCallback) getPView().getBaseAct());
                // A successful response may still carry a once-only notice in msg, which is
                // toasted. msg must not be null here.
                if (cartModel.getMsg().contains("仅可参与一次"))
                    ToastUtil.showToast(cartModel.getMsg());
                break;
            case DELETE_CARTS:
                CartModel cartMod = (CartModel) response.body();
                getPModelImpl().setModel(cartMod);
                executeBaseData();
                getPView().notifyAdapter(getPModelImpl().getListCartClass(), getPModelImpl().getGoodsPurchasedList());

                getCartsNum((TabCartFragment.GetNumCallback) getPView().getBaseAct());
                getRecommends(1);
                break;
            case GET_GIVING_COUPONS:
                GivingCouponModel givingCouponModel = (GivingCouponModel) response.body();
                // The activity view is shown only when the response has data.
                if (givingCouponModel.getData() != null) {
                    getPView().showActivity(givingCouponModel);
                }
                break;
            case GET_COUPON:
                GetCouponModel getCouponModel = (GetCouponModel) response.body();
                ToastUtil.showToast(getCouponModel.getData().getMsg());
                // Reloads the same pharmacy's coupons so the list reflects the claim.
                getGivingCoupons(currCouponPharmacyId);
                break;
            case GET_PURCHASED:
                GoodsPurchasedModel goodsPurchasedModel = (GoodsPurchasedModel) response.body();
                System.out.println(goodsPurchasedModel);
                break;
            case GET_CART_RECOMMEND:
                recommendModel = (GoodsRecommendModel) response.body();
                // Page 1 starts a new list and later pages append to it. Example: page 1 with 6
                // items gives 6, then page 2 adds 6 more for 12.
                if (recommendModel.getPagination().getTotal() > 0) {
                    if (recommendModel.getPagination().getPage() == 1)
                        recommendModelListData = new ArrayList<>();
                    recommendModelListData.addAll(recommendModel.getData());

                    getPView().addRecommends(recommendModel);
                } else {
                    // A total of zero resets the gathered list, but the view still gets the
                    // response.
                    recommendModelListData = new ArrayList<>();
                    getPView().addRecommends(recommendModel);
                }
                // Clearing the flag lets the next page load.
                isLoading = false;
                break;
            case ADD_TO_CART:
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg(), Toast.LENGTH_SHORT);
                break;
        }

    }

    /**
     * Pushes the summary figures from the model to the view without rebuilding the list: empty
     * state, total price as text, discount and selected count.
     */
    public void executeBaseData() {
        getPView().hasData(getPModelImpl().hasData(), 1);
        getPView().setTotalPrice(getPModelImpl().getSumMoney() + "");
        getPView().setDiscountAmount(getPModelImpl().getDiscountAmount());
        getPView().setTotalNum(getPModelImpl().getSelectGoodsNum());
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // A failed recommendation page clears isLoading and leaves the cart view as it is.
        if (flag == GET_CART_RECOMMEND) {
            isLoading = false;
            if (getPView().getBaseAct() != null)
                getPView().getBaseAct().delDialog();
            return;
        }
        // When the activity exists, the view is first set to state 1. For flags other than
        // activity, giving-coupon, coupon and selection, the next check overwrites it with state
        // 2.
        if (getPView().getBaseAct() != null) {
            getPView().getBaseAct().delDialog();
            getPView().cancelSwipeRefreshView();
            getPView().hasData(true, 1);
        }
        if (flag != GET_ACTIVITY && flag != GET_GIVING_COUPONS
                && flag != GET_COUPON && flag != SELECT_CART) {
            getPView().hasData(false, 2);
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        // Unlike onFailure, a special recommendation response also refreshes the summary figures
        // through executeBaseData, and it does not cancel swipe refresh.
        if (flag == GET_CART_RECOMMEND) {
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
            // Add-to-cart rejection: the message is tracked as an event when the tracker exists. A
            // message containing the capacity phrase opens an info dialog whose buttons do
            // nothing; any other message is toasted. The body must be non-null.
            if (flag == ADD_TO_CART) {
                if (ZhugeUtils.getInstance() != null)
                    ZhugeUtils.getInstance().eventTrack("添加商品失败", Arrays.asList("失败原因"),
                            Arrays.asList(((EmptyDataModel) response.body()).getMsg()));
                if (((EmptyDataModel) response.body()).getMsg().contains("最大容量为"))
                    getPView().getBaseAct().showInfoDialog("添加失败！", ((EmptyDataModel) response.body()).getMsg(), "我知道了",
                            "", new BaseActivity.DialogInfoClick() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {

                                }
                            }, true);
                else
                    ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
            }
            // Once-only selection rejection. With no single-item click, the returned cart is
            // applied just as on success; otherwise only the click is notified.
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
            // The same four flags are excluded as in onFailure, but the state code set here is 3.
            if (flag != GET_ACTIVITY && flag != GET_GIVING_COUPONS
                    && flag != GET_COUPON && flag != SELECT_CART) {
                getPView().hasData(false, 3);
            }
        }
    }

    /**
     * Full rebuild after a cart load: summary figures, the list through initData rather than
     * notifyAdapter, edit mode turned off, then the badge count and tips requested.
     */
    private void updataCartView() {
        executeBaseData();
        getPView().initData(getPModelImpl().getListCartClass(), getPModelImpl().getGoodsPurchasedList());
        getPView().setIsEdit(false);
        getCartsNum((TabCartFragment.GetNumCallback) getPView().getBaseAct());
        getCartsTips();
    }

    /**
     * clear() disposes the current subscriptions but keeps the container usable, unlike dispose().
     */
    @Override
    public void onRelease() {
        super.onRelease();
        if (initCall != null)
            if (initCall.isExecuted())
                if (!initCall.isCanceled())
                    initCall.cancel();
        compositeDisposable.clear();
    }

    /**
     * Lets a single-item selection learn that the server rejected it.
     */
    public interface SelectClick {
        void selectItemFailure();
    }

}
