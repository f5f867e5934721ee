/*
 * Defines the question-list MVP contract: the fragment view takes adapters, placeholder and
 * refresh-spinner calls, the model holds an AskBean and its item list, and the presenter offers
 * the first load, pull refresh, refresh with placeholder and next-page loading.
 */
package com.garneno.pharmacyandgoodsmodule.ask;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;

import java.util.ArrayList;

public interface AskListContract {

    interface View extends BaseView<AskListFragment> {

        void setListAdapter(RecyclerView.Adapter adapter);

        void showDefaultLayout(int type, boolean isShow);

        void cancalSwipeRefreshView();

        void showSwipeRefreshView();
    }

    interface Model extends BaseModelImpl<AskBean> {
        AskBean getBean();

        ArrayList<AskBean.DataBean> getList();

        void addList(ArrayList<AskBean.DataBean> dataBeanList);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void refreshData();

        public abstract void loadMoreData();

        public abstract void refreshDataWithLoading();

        /**
         * Stores the goods and pharmacy ids that the other load methods send, so it runs before
         * them.
         */
        public abstract void startToloadData(long goodsId, long pharmacyId);

        public Presenter(View pBaseView) {
            super(pBaseView);
        }
    }
}
