/*
 * Ties the password-login screen together as a model-view-presenter triple. The view is bound to
 * NormalLoginFragment and the model to Account. The presenter exposes the login call plus a
 * settable callback that is fired after a successful login.
 */
package com.garneno.userinfo.login.ui.normallogin;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.constants.Account;

public interface NormalLoginContract {
    interface ModelImpl extends BaseModelImpl<Account> {

    }

    interface View extends BaseView<NormalLoginFragment> {

    }

    abstract class Presenter extends BasePresenter<View, ModelImpl> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void dologin(String userName, String passWord);

        public abstract NormalLoginPresenter.NormalLoginResult getNormalLoginResult();

        public abstract void setNormalLoginResult(NormalLoginPresenter.NormalLoginResult normalLoginResult);

    }
}
