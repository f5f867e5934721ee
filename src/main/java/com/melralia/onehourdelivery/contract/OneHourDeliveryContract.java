/*
 * Defines the contract between a pharmacy storefront activity and its model. The model holds a
 * pharmacy response and a separate goods response. The view receives pharmacy info, categories,
 * shipping options, coupons and cart updates read from the model, and it also owns a progress
 * dialog, a list adapter and a confirm dialog with two labelled buttons.
 */
package com.melralia.onehourdelivery.contract;

import android.support.v7.widget.RecyclerView;

import com.melralia.onehourdelivery.ui.activity.OneHourDeliveryActivity;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.pharmacygoods_api.GoodModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.List;

public interface OneHourDeliveryContract {

    interface View extends BaseView<OneHourDeliveryActivity> {

        void setPharmacyInfo(PharmacyModel.DataBean.PharmacyInfoBean pharmacyInfoBean);

        void setCategoryList(List<PharmacyModel.DataBean.CategoryBean> categoryList);

        void setShippingList(List<PharmacyModel.DataBean.ListShippingBean> listShipping);

        void setCouponList(List<PharmacyModel.DataBean.ListCouponBean> couponList);

        void showDialog();

        void delDialog();

        void hasData(boolean hasData, int totalAmount);

        void setCartIconNumber(int number);

        void addCartNumber();

        void setAdapter(RecyclerView.Adapter adapter);

        /**
         * The final flag marks the dialog as a shipping tip, and button clicks go to the supplied
         * DialogInfoClick.
         */
        void showInfoDialog(String title, String info, String left, String right, BaseActivity.DialogInfoClick click, boolean isShippingTip);

        void refreshSmallCoupons(int position);

        /**
         * Small coupons are refreshed by a single position, while big coupons are replaced with a
         * whole new list.
         */
        void refreshBigCoupons(List<PharmacyModel.DataBean.ListCouponBean> couponBeanList);

    }

    interface ModelImpl extends BaseModelImpl<PharmacyModel> {

        PharmacyModel.DataBean.PharmacyInfoBean getPharmacyInfo();

        List<PharmacyModel.DataBean.CategoryBean> getCategoryList();

        List<PharmacyModel.DataBean.ListShippingBean> getShippingList();

        List<PharmacyModel.DataBean.ListCouponBean> getCouponList();

        GoodModel getGoodsModel();

        /**
         * Goods are set apart from setModel, so the model can hold a pharmacy response and a goods
         * response at the same time.
         */
        void setGoodsModel(GoodModel goodsModel);

        List<GoodModel.DataBean.GoodBean> getGoodsList();

        String getPharmName();

        String getPharmacyLat();

        String getPharmacyLon();

        String getPharmacyAddress();

        String getPharmacyBusinessTime();

        String getPharmacyContactNum();

        String getPharmacyMobile();

        int getPharmacyPillCount();

    }

}
