/*
 * The MVP contract for the review list screen. View lists what a presenter may do to the screen:
 * show or clear the error layouts for the list and for the tag bar, start or stop the refresh
 * spinner, show or lock the tag bar, and attach the two adapters. Model exposes each review's
 * fields by position, plus the tag-bar data. Presenter declares loading, refreshing, paging and
 * tag-selection operations. startToloadData takes the goods and pharmacy ids that scope the query.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.pharmacyandgoodsmodule.evaluate.SubmitEvaluateTagAdapter;

import java.util.ArrayList;

/**
 * @file EvaluateListContract
 * @package com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist
 */

public interface EvaluateListContract {
    public interface View extends BaseView<EvaluateListFragment> {
        /**
         * showDefaultLayout
         *
         * @param errorState {@link Enum  DefaultLayout.DefauleState}
         * @param isShow     如果false则自动移除DefaultLayout
         */
        void showDefaultLayout(int errorState, boolean isShow);

        /**
         * showDefaultLayout
         *
         * @param errorState {@link Enum  DefaultLayout.DefauleState}
         * @param isShow     如果false则自动移除DefaultLayout
         */
        void showDefaultLayoutTag(int errorState, boolean isShow);

        /**
         * Stops the pull-to-refresh spinner once a load finishes.
         */
        void cancalSwipeRefreshView();

        /**
         * 标签栏是否显示
         *
         * @param isShow 是否显示
         */
        void showTopTags(boolean isShow);

        /**
         * 标签栏是否可点击,适应错误层显示
         *
         * @param enable true:可选择,false:不可选择
         */
        void isTopTagsClickEnable(boolean enable);

        /**
         * Attaches the adapter for the top tag bar.
         */
        void setTagAdapter(SubmitEvaluateTagAdapter adapter);

        /**
         * Attaches the adapter for the review list.
         */
        void setListAdapter(RecyclerView.Adapter adapter);

        void showSwipeRefreshView();
    }

    public interface Model extends BaseModelImpl<EvaluateBean> {
        ArrayList<EvaluateBean.DataBean> getList();

        /**
         * Appends another page of reviews to the per-position store.
         */
        void addList(ArrayList<EvaluateBean.DataBean> dataBeanList);

        ArrayList<EvaluateBean.DataBean.listCommentLabel> getCommentTagList(int position);

        String getHeadImg(int position);

        String getUserName(int position);

        float getStarLevel(int position);

        String getEvaluateTime(int position);

        String getEvaluateContent(int position);

        String getEvaluateResponse(int position);

        EvaluateBean getBean();

        /**
         * Stores the tag response that getTagList later reads.
         */
        void setTagModel(EvaluateListTagBean pResponse);

        ArrayList<EvaluateListTagBean.DataBean> getTagList();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void refreshData();

        public abstract void refreshDataWithLoading();

        public abstract void loadMoreData();

        /**
         * The entry point that starts loading for one goods item in one pharmacy.
         */
        public abstract void startToloadData(long pGoodsId, long pPharmacyId);

        public abstract Integer getCurrTag();

        /**
         * Receives the index of the tag chosen in the top bar.
         */
        public abstract void setOnTagItemSelect(final Integer pPosition);
    }

}
