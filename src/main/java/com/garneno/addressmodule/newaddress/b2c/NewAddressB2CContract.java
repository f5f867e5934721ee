/*
 * MVP contract for the B2C address form. It holds the view methods the presenter uses to push
 * picker results and toggle the submit button, the abstract presenter operations the activity
 * triggers, and a model over the parsed region file. It also holds the callbacks that chain
 * downloading, reading and parsing that file, and those that report picker choices.
 */
package com.garneno.addressmodule.newaddress.b2c;

import android.content.Context;

import com.garneno.addressmodule.AddressB2CBean;
import com.garneno.addressmodule.TownshipBean;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.utilsmodule.utilModel.DeliveryAddressB2C;

import java.util.ArrayList;

public interface NewAddressB2CContract {

    interface Model extends BaseModelImpl<AddressB2CBean> {

    }

    /**
     * Typed to `NewAddressB2CActivity` so `getViewSelf()` yields a reference the presenter can use
     * for activity-only calls.
     */
    interface View extends BaseView<NewAddressB2CActivity> {

        void setAreaText(String areaText);

        void setTownshipText(String townshipText);

        void setTownshipShow(boolean isShow);

        void BtnSubmitEnable(boolean isEnable);
    }

    /**
     * `startToloadData` sets up the selection model and the area picker, so the activity calls it
     * before any selector or submit method.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * `address` is null for a new address; a non-null address with a non-empty id preloads its
         * region as the current selection.
         */
        public abstract void startToloadData(DeliveryAddressB2C address);

        /**
         * 提交地址信息
         */
        public abstract void submitAddress(DeliveryAddressB2C deliveryAddress);

        /**
         * 展示地区选则器
         */
        public abstract void showAreaSelector();
        /**
         * 展示街道选则器
         */
        public abstract void showTownshipSelector();
    }

    /**
     * Read access to the province, city and area tree. `getChildList` returns one level below a
     * parent, and `getTownshipParentCode` supplies the code used to request that area's townships.
     */
    interface FileModel extends BaseModelImpl<AddrSelectFileBean> {
        AddrSelectFileBean getBean();

        ArrayList<AddrSelectFileBean.DataBean> getList();
        ArrayList<AddrSelectFileBean.DataBean> getChildList(AddrSelectFileBean.DataBean parentBean);
        void setModel(AddrSelectFileBean fileBean, Context context);

        String getTownshipParentCode();
        String getAreaText();
        String getTownshipText(int townshipIndex);

    }


    /**
     * Implemented by the presenter; the picker dialogs call it with the chosen province, city and
     * area, or with one township.
     */
    interface selectCallback {
        void selectArea(AddrSelectFileBean.DataBean province, AddrSelectFileBean.DataBean city, AddrSelectFileBean.DataBean area);

        void selectTownship(TownshipBean.DataBean townshipBean);

    }

    /**
     * Receives the address file after it has been read, or null when it could not be read.
     */
    interface readFileCallback {
        void setModel(AddrSelectFileBean fileBean);
    }

    /**
     * Signals that the address file download has ended, written or not, so it can then be read.
     */
    interface writeFileCallback {
        void addrSelectWriteFinished();
    }

    interface addrSelectCallback {
        void initAddrSelectFinish();
    }
}
