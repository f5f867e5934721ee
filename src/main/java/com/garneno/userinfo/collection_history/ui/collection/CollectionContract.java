/*
 * Defines the collection list's view–presenter–model contract. CollectionFragment implements View.
 * The abstract Presenter, bound to a View and a ModleImpl through BasePresenter, receives user
 * actions and answers through View calls. These calls include initial load, refresh, load more,
 * opening a row, long click, single and batch selection, and single, batch or full deletion. The
 * View calls notify the adapter in full or by row, show a delete confirmation, or switch between
 * the list and the empty or error layout.
 */
package com.garneno.userinfo.collection_history.ui.collection;

import android.content.DialogInterface;

import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.userinfo.collection_history.ui.GoodsModelImpl;

public interface CollectionContract {

    interface View extends BaseView<CollectionFragment> {

        void cancalSwipeRefreshView();

        /**
         * 全部的adapter
         */
        void refreshDataView();
        /**
         * 刷新部分的数据
         * @param index
         */
        void refreshDataView(int index);

        /**
         * Receives the model whose rows the adapter shows; the fragment builds its adapter from it
         * only once.
         */
        void initAdapter(ModleImpl model);
        void notifyAdapter();
        void delectItemView(int index);

        /**
         * 多选部分商品
         * @param isSelect
         */
        void selectAllItem(boolean isSelect);
        /**
         * True only when the adapter exists and reports every row selected.
         */
        boolean isSelectAll();
        /**
         * 提示删除
         * @param onClickListener
         */
        void delectAllDialog(DialogInterface.OnClickListener onClickListener);

        /**
         * 服务器压力大
         */
        void noServerView();
        /**
         * 本地网络
         */
        void noNetView();
        /**
         * 没有数据
         */
        void noDataView();

        /**
         * 设置页面显示
         *
         * @param isData
         * @param type
         */
        void hasData(boolean isData, int type);
    }

    abstract class Presenter extends BasePresenter<View, ModleImpl> {

        /**
         * The view is handed to BasePresenter, which the subclass then reaches the view through.
         */
        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        public abstract void initLoadData();

        /**
         * 刷新数据
         *
         */
        public abstract void refreshData();

        /**
         * 加载数据
         */
        public abstract void loadMoreData();

        /**
         * 进入详情页
         * @param intex
         */
        public abstract void intoGoods(int intex);

        /**
         * 长点击
         * @param intex
         */
        public abstract void onRowLongClicked(int intex);

        /**
         * 选择或取消选择
         * @param intex
         */
        public abstract void selectGoods(int intex);
        public abstract void selectAllGoods( boolean isSelected);
        /**
         * 删除一个商品
         * @param index
         */
        public abstract void delectOneGoods(int index);

        /**
         * 批量删除商品
         */
        public abstract void delectGoods();

        /**
         * 删除所有商品
         */
        public abstract void delectAllGoods();

    }

    /**
     * Adds nothing to GoodsModelImpl; CollectionModelImpl is its implementation here.
     */
    interface ModleImpl extends GoodsModelImpl {

    }
}
