/*
 * Defines the view, model and presenter roles of the evaluation screen. The presenter is built
 * with the view and exposes a load hook and a submit call taking doctor id, member id, star count
 * and comment text.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.evaluate;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.EmptyDataModel;

public interface AvChatEvaluateContract {

    /**
     * Typed to EmptyDataModel, the same response type the presenter's submit request uses.
     */
    interface Model extends BaseModelImpl<EmptyDataModel> {

    }

    interface View extends BaseView<AvChatEvaluateActivity> {
    }

    /**
     * Concrete presenters get the view from BasePresenter through the constructor.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void startToloadData();

        /**
         * 提交评价
         *
         * @param doctorId    医生id
         * @param memberId    评论人id
         * @param Stars       星级
         * @param commentText 评语
         */
        public abstract void submitEvaluate(String doctorId, String memberId, int Stars, String commentText);

    }

}
