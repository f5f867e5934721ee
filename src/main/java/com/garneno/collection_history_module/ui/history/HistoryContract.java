/*
 * Defines the MVP contract for the history list. View is implemented by the fragment and covers
 * adapter setup, refreshing, selection, deletion and the three fallback states. Presenter is
 * abstract and is bound to a View and a ModleImpl. ModleImpl adds nothing to GoodsModelImpl.
 */
package com.garneno.collection_history_module.ui.history;

import android.content.DialogInterface;

import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.collection_history_module.ui.GoodsModelImpl;

public interface HistoryContract {

    interface View extends BaseView<HistoryFragment>{
        void initAdapter(ModleImpl modle);

        void cancalSwipeRefreshView();

        void refreshDataView();

        /**
         * The index variants update or remove a single row instead of redrawing the whole list.
         */
        void refreshDataView(int index);

        void selectAllItem(boolean isSelectd);

        void delectItemView(int index);

        /**
         * Asks for confirmation; the given listener runs only on the positive button.
         */
        void delectAllDialog(DialogInterface.OnClickListener onClickListene);

        boolean isSelectAll();

        void noServerView();

        void noNetView();

        void noDataView();

    }

    abstract class Presenter extends BasePresenter<View, ModleImpl>{

        /**
         * The view is handed straight to BasePresenter.
         */
        public Presenter(View pBaseView) {
            super(pBaseView);

        }

        public abstract void initLoadData();

        public abstract void refreshData();

        public abstract void loadMoreData();

        public abstract void selectAllGoods(boolean isSelectd);

        public abstract void selectGoods(int index);

        public abstract void delectOneGoods(int index);

        public abstract void delectGoods();

        public abstract void delectAllGoods();

        public abstract void intoGoods(int index);

        public abstract void onRowLongClicked(int index);
    }


    interface ModleImpl extends GoodsModelImpl {

    }
}
