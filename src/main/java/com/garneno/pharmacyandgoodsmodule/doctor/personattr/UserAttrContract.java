/*
 * Declares the three roles of the family member form. The View is tied to UserAttrActivity and
 * takes the user's profile through setOwnAttr, and toUserList sends it on to the member list.
 * ModelImpl adds nothing to the base model.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.personattr;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.setting_api.PersonalInfoModel;

/**
 * MVP contract for the family member form: add or update a member, or fill the form from the
 * signed-in user's own profile.
 */
interface UserAttrContract {
    abstract class Presenter extends BasePresenter<UserAttrContract.View, UserAttrContract.ModelImpl> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * Every field arrives as a string, including year, month and age, so any parsing or
         * checking is left to the implementing presenter.
         */
        abstract void saveAttr(String familyId, String name, String relationship, String mobile, String sex, String year, String month, String age, String allergy, String crowd, String medicalRecord, String medicalMark);

        /**
         * Same fields as saveAttr; familyId names the member to change.
         */
        abstract void updateAttr(String familyId, String name, String relationship, String mobile, String sex, String year, String month, String age, String allergy, String crowd, String medicalRecord, String medicalMark);

        abstract void getLocalPerson();
    }

    interface View extends BaseView<UserAttrActivity> {
        void setOwnAttr(PersonalInfoModel personInfo);

        void toUserList();
    }

    interface ModelImpl extends BaseModelImpl {

    }
}
