package com.garneno.userinfo.collection_history.ui.history;

import android.content.DialogInterface;

import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.userinfo.collection_history.ui.GoodsModelImpl;

/**
 * Contract for the history screen. When hasData is called with false, its type picks the empty or
 * error layout; with true, the type is ignored. The listener passed to delectAllDialog is bound
 * only to the confirm button, so delectAllGoods runs after confirmation.
 */
public interface HistoryContract {
    /**
     * 所有数据Modle的继承
     */
    interface ModleImpl extends GoodsModelImpl {

    }

    /**
     * 所有View行为的继承
     */
    interface View extends BaseView<HistoryFragment> {
        /**
         * 取消刷新
         */
        void cancalSwipeRefreshView();

        /**
         * 是否有数据
         */
        void hasData(boolean hasData, int type);

        /**
         * 初始化Adapter
         *
         * @param modle
         */
        void initAdapter(ModleImpl modle);

        /**
         * 刷新当前更新view
         */
        void refreshDataView();

        /**
         * 刷新指定位置的
         *
         * @param index 位置
         */
        void refreshDataView(int index);

        /**
         * 删除指定位置的view
         *
         * @param index 位置
         */
        void delectItemView(int index);

        /**
         * 全选所有
         *
         * @param isSelected  是否全选
         */
        void selectAllItem(boolean isSelected);

        /**
         * 是否全选
         * @return  是否全选
         */
        boolean isSelectAll();

        /**
         * 删除所有是否的弹框
         *
         * @param onClickListene 点击事件
         */
        void delectAllDialog(DialogInterface.OnClickListener onClickListene);

        /**
         * 刷新主界面adpater
         */
        void notifyAdapter();

        /**
         * 没有网络时调用
         */
        void noNetView();

        /**
         * 服务器错误时调用
         */
        void noServerView();

        /**
         * 没有数据时调用
         */
        void noDataView();
    }

    /**
     * Presenter
     */
    abstract class Presenter extends BasePresenter<View, ModleImpl> {
        /**
         * The presenter is tied to one view for its whole life. HistoryFragment creates it in
         * initPresenter, before initLoadData runs in onActivityCreated.
         */
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * 初始加载并刷新数据
         */
        public abstract void initLoadData();

        /**
         * 刷新数据，下拉刷新用
         */
        public abstract void refreshData();

        /**
         * 加载更多数据，上拉加载用
         */
        public abstract void loadMoreData();

        /**
         * 删除一个item,提供adapter用
         *
         * @param position 位置
         */
        public abstract void delectOneGoods(int position);

        /**
         * 编辑布局下方的删除事件
         */
        public abstract void delectGoods();

        /**
         * 进入详情
         * @param position  位置
         */
        public abstract void intoGoods(int position);

        /**
         * 长按
         * @param position  位置
         */
        public abstract void onRowLongClicked(int position);

        /**
         * 选则一个item
         * @param position  位子
         */
        public abstract void selectGoods(int position);

        /**
         * 全选所有view
         * @param isSelectAll  是否全选
         */
        public abstract void selectAllGoods(boolean isSelectAll);

        /**
         * 全部删除，确认后调用
         */
        public abstract void delectAllGoods();
    }

}
