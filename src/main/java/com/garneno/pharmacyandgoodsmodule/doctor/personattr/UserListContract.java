/*
 * Defines the MVP contract for the family-member list. The presenter loads and deletes members,
 * and the view accepts a new list and returns a member by row index so the presenter can read its
 * fields. The model interface adds nothing to BaseModelImpl.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.personattr;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.doctor_api.UserListBean;

import java.util.ArrayList;

interface UserListContract {
    abstract class Presenter extends BasePresenter<UserListContract.View,UserListContract.ModelImpl>{

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        abstract void getUserList();
        abstract void delItem(int position);
    }
    interface View extends BaseView<UserListActivity> {
        void setUserList(ArrayList<UserListBean.Databean> data);
        UserListBean.Databean getUserListByIndex(int index);
    }
    interface ModelImpl extends BaseModelImpl{

    }
}
