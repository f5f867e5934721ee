/*
 * Declares the three roles of the B2C address screen: the fragment implements View,
 * MyAddressB2cPresenter extends Presenter, and MyAddressB2cModelImpl implements Model. The
 * presenter holds a View and a Model through BasePresenter and calls View methods as network
 * replies arrive. The adapter reads row data from Model by position.
 */
package com.garneno.userinfo.address.myaddress.b2c;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;

import java.util.ArrayList;

/**
 * 我的地址B2C的契约文件
 */
public interface MyAddressB2cContract {

    /**
     * View methods cover page state and the row actions the adapter forwards, namely editItem and
     * addrManagerDialog.
     */
    interface View extends BaseView<MyAddressB2cFragment> {
        void showDefaultLayout(int type, boolean isShow);
        void cancalSwipeRefreshView();
        void setAdapter(MyAddressB2cAdapter adapter);
        void showSwipeRefreshView();
        void setListEdit(boolean isEdit);
        void refreshPage();
        void delItem(int position);
        void editItem(DeliveryAddressB2C jztAddress);
        void addrManagerDialog(int position, DeliveryAddressB2C jztAddress, boolean hasEdit);
    }

    abstract class Presenter extends BasePresenter<MyAddressB2cContract.View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void startToloadData();
        public abstract void refreshData();
        public abstract void setListEdit(boolean isEdit);
        public abstract void delItem(int position);
    }

    /**
     * Every per-position getter takes an adapter position into the list given to setModel.
     */
    interface Model extends BaseModelImpl<AddressBean> {
        ArrayList<AddressBean.DataBean> getList();
        AddressBean getBean();
        int getEditBtnVisibility();
        String getConsigneeName(int position);
        String getConsigneePhone(int position);
        String getConsigneeAddress(int position);
        int getAddrDefaultVisibility(int position);
        String getAddrId(int position);
        void setEdit(boolean isEdit);
    }
}
