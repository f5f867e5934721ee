/*
 * Declares the three roles of the pharmacy goods screen as nested types. View shows pharmacy
 * details, coupons, categories, goods and the cart count. Presenter loads pharmacy and goods data,
 * claims coupons and adds goods to the cart. Model wraps the pharmacy and goods responses and
 * formats their fields. Presenter is tied to a View and a Model through BasePresenter, View is
 * typed to PharmacyGoodsActivity through BaseView, and Model inherits its pharmacy setter from
 * BaseModelImpl<PharmacyModel>, while the goods response has its own setter and getter.
 */
package com.garneno.pharmacyandgoodsmodule.pharmacygoods;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.pharmacygoods_api.GoodModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.List;

public interface PharmacyGoodsContract {
    /**
     * Several methods here take list positions rather than objects: getCoupon takes a coupon
     * position and a category position, refreshCoupons a position, and hasData a picture flag with
     * an index.
     */
    interface View extends BaseView<PharmacyGoodsActivity> {

        /**
         * 跳转到购物车
         */
        void toCart();

        /**
         * 领取优惠券
         */
        void getCoupon(int position, int categoryPosition);

        /**
         * 跳转到地图
         */
        void toMap();

        /**
         * 是否有数据
         */
        void hasData(boolean hasPic, int index);

        /**
         * 显示商品
         */
        void showGoods();

        /**
         * 显示店铺信息
         */
        void showPharmacy();

        /**
         * 跳转到商品最上面
         */
        void toGoodsTop();

        /**
         * 返回
         */
        void back();

        /**
         * 增加购物车数量
         */
        void addCartNumber();

        /**
         * 更改购物车右下角数量
         *
         * @param number
         */
        void setCartIconNumber(int number);

        /**
         * 设置添加适配器
         *
         * @param adapter
         */
        void setAdapter(RecyclerView.Adapter adapter);

        /**
         * 显示打烊
         */
        void showIsNotBusiness();

        /**
         * 展示左侧列表
         *
         * @param list
         */
        void setCategoryList(List<PharmacyModel.DataBean.CategoryBean> list);

        /**
         * 刷新优惠券
         *
         * @param position
         */
        void refreshCoupons(int position);

        /**
         * 拨打电话
         *
         * @param tel
         */
        void toCall(String tel);

        /**
         * 设置药房名
         */
        public abstract void setPharmacyName(String name);

        /**
         * 设置营业时间
         */
        public abstract void setPharmacyBusinessTime(String name);

        /**
         * 设置数量
         */

        public abstract void setPharmacyGoodsCounts(String counts);

        /**
         * 设置联系电话
         */
        public abstract void setPharmacyMobile(String number);

        /**
         * 设置药房地址
         */
        public abstract void setPharmacyAddress(String address);

        /**
         * 设置药房电话
         */
        public abstract void setPharmacyPhoneNumber(String tel);

        /**
         * 设置药房配送信息
         */
        public abstract void setPharmacyDelivery(String delivery);

        /**
         * 设置优惠券
         */
        public abstract void setPharmacyCoupons(List<PharmacyModel.DataBean.ListCouponBean> list);

        /**
         * Takes the activity list in the same element type that Model.getActivityList returns.
         */
        public abstract void setPharmacyActivity(List<PharmacyModel.DataBean.ActivityBean> list);

        /**
         * 设置id
         */
        public abstract void setPharmacyId(long id);
    }

    /**
     * Abstract, so every loading, coupon and cart action comes from a subclass; the two type
     * arguments fix BasePresenter to this contract's View and Model.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Only forwards the view to BasePresenter.
         */
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * 获取购物车数量
         */
        public abstract void getCartNumber();

        /**
         * 领取优惠券
         */
        public abstract void getCoupon(String chargeCode);

        /**
         * 获取定位
         */
        public abstract void startLoadPharmacy();

        /**
         * 获取店铺信息（不需要加入定位信息）
         */
        public abstract void startLoadPharmacy(long pharmacyId);

        /**
         * 获取药店信息
         */
        public abstract void startLoadPharmacy(String latitude, String longitude, long pharmacyId);

        /**
         * 获取药品列表
         */
        public abstract void startLoadGoods(long pharmacyId, int saleType);

        /**
         * Unlike the one-argument getCoupon, which takes a charge code, this overload takes a
         * coupon id plus an index.
         */
        public abstract void getCoupon(String couponId, int index);
        /**
         * 加入购物车
         *
         * @param pharmacyId 药店ID
         * @param goodsId    商品ID
         * @param count      数量
         */
        public abstract void addToCart(long pharmacyId, long goodsId, float count);

        /**
         * 刷新商品列表
         */
        public abstract void refreshData(int saleType);

        /**
         * 加载更多商品列表
         */
        public abstract void loadMoreData();
    }

    /**
     * setModel(PharmacyModel) comes from BaseModelImpl through the type argument;
     * PharmacyGoodModelImpl overrides it although this interface does not declare it.
     */
    interface Model extends BaseModelImpl<PharmacyModel> {
        /**
         * 设置商品列表model
         *
         * @param model
         */
        void setGoodsModel(GoodModel model);

        /**
         * In PharmacyGoodModelImpl this returns the object last passed to setGoodsModel, and it is
         * null before that.
         */
        GoodModel getGoodsModel();

        /**
         * 判断药房model是否为空
         *
         * @return
         */
        boolean hasPharmacyInfo();

        /**
         * 药房姓名
         *
         * @return
         */
        String getPharmacyName();

        /**
         * 营业时间
         *
         * @return
         */
        String getBusinessTime();

        /**
         * 获取药品种类数量
         *
         * @return
         */
        String getGoodsCounts();

        /**
         * 药店ID
         *
         * @return
         */
        long getPharmacyId();

        /**
         * 获取电话
         *
         * @return
         */
        String getPharmacyMobile();

        /**
         * 获取联系电话
         *
         * @return
         */
        String getPharmacyTel();

        /**
         * 获取地址
         *
         * @return
         */
        String getPharmacyAddress();

        /**
         * 获取药店纬度
         *
         * @return
         */
        double getPharmacyLat();

        /**
         * 获取药店经度
         *
         * @return
         */
        double getPharmacyLon();

        /**
         * 获取配送信息
         *
         * @return
         */
        String getDelivery();

        /**
         * 获取是海外购吗
         *
         * @return
         */
        boolean isHaiwaigou();

        /**
         * 获取是1小时送达吗
         *
         * @return
         */
        boolean isYaojishong();

        /**
         * 获取优惠信息
         *
         * @return
         */
        public List<PharmacyModel.DataBean.ActivityBean> getActivityList();

        /**
         * 获取优惠券
         *
         * @return
         */
        List<PharmacyModel.DataBean.ListCouponBean> getCouponList();

        /**
         * 获取分类
         *
         * @return
         */
        List<PharmacyModel.DataBean.CategoryBean> getCategoryList();

        /**
         * 获取商品list
         *
         * @return
         */
        List<GoodModel.DataBean.GoodBean> getGoodsList();

        /**
         * Boxed so an implementation can report an unknown state as null; PharmacyGoodModelImpl
         * does this when the model, its data or its pharmacy info is missing.
         */
        Integer getIsBusiness();
    }

}
