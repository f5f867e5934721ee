/*
 * Ties the order-logistics screen to its presenter and model. BasePresenter binds the presenter
 * type to View and Model, and BaseView binds View to LogisticsActivity. The presenter exposes
 * startToloadData to begin a load, and the view exposes three callbacks the presenter uses to show
 * loading, empty or error states and the package list.
 */
package com.garneno.logisticsmodule;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.logistics_api.LogisticsBean;

import java.util.List;

public interface LogisticsContract {

    /**
     * Model层职能的约束
     * Model 层需要为Presenter 提供的 数据格式
     */
    interface Model extends BaseModelImpl<LogisticsBean> {

        /**
         * Returns the express log entries as one flat list, typed by the nested LogisticsBean
         * classes.
         */
        public List<LogisticsBean.DataBean.ExpressLogBean> getList();
    }


    /**
     * Presenter对View层.使用View可以显示的数据的方法的约束
     */

    abstract class Presenter extends BasePresenter<View,Model>{

        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        /**
         * 执行请求数据逻辑的方法
         */
        public abstract void startToloadData(String orderId);

    }


    /**
     * View 层,能被Presenter 调用显示的数据,和View层可以设置的属性的约束
     */
    interface View  extends BaseView<LogisticsActivity> {

        /**
         * 显示或隐藏无数据界面
         * @param b 是否有数据
         * @param operation 无数据时的界面类型
         */
        public void hasData(boolean hasData,int operation);


        /**
         * Receives the non-empty list of packages for one order, one entry per package.
         */
        void setPageAdapter(List<LogisticsBean.DataBean> content);

        /**
         * Shows or hides the state view with the given DefaultLayout type.
         */
        public void showDefaultLayout(int type, boolean isShow);

    }


}
