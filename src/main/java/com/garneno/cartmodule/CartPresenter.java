/*
 * Drives the cart screen. Each user action starts an asynchronous Retrofit call through a
 * JztNetCallback tagged with one of the flag constants. This presenter, acting as the
 * JztNetExecute, receives the result in onSuccess, onFailure or onSpecial and branches on that
 * flag. A full load replaces the model and rebuilds the view, while updates, selection, deletion
 * and activity changes merge the partial response through updateModel and only refresh the
 * adapter. getGoodsActivity keeps its ids in fields so the GET_ACTIVITY branch can pass them to
 * showPromotions.
 */
package com.garneno.cartmodule;

import com.garneno.support.http.api.cart_api.CartModel;
import com.garneno.support.http.api.cart_api.CartPromotionModel;
import com.garneno.support.http.api.cart_api.GivingCouponModel;
import com.google.gson.Gson;
import com.garneno.basemodule.EmptyDataModel;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <pre>
 *     desc : 购物车Presenter
 * </pre>
 */
public class CartPresenter extends CartContract.Presenter implements JztNetExecute {

    /**
     * Request flags tie each callback to the request that caused it; the values must stay distinct
     * for the switch in onSuccess.
     */
    public static final int GET_CARTS = 1;//获取购物车列表
    public static final int UPDATE_CARTS = 2;//修改购物车列表
    public static final int SELECT_CART = 3;//选择购物车
    public static final int DELETE_CARTS = 4;//删除购物车的商品列表
    public static final int CHANGE_ACTIVITY = 5;//修改购物车商品活动
    public static final int GET_ACTIVITY = 6;//获取商品活动

    public static final int GET_GIVING_COUPONS = 7;// 赠送的优惠券列表。

    public static final int GET_COUPON = 8;// 领取优惠券。

    /**
     * Retrofit service built once per presenter from the shared HttpUtils_2 instance.
     */
    CartHttpApi api = HttpUtils_2.getInstance().getRetrofit().create(CartHttpApi.class);

    /**
     * Only the latest getCarts call is kept, so onRelease can cancel it; other requests are not
     * tracked.
     */
    private Call initCall;

    /**
     * Optional listener that receives the total quantity from getAllGoodsNum after full loads and
     * merged updates.
     */
    private CartContract.CartGoodsNumCallback cartGoodsNumCallback;

    /**
     * The model is installed here, so the cast in getPModelImpl holds for this presenter.
     */
    public CartPresenter(CartContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new CartModelImpl());
    }

    /**
     * The cast assumes the attached view is a CartFragment; any other view type throws
     * ClassCastException.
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
     * A refresh skips the hasData(false, 50) state that the other requests set while waiting.
     */
    @Override
    public void startToLoadCarts(boolean isRefreshing) {
        if (!isRefreshing) {
            getPView().hasData(false, 50);
        }
        Call<CartModel> call = api.getCarts("noParam");
        call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(GET_CARTS).setHideToast(true).build());
        initCall = call;
    }

    @Override
    public void startToLoadCarts() {
        // Cached data is drawn first if present. The view is then still put into state 50 and
        // reloaded from the server.
        if (getPModelImpl().hasData()) {
            //本地数据有值，展示本地数据
            updataCartView();
        }
        getPView().hasData(false, 50);
        Call<CartModel> call = api.getCarts("noParam");
        call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(GET_CARTS).setHideToast(true).build());
        initCall = call;
    }

    @Override
    public void updateCarts(long cartId, int productNum) {
        getPView().hasData(false, 50);
        // On success this goes through the merge branch in onSuccess, not the full replace.
        Call<CartModel> call = api.updateCarts(cartId, productNum);
        call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(UPDATE_CARTS).build());
    }

    @Override
    public void selectedMemberCart(List<String> cartIds, int isSelected) {
        getPView().hasData(false, 50);
        // Ids are sent as one JSON array string, for example ["12","15"].
        Call<CartModel> call = api.selectedMemberCart(new Gson().toJson(cartIds), isSelected);
        call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(SELECT_CART).build());
    }

    @Override
    public void deleteMemberCart(List<String> cartIds) {
        getPView().hasData(false, 50);
        Call<CartModel> call = api.deleteMemberCart(new Gson().toJson(cartIds));
        call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(DELETE_CARTS).build());
    }

    @Override
    public void changeGoodsActivity(long cartId, long activityId) {
        getPView().hasData(false, 50);
        Call<CartModel> call = api.changeGoodsActivity(cartId, activityId);
        call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(CHANGE_ACTIVITY).build());
    }

    @Override
    public void getGoodsActivity(long cartId, long activityId, String activityIds,
                                 long pharmacyId) {
        // Unlike the cart requests, this uses the activity dialog rather than the view's state 50,
        // so failures only dismiss the dialog.
        getPView().getBaseAct().showDialog();
        // Stored before the request so the GET_ACTIVITY branch can hand them to showPromotions; a
        // second call before the reply overwrites them.
        this.cartId = cartId;
        this.activityId = activityId;
        this.pharmacyId = pharmacyId;

        Call<CartPromotionModel> call = api.getGoodsActivity(activityIds, pharmacyId);
        call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(GET_ACTIVITY).build());
    }

    @Override
    public void setCartGoodsNumCallback(CartContract.CartGoodsNumCallback cartGoodsNumCallback) {
        this.cartGoodsNumCallback = cartGoodsNumCallback;
    }

    @Override
    public void onRowLongClick(int position) {
        try {
            // Rebuilds the flat row list from the model's groups with CartExe.exeCart and picks
            // the pressed position. Any exception, such as an out-of-range position, is printed
            // and the press is ignored.
            CartExe exe = CartExe.exeCart(getPModelImpl().getListCartClass()).get(position);
            // Only type-4 rows offer deletion, and only for their own single cart id.
            if (exe.getType() == 4) {//当前为商品(CartItem)
                List<String> ids = new ArrayList<>();
                ids.add("" + exe.getCartId());
                getPView().showDeleteDialog(ids);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取赠送的优惠券列表
     *
     * @param pharmacyId 药房ID
     */
    @Override
    public void getGivingCoupons(long pharmacyId) {
        Call<GivingCouponModel> call = api.getGivingCoupons(pharmacyId);
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(GET_GIVING_COUPONS).build());
    }

    /**
     * 领取优惠券。
     *
     * @param couponId 优惠券ID
     */
    @Override
    public void getCoupon(String couponId) {
        Call<EmptyDataModel> call = api.getCoupon(couponId);
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(GET_COUPON).build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // The dialog and swipe indicator are cleared only while an activity is attached; the
        // switch below runs either way.
        if (getPView().getBaseAct() != null) {
            getPView().getBaseAct().delDialog();
            getPView().cancelSwipeRefreshView();
        }
        switch (flag) {
            case GET_ACTIVITY:
                getPModelImpl().setPromotionModel((CartPromotionModel) response.body());
                getPView().showPromotions(cartId, pharmacyId, activityId);
                break;

            case GET_CARTS:
                // A full load replaces the stored model and redraws everything through
                // updataCartView.
                CartModel cartModel = (CartModel) response.body();
                getPModelImpl().setModel(cartModel);
                updataCartView();
                break;

            // These four actions share the merge path. It keeps the stored list, refreshes it
            // through notifyAdapter rather than initData, and leaves edit mode as it is.
            case UPDATE_CARTS:
            case SELECT_CART:
            case DELETE_CARTS:
            case CHANGE_ACTIVITY:
                CartModel cartModel2 = (CartModel) response.body();
                getPModelImpl().updateModel(cartModel2);
                executeBaseData();
                getPView().notifyAdapter(getPModelImpl().getListCartClass());
                if (cartGoodsNumCallback != null) {
                    cartGoodsNumCallback.setCartCoodsNum(getPModelImpl().getAllGoodsNum());
                }
                break;
            case GET_GIVING_COUPONS:
                GivingCouponModel model = (GivingCouponModel) response.body();
                getPView().showActivity(model);
                break;
            case GET_COUPON:
                EmptyDataModel dataModel = (EmptyDataModel) response.body();
                // Shows the message text from the coupon response body.
                ToastUtil.showToast(dataModel.getMsg());

                break;
            default:
                break;
        }
    }

    /**
     * 赋值的基础数据
     */
    public void executeBaseData() {
        // Clears the waiting state with the real data flag and state 1. Totals are shown through
        // string concatenation of the double, for example 12.5 becomes "12.5".
        getPView().hasData(getPModelImpl().hasData(), 1);
        getPView().setTotalPrice("" + getPModelImpl().getSumMoney());
        getPView().setDiscountAmount("" + getPModelImpl().getDiscountAmount());
        getPView().setTotalNum(getPModelImpl().getSelectGoodsNum());
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        if (getPView().getBaseAct() != null) {
            getPView().getBaseAct().delDialog();
            getPView().cancelSwipeRefreshView();
        }

        // State 2 is shown only for cart-list requests; the activity and coupon requests just lose
        // their dialog.
        if (flag != GET_ACTIVITY && flag != GET_GIVING_COUPONS && flag != GET_COUPON) {
            getPView().hasData(false, 2);
        }
    }

    @Override
    public void onSpecial(Response response, int code, int flag) {
        if (getPView().getBaseAct() != null) {
            getPView().cancelSwipeRefreshView();
            getPView().getBaseAct().delDialog();
        }

        // Same split as onFailure, but with state 3 for responses the callback routes here instead
        // of onSuccess.
        if (flag != GET_ACTIVITY && flag != GET_GIVING_COUPONS&& flag != GET_COUPON) {
            getPView().hasData(false, 3);
        }
    }


    /**
     * Full redraw after a load: totals, the whole list, leaving edit mode, then the goods-count
     * listener.
     */
    private void updataCartView() {
        executeBaseData();
        getPView().initData(getPModelImpl().getListCartClass());
        getPView().setIsEdit(false);
        if (cartGoodsNumCallback != null) {
            cartGoodsNumCallback.setCartCoodsNum(getPModelImpl().getAllGoodsNum());
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Cancels only a call that was enqueued and is not already cancelled.
        if (initCall != null && initCall.isExecuted() && !initCall.isCanceled()) {
            initCall.cancel();
        }
    }


    /**
     * Context for the promotion request, written by getGoodsActivity and read when GET_ACTIVITY
     * succeeds.
     */
    private long cartId;
    private long activityId;
    private long pharmacyId;
}
