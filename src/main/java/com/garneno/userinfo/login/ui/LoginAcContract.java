/*
 * Login screen contract. The model builds an Other_userInfo from a third-party login's result map
 * and type and exposes it. The presenter starts a third-party login for a SHARE_MEDIA platform and
 * opens the user agreement page. The view, tied to LoginActivity, is told when login succeeds.
 */
package com.garneno.userinfo.login.ui;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.constants.Account;
import com.garneno.userinfo.login.model.Other_userInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface LoginAcContract {
	interface ModelImpl extends BaseModelImpl<Account> {
		/**
		 * 设置第三方登陆后获得用户数据
		 */
		Other_userInfo setOtherUser(final Map<String, String> map, int type);
		/**
		 * 返回第三方登陆后返回的user实体
		 */
		Other_userInfo getOtherUser();

		Map<String, String> getOthierReqMap();
    }

    abstract class Presenter extends BasePresenter<View, ModelImpl> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

		/**
		 * 跳转至用户协议界面
		 */
		public abstract void toUserProtocolView();

        public abstract void othersLogin(SHARE_MEDIA platform);
    }

    interface View extends BaseView<LoginActivity> {
		void onLoginSuccess();
	}
}
