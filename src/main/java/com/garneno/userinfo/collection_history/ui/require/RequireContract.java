/*
 * Binds the demand-list screen. View switches between loading, error, empty and content states and
 * turns scroll paging on and off; Presenter declares the actions the activity triggers, and
 * ModelImpl adds nothing to BaseModelImpl.
 */
package com.garneno.userinfo.collection_history.ui.require;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.demand_api.DemandInfoBean;

import java.util.List;

public interface RequireContract {
    interface ModelImpl extends BaseModelImpl {

    }

    interface View extends BaseView {
        RequireActivity getBaseAct();

        void showContentView(List<DemandInfoBean> demandInfoBeanList);

        void appendToView(List<DemandInfoBean> demandInfoBeanList);

        void showLoading();

        void showError();

        void showEmpty();

        void enableAutoLoad();

        void disableAutoLoad();
    }

    /**
     * delItem takes the record's id, not its list position, so callers pass item.getId().
     */
    abstract class Presenter extends BasePresenter<View, ModelImpl> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void loadFirstPage();

        public abstract void loadNextPage();

        public abstract void buyAgain(DemandInfoBean bean);

        public abstract void delItem(int id);
    }


}
