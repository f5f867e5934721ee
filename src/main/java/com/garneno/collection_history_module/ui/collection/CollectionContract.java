/*
 * MVP contract for the goods collection page: the view interface the fragment implements, a model
 * type that adds nothing to GoodsModelImpl, and an abstract presenter bound to both through
 * BasePresenter. The presenter loads, refreshes and pages data, tracks selection and deletes
 * goods. It then drives the view through the callbacks below.
 */
package com.garneno.collection_history_module.ui.collection;

import android.content.DialogInterface;

import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.collection_history_module.ui.GoodsModelImpl;

public interface CollectionContract {
    interface ModleImpl extends GoodsModelImpl {
    }

    interface View extends BaseView<CollectionFragment> {
        /**
         * 删除某一项
         *
         * @param position
         */
        void delectItemView(int position);

        /**
         * Shows a confirmation whose positive button runs the given listener, so the presenter
         * decides what deleting everything does.
         */
        void delectAllDialog(DialogInterface.OnClickListener onClickListene);

        /**
         * 初始化适配器
         *
         * @param modle
         */
        void initAdapter(ModleImpl modle);

        /**
         * 停止刷新
         */
        void cancalSwipeRefreshView();

        /**
         * 刷新数据
         */
        void refreshDataView();

        /**
         * 刷新某一项
         *
         * @param position
         */
        void refreshDataView(int position);

        /**
         * 获取服务器的状态信息
         */
        void noServerView();

        /**
         * 获取网络的状态信息
         */
        void noNetView();

        /**
         * 获取数据状态信息
         */
        void noDataView();

        /**
         * 是否有数据
         *
         * @param hasData true有数据
         * @param type    无数据时的状态类型
         */
        void hasData(boolean hasData, int type);

        /**
         * Selects or clears every item; the fragment also switches the select-all checkbox image
         * and tag to match.
         */
        void selectAllItem(boolean isSelectd);

        /**
         * The fragment answers false while it has no adapter yet.
         */
        boolean isSelectAll();
    }


    abstract class Presenter extends BasePresenter<View, ModleImpl> {
        /**
         * Passes the view to BasePresenter, which pairs it with the ModleImpl model type.
         */
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void refreshData();

        public abstract void loadMoreData();

        public abstract void initLoadData();

        /**
         * 选所有
         *
         * @param selectAll true选中所有
         */
        public abstract void selectAllGoods(boolean selectAll);

        /**
         * 选择某一项
         *
         * @param position 选中的位置
         */
        public abstract void selectGoods(int position);

        /**
         * 删除某一个
         *
         * @param position 删除的位置
         */
        public abstract void delectOneGoods(int position);

        /**
         * 删除选中的
         */
        public abstract void delectGoods();

        /**
         * 删除所有
         */
        public abstract void delectAllGoods();

        public abstract void onRowLongClicked(int position);

        /**
         * 跳至商品详情
         */
        public abstract void intoGoods(int position);
    }
}
