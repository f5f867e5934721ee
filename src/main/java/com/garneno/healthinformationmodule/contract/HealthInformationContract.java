/*
 * Defines the contract for a screen that loads a list of health news categories. The presenter
 * fetches the data, the model holds the ResultHealthNews response and answers questions about it,
 * and the view receives the category list plus a success flag. The view is bound to
 * HealthInformationListActivity through BaseView's type parameter.
 */
package com.garneno.healthinformationmodule.contract;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.healthinformationmodule.ui.activity.HealthInformationListActivity;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;

import java.util.List;

public interface HealthInformationContract {
    interface View extends BaseView<HealthInformationListActivity> {
        /**
         * 返回分类列表
         * @param classificationList
         */
        void setClassificationList(List<ResultHealthNews.ResultHealthData> classificationList);

        /**
         *
         * @param res 相应操作是否成功
         * @param flag 网络请求返標识
         */
        void hasData(boolean res, int flag);
    }

    /**
     * setModel comes from BaseModelImpl and must run before either method here is called, since
     * both read the stored response.
     */
    interface ModelImpl extends BaseModelImpl<ResultHealthNews> {
        /**
         * 获取分类列表
         * @return
         */
        List<ResultHealthNews.ResultHealthData> getClassificationList();

        /**
         * 是否有数据
         * @return
         */
        boolean hasData();
    }

    /**
     * HealthInformationPresenter installs its ModelImpl in its constructor right after this one
     * runs, so getPModelImpl is ready before any response arrives.
     */
    abstract class Presenter extends BasePresenter<View, ModelImpl> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * 获取分类列表
         */
        public abstract void getClassificationList();

    }
}
