/*
 * Declares the contract between the address-selection screen and its presenter. Model and B2CModel
 * describe row-level access to the O2O and B2C address lists. Presenter is the abstract base that
 * the screen drives, and View is what the presenter calls back on the activity. Row positions
 * index a model's own filtered lists, not the full address list. Presenter's type parameters name
 * View and Model only, not B2CModel.
 */
package com.garneno.userinfo.address.orderselectaddress;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.DeliveryAddress;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;

import java.util.ArrayList;

public interface OrderAddressSelectContract {
    /**
     * OrderAddrSelectModelImpl implements it by splitting entries into enable and unable lists by
     * shipping flag; setModel from BaseModelImpl must be called first.
     */
    interface Model extends BaseModelImpl<AddressBean> {
        // 获取到全部地址集合
        ArrayList<AddressBean.DataBean> getList();

        ArrayList<AddressBean.DataBean> getEnableList();

        // 删除一个 item
        void removeEnableList(int pos);

        void removeUnableList(int position);

        /**
         * In the shown implementation, this holds the entries whose shipping flag is 0.
         */
        ArrayList<AddressBean.DataBean> getUnableList();

        // 是否是编辑状态
        boolean isEdit();

        void setEdit(boolean isEdit);

        // 得到编辑按钮的显示与否
        int getEditBtnVisibility();

        // 得到选中状态
        int getSelectedImgVisibility(int position);

        // 可用的地址 得到默认地址
        int getEnableAddrDefaultVisibility(int position);

        // 不可用的地址 得到默认地址
        int getUnableAddrDefaultVisibility(int position);

        // 得到可用的地址 ID
        String getEnableAddrId(int position);

        // 得到不可用的地址 ID
        String getUnableAddrId(int position);

        // 根据地址 ID 获得地址
        DeliveryAddress getCurrAddr(String addrId);

        // 得到可用地址收货人姓名
        String getEnableConsigneeName(int position);

        // 得到可用地址收货人手机号
        String getEnableConsigneePhone(int position);

        // 得到可用地址收货地址 (addr + detailedAddress)
        String getEnableConsigneeAddress(int position);

        // 得到不可用地址收货人姓名
        String getUnableConsigneeName(int position);

        // 得到不可用地址收货人手机号
        String getUnableConsigneePhone(int position);

        // 得到不可用地址收货地址 (addr + detailedAddress)
        String getUnableConsigneeAddress(int position);
    }

    /**
     * B2C counterpart of Model: one main list plus an unable list, with getCurrAddr returning
     * DeliveryAddressB2C.
     */
    interface B2CModel extends BaseModelImpl<AddressBean> {
        // 不可用地址
        ArrayList<AddressBean.DataBean> getUnableList();

        // 删除一个 item
        void removeList(int pos);

        // 删除一个 item
        void removeUnableList(int position);

        // 获取到地址集合
        ArrayList<AddressBean.DataBean> getList();

        // 是否是编辑状态
        boolean isEdit();

        void setEdit(boolean isEdit);

        // 得到编辑按钮的显示与否
        int getEditBtnVisibility();

        // 可用的地址 得到默认地址
        int getAddrDefaultVisibility(int position);

        String getUnableAddrId(int position);

        String getAddrId(int position);

        DeliveryAddressB2C getCurrAddr(String addrId);

        // 得到地址姓名
        String getConsigneeName(int position);

        // 获取到地址手机号
        String getConsigneePhone(int position);

        // 得到地址详情
        String getConsigneeAddress(int position);

        // 从即将到店过来的数据
        void executeFromSoonComing(String shippingId);
    }

    /**
     * Bound to View and Model through BasePresenter. The activity calls startToloadData once per
     * initPresenter, and calls refreshPage after a successful add or edit and when edit mode ends.
     */
    abstract class Presenter extends BasePresenter<OrderAddressSelectContract.View, Model> {
        public Presenter(OrderAddressSelectContract.View mView) {
            super(mView);
        }

        /**
         * The flag chooses between the O2O and B2C flows; pharmacyId and shippingId come unchanged
         * from the activity's intent extras.
         */
        public abstract void startToloadData(boolean isO2OOrder, String pharmacyId, String shippingId);

        public abstract void refreshPage();

        public abstract void refreshData();

        /**
         * The activity always calls this together with setUnableListEdit, using the same value.
         */
        public abstract void setEnableListEdit(boolean isEdit);

        public abstract void setUnableListEdit(boolean isEdit);

        // 删除可用地址
        public abstract void delEnableItem(int position);

        public abstract void delUnableItem(int pos);

        /**
         * Used instead of the two O2O edit setters when the order is B2C.
         */
        public abstract void setB2cListEdit(boolean isEdit);

        // 删除 B2C 地址
        public abstract void delAddrB2cItem(int position);

        /**
         * The activity reaches this from addrManagerDialog type 3.
         */
        public abstract void delAddrUnableB2cItem(int position);

        // 根据地址 ID 获得 O2O 地址
        public abstract DeliveryAddress getCurrAddrO2O(String addrId);

        /**
         * A null return tells the activity the address is gone; a non-null result with a null id
         * makes the activity return no result.
         */
        public abstract DeliveryAddressB2C getCurrAddrB2C(String addrId);

    }

    /**
     * OrderAddressSelectActivity implements it, and the type argument names that activity.
     */
    interface View extends BaseView<OrderAddressSelectActivity> {
        /**
         * Forwards to DefaultLayout. Style 48 is the no-data page, which the activity turns into
         * an add-address action when tapped.
         */
        void showDefaultLayout(int style, boolean isShow);

        // 将 nsv_content 滚到顶
        void scrollToTop();

        /**
         * The B2C list and the enabled O2O list share one RecyclerView, so only one of these two
         * adapters is shown at a time.
         */
        void setB2cAddressAdapter(AddrB2cAdapter adapter);

        void setEnableAddressAdapter(AddrEnableAdapter adapter);

        void setUnableAddressAdapter(AddrUnableAdapter adapter);

        void setUnableB2CAddressAdapter(AddrUnableB2CAdapter adapter);

        /**
         * Shows or hides the unable header and its list together.
         */
        void showUnableAddress(boolean isShow);

        // 删除可用地址
        void delEnableItem(int pos);

        void delUnableItem(int position);

        // 删除 B2C 地址
        void delAddrB2cItem(int position);

        // 编辑地址信息
        void editItem(DeliveryAddress addr);

        // 编辑 B2C 地址信息
        void editB2CItem(DeliveryAddressB2C addr);

        // 地址管理
        void addrManagerDialog(int index, DeliveryAddress addr, DeliveryAddressB2C addrB2c, boolean hasEdit, int type);

        // 选中地址
        void clickItem(DeliveryAddress deliveryAddress);

        // 选中 B2C 地址
        void clickItemB2c(DeliveryAddressB2C deliveryAddress);

        // 到店自取是否展示
        boolean isTakeMyselfShow();

        // 到店自取
        void takeMyself(String name, String phone);
    }
}
