/*
 * Defines the contract of the search-result screen in three parts: the view, the presenter and the
 * model. The view owns the placeholder and the list and hands searches and clears to its
 * presenter. The presenter runs the query and pushes finished adapters back to the view.
 */
package com.garneno.addressmodule.selectresult;

import com.garneno.addressmodule.AddressBean;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.utilsmodule.utilModel.BDAddressVO;

import java.util.ArrayList;

/**
 * 搜索结果
 */

public interface SelectAddressResultContract {

    /**
     * Views are typed to SelectAddressResultFragment, so getViewSelf yields that fragment.
     */
    interface View extends BaseView<SelectAddressResultFragment>{
        /**
         * 展示没有数据时应该显示的占位图
         * @param errorType 要显示的占位图ID
         * @param showRefresh 是否显示刷新按钮
         */
        public void showDefaultLayout(int errorType, boolean showRefresh);

        /**
         * The view only installs the adapter it is given; building the adapter is the presenter's
         * job.
         */
        public void setAddressResultAdapter(SelectAddressResultAdapter val);

        /**
         * 通过关键字进行搜索
         * @param searchText
         */
        public void searchAddress(String searchText ,String city);

        /**
         * 重置搜索结果栏
         */
        public void searchResultClear();
    }

    /**
     * Presenters are bound to a View and a Model through BasePresenter, and the constructor passes
     * the view on.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * 开始加载数据
         */
        public abstract void startToloadData();

        /**
         * 通过关键字进行搜索
         * @param searchText
         */
        public abstract void searchAddress(String searchText ,String city);

        /**
         * 搜索成功
         * @param bdAddressVOList
         */
        public abstract void searchResultSuccess(ArrayList<BDAddressVO> bdAddressVOList);

        /**
         * 重置搜索结果栏
         */
        public abstract void searchResultClear();

    }

    /**
     * The model adds nothing to BaseModelImpl over AddressBean.
     */
    interface Model extends BaseModelImpl<AddressBean> {
    }

}
