/*
 * Defines how the prescription screen and its presenter talk. The view accepts prescription data,
 * state-layout codes and the submitted flag. The presenter must load the details and check whether
 * an order was placed, each for a given interview id.
 */
package com.garneno.pharmacyandgoodsmodule.demand.prescription;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.demand_api.DemandBean;
import com.garneno.support.http.api.demand_api.PrescriptionBean;

public interface PrescriptionContract {

    interface View extends BaseView<PrescriptionActivity>{
        void updateView(PrescriptionBean.DataBean bean);
        void showDefaultLayout(int type, boolean isShow);
        void setTvNext(boolean isSubmit);
    }

    interface ModelImpl extends BaseModelImpl<DemandBean> {

    }
    abstract class Presenter extends BasePresenter<View, ModelImpl> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        abstract void getVideoDemandDetails(String doctorInterviewId);
        abstract void getIsOrderSubmit(String interviewId);
    }
}
