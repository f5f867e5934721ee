/*
 * Declares the MVP parts of the address search-results screen. The abstract presenter is tied to
 * this View and Model. The model is typed on AddressBean. The view is implemented by
 * SelectAddressResultFragment.
 */
package com.garneno.userinfo.address.selectresult;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.BDAddressVO;

import java.util.ArrayList;

/**
 *      选择地址页面中的搜索结果页(Contract接口)
 */
public interface SelectAddressResultContract {

    /**
     * P层
     */
    abstract   class Presenter extends BasePresenter<View, Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }


        /**
         * The fragment calls this once, right after creating the presenter.
         */
        public abstract void startToloadData();

        /**
         * 搜索地址
         * @param address  地址
         * @param cityName 城市名字
         */
        public abstract void searchAddress(String address, String cityName);
        
        /**
         * Forgets the current query and shows an empty list.
         */
        public abstract void searchResultClear();

        /**
         * Receives the results of a search. They are only displayed while a query is still
         * current.
         */
        public abstract void searchResultSuccess(ArrayList<BDAddressVO> data);
    }

    /**
     * M层
     */
     interface Model extends BaseModelImpl<AddressBean> {

    }

    /**
     * V层
     */
     interface View extends BaseView<SelectAddressResultFragment> {

        void showDefaultLayout(int layoutType, boolean show);

        /**
         * Each call replaces the whole adapter instead of updating the existing one.
         */
        void setAddressResultAdapter(SelectAddressResultAdapter addressResultAdapter);

        void searchAddress(String searchText, String city);
        void searchResultClear();
    }
}
