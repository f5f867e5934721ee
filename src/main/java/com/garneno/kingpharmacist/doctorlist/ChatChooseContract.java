/*
 * MVP contract for the chat-partner choice list. It holds the View that the fragment implements, a
 * read API indexed by position over the loaded response, doctor and pharmacist variants of that
 * API, and the abstract Presenter. The presenter loads data through startToLoadData, stores the
 * body with setModel, then calls setAdapterData and setDcPromise on the view. A row tap goes
 * through refreshAnswerTimes, which ends in toChatting.
 */
package com.garneno.kingpharmacist.doctorlist;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;

public interface ChatChooseContract {

    interface View extends BaseView {

        /**
         * isChangeState receives the change flag given to refreshAnswerTimes, unchanged.
         */
        void toChatting(int position, String dcId, String dcImg, String dcName, boolean isChangeState);

        void toLogin();

        void setDcPromise(String msg);

        /**
         * suc is false when the request failed or gave no response. headRefresh is true on the
         * first successful load and on every failure.
         */
        void setAdapterData(boolean suc, boolean headRefresh);
    }

    interface BaseModel<T> extends BaseModelImpl<T> {

        String getMsg();

        String getHeadPic(int position);

        String getDcName(int position);

        String getId(int position);
    }

    interface DoctorModelImpl extends BaseModel<ChatDoctorChooseModel> {

        int getDataSize();

        String getDcNum(int position);

        String getDcType(int position);

        String getSpec(int position);

        String answerTimes(int position);

        /**
         * Both shown impls ignore change. They differ from the one-argument form only in turning a
         * null answer time into "null".
         */
        String answerTimes(int position, boolean change);

        String appraisal(int position);

        String[] getDcLabel(int position);

        ChatDoctorChooseModel getModel();
    }

    interface PharmacistModelImpl extends BaseModel<ChatPharmacistChooseModel> {

        int getDataSize();

        String getDcNum(int position);

        String getDcType(int position);

        String answerTimes(int position);

        String answerTimes(int position, boolean change);

        String appraisal(int position);

        String[] getDcLabel(int position);

        ChatPharmacistChooseModel getModel();
    }

    /**
     * T is the model kind the presenter reads rows from. The view must be supplied to the
     * constructor, before any load.
     */
    abstract class Presenter<T extends BaseModel> extends BasePresenter<View, T> {

        abstract void refreshAnswerTimes(int position, boolean change);

        public Presenter(ChatChooseContract.View pBaseView) {
            super(pBaseView);
        }

        abstract void startToLoadData();
    }
}
