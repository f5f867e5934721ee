/*
 * Defines the view, model and presenter roles for the record list. The view receives an adapter
 * plus load-finished and default-layout signals, and the presenter exposes startGetDoctorList as
 * its single entry point for loading.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.record;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.demand_api.DemandBean;

public interface RecordListContract {
    interface View extends BaseView<RecordListActivity> {
        void showDefaultLayout(int type, boolean isShow);
        void setAdapter(RecyclerView.Adapter adapter);
        void loadFinish();
    }

    interface ModelImpl extends BaseModelImpl<DemandBean> {

    }

    static abstract class Presenter extends BasePresenter<View, ModelImpl> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        abstract void startGetDoctorList();
    }
}
