/*
 * Groups the cart screen's contracts as nested interfaces: View, ModelImpl, Presenter and a
 * goods-count callback. The Presenter is bound to a View through BasePresenter and typed on
 * ModelImpl. It starts loading and editing the cart (selecting, deleting, switching activities,
 * coupons) and pushes the results back through View methods such as initData, notifyAdapter, the
 * total setters and the refresh indicator calls. ModelImpl holds the cart data and exposes counts,
 * the discount, the sum and the promotion model for the presenter to read.
 */
package com.garneno.cartmodule;

import com.garneno.support.http.api.cart_api.CartModel;
import com.garneno.support.http.api.cart_api.CartPromotionModel;
import com.garneno.support.http.api.cart_api.GivingCouponModel;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;

import java.util.List;

public interface CartContract {

    /**
     * Screen side of the contract, bound to CartFragment through BaseView; every method here is an
     * output the presenter calls.
     */
    interface View extends BaseView<CartFragment> {

        void initData(List<CartModel.DataBean.ListCartClassBean> entityList);

        void cancelSwipeRefreshView();

        void showSwipeRefreshView();

        void toPrepare();

        void setTotalPrice(String price);

        void showPromotions(long cartId, long pharmacyId, long activityId);

        void notifyAdapter(List<CartModel.DataBean.ListCartClassBean> listClass);

        void hasData(boolean hasData, int type);

        void setTotalNum(int num);

        void editCart();

        void setDiscountAmount(String price);

        void showActivity(GivingCouponModel model);
    }

    /**
     * Data side of the contract, typed on CartModel through BaseModelImpl; updateModel swaps in a
     * new cart, and the getters read from whatever model was stored last.
     */
    interface ModelImpl extends BaseModelImpl<CartModel> {

        boolean hasData();

        String getCartJson();

        List<CartModel.DataBean.ListCartClassBean> getListCartClass();

        void updateModel(CartModel updateModel);

        CartPromotionModel getPromotionModel();

        void setPromotionModel(CartPromotionModel model);

        double getDiscountAmount();

        int getSelectGoodsNum();

        int getAllGoodsNum();

        String getProductIds();

        double getSumMoney();
    }

    /**
     * Receives a goods count; an implementation is handed to the presenter through
     * setCartGoodsNumCallback.
     */
    interface CartGoodsNumCallback {
        void setCartCoodsNum(int num);
    }

    abstract class Presenter extends BasePresenter<View, ModelImpl> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * Overload without the dialog flag; which default it uses is left to the concrete
         * presenter.
         */
        public abstract void startToLoadCarts();

        public abstract void startToLoadCarts(boolean isShowDialog);//显示购物车

        public abstract void onRowLongClick(int classPosition);

        public abstract void updateCarts(long goodsId, int isSelected);

        /**
         * Cart ids are passed as strings, one entry per cart line, for both deletion and bulk
         * selection.
         */
        public abstract void deleteMemberCart(List<String> cartIds);

        public abstract void selectedMemberCart(List<String> cartIds, int isSelected);

        public abstract void changeGoodsActivity(long goodsId, long activitId);

        public abstract void setCartGoodsNumCallback(CartGoodsNumCallback callback);

        /**
         * Takes a single activity id plus a separate string of activity ids together with the cart
         * and pharmacy, so callers supply both forms.
         */
        public abstract void getGoodsActivity(long cartId, long activityId, String activityIds, long pharmacyId);

        public abstract void getGivingCoupons(long activityId);

        public abstract void getCoupon(String couponIds);
    }
}
