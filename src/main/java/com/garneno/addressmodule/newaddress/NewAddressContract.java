/*
 * Declares the model, view and presenter types for the address form. The view adds a way to enable
 * or disable the submit button. The presenter must offer a plain submit and a submit that also
 * carries pharmacy and shipping ids.
 */
package com.garneno.addressmodule.newaddress;

import com.garneno.addressmodule.AddressBean;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;

public interface NewAddressContract {
    interface Model extends BaseModelImpl<AddressBean> {

    }

    interface View extends BaseView<NewAddressActivity> {
        void BtnSubmitEnable(boolean isEnable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void startToloadData();

        public abstract void submitAddress(DeliveryAddress deliveryAddress);
        public abstract void submitAddress(DeliveryAddress deliveryAddress,long pharmacyId, long shippingId);
    }
}
