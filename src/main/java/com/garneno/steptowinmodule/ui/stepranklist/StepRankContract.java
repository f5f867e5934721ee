/*
 * Declares the ranking screen's roles: a model over one ranking response with per-position fields
 * and pagination figures, a presenter that starts a load, and a view that takes an adapter,
 * appended rows and the switch between data and the empty state.
 */
package com.garneno.steptowinmodule.ui.stepranklist;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.steptowin_api.StepRankBean;

import java.util.ArrayList;

public interface StepRankContract {
    interface ModelImpl extends BaseModelImpl<StepRankBean> {
        int getRankNum(int position);
        String getRankHead(int position);
        String getRankName(int position);
        String getRankStep(int position);
        String getRankGold(int position);
        /**
         * The pagination figures come from the response, not from the rows currently held.
         */
        int getTotalPage();
        int getNowPage();
        int getRows();
        int getTotalRows();
        ArrayList<StepRankBean.DataBean.RankListBean> getRankList();
    }
    abstract class Presenter extends BasePresenter<StepRankContract.View, StepRankContract.ModelImpl>{
        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        public abstract void startToloadRank(boolean isRefresh);
    }
    interface View extends BaseView<StepRankActivity> {
        void initAdapter(StepRankAdapter pAdapter);
        /**
         * Unlike initAdapter, this adds rows to the adapter already shown.
         */
        void getMoreData(ArrayList<StepRankBean.DataBean.RankListBean> pData);
        void hasDate(boolean hasData);
    }
}
