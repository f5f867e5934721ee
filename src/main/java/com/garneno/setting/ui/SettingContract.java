/*
 * The settings screen is split into three roles here. The view receives logout success and a
 * cache-size string. The model keeps validated version data. The presenter, built from a view,
 * declares one action per settings entry.
 */
package com.garneno.setting.ui;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.version.VersionModel;

public interface SettingContract {

    interface  View extends BaseView<SettingActivity> {
        public void logoutSucc();//退出成功
        public void setCacheSize(String cacheSize);//缓存大小
    }
    /**
     * The model stores nothing from setModel and holds only the last version record that passed
     * validation.
     */
    interface   ModelImpl extends BaseModelImpl<EmptyDataModel> {
        /**
         * 保存版本数据
         * @param mVersionData
         * @return
         */
        boolean saveVersionData(VersionModel mVersionData);

        /**
         * 获取版本数据
         * @return
         */
        VersionModel.VersionBean getVersionData();
    }

    /**
     * Subclasses must implement every action; the constructor only passes the view to
     * BasePresenter.
     */
    abstract class Presenter extends BasePresenter<SettingContract.View,SettingContract.ModelImpl> {

        public Presenter(View pView){
            super(pView);
        }

        public abstract void toLogout();

        public abstract void getCacheSize();

        public abstract void clearCache();

        public abstract void toUserInfo();

        public abstract void toSafeInfo();

        public abstract void toMyAddress();

        public abstract void toMessageInfo();

        public abstract void toAboutUsInfo();

        public abstract void toUserAgreement();

        public abstract void toPromotionCodes();

        public abstract void getNewVersion();
    }

}
