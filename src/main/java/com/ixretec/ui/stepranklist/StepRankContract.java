/*
 * Defines the rank screen's parts. The view takes a new adapter, appended rows and a has-data
 * flag. The presenter loads a page on request. The model reads per-position row fields and
 * pagination values from a StepRankBean.
 */
package com.ixretec.ui.stepranklist;

import com.ixretec.mvpbase.BaseModel;
import com.ixretec.mvpbase.BasePresenter;
import com.ixretec.mvpbase.BaseView;

import java.util.ArrayList;

/**
 * Desc: 规范化模块的所有功能
 */
public interface StepRankContract {
    interface View extends BaseView {
        void initAdapter(StepRankAdapter pAdapter);

        /**
         * Adds a further page of rows to the adapter already set.
         */
        void getMoreData(ArrayList<StepRankBean.DataBean.RankListBean> pData);

        /**
         * false shows the empty text in place of the list, and it is also the call that ends a
         * refresh.
         */
        void hasDate(boolean hasData);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * true restarts from page 1 with a new adapter; false requests the next page to append.
         */
        public abstract void startToloadRank(boolean pIsInit);
    }

    interface Model extends BaseModel<StepRankBean> {
        ArrayList<StepRankBean.DataBean.RankListBean> getRankList();

        int getRankNum(int position);

        String getRankHead(int position);

        String getRankName(int position);

        String getRankStep(int position);

        String getRankGold(int position);

        /**
         * The pagination getters report the response's paging values, not a count of the rows
         * held.
         */
        int getTotalPage();

        int getNowPage();

        int getRows();
        int getTotalRows();
    }
}
