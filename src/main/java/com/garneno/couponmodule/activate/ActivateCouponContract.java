/*
 * Binds the activation screen's view, model and presenter types. The model is parameterised with
 * the empty response type that activation returns, and the presenter adds the load and activate
 * operations that the activity calls.
 */
package com.garneno.couponmodule.activate;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.basemodule.EmptyDataModel;

public interface ActivateCouponContract {
    interface View extends BaseView<ActivateCouponActivity>{}
    interface Model extends BaseModelImpl<EmptyDataModel>{}
    abstract class Presenter extends BasePresenter<View,Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * 请求数据
         */
        public abstract void startToloadData();

        public abstract void activateCoupon(String activateCode);
    }
}
