/*
 * MVP contract for the pharmacist map screen: a view bound to PharmacistMapActivity, a model over
 * LogisticsBean, and an abstract presenter that implementations complete with a no-argument
 * startToloadData to begin loading.
 */
package com.garneno.logisticsmodule.pharmacistmap;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.logistics_api.LogisticsBean;

public interface PharmacistMapContract {
    interface View extends BaseView<PharmacistMapActivity> {


    }

    interface Model extends BaseModelImpl<LogisticsBean> {

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * The view is passed to BasePresenter.
         */
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * 开始加载数据
         */
        public abstract void startToloadData();

    }
}
