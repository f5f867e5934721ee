/*
 * Signs the current member into the IM SDK. autoLogin stores a context and, if the app account is
 * logged in, calls loginAccount. loginAccount posts the member id, the app key from the manifest
 * and the environment's secret to the backend through Retrofit. The returned accid and token go to
 * userLogin, which calls NimUIKit.login. On code 302 or 404 it registers the account through
 * ContactHttpClient and then logs in again.
 */
package com.netease.nim.avchatkit.avchatlogin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.garneno.support.constants.Urls;
import com.garneno.support.constants.UrlsType;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.doctor_api.DoctorHttpApi;
import com.garneno.support.http.api.doctor_api.LoginAccountBean;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.netease.nim.avchatkit.common.dialog.DialogMaker;
import com.netease.nim.avchatkit.common.log.LogUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.custom.utils.DemoCache;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 网易云音视频登录工具
 */
public class AVChatLoginUtil {

    /**
     * Set only by autoLogin; loginAccount reads the app key through it, and with no context
     * readAppKey catches the resulting exception and sends a null key.
     */
    private Context mContext;

    private static final String TAG = "AVChatLoginUtil";

    // must be declared before instance so the constructor's choice is not overwritten
    public static String appSecret = "ADMIN_APP_SECRET_PLACEHOLDER";

    /**
     * Created eagerly at class load; its constructor builds the API proxy and sets the shared
     * static secret.
     */
    public static AVChatLoginUtil instance = new AVChatLoginUtil();

    private DoctorHttpApi api;

    public static AVChatLoginUtil getInstance() {
        return instance;
    }

    //根据环境选择 appSecret
    public AVChatLoginUtil() {
        api = HttpUtils.getInstance().getRetrofit()
                .create(DoctorHttpApi.class);
        // The secret depends on whether WEB_DOMAIN contains the ADMIN URL, and every constructor
        // call chooses it again.
        if (Urls.WEB_DOMAIN.contains(UrlsType.ADMIN.getUrl())) {
            appSecret = "ADMIN_APP_SECRET_PLACEHOLDER";
        } else {
            appSecret = "APP_SECRET_PLACEHOLDER";
        }
    }


    public void loginAccount() {
        HashMap<String, String> map = new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(map);
        map.put("accid", "" + SettingsManager.getInstance().memberId());
        // These entries are put after the common parameters, so on a shared key these values win.
        map.put("appKey", readAppKey(mContext));
        map.put("appSecret", appSecret);
        Call<LoginAccountBean> call = api.loginAccount(map);
        // The toast is hidden and failures and special responses are ignored, so a failed request
        // leaves the SDK logged out.
        call.enqueue(new JztNetCallback<LoginAccountBean>()
                .setJztNetExecute(new JztNetExecute<LoginAccountBean>() {
                    @Override
                    public void onSuccess(Call call, Response<LoginAccountBean> response, int flag) throws Exception {
                        // Assumes the body and its data are present.
                        userLogin(response.body().getData().getAccid(), response.body().getData().getToken());
                    }


                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {

                    }

                    @Override
                    public void onSpecial(Response<LoginAccountBean> response, int specialType, int flag) {

                    }
                }).setHideToast(true)
                .build());

    }

    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * 网易云音视频 登录
     */
    private void userLogin(final String userName, final String mToken) {
        // The lowercased name is used for login and the cache, while registration receives the
        // original name.
        final String account = userName.toLowerCase();
        final String token = mToken;

        loginRequest = NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.e(TAG, "登录成功:" + account);
                DemoCache.setAccount(account);
            }

            @Override
            public void onFailed(int code) {
                // Codes 302 and 404 lead to registration followed by a new login; any other code
                // is only logged.
                if (code == 302 || code == 404) {
                    LogUtil.e(TAG, "账号或密码错误");
                    userRegister(userName, mToken);
                } else {
                    LogUtil.e(TAG, "登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * 外面登陆
     */
    public void autoLogin(Context context) {
        // The context must be stored before loginAccount runs, because readAppKey needs it.
        this.mContext = context;
        if (AccountManager.getInstance().hasLogin()) {
            loginAccount();
        }
    }


    /**
     * 注册账号, 成功后重新登录
     */
    private void userRegister(final String userName, final String token) {
        // On success it logs in again with the same name and token; in both outcomes the progress
        // dialog is dismissed.
        ContactHttpClient.getInstance().register(userName, userName, token, new ContactHttpClient.ContactHttpCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.e(TAG, "注册成功，登录账号");
                userLogin(userName, token);
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                LogUtil.e(TAG, "注册失败");
                DialogMaker.dismissProgressDialog();
            }
        });
    }


    /**
     * 获取 myKey 网易云音视频的key
     * 配置在manifest中
     *
     * @param context 上下文
     * @return key
     */
    private static String readAppKey(Context context) {
        // Any exception is printed and the method returns null, including a null context or
        // missing metaData; an absent key also yields null from getString.
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
