/*
 * Binds the map screen to its presenter. The presenter starts a position request with
 * initMapLocation(orderId), and the view receives the result through initMapLocation(DataBean),
 * which arrives later, after the request completes.
 */
package com.garneno.logisticsmodule.map;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.logisticsmodule.map.LogisticsMapBean;

public interface LogisticsMapContract {

    /**
     * Model层职能的约束
     * Model 层需要为Presenter 提供的 数据格式
     */
    interface Model extends BaseModelImpl<LogisticsMapBean> {
    }


    /**
     * Presenter对View层.使用View可以显示的数据的方法的约束
     */

    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * 执行请求数据逻辑的方法
         */
        public abstract void startToloadData();
        /**
         * Requests the courier and address positions for the order; the result reaches the view
         * asynchronously.
         */
        public abstract void initMapLocation(String orderId);

    }


    /**
     * View 层,能被Presenter 调用显示的数据,和View层可以设置的属性的约束
     */
    interface View  extends BaseView<LogisticsMapActivity> {

        /**
         * 在地图上显示快递员和收货地址的位置
         * @param latlngs 位置数据
         */
        public void initMapLocation(LogisticsMapBean.DataBean latlngs);


    }


}
