/*
 * Declares the MVP contract for the doctor details screen. The View receives the comment adapter
 * and can open either a single-user form or a user list. The Presenter, constructed with the View,
 * loads comments and decides which navigation to trigger.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.details;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.demand_api.DemandBean;
import com.garneno.support.http.api.doctor_api.UserListBean;

public interface DoctorContract {
    interface View extends BaseView<DoctorDetailsActivity> {
        void setAdapter(RecyclerView.Adapter adapter);
        void toUserAttr();
        void toUserList(UserListBean b);
    }

    interface ModelImpl extends BaseModelImpl<DemandBean>{
    }

    abstract class Presenter extends BasePresenter<View, ModelImpl>{
        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        abstract void startToGetComment();
        abstract void toUser();
    }
}
