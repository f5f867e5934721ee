/*
 * Drives social-platform login for LoginActivity. It authorizes through the UMeng share API when
 * needed, fetches the platform profile, and posts the derived union id to the login endpoint
 * through Retrofit. If the response carries account data, it saves the account and notifies the
 * view. If the response has no data, it opens AccountBindingActivity with the third-party user
 * stored in the LoginAcModelImpl set in the constructor. Each stage shows a loading dialog when it
 * starts, and the callbacks dismiss it.
 */
package com.garneno.userinfo.login.ui;

import android.content.Intent;
import android.widget.Toast;

import com.garneno.support.constants.Account;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.api.login_api.LoginHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginAcPresenter extends LoginAcContract.Presenter {
    private LoginHttpApi apiNew;
    private UMShareAPI mShareAPI;

    LoginAcPresenter(LoginAcContract.View pBaseView, UMShareAPI shareAPI) {
        super(pBaseView);
        setModelImpl(new LoginAcModelImpl());
        apiNew = HttpUtils.getInstance().getRetrofit().create(LoginHttpApi.class);
        mShareAPI = shareAPI;
    }

    @Override
    public void othersLogin(final SHARE_MEDIA share_media){
        // Only QQ is checked for an installed client; other platforms go straight to
        // authorization.
        if (SHARE_MEDIA.QQ==share_media&&!mShareAPI.isInstall(getPView(), share_media)){
            ToastUtil.showToast("请安装QQ客户端");
            return;
        }
        // An already-authorized platform skips OAuth and fetches the profile directly. Otherwise
        // umAuthListener chains into the same profile fetch when it completes, so both paths end
        // in umAuthMesListener.
        if (mShareAPI.isAuthorize(getPView(), share_media)) {
            mShareAPI.getPlatformInfo(getPView(), share_media, umAuthMesListener);
        } else{
            mShareAPI.doOauthVerify(getPView(), share_media, umAuthListener);
        }
    }

    @Override
    public void toUserProtocolView() {
        getPView().startActivity(((Intent) Router.invoke(getPView(), "melralia://jzt.jump.com/web"))
                .putExtra("url", Urls.WEB_DOMAIN + "agreement.html")
                .putExtra("hideLfteBtn", false).putExtra("showDownloadBtn", true));
    }

    /**
     * First stage, the OAuth callbacks: a non-null result leads on to getPlatformInfo, while
     * errors and cancels dismiss the dialog and show a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            getPView().showDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
            getPView().delDialog();
            if (null != data)
                mShareAPI.getPlatformInfo(getPView(), platform, umAuthMesListener);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            getPView().delDialog();
            Toast.makeText(getPView(), "授权失败", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            getPView().delDialog();
            Toast.makeText(getPView(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    private UMAuthListener umAuthMesListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            getPView().showDialog();
        }

        @Override
        public void onComplete(final SHARE_MEDIA share_media, int i, Map<String, String> map) {
            getPView().delDialog();
            Toast.makeText(getPView(), "授权成功", Toast.LENGTH_SHORT).show();
            if (!map.isEmpty()) {
                // Maps the platform to the loginType code the model expects: WEIXIN 1, SINA 2, QQ
                // 3. Other platforms stop here after the success toast.
                switch (share_media) {
                    case WEIXIN:
                        quickLogin4Others(map, 1);
                        break;
                    case SINA:
                        quickLogin4Others(map, 2);
                        break;
                    case QQ:
                        quickLogin4Others(map, 3);
                        break;
                    default:
                        break;
                }
            }

        }

        // Profile errors and cancels only dismiss the dialog and show no message.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            getPView().delDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            getPView().delDialog();
        }
    };

    /**
     * The order matters: setOtherUser stores the user in the model before getOthierReqMap reads
     * it. A null request map (no union id) ends the flow with no request and no message.
     */
    private void quickLogin4Others(Map<String, String> map, final int loginType) {
        getPModelImpl().setOtherUser(map, loginType);
        Map<String, String> userMap = getPModelImpl().getOthierReqMap();
        if (null!=userMap){
            getPView().showDialog();
            Call<Account> call = apiNew.getAccpuntInfo(userMap);
            call.enqueue(new Callback<Account>() {
                @Override
                public void onResponse(Call<Account> call, Response<Account> response) {
                    getPView().delDialog();
                    // A non-200 code or an empty body is routed to onFailure with a bare
                    // Throwable, so the user sees the same failure toast as for a network error.
                    if (response.code()==200&&null!=response.body()){
                        Account accAccount = response.body();
                        // Null data means the server holds no account for this union id, so the
                        // user is sent to binding instead of being logged in.
                        if (null!=accAccount.getData()) {
                            AccountManager.getInstance().saveAccountInfo(accAccount);
                            getPView().onLoginSuccess();
                            // Tracking runs only when the tracker instance exists. The label keeps
                            // its generic third-party value for any loginType other than 1, 2 or
                            // 3.
                            if (ZhugeUtils.getInstance()!=null) {
                                String type = "三方登录";
                                switch (loginType) {
                                    case 2:
                                        type = "微博登录";
                                        break;
                                    case 3:
                                        type = "QQ登录";
                                        break;
                                    case 1:
                                        type = "微信登录";
                                        break;
                                }
                                ZhugeUtils.getInstance().eventTrack("完成注册/登录", Arrays.asList("登录方式"), Arrays.asList(type));
                            }
                        }else {
                            Intent intent = new Intent(getPView(), AccountBindingActivity.class);
                            // This is the user stored by setOtherUser above; putExtra accepts it
                            // only as a Parcelable or Serializable type.
                            intent.putExtra("KEY_OtherUser_Info", getPModelImpl().getOtherUser());
                            ToastUtil.showToast("没有绑定过，准备绑定", Toast.LENGTH_SHORT);
                            // The binding result returns to LoginActivity under request code
                            // 0x111.
                            getPView().startActivityForResult(intent, 0x111);
                        }
                    }else onFailure(call, new Throwable());
                }
                @Override
                public void onFailure(Call<Account> call, Throwable throwable) {
                    getPView().delDialog();
                    ToastUtil.showToast("登录失败！", Toast.LENGTH_SHORT);
                }
            });
        }
    }

    /**
     * Narrows the base view to LoginActivity, so one object serves as Context, Activity and view.
     * A view of any other type would throw ClassCastException here.
     */
    @Override
    public LoginActivity getPView() {
        return (LoginActivity) super.getPView();
    }
}
