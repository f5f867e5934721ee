/*
 * Declares the loading-screen contract. The View shows an opening ad. The Model keeps the chosen
 * ad link and the last accepted version record. The Presenter drives ad loading, location setup,
 * the headline report, version checks, update prompts and the move to the home screen.
 * Version-check results return to the caller through VersionCallback instead of a return value,
 * because the check finishes asynchronously.
 */
package com.garneno.kingpharmacist.apploadpage;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.http.api.load_api.OpenAdMD;
import com.garneno.support.version.VersionModel;

public interface LoadContract {
    interface View extends BaseView<BaseActivity> {
        /**
         * 展示开屏广告
         */
        void showAD(AdAutoModel.DataBean.AdverListBean.AdvertLinksBean advertLinks);
    }

    /**
     * The model is keyed to OpenAdMD through setModel, and it also caches the ad link and version
     * data that the presenter reads back later.
     */
    interface Model extends BaseModelImpl<OpenAdMD> {

        AdAutoModel.DataBean.AdverListBean.AdvertLinksBean getMainAdMode();

        void setMainAdMode(AdAutoModel.DataBean.AdverListBean.AdvertLinksBean advertLinks);

        /**
         * Returns whether the reply was accepted; getVersionData is only meaningful after a true
         * result.
         */
        boolean saveVersionData(VersionModel model);

        VersionModel.VersionBean getVersionData();
    }

    /**
     * Implementations receive the View in the constructor and reach the Model through the base
     * presenter.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View baseView) {
            super(baseView);
        }

        /**
         * 操作实现
         */
        public abstract void clearData();

        public abstract void getLocationInfo();

        public abstract void getOpenAdData();

        public abstract void todayHeadline();

        public abstract void goHome();

        public abstract void goHomeWithAData();

        /**
         * The result is not returned; it arrives later on one of the VersionCallback methods.
         */
        public abstract void getNewVersion(VersionCallback callback);

        public abstract void needToUpdata(VersionModel.VersionBean verModel);

        public abstract void mustToUpdata(VersionModel.VersionBean verModel);

        /**
         * Tells the screen whether any tracked network request is still outstanding.
         */
        public abstract boolean isCallingNet();

    }

    /**
     * Lets the caller choose what to do (prompt, force update, continue or report an error)
     * without the presenter knowing the screen flow.
     */
    interface VersionCallback {
        void needUpdate(VersionModel.VersionBean versionBean);

        void mustUpdate(VersionModel.VersionBean versionBean);

        void noNeedUpdate();

        void versionServerError();//网络错误
    }

}
