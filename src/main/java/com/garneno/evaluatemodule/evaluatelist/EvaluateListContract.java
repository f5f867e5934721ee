/*
 * Sets out the model-view-presenter contract for the evaluation list screen. The model wraps an
 * EvaluateBean and a tag bean and answers per-row questions by position. The view, an
 * EvaluateListFragment, shows placeholder pages for the list and for the tag bar, runs swipe
 * refresh and toggles the top tags. The presenter loads by time range, filters by tag id, pages
 * and refreshes.
 */
package com.garneno.evaluatemodule.evaluatelist;

import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateListTagBean;
import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateBean;
import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.evaluatemodule.SubmitEvaluateTagAdapter;

import java.util.ArrayList;

public interface EvaluateListContract {
    interface Model extends BaseModelImpl<EvaluateBean> {

        ArrayList<EvaluateBean.DataBean> getList();

        /**
         * 获取清单标签实体数据
         */
        ArrayList<EvaluateBean.DataBean.listCommentLabel> getCommentTagList(int position);

        /**
         * Appends a further page of rows to the list the model already holds.
         */
        void addList(ArrayList<EvaluateBean.DataBean> dataList);

        /**
         * Stores the bean behind the top filter tags, which getTagList then exposes.
         */
        void setTagModel(EvaluateListTagBean tagBean);

        ArrayList<EvaluateListTagBean.DataBean> getTagList();

        EvaluateBean getBean();

        String getHeadImg(int position);

        String getUserName(int position);

        float getStarLevel(int position);

        String getEvaluateTime(int position);

        String getEvaluateContent(int position);

        String getEvaluateResponse(int position);
    }

    interface View extends BaseView<EvaluateListFragment> {

        void showDefaultLayout(int errorType, boolean ishow);

        /**
         * Like showDefaultLayout, but for the area of the top tag bar.
         */
        void showDefaultLayoutTag(int errorType, boolean ishow);


        void setListAdapter(RecyclerView.Adapter adapter);

        void setTagAdapter(SubmitEvaluateTagAdapter tagAdapter);

        void showSwipeRefreshView();

        void cancalSwipeRefreshView();

        void showTopTags(boolean show);

        void isTopTagsClickEnable(boolean isEnable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * Both bounds are long values, passed on as the range of evaluations to load.
         */
        public abstract void startToloadData(long startTime, long endTime);

        /**
         * Takes the tag id, not a position, and getCurrTag returns the current choice.
         */
        public abstract void setOnTagItemSelect(Integer tagId);

        public abstract Integer getCurrTag();

        public abstract void loadMoreData();

        public abstract void refreshData();

        public abstract void refreshDataWithLoading();
    }
}
