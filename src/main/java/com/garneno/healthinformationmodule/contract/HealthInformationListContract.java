/*
 * Defines the contract for one paged news list shown in HealthInformationFragment. The presenter
 * fetches pages and builds the RecyclerView adapter itself, then hands it to the view through
 * setAdapter. The view only controls the swipe-refresh indicator and shows the data state, and the
 * model holds the latest ResultHealthNews page.
 */
package com.garneno.healthinformationmodule.contract;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.healthinformationmodule.ui.fragment.HealthInformationFragment;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;

import java.util.List;

public interface HealthInformationListContract {

    interface View extends BaseView<HealthInformationFragment>{

        /**
         * 返回资讯列表
         * @param informationList
         */
        void setInformationList(List<ResultHealthNews.ResultHealthData> informationList);

        /**
         *
         * @param res 相应操作是否成功
         * @param flag 网络请求返標识
         */
        void hasData(boolean res, int flag);

        /**
         * 关闭刷新
         */
        void cancelSwipeRefreshView();

        /**
         * 显示刷新
         */
        void showSwipeRefreshView();

        /**
         * 设置适配器
         */
        void setAdapter(RecyclerView.Adapter adapter);
    }

    interface ModelImpl extends BaseModelImpl<ResultHealthNews> {
        /**
         * 获取资讯列表
         * @return
         */
        List<ResultHealthNews.ResultHealthData> getInformationList();

        /**
         * 是否有数据
         * @return
         */
        boolean hasData();
    }

    /**
     * In HealthInformationListPresenter, refreshData restarts at page 1 and loadMoreData(true)
     * does the same but also makes the next response rebuild the adapter. loadMoreData(false)
     * advances one page.
     */
    abstract class Presenter extends BasePresenter<View, ModelImpl> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        /**
         * 获取资讯列表
         */
        public abstract void getInformationList();

        /**
         * 刷新数据
         */
        public abstract void refreshData();

        /**
         * 加载更多数据
         */
        public abstract void loadMoreData(boolean isRefresh);
    }
}
