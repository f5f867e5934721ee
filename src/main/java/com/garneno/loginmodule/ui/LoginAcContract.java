/*
 * Contract linking the login screen's view, model and presenter. The view reports success through
 * onLoginSuccess. The model turns a third-party user map plus a login way into an Other_userInfo
 * and a request map. The presenter starts third-party login and opens the user agreement.
 */
package com.garneno.loginmodule.ui;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.constantresmodule.constants.Account;
import com.garneno.loginmodule.model.Other_userInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface LoginAcContract {
    interface View extends BaseView<LoginActivity>{
        void onLoginSuccess();
    }
    interface ModelImpl extends BaseModelImpl<Account> {
        /**
         * Must be called before getOthierReqMap and getOtherUser, which is the order
         * LoginAcPresenter uses.
         */
        Other_userInfo setOtherUser(Map<String,String> userInfo, int loginWay);
        Map<String,String> getOthierReqMap();
        Other_userInfo getOtherUser();
    }

    abstract public static class Presenter extends BasePresenter<LoginAcContract.View, LoginAcContract.ModelImpl>{
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        abstract public void othersLogin(SHARE_MEDIA loginWay);

        abstract public void toUserProtocolView();

    }
}
