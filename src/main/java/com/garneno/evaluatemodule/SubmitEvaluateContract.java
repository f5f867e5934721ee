/*
 * MVP types of the evaluation screen. Model keeps the SubmitEvaluateBean and returns its levels
 * and the tags for a rating; View is what SubmitEvaluateActivity implements; Presenter is an
 * abstract BasePresenter built with a View that receives the activity's load, submit, tag and
 * rating events.
 */
package com.garneno.evaluatemodule;

import com.garneno.pharmacyandgoodsmodule.evaluate.SubmitEvaluateBean;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.constantresmodule.constants.ToEvaluateInfoModel;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public interface SubmitEvaluateContract {

    /**
     * Through BaseModelImpl, setModel stores the loaded bean; the two getters read from it.
     */
    interface Model extends BaseModelImpl<SubmitEvaluateBean> {
        ArrayList<SubmitEvaluateBean.DataBean> getList();

        /**
         * Returns the tags for the given rating level.
         */
        ArrayList<SubmitEvaluateBean.DataBean.TagBean> getTags(int currRatingCount);
    }

    /**
     * Methods the presenter calls to change the screen.
     */
    interface View extends BaseView<SubmitEvaluateActivity> {
        void showDefaultLayout(int type, boolean isShow);

        void setEvaluateRatingDes(String val);
        void setEvaluateRatingStar(float val);
        void setEvaluateTextCount(int val);
        void setTagAdapter(SubmitEvaluateTagAdapter adapter);
        void setGoodImgs(List<String> imgUrls);

    }

    /**
     * Subclasses pass the View to BasePresenter through this constructor and implement the four
     * event methods.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * Starts loading for the order that was handed to the activity.
         */
        public abstract void startToloadData(ToEvaluateInfoModel model);
        public abstract void submitEvaluate(String orderId, String comment);

        public abstract void setOnTagItemSelect(FlowTagLayout parent, List<Integer> selectedList);

        public abstract void setOnRatingChange(float RatingCount);
    }
}
