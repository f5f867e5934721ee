/*
 * Declares the view, model and presenter types that NewAddressActivity and NewAddressPresenter are
 * written against. The view adds a submit-button toggle, and the presenter must offer a load step
 * plus two submit forms.
 */
package com.garneno.userinfo.address.newaddress;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.DeliveryAddress;

/**
 * 新增收货地址页面
 */

public interface NewAddressContract {
    interface View extends BaseView<NewAddressActivity> {
        void BtnSubmitEnable(boolean isEnable);
    }

    interface Model extends BaseModelImpl<AddressBean> {
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void startToloadData();

        public abstract void submitAddress(DeliveryAddress deliveryAddress);

        /**
         * The extra longs are the pharmacy and shipping ids that this form adds to the request.
         */
        public abstract void submitAddress(DeliveryAddress deliveryAddress, long ph,long sp);
    }
}
