/*
 * Declares the MVP contract for the cart screen. View is tied to CartFragment and receives the
 * cart lists with purchased products, totals, discount, refresh-indicator state, and promotion and
 * activity data to show. ModelImpl wraps a CartModel and serves the derived values the presenter
 * needs: sums, selected and total counts, id strings and promotion data. Presenter is built from a
 * View and declares the loading, selection, deletion, quantity, coupon and activity calls.
 * CartGoodsNumCallback carries a count and an edit flag for each tab position.
 */
package com.garneno.shopping.cart;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.cart_api.CartModel;
import com.garneno.support.http.api.cart_api.CartPromotionModel;
import com.garneno.support.http.api.cart_api.GivingCouponModel;
import com.garneno.support.http.api.demand_api.DemandInfoBean;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPurchasedModel;

import java.util.List;

public interface CartContract {
    interface View extends BaseView<CartFragment> {
        void initData(List<CartModel.DataBean.ListCartClassBean> list, List<GoodsPurchasedModel.DataBean> products);
        void notifyAdapter(List<CartModel.DataBean.ListCartClassBean> list, List<GoodsPurchasedModel.DataBean> products);
        void setTotalPrice(String price);
        void setTotalNum(int num);
        void editCart();
        void setDiscountAmount(double discountAmount);
        void showSwipeRefreshView();
        void cancelSwipeRefreshView();
        void toPrepare();
        void hasData(boolean flag,int index);
        void showPromotions(long skuId, long classId, long storeId, List<CartModel.DataBean.ListActivityBean> activityBeanList);
        void showActivity(GivingCouponModel activityModel);
        void addToCart(long skuId, long num);//添加购物车
    }

    interface ModelImpl extends BaseModelImpl<CartModel> {
        List<CartModel.DataBean.ListCartClassBean> getListCartClass();
        double getSumMoney();
        double getDiscountAmount();
        String getCartJson();
        String getAllProductIds();
        String getProductIds();
        String getSuccessTips();
        int getSelectGoodsNum();
        int getAllGoodsNum();
        boolean hasData();
        /**
         * Replaces the wrapped CartModel that the getters above read from.
         */
        void updateModel(CartModel cartModel);
        CartPromotionModel getPromotionModel();
        void setPromotionModel(CartPromotionModel promotionModel);
        DemandInfoBean getDemandInfoBean();
    }

    /**
     * The constructor only passes the view on to BasePresenter.
     */
    abstract class Presenter extends BasePresenter<View,ModelImpl> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        public abstract void startToLoadCarts(boolean animator);//加载购物车数据
        public abstract void getRecommends(int page);
        public abstract void getCartsTips();//获取购物车说明
        public abstract void getGoodsActivity(long skuId,long classId,long storeId,List<CartModel.DataBean.ListActivityBean> activityBeanList);//获取商品适用活动
        public abstract void deleteMemberCart(List<String> selectedId);
        public abstract void selectedMemberCart(List<String> selectedId, int flag);
        /**
         * Same as the two-argument overload but also takes a CartPresenter.SelectClick.
         */
        public abstract void selectedMemberCart(List<String> selectedId, int flag,CartPresenter.SelectClick selectClick);
        public abstract void addToCart(long goodsId, long num);
        public abstract void updateCarts(long skuId,int quantitySelect);
        public abstract void getGivingCoupons(long skuId);
        public abstract void changeGoodsActivity(long skuId, long storeId,int type);
        public abstract void getCoupon(String couponId);
        /**
         * CartActivity implements TabCartFragment.GetNumCallback, and its getCartNum applies the
         * counts to the two tabs.
         */
        public abstract void getCartsNum(TabCartFragment.GetNumCallback getNumCallback);
        public abstract void setCartGoodsNumCallback(CartGoodsNumCallback cartGoodsNumCallback);
    }

    /**
     * CartActivity implements this and treats positions 0 and 1 as its two cart tabs.
     */
    interface CartGoodsNumCallback {
        void setCartCoodsNum(int sum, int position);
        void setEditEnable(boolean isEnable, int position);
    }
}
