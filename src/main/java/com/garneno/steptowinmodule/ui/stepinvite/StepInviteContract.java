package com.garneno.steptowinmodule.ui.stepinvite;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.steptowin_api.StepInviteBean;

import java.util.ArrayList;

/**
 * Declares the three roles of the invite screen: the model answers per-row questions about the
 * advise list, the presenter starts loading, and the view receives the adapter and learns whether
 * any rows exist.
 */
public interface StepInviteContract {
    interface ModelImpl extends BaseModelImpl<StepInviteBean> {
        String getDate(int pos);
        String getName(int pos);
        boolean getStatus(int pos);
        ArrayList<StepInviteBean.DataBean.AdviseListBean> getList();
    }
    abstract class Presenter extends BasePresenter<StepInviteContract.View, StepInviteContract.ModelImpl>{
        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        public abstract void startToloadList();
    }
    interface View extends BaseView<StepInviteDetailActivity> {
        void initAdapter(StepInviteAdapter pAdapter);
        /**
         * A false argument asks the view for its empty state instead of the list.
         */
        void hasDate(boolean hasData);
    }
}
