/*
 * Declares the MVP contract for the address-picking screen. SelectAddressActivity implements View,
 * the Model wraps an AddressBean of saved addresses and answers per-row questions by list
 * position, and the abstract Presenter is built on a View and drives loading, nearby results and
 * row actions. Positions passed between the three always index the row being shown.
 */
package com.garneno.addressmodule.selectaddress;

import com.garneno.addressmodule.AddressBean;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.utilsmodule.utilModel.BDAddressVO;
import com.garneno.utilsmodule.utilModel.City;

import java.util.ArrayList;

public interface SelectAddressContract {

    interface View extends BaseView<SelectAddressActivity>{

        void setMyAddressAdapter(SelectMyAddressAdapter adapter);

        void setNearbyAddressAdapter(SelectNearbyAddressAdapter adapter);

        void clickCityItem(City city);//更改city

        void clickSearchResultItem(BDAddressVO addressVO);//选择搜索结果地址

        void showMyAddress(boolean isShow);//是否显示我的地址

        void showNearbyAddress(boolean isShow);// 显示附近的地址

        void delItem(int position);

        void editItem(int position);

        void clickListItem(int position);

    }

    interface Model extends BaseModelImpl<AddressBean>{

        ArrayList<AddressBean.DataBean> getList();

        AddressBean getBean();

        /**
         * getItemBgResId and isAddressMoreVisibility take the row count alongside the position so
         * the last row can be told apart.
         */
        int getItemBgResId(int pos, int size);

        /**
         * Returns an android View visibility constant rather than a boolean.
         */
        int getSelectedImgVisibility(int pos);

        boolean isAddressMoreVisibility(int position, int count);

        String getConsigneeName(int position);

        String getConsigneePhone(int position);

        String getConsigneeAddress(int position);

        String getNearbyAddress(int position);

        String getAddrId(int position);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void startToloadData();

        //显示附近热点
        public abstract void showNearbyAddress(ArrayList<BDAddressVO> addressVOList);

        public abstract void delItem(int position);

        public abstract void editItem(int position);

        public abstract void clickListItem(int position);


    }

}
