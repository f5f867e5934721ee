/*
 * Defines the contract behind the order address picker: the view methods the activity implements,
 * the presenter operations it calls, and two model shapes. The O2O model keeps two lists,
 * addresses that can and cannot be used, and reads each field by position. The B2C model keeps one
 * list with the same kind of position-based getters. Edit mode lives in each model, and the
 * presenter exposes switches that set it.
 */
package com.garneno.addressmodule.orderselectaddress;

import com.garneno.addressmodule.AddressB2CBean;
import com.garneno.addressmodule.AddressBean;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;
import com.garneno.utilsmodule.utilModel.DeliveryAddressB2C;

import java.util.ArrayList;

/**
 * 功能描述：确认订单 选择收获地址接口
 */
public interface OrderAddressSelectContract {
    /**
     * Implemented by OrderAddressSelectActivity. It covers installing adapters and toggling
     * sections, plus the row actions (select, edit, delete, manage) that adapters trigger.
     */
    interface View extends BaseView<OrderAddressSelectActivity> {
        void setEnableAddressAdapter(AddrEnableAdapter adapter);

        void setUnableAddressAdapter(AddrUnableAdapter adapter);

        void showUnableAddress(boolean isShow);

        void delEnableItem(int position);

        void delUnableItem(int position);

        void clickItem(DeliveryAddress model);

        void clickItem(DeliveryAddressB2C model);

        void takeMyself(String name, String phone);

        boolean isTakeMyselfShow();

        void editItem(DeliveryAddress address);

        void editB2CItem(DeliveryAddressB2C address);

        void delAddrB2cItem(int position);

        void setB2cAddressAdapter(AddrB2cAdapter adapter);

        void addrManagerDialog(int index, DeliveryAddress addr, DeliveryAddressB2C addrB2c, boolean hasEdit, int type);

        void showDefaultLayout(int type, boolean isShow);

        void scrollToTop();
    }

    /**
     * O2O address data. The enable and unable lists are indexed separately, so a location is only
     * meaningful for the list its method names.
     */
    interface Model extends BaseModelImpl<AddressBean> {
        ArrayList<AddressBean.DataBean> getList();

        ArrayList<AddressBean.DataBean> getEnableList();

        ArrayList<AddressBean.DataBean> getUnableList();

        void removeEnableList(int location);

        void removeUnableList(int location);

        void setEdit(boolean edit);

        boolean isEdit();

        DeliveryAddress getCurrAddr(String currentAddressId);

        String getEnableAddrId(int location);

        String getUnableAddrId(int location);

        String getEnableConsigneeName(int location);

        String getUnableConsigneeName(int location);

        String getEnableConsigneeAddress(int location);

        String getUnableConsigneeAddress(int location);

        String getEnableConsigneePhone(int location);

        String getUnableConsigneePhone(int location);

        int getEnableAddrDefaultVisibility(int location);

        int getUnableAddrDefaultVisibility(int location);

        int getEditBtnVisibility();

        int getSelectedImgVisibility(int location);
    }

    /**
     * Every operation takes positions or address ids, not list items, and the view passes its row
     * indexes straight through.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View baseView) {
            super(baseView);
        }

        public abstract void setEnableListEdit(boolean b);

        public abstract void setUnableListEdit(boolean b);

        public abstract void refreshData();

        public abstract DeliveryAddress getCurrAddrO2O(String currAddrId);

        public abstract void delEnableItem(int position);

        public abstract void delUnableItem(int position);

        public abstract void refreshPage();

        /**
         * Entry point that picks the O2O or B2C flow; the activity calls it right after building
         * the presenter.
         */
        public abstract void startToloadData(boolean isO2OOrder, String pharmacyId, String shippingId);

        /**
         * The activity treats a null return as a deleted current address.
         */
        public abstract DeliveryAddressB2C getCurrAddrB2C(String currAddrId);

        public abstract void delAddrB2cItem(int position);

        public abstract void setB2cListEdit(boolean b);
    }

    /**
     * B2C variant with a single list; it has no enable or unable split and no selected-image
     * getter.
     */
    interface B2CModel extends BaseModelImpl<AddressB2CBean> {
        ArrayList<AddressB2CBean.DataBean> getList();

        void removeList(int location);

        void setEdit(boolean edit);

        boolean isEdit();

        DeliveryAddressB2C getCurrAddr(String currentAddressId);

        String getAddrId(int location);

        String getConsigneeName(int location);

        String getConsigneeAddress(int location);

        String getConsigneePhone(int location);

        int getAddrDefaultVisibility(int location);

        int getEditBtnVisibility();
    }
}
