/*
 * Declares the MVP contract for the logistics list screen. The View is the fragment: it receives a
 * list adapter, optionally with a header view, and toggles a default layout. The Model wraps one
 * logistics data bean and answers per-row display questions by position. The Presenter is built
 * with the view and loads the screen from a bean through startToloadData. Positions passed to the
 * row methods must lie within getList().
 */
package com.garneno.logisticsmodule.pages;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.logistics_api.LogisticsBean;

import java.util.List;

public interface LogisticsListContract {

    /**
     * Implemented by the fragment, which the generic type ties to this view.
     */
    interface View extends BaseView<LogisticsListFragment> {
        /**
         * 设置列表适配器
         *
         * @param val
         */
        void setListAdapter(LogisticsListAdapter val);

        /**
         * Variant that puts headView above the rows; the fragment does this through a header and
         * footer wrapper.
         */
        void setListAdapter(LogisticsListAdapter val, android.view.View headView);

        /**
         * The fragment passes both arguments straight on to its default layout.
         */
        void showDefaultLayout(int type, boolean isShow);
    }

    /**
     * Holds one data bean, set through setModel, and serves its express log by position. Row
     * methods take the item count where the answer depends on being first or last.
     */
    interface Model extends BaseModelImpl<LogisticsBean.DataBean> {
        /******************************************必须实现方法**********************************************/
        /**
         * 获取物流数据列表
         *
         * @return
         */
        List<LogisticsBean.DataBean.ExpressLogBean> getList();

        /**
         * 执行数据列表变更
         */
        void setList(List<LogisticsBean.DataBean.ExpressLogBean> loglist);

        /**
         * Products of the record, kept apart from the express-log rows.
         */
        List<LogisticsBean.DataBean.ProductBean> getItems();

        /**
         * 获取列表Item背景颜色资源ID
         *
         * @param position
         * @param count
         * @return
         */
        int getLogisticsBgResId(int position, int count);

        /**
         * 获取顶部连接线是否显示
         *
         * @param position
         * @param count
         * @return
         */
        int getLineTopVisibility(int position, int count);

        /**
         * 获取Item是否显示
         *
         * @param position
         * @return
         */
        int getItemVisibility(int position);

        /**
         * 获取底部连接线是否显示
         *
         * @param position
         * @param count
         * @return
         */
        int getLineBottomVisibility(int position, int count);

        /**
         * 获取物流日期
         *
         * @param position
         * @return
         */
        String getLogisticsDate(int position);

        /**
         * 获取物流时间
         *
         * @param position
         * @return
         */
        String getLogisticsTime(int position);

        /**
         * 获取物流信息
         *
         * @param position
         * @return
         */
        String getLogisticsInfo(int position);

        /**
         * 获取物流信息连接
         *
         * @param position
         * @return
         */
        String getLogisticsInfoLink(int position);

        /**
         * 获取物流图标资源ID
         *
         * @param position
         * @return
         */
        int getLogisticsMarkResId(int position);

        /**
         * 获取物流图标尺寸
         *
         * @param position
         * @return
         */
        int getLogisticsMarkDimen(int position);

        /**
         * 获取物流地图是否显示
         *
         * @param position
         * @return
         */
        int getItemMapVisibility(int position);

        /**
         * 获取地图图片地址
         *
         * @param position
         * @return
         */
        String getMapImgUrl(int position);

        /**
         * 获取物流单号
         *
         * @return
         */
        String getExpressNo();

        /**
         * 获取配送方式
         *
         * @return
         */
         String getExpressType();

        /**
         * 获取配送人员名
         *
         * @return
         */
        String getCourierName();

        /**
         * 获取配送人员手机号
         *
         * @return
         */
        String getCourierMobile();

        /**
         * 获取物流状态
         *
         * @return
         */
        String getExpressStatus();

        /**
         * Reports whether the record is an O2O order; the implementation compares the bean's flag
         * to 1.
         */
        boolean isO2OOrders();

        /**
         * Gives access to the wrapped bean itself, including its original express log.
         */
        LogisticsBean.DataBean getBean();
    }

    /**
     * Generic over this contract's View and Model, which binds the presenter to both.
     */
    abstract class Presenter extends BasePresenter<LogisticsListContract.View, LogisticsListContract.Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * The fragment calls this with the bean from its arguments, both at start and again on
         * retry from the default layout.
         */
        public abstract void startToloadData(LogisticsBean.DataBean bean);
    }
}
