/*
 * MVP contract for the profile screen, tying the activity, a presenter and a model together. The
 * presenter has one entry point to load the profile and one per editable field: gender, weight,
 * birthday, nickname and avatar. For each field the model pairs a method that builds a request
 * parameter map with one that writes the value into its cached profile data.
 */
package com.garneno.setting.ui.personalInfo;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.setting_api.PersonalInfoModel;

import java.util.Date;
import java.util.Map;

/**
 * MVP：个人资料约定
 */

public interface PersonalInfoContract {

    interface View extends BaseView<PersonalInfoActivity> {
        /**
         * Called with loaded or updated profile data to refresh every field on screen.
         */
        void bindDate2View(PersonalInfoModel.DataBean memberDetailsBean);
    }

    abstract class Presenter extends BasePresenter<View, ModelImpl> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void getPersonalInfo();

        /**
         * Takes the gender picker index, 0 or 1.
         */
        public abstract void upLoadGender(int genderPosition);
        public abstract void upLoadWeight(int curWeight);
        public abstract void uploadDate(Date date);
        public abstract void uploadUserName(String userName);
        /**
         * The activity passes an empty base64 string and the cropped file's path.
         */
        public abstract void uploadHeadImg(String base64,String filePath);

    }

    /**
     * Model层
     */
    public interface ModelImpl extends BaseModelImpl<PersonalInfoModel> {
        /**
         * Stores the response and reports whether it was accepted as the current profile data.
         */
        boolean setMemberDetailsBean(PersonalInfoModel model);

        PersonalInfoModel.DataBean getMemberDetailsBean();

        Map<String, String> getGenderPara(int genderPosition);
        boolean uploadGenderInfo(int genderPosition);

        Map<String, String> getWeightPara(int curWeight);
        boolean uploadWeightInfo(int curWeight);

        Map<String, String> getDatePara(Date date);
        boolean uploadDateInfo(Date date);

        Map<String, String> getUserNamePara(String userName);
        boolean uploadUserNameInfo(String userName);

        Map<String, String> getHeadImgePara(String base64);
        boolean uploadHeadImgeInfo(String filePath);
    }
}
