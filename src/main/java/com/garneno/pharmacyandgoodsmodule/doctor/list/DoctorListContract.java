/*
 * Declares the doctor-list MVP contract. The view receives the loaded list, the end of loading and
 * the placeholder state, and the presenter exposes one package-private call, startGetDoctorList,
 * for the first load and for reloads. The model interface is typed on DemandBean and adds no
 * members of its own.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.list;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.demand_api.DemandBean;
import com.garneno.support.http.api.doctor_api.DoctorListBean;

import java.util.LinkedList;

public interface DoctorListContract {

    interface ModelImpl extends BaseModelImpl<DemandBean> {

    }

    interface View extends BaseView<DoctorListActivity> {
        void setAdapter(LinkedList<DoctorListBean.Data> d);
        void loadFinish();
        /**
         * type is a placeholder code forwarded to DefaultLayout, and isShow false hides the
         * placeholder.
         */
        void showDefaultLayout(int type,boolean isShow);
    }

    abstract class Presenter extends BasePresenter<View, ModelImpl> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        abstract void startGetDoctorList();

    }

}
