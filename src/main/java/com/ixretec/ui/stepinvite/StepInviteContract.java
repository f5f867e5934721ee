/*
 * Ties the invite list together. The presenter loads the list, the model answers per-position
 * questions for the adapter, and the view receives the adapter and whether any data came back.
 */
package com.ixretec.ui.stepinvite;

import com.ixretec.mvpbase.BaseModel;
import com.ixretec.mvpbase.BasePresenter;
import com.ixretec.mvpbase.BaseView;

import java.util.ArrayList;

public interface StepInviteContract {
    interface Model extends BaseModel<StepInviteBean> {
        String getDate(int pos);

        String getName(int pos);

        boolean getStatus(int pos);

        ArrayList<StepInviteBean.DataBean.AdviseListBean> getList();
    }

    interface View extends BaseView {

        void initAdapter(StepInviteAdapter pAdapter);

        void hasDate(boolean hasData);


    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * Called for the first load and again on each pull to refresh.
         */
        public abstract void startToloadList();
    }
}
