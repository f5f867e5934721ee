/*
 * Declares the model, view and presenter roles for a screen that lists the user's saved delivery
 * addresses and nearby located addresses and lets one be picked, edited or deleted. The view is
 * typed to SelectAddressActivity, each presenter is built from its view, and the model is backed
 * by an AddressBean.
 */
package com.garneno.userinfo.address.selectaddress;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.http.api.address_api.City;

import java.util.ArrayList;

public interface SelectAddressContract {

    /**
     * Per-row accessors take an adapter position and return display text, or int visibility values
     * that the adapters pass straight to setVisibility.
     */
    interface Model extends BaseModelImpl<AddressBean> {

        ArrayList<AddressBean.DataBean> getList();

        AddressBean getBean();

        /**
         * mDataSize is the adapter's current item count, which lets the implementation recognise
         * the last row.
         */
        int getItemBgResId(int position, int mDataSize);

        int getSelectedImgVisibility(int position);

        boolean isAddressMoreVisibility(int position, int mDataSize);

        String getConsigneeName(int position);
        String getConsigneePhone(int position);
        String getConsigneeAddress(int position);

        String getAddrId(int position);
        int getAddrDefaultVisibility(int position);
        String getNearbyAddress(int position);
    }

    interface  View extends BaseView<SelectAddressActivity> {

        void clickSearchResultItem(BDAddressVO addressVO);

        void showMyAddress(boolean isShow);

        void showNearbyAddress(boolean isShow);

        void clickListItem(int position);

        void delItem(int position);

        void editItem(int position);

        void clickCityItem(City selectedCity);

        void setMyAddressAdapter(SelectMyAddressAdapter myAddressListAdapter);

        void setNearbyAddressAdapter(SelectNearbyAddressAdapter mNearbyAddressListAdapter);
    }

    abstract class Presenter extends BasePresenter<View,Model> {

        public Presenter(View p) {

            super(p);
        }

        /**
         * 获取服务器数据
         */
        public abstract void startToloadData();
        /**
         * 显示附近地址列表
         * @param addressList
         */
        public abstract void showNearbyAddress(ArrayList<BDAddressVO> addressList);

        /**
         * 点击地址列表
         * @param position
         */
        public abstract void clickListItem(int position);

        /**
         * Both take the row position in the saved-address list, not in the nearby list.
         */
        public abstract void delItem(int position);

        public abstract void editItem(int position);
    }
}
