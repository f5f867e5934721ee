/*
 * Groups the three roles of the B2C address list screen: View, implemented by
 * MyAddressB2cFragment; Model, implemented by MyAddressB2cModelImpl; and the abstract Presenter,
 * which ties them together through BasePresenter's type parameters.
 */
package com.garneno.addressmodule.myaddress.b2c;

import com.garneno.addressmodule.AddressB2CBean;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.utilsmodule.utilModel.DeliveryAddressB2C;

import java.util.ArrayList;

public interface MyAddressB2cContract {
    /**
     * Called by the presenter and the adapter. The int passed to showDefaultLayout picks which
     * DefaultLayout state to show.
     */
    interface View extends BaseView<MyAddressB2cFragment> {
        void setAdapter(MyAddressB2cAdapter mListAdapter);
        void setListEdit(boolean b);
        void refreshPage();
        void delItem(int index);
        void editItem(DeliveryAddressB2C pItem);
        void showDefaultLayout(int type,boolean pIsShow);
        void addrManagerDialog(final int index, DeliveryAddressB2C pItem,boolean pHasEdit);
        void cancalSwipeRefreshView();
        void showSwipeRefreshView();
    }

    /**
     * The index getters take adapter positions, and the visibility getters return
     * android.view.View constants.
     */
    interface Model extends BaseModelImpl<AddressB2CBean> {
        ArrayList<AddressB2CBean.DataBean> getList();

        AddressB2CBean getBean();

        int getEditBtnVisibility();

        int getAddrDefaultVisibility(int index);

        String getConsigneeName(int index);

        String getConsigneePhone(int index);

        String getConsigneeAddress(int index);

        String getAddrId(int index);

        void setEdit(boolean b);
    }

    /**
     * startToloadData is for the first load and refreshData for pull-to-refresh.
     */
    abstract class Presenter extends BasePresenter<View,Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        public abstract void setListEdit(boolean b);
        public abstract void delItem(int index);
        public abstract void refreshData();
        public abstract void startToloadData();
    }
}
