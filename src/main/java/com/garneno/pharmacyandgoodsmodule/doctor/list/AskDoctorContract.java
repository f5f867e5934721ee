/*
 * Declares the MVP contract for the ask-doctor screen. The view takes the service-hours string and
 * a load-finished signal, and the presenter offers one package-private call, startGetData; the
 * model interface adds nothing to BaseModelImpl<DemandBean>.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.list;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.demand_api.DemandBean;

public interface AskDoctorContract {

    interface ModelImpl extends BaseModelImpl<DemandBean> {

    }

    interface View extends BaseView<AskDoctorActivity> {
        void setData(String serveTime);
        void loadFinish();
    }

    abstract class Presenter extends BasePresenter<AskDoctorContract.View, AskDoctorContract.ModelImpl> {

        public Presenter(AskDoctorContract.View pBaseView) {
            super(pBaseView);
        }

        abstract void startGetData();

    }

}
