/*
 * MVP contract for the evaluation screen. The View is the set of render calls the presenter makes.
 * The Presenter takes user input from the view and owns loading and submitting. The Model stores
 * the loaded SubmitEvaluateBean and answers which tags belong to a rating level.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.constants.ToEvaluateInfoModel;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价契约接口
 */
public interface SubmitEvaluateContract {
    interface View extends BaseView<SubmitEvaluateActivity> {
        void setEvaluateRatingDes(String val);

        void setEvaluateRatingStar(float val);

        void setEvaluateTextCount(int val);

        void setTagAdapter(SubmitEvaluateTagAdapter mTagAdapter);

        void setGoodImgs(List<String> imgUrls);

        void showDefaultLayout(int state, boolean show);
    }

    /**
     * Bound to both the View and Model types through BasePresenter. startToloadData must succeed
     * before rating changes are handled, because tag lookups and the tag adapter come from the
     * loaded data.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void startToloadData(ToEvaluateInfoModel model);

        public abstract void setOnTagItemSelect(FlowTagLayout parent, List<Integer> selectedList);

        public abstract void setOnRatingChange(float RatingCount);

        public abstract void submitEvaluate(String orderId, String evaluateText);
    }

    interface Model extends BaseModelImpl<SubmitEvaluateBean> {
        ArrayList<SubmitEvaluateBean.DataBean> getList();

        /**
         * Returns the tags of the level equal to the given value; in the shown implementation an
         * unmatched level yields an empty list.
         */
        ArrayList<SubmitEvaluateBean.DataBean.TagBean> getTags(int level);
    }
}
