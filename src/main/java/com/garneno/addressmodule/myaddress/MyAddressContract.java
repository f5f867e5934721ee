/*
 * MVP contract for the first address tab. The abstract Presenter drives loading, refresh, edit
 * mode and deletion. View is implemented by MyAddressFragment. Model exposes the AddressBean and
 * the per-position row values the adapter reads.
 */
package com.garneno.addressmodule.myaddress;

import com.garneno.addressmodule.AddressBean;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;

import java.util.ArrayList;

public interface MyAddressContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void startToloadData();

        public abstract void refreshData();

        public abstract void setListEdit(boolean isEdit);

        public abstract void delItem(int position);
    }

    interface View extends BaseView<MyAddressFragment> {
        void showDefaultLayout(int type, boolean isShow);

        /**
         * SwipeRefreshView
         */
        void cancalSwipeRefreshView();

        void showSwipeRefreshView();

        /**
         * 设置adapter
         */
        void setAdapter(MyAddressAdapter pAdapter);

        /**
         * 设置编辑状态
         */
        void setListEdit(boolean isEdit);

        void refreshPage();

        void delItem(int position);

        void editItem(DeliveryAddress addr);

        /**
         * isSelect true means the dialog offers edit as well as delete; false offers delete only.
         */
        void addrManagerDialog(int position, DeliveryAddress addr, boolean isSelect);
    }

    interface Model extends BaseModelImpl<AddressBean> {
        /**
         * 获取实体数据
         *
         * @return
         */
        AddressBean getBean();
        /**
         * 获取列表
         *
         * @return
         */
        ArrayList<AddressBean.DataBean> getList();

        String getAddrId(int i);
        String getConsigneeName(int i);//姓名
        String getConsigneePhone(int i);

        String getConsigneeAddress(int i);
        /**
         * Returns a View visibility constant that the adapter applies to both the edit and delete
         * buttons of every row.
         */
        int getEditBtnVisibility();
        /**
         * Visibility constant for the default-address marker of the row at position.
         */
        int getAddrDefaultVisibility(int position);
        void setEdit(boolean b);
    }


}
