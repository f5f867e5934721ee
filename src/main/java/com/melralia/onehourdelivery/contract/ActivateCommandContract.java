/*
 * Declares the view and model roles for a command-activation screen: the view receives an integer
 * result and shows or removes a dialog, and the model holds an empty data model.
 */
package com.melralia.onehourdelivery.contract;

import com.melralia.onehourdelivery.ui.activity.ActivateCommandActivity;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.EmptyDataModel;

public interface ActivateCommandContract {

    interface View extends BaseView<ActivateCommandActivity> {

        void setActivateResult(int result);

        void showDialog();

        void delDialog();

    }

    interface ModelImp extends BaseModelImpl<EmptyDataModel> {

    }

}
