/*
 * Groups the view, model and presenter roles of the after-sale list screen, with the presenter
 * bound to a View and a Model through BasePresenter.
 */
package com.garneno.shopping.aftersale;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.order_api.AfterOrderListModel;

import java.util.List;

public interface AfterSaleListContract {
    interface View extends BaseView<AfterSaleListFragment> {
        /**
         * Shows or hides the error layout; when hasData is false, errorType selects which empty or
         * failure state is shown.
         */
        void hasData(boolean hasData, int errorType);

        void refreshPage();

        /**
         * 下拉刷新时 停止SwipeRefreshLayout刷新动画
         */
        void cancelSwipeRefreshView();

        /**
         * Clears an active search on this page and reloads the list.
         */
        void refreshPageIfSearching();

        /**
         * 给view设置适配器
         * @param adapter
         */
        void setAdapter(RecyclerView.Adapter adapter);
    }

    interface Model extends BaseModelImpl<AfterOrderListModel> {
        List<AfterOrderListModel.DataBean> getOrderList();
        /**
         * 判断有无数据
         */
        boolean hasData();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View baseView) {
            super(baseView);
        }

        /**
         * 加载Model数据
         *
         * @param orderType
         */
        public abstract void startToLoadOrderList(long orderType);

        /**
         * 设置搜索参数
         * @param param
         */
        public abstract void setSearchParam(String param);
        /**
         * Reloads the list; the fragment's pull-to-refresh listener calls it.
         */
        public abstract void refreshOrderList();

    }
}
