/*
 * Links the activate-coupon MVP types: the model is typed to EmptyDataModel, the view to
 * ActivateCouponActivity, and the presenter must provide activateCoupon and startToloadData.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.activate;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.EmptyDataModel;

/**
 * mvp
 */

public interface ActivateCouponContract{

    interface Model extends BaseModelImpl<EmptyDataModel> {


    }

    interface View extends BaseView<ActivateCouponActivity>{


    }

    abstract class Presenter extends BasePresenter<View,Model> {


        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        /**
         * memcCode is the raw text the user entered in the activation field.
         */
        public abstract void activateCoupon(String memcCode);
        public abstract void startToloadData();
    }
}
