/*
 * Declares the model-view-presenter contract for SMS-code quick login and phone binding. The model
 * keeps the Account, third-party user info, a session id, a target phone number and a
 * verification-code model, and it builds the request maps for binding and changing the bound
 * phone. The view drives the code countdown, the call-permission button, the slide-verify and
 * rebinding-confirmation prompts, and the login button state. The presenter declares operations
 * for requesting text or voice codes, logging in, binding, verifying, changing or re-binding a
 * phone, and logging out, plus a settable success callback.
 */
package com.garneno.userinfo.login.ui.quicklogin;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.constants.Account;
import com.garneno.support.http.model.VCodeModel;
import com.garneno.userinfo.login.model.Other_userInfo;

import java.util.Map;

public interface QuickLoginContract {
    interface ModelImpl extends BaseModelImpl<Account> {
        public boolean isBindMobile();

        public String getRepeatBindingDialogTitle();

        /**
         * 检查返回的数据
         */
        public boolean checkAccount(Account account);

        public void addOtherInfo4Acc(Account account);

        Account getAccount();

        public void setOtherUserInfo(Other_userInfo otherUserInfo);

        String getSid();

        /**
         * 设置要绑定的手机号
         */
        void setChangePhoneNum(String changePhoneNum);

        String getChangePhoneNum();

        /**
         * 修改绑定手机号的请求数据
         */
        Map<String, String> creadChangeBindReqData();

        /**
         * Builds the request map for binding phoneNum with the SMS code the user received.
         */
        Map<String, String> creadBindReqData(String phoneNum, String smsCode);

        void setVCodeModel(VCodeModel vCodeModel);
    }

    interface View extends BaseView<QuickLoginFragment> {
        //开启倒计时
        void startCountDown(boolean isVoice);

        //关闭倒计时
        void stopCountCown();

        //开关电话准许按钮
        public void changeCallTag(boolean cando);

        /**
         * 重新弹出滑块验证
         */
        public void refreshSlideVerify();

        /**
         * 重新弹出绑定确认
         */
        public void repeatBindingDialog(String title);

        void refreshLoginBtnStatus();

    }

    abstract class Presenter extends BasePresenter<View, ModelImpl> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void setQuickLoginResult(QuickLoginPresenter.QuickLoginResult quickLoginResult);

        public abstract QuickLoginPresenter.QuickLoginResult getQuickLoginResult();

        public abstract void getVoiceCode(String phoneNum);

        public abstract void getVerify(String phoneNum);

        public abstract void getSettingVerify(String phoneNum, int verifyModel);

        public abstract void quickLogin(String phoneNum, String verifyCode);

        public abstract void quickBinding(String phoneNum, String verifyCode);

        public abstract void verificationPhone(String phoneNum, String verifyCode);

        public abstract void changeBinding();


        /**
         * Overload of getVoiceCode that also takes a verification mode, matching the int parameter
         * of getSettingVerify.
         */
        public abstract void getVoiceCode(String phoneNum, int verifyModel);


        public abstract void loginSuccess();

        /**
         * Re-binding takes the condition and verifyToken in addition to the phone number and SMS
         * code.
         */
        public abstract void reBindPhoneNum(String phoneNum, String smsCode, String condition, String verifyToken);

        /**
         * 注销
         */
        public abstract void logout();
    }

    /**
     * Callback that receives the phone number and SMS code once verification succeeds.
     */
    public interface VerificationCallback {
        public void verificatSuccess(String phoneNum, String smscode);
    }
}
