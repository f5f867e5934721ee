/*
 * Drives the quick-login fragment: it requests SMS or voice codes, logs in with a code, binds a
 * phone number to a third-party login, verifies and rebinds phone numbers, and logs out, each
 * request running asynchronously through JztNetCallback. The code requests and the login share the
 * callbacks on this class, told apart by flag 0 (SMS code), 1 (voice code) and 2 (login), while
 * the other requests use their own anonymous callbacks. The sid kept from a code reply is sent
 * with quickLogin, so a code must be requested first. Finished logins and bindings are reported
 * through the QuickLoginResult listener.
 */
package com.garneno.userinfo.login.ui.quicklogin;

import android.content.Intent;
import android.widget.Toast;

import com.garneno.support.constants.Account;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.login_api.LoginHttpApi;
import com.garneno.support.http.model.VCodeModel;
import com.garneno.support.http.model.VerigyType;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class QuickLoginPresenter extends QuickLoginContract.Presenter implements JztNetExecute {
    /**
     * Retrofit service built once in the constructor for logout, binding, verification and
     * new-user checks; code and login requests use the account manager's public API instead.
     */
    private LoginHttpApi loginHttpApi;
    private QuickLoginResult quickLoginResult;
    /**
     * Sid from the latest code reply; it starts empty and is passed as it is to quickLogin, so
     * logging in before any code reply sends an empty sid.
     */
    private String sid = "";

    public QuickLoginPresenter(QuickLoginContract.View pBaseView) {
        super(pBaseView);
        // The model is set here because every callback below reads and writes it through
        // getPModelImpl.
        setModelImpl(new QuickLoginModelImpl());
        loginHttpApi = HttpUtils.getInstance().getRetrofit().create(LoginHttpApi.class);
    }

    @Override
    public void getVerify(String moble) {
        Call<VCodeModel> call = AccountManager.getInstance().getPublicHttpApi().getVerifyLoader(
                moble, VerigyType.Message_Login.getType());
        // The progress dialog shown here is closed in each shared callback, whether the reply
        // succeeds, fails or is special.
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<VCodeModel>().setTag(getPView().TAG)
                .setFlag(0).setJztNetExecute(this).build());
    }

    @Override
    public void getSettingVerify(String moble, int type) {
        Call<VCodeModel> call = AccountManager.getInstance().getPublicHttpApi().getSettingVerifyLoader(moble, type);
        getPView().getBaseAct().showDialog();
        // Flag 0 sends this reply down the SMS branch as well, so it also starts the countdown and
        // replaces the stored sid.
        call.enqueue(new JztNetCallback<VCodeModel>().setTag(getPView().TAG)
                .setFlag(0).setJztNetExecute(this).build());
    }

    @Override
    public void getVoiceCode(String moble) {
        Call<VCodeModel> call = AccountManager.getInstance().getPublicHttpApi().getVoiceVerifyLoader(
                moble, VerigyType.Voice_Login.getType());
        getPView().getBaseAct().showDialog();
        // Flag 1 routes the reply to the voice branch, which also switches the view's call tag.
        call.enqueue(new JztNetCallback<VCodeModel>().setTag(getPView().TAG)
                .setFlag(1).setJztNetExecute(this).build());
    }

    @Override
    public void getVoiceCode(String moble, int type) {
        Call<VCodeModel> call = AccountManager.getInstance().getPublicHttpApi().getVoiceVerifyLoader(moble, type);
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<VCodeModel>().setTag(getPView().TAG)
                .setFlag(1).setJztNetExecute(this).build());
    }

    @Override
    public void quickLogin(String mobile, String mobileCode) {
        // Reads the sid field at call time; no dialog is shown here, though the flag-2 branch
        // still closes one.
        Call<Account> call = AccountManager.getInstance().getPublicHttpApi().quickLoginLoader(sid, mobile, mobileCode);
        call.enqueue(new JztNetCallback<Account>().setTag(getPView().TAG)
                .setFlag(2).setJztNetExecute(this).build());
    }

    @Override
    public void logout() {
        //退出当前账号
        Call<EmptyDataModel> call = loginHttpApi.toLogout(SettingsManager.getInstance().username());
        // No tag or flag is set; local account data is removed only after the server confirms the
        // logout, and a failure leaves it in place.
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response response, int flag) {
                        AccountManager.getInstance().removeAccountInfo();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {

                    }

                    @Override
                    public void onSpecial(Response response, int type, int flag) {
                    }
                }).build());
    }


    /**
     * 快速登录后进行绑定手机号
     *
     * @param pMobileNum
     * @param pMobileCode
     */
    @Override
    public void quickBinding(final String pMobileNum, String pMobileCode) {
        // A null body means no third-party details were set on the model, and then no request is
        // made.
        Map<String, String> pBody = getPModelImpl().creadBindReqData(pMobileNum, pMobileCode);
        if (pBody!=null){
            Call<Account> call = loginHttpApi.otherBinding(pBody);
            call.enqueue(new JztNetCallback<Account>().setTag(getPView().TAG)
                    .setJztNetExecute(new JztNetExecute<Account>() {
                        @Override
                        public void onSuccess(Call call, Response response, int flag) {
                            if (getPView() != null) {
                                getPView().getBaseAct().delDialog();
                            }
                            Account pAccount = (Account) response.body();
                            if (getPModelImpl().checkAccount(pAccount)) {
                                // When the reply says the number is already bound elsewhere, the
                                // number is kept for changeBinding and a confirmation dialog is
                                // shown; the account is saved in both branches, but only the other
                                // branch reports success at once.
                                if (getPModelImpl().isBindMobile()) {//手机号已绑定别的账号
                                    getPModelImpl().setChangePhoneNum(pMobileNum);
                                    getPView().repeatBindingDialog(getPModelImpl().getRepeatBindingDialogTitle());
                                    // Login type and unionId are copied onto the account before
                                    // saving so the stored account records the third-party login.
                                    getPModelImpl().addOtherInfo4Acc(pAccount);
                                    AccountManager.getInstance().saveAccountInfo(pAccount);
                                } else {
                                    getPModelImpl().addOtherInfo4Acc(pAccount);
                                    AccountManager.getInstance().saveAccountInfo(pAccount);
                                    ToastUtil.showToast("绑定成功！", Toast.LENGTH_LONG);
                                    if (quickLoginResult != null){
                                        quickLoginResult.onSuccess4quick();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t, int flag) {
                            if (getPView() != null) {
                                getPView().getBaseAct().delDialog();
                            }
                        }

                        @Override
                        public void onSpecial(Response response, int type, int flag) {
                            if (getPView() != null) {
                                getPView().getBaseAct().delDialog();
                            }
                        }
                    }).build());
        }
    }

    @Override
    public void verificationPhone(final String mobile, String mobileCode) {
        getPView().getBaseAct().showDialog();
        Call<EmptyDataModel> call = loginHttpApi.verificationPhoneNum(mobile, mobileCode);
        call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(getPView().TAG)
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response response, int flag) {
                        if (getPView() != null) {
                            getPView().getBaseAct().delDialog();
                        }
                        // Success is passed on only if the hosting activity implements
                        // VerificationCallback; otherwise the reply just closes the dialog.
                        if (getPView().getBaseAct() instanceof QuickLoginContract.VerificationCallback) {
                            QuickLoginContract.VerificationCallback callback = (QuickLoginContract.VerificationCallback) getPView().getBaseAct();
                            callback.verificatSuccess(mobile,mobileCode);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        if (getPView() != null) {
                            getPView().getBaseAct().delDialog();
                        }
                    }

                    @Override
                    public void onSpecial(Response response, int type, int flag) {
                        if (getPView() != null) {
                            getPView().getBaseAct().delDialog();
                        }
                    }
                }).build());
    }

    @Override
    public void reBindPhoneNum(final String mobile, String mobileCode, String mobileOld, String mobileCodeOld) {
        getPView().getBaseAct().showDialog();
        Call<EmptyDataModel> call = loginHttpApi.rebindSubmit(mobile, mobileCode, mobileOld, mobileCodeOld);
        call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(getPView().TAG)
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response response, int flag) {
                        if (getPView() != null) {
                            getPView().getBaseAct().delDialog();
                        }
                        // The new number is stored locally only after the server accepts the
                        // rebind, and the screen then closes.
                        SettingsManager.getInstance().setMobile(mobile);
                        ToastUtil.showToast("更换绑定手机号成功!", Toast.LENGTH_SHORT);
                        getPView().getBaseAct().finish();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        if (getPView() != null) {
                            getPView().getBaseAct().delDialog();
                        }
                    }

                    @Override
                    public void onSpecial(Response response, int type, int flag) {
                        if (getPView() != null) {
                            getPView().getBaseAct().delDialog();
                        }
                    }
                }).build());
    }

    @Override
    public void changeBinding() {
        // Sends the number that quickBinding kept when its reply reported an existing binding; if
        // that number is empty or no third-party details are set, the body is null and nothing is
        // sent.
        Map<String, String> para = getPModelImpl().creadChangeBindReqData();
        if (para != null) {
            getPView().getBaseAct().showDialog();
            Call<EmptyDataModel> call = loginHttpApi.changeBinding(para);
            call.enqueue(new JztNetCallback<EmptyDataModel>()
                    .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                        @Override
                        public void onSuccess(Call call, Response response, int flag) {
                            getPView().getBaseAct().delDialog();
                            if (quickLoginResult != null) {
                                quickLoginResult.onSuccess4quick();
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t, int flag) {
                            getPView().getBaseAct().delDialog();
                        }

                        @Override
                        public void onSpecial(Response response, int type, int flag) {
                            getPView().getBaseAct().delDialog();
                        }
                    })
                    .build());
        }
    }

    /**
     * Asks the server whether the logged-in user is new, sending an empty parameter map;
     * setHideToast suppresses the callback's toast for this request.
     */
    public void checkNewUser() {
        getPView().getBaseAct().showDialog();
        Map<String, String> params = new HashMap<>();
        Call<BaseModel<Integer>> call = loginHttpApi.checkNewUser(params);
        call.enqueue(new JztNetCallback<BaseModel<Integer>>()
                .setJztNetExecute(new JztNetExecute<BaseModel<Integer>>() {

                    @Override
                    public void onSuccess(Call call, Response<BaseModel<Integer>> response, int flag) {
                        getPView().getBaseAct().delDialog();
                        // A data value of 1 marks a new user, so the screen closes and the
                        // set-password screen opens through the router; any other value finishes
                        // the login through loginSuccess.
                        int isNewUser = response.body().getData();
                        if (isNewUser == 1) {
                            getPView().getBaseAct().finish();
                            //设置密码界面
                            Intent intent = (Intent) Router.invoke(getPView().getBaseAct(), "melralia://jzt.jump.com/setpsw");
                            getPView().startActivityForResult(intent, 0);
                        } else {
                            loginSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getPView().getBaseAct().delDialog();
                    }

                    @Override
                    public void onSpecial(Response response, int type, int flag) {
                        getPView().getBaseAct().delDialog();
                    }
                }).setHideToast(true)
                .build());
    }

    @Override
    public void loginSuccess() {
        if (quickLoginResult != null) {
            quickLoginResult.onSuccess4quick();
        }
    }

    @Override
    public void onSuccess(Call pCall, Response pResponse, int pFlag) {
        if (getPView() != null) {
            getPView().getBaseAct().delDialog();
        }
        // Flag values match those set when each request was enqueued: 0 for both SMS code
        // requests, 1 for both voice requests, 2 for quickLogin.
        switch (pFlag) {
            case 0://发送短信登录验证码
                getPView().startCountDown(false);
                VCodeModel mVCodeModel = (VCodeModel) pResponse.body();
                // The reply goes to the model first so getSid can apply its empty-string fallback
                // before the sid field is updated.
                getPModelImpl().setVCodeModel(mVCodeModel);
                sid = getPModelImpl().getSid();
                break;
            case 2://完成登录
                // Saves the returned account, clears the stored mobile code and phone, stops the
                // countdown and resets the public headers before starting checkNewUser, whose
                // reply decides between the set-password screen and loginSuccess.
                AccountManager.getInstance().saveAccountInfo((Account) pResponse.body());
                getPModelImpl().setModel((Account) pResponse.body());
                SettingsManager.getInstance().setMobileCode("");
                SettingsManager.getInstance().setPhone("");
                getPView().stopCountCown();
                HttpUtils.getInstance().setHttpPublicHeaderDefault();
                checkNewUser();

                ZhugeUtils.getInstance();
                // Records a completed login event with SMS quick login as the login method.
                ZhugeUtils.eventTrack("完成注册/登录", Arrays.asList("登录方式"), Arrays.asList("短信快捷登录"));

                break;
            case 1://电话验证登录
                // Voice replies start the countdown with true, unlike the SMS branch, and also
                // switch the view's call tag.
                getPView().startCountDown(true);
                getPModelImpl().setVCodeModel((VCodeModel) pResponse.body());
                sid = getPModelImpl().getSid();
                getPView().changeCallTag(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call pCall, Throwable pT, int pFlag) {
        if (getPView() != null) {
            getPView().getBaseAct().delDialog();
        }
    }

    @Override
    public void onSpecial(Response pResponse, int type, int pFlag) {
        if (getPView() != null) {
            getPView().getBaseAct().delDialog();
        }

        // Only a special reply to a flag-0 request, an SMS code from getVerify or
        // getSettingVerify, is tracked as a failed code send.
        if (ZhugeUtils.getInstance() != null && pFlag==0) {
            ZhugeUtils.getInstance();
            ZhugeUtils.eventTrack("发送验证码", Arrays.asList("失败原因"), Arrays.asList("验证码发送失败"));
        }

    }

    @Override
    public QuickLoginFragment getPView() {
        // Casts the base view to QuickLoginFragment; a view of any other type would throw
        // ClassCastException here.
        return (QuickLoginFragment) super.getPView();
    }

    /**
     * Listener told when a login or binding finishes: after the new-user check for an existing
     * user, after a bind with no prior binding, and after changeBinding succeeds.
     */
    public interface QuickLoginResult {
        void onSuccess4quick();
    }

    @Override
    public QuickLoginResult getQuickLoginResult() {
        return quickLoginResult;
    }

    @Override
    public void setQuickLoginResult(QuickLoginResult pQuickLoginResult) {
        // May stay null; every caller checks for null before notifying.
        this.quickLoginResult = pQuickLoginResult;
    }

}
