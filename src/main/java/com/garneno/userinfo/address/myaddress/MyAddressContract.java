/*
 * Declares the MVP contract for the address list: the model holds the loaded address bean and
 * answers per-position display values and button visibility, the presenter loads, refreshes,
 * toggles edit mode and deletes items, and the view, bound to MyAddressFragment, shows the list,
 * the refresh and default states and the manage dialog.
 */
package com.garneno.userinfo.address.myaddress;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.DeliveryAddress;

import java.util.ArrayList;

/**
 * 接口设计: 1.采用内部类声明接口样式
 * 2.所有的接口都在这里了
 * View中要写一个获取root view的方法，即getViewSelf()
 */
public interface MyAddressContract {
    //根方法：Model层
    interface Model extends BaseModelImpl<AddressBean> {
        void setEdit(boolean isEdit);

        ArrayList<AddressBean.DataBean> getList();

        AddressBean getBean();

        /**
         * Returns a View visibility constant that the adapter applies to both row buttons.
         */
        int getEditBtnVisibility();

        /**
         * Visibility constant for the default marker of that row.
         */
        int getAddrDefaultVisibility(int position);

        String getConsigneeName(int position);

        String getConsigneePhone(int position);

        String getConsigneeAddress(int position);


        String getAddrId(int position);
    }

    //根方法：Presenter层
    //自己的Presenter实现BasePresenter，泛型是自己的View，和自己的M
    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * Called by the fragment right after the presenter is created.
         */
        public abstract void startToloadData();

        //刷新数据
        public abstract void refreshData();

        //列表是否可编辑
        public abstract void setListEdit(boolean isEdit);

        //删除条目
        public abstract void delItem(int position);
    }

    //根方法：View层
    interface View extends BaseView<MyAddressFragment> {
        void refreshPage();

        void setAdapter(MyAddressAdapter val);

        //列表可编辑
        void setListEdit(boolean isEdit);

        void delItem(int position);

        void editItem(DeliveryAddress addr);

        void cancalSwipeRefreshView();

        void showSwipeRefreshView();

        /**
         * Delegates to the default layout, whose type also decides what a click on that layout
         * does.
         */
        void showDefaultLayout(int type, boolean isShow);

        //地址管理弹窗
        void addrManagerDialog(int index, DeliveryAddress addr, boolean isShowEditBtn);
    }
}
