/*
 * Keeps the logged-in account's fields in SettingsManager and exposes them through a shared
 * singleton, so this class holds no account state of its own. saveAccountInfo writes the profile
 * fields, runs the HTTP module's save hook, refreshes cookies, stores the sid last and then
 * re-binds the device; removeAccountInfo resets the account fields and also re-binds. Login state
 * is derived only from the stored sid. Network calls go through a freshly created Retrofit
 * PublicHttpApi and are enqueued asynchronously; only autoLogin passes its response to a
 * caller-supplied LoginExecute, and the other calls hide toasts and ignore results.
 */
package com.garneno.support.manager;

import android.text.TextUtils;

import com.garneno.support.constants.Account;
import com.garneno.support.http.HttpImpl;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.PublicHttpApi;
import com.garneno.support.http.netexecute.AgainAutoLoginInerceptor;
import com.garneno.support.http.netexecute.LoginExecute;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 帐户管理类：包括账户信息获取&保存&修改
 */

public class AccountManager {

    private final static AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * String fields are set to null and the numeric ones (account ID, member ID, level, login
     * type) to -1 as their empty value. The device binding is sent only after all fields are
     * cleared.
     */
    public void removeAccountInfo() {
        SettingsManager.getInstance().setUserName(null);
        SettingsManager.getInstance().setPassword(null);
        SettingsManager.getInstance().setSid(null);
        SettingsManager.getInstance().setAccountId(-1L);
        SettingsManager.getInstance().setMemberId(-1L);
        SettingsManager.getInstance().setMobile(null);
        SettingsManager.getInstance().setName(null);
        SettingsManager.getInstance().setLevel(-1);
        SettingsManager.getInstance().setLoginType(-1);
        SettingsManager.getInstance().setOpenId(null);
        SettingsManager.getInstance().setUnionId(null);
        SettingsManager.getInstance().setUcenterMemberId(null);
        SettingsManager.getInstance().setUserHeadImgUrl(null);
        bindAppDeviceTask();
    }

    public String getSid() {
        return SettingsManager.getInstance().sid();
    }

    /**
     * Clearing the sid, as removeAccountInfo does, is what logs the user out; a null sid and an
     * empty sid both count as not logged in.
     */
    public boolean hasLogin() {
        return !TextUtils.isEmpty(SettingsManager.getInstance().sid());
    }

    public String getName() {
        return SettingsManager.getInstance().name();
    }

    public String getMobile() {
        return SettingsManager.getInstance().mobile();
    }


    public long getMemberId() {
        return SettingsManager.getInstance().memberId();

    }

    /**
     * accountInfo and its getData() must be non-null, or the first line throws. Open ID and union
     * ID are not written here, so values from an earlier session stay unless removeAccountInfo
     * ran.
     */
    public void saveAccountInfo(Account accountInfo) {
        SettingsManager.getInstance().setUserName(accountInfo.getData().getUsername());
        SettingsManager.getInstance().setPassword(accountInfo.getData().getPassword());
        SettingsManager.getInstance().setAccountId(accountInfo.getData().getAccountId());
        SettingsManager.getInstance().setMemberId(accountInfo.getData().getMemberId());
        SettingsManager.getInstance().setMobile(accountInfo.getData().getMobile());
        SettingsManager.getInstance().setName(accountInfo.getData().getName());
        SettingsManager.getInstance().setLevel(accountInfo.getData().getLevel());
        SettingsManager.getInstance().setLoginType(accountInfo.getData().getLoginType());
        SettingsManager.getInstance().setUcenterMemberId(accountInfo.getData().getUcenter_member_id());
        SettingsManager.getInstance().setUserHeadImgUrl(accountInfo.getData().getHeadImg());

        HttpImpl.getHModule().onSave();
        HttpUtils.getInstance().setOkHttpCookie();

        String loginId = accountInfo.getData().getUsername();
        String mobile = getInstance().getMobile();
        if (!TextUtils.isEmpty(accountInfo.getData().getUcenter_member_id())) {
            loginId = accountInfo.getData().getUcenter_member_id();
        } else {
            loginId = accountInfo.getData().getMemberId() + "";
        }
        // The sid is stored after the profile fields, save hook and cookie refresh, so hasLogin
        // turns true only once those have run.
        SettingsManager.getInstance().setSid(accountInfo.getData().getSid());

        bindAppDeviceTask();

    }

    /**
     * 绑定商家、设备信息
     */
    public void bindAppDeviceTask() {
        // A new API proxy is created for each call, and the empty success, failure and special
        // handlers mean the caller learns nothing of the outcome.
        final Call<EmptyDataModel> call = getPublicHttpApi().bindDevMessage(PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response<EmptyDataModel> response, int requestTag) {
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int requestTag) {
                    }

                    @Override
                    public void onSpecial(Response<EmptyDataModel> response, int Response, int requestTag) {

                    }
                })
                .setHideToast(true)
                .build());
    }

    /**
     * 注意：登录为空/退出登录的时候，传参数为空
     * IM登录项
     * 更新用户名
     */
    public void QyLogin(boolean login) {
        // Starts with an empty name and telephone; when login is true that Call is replaced before
        // enqueueing by one carrying the cached name and mobile, so only one request is sent.
        // Source is always Android.
        Call<EmptyDataModel> call = getPublicHttpApi().qyLogin(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("userName", "telephone", "source"), Arrays.asList("", "", "Android")));
        if (login) {
            call = getPublicHttpApi().qyLogin(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("userName", "telephone", "source"), Arrays.asList(AccountManager.getInstance().getName(), AccountManager.getInstance().getMobile(), "Android")));

        }
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response<EmptyDataModel> response, int requestTag) throws Exception {

                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int requestTag) {
                    }

                    @Override
                    public void onSpecial(Response<EmptyDataModel> response, int Response, int requestTag) {

                    }
                })
                .setHideToast(true)
                .build());
    }

    //保存(修改)昵称
    public void setCachedNickName(String name) {
        // Writes the same name field that getName reads, so the new nickname is visible at once.
        SettingsManager.getInstance().setName(name);
    }

    //获取缓存中的用户名
    public String getUserName() {
        return SettingsManager.getInstance().username();
    }

    public String getPassword() {
        return SettingsManager.getInstance().password();
    }

    public String getOpenId() {

        return SettingsManager.getInstance().getOpenId();
    }
    public int getLoginType(){
        return SettingsManager.getInstance().getLoginType();
    }

    public String getUnionId(){
        return SettingsManager.getInstance().getUnionId();
    }

    public long getAccountId() {
        return SettingsManager.getInstance().accountId();
    }

    public String getUcenterMemberId(){

        return SettingsManager.getInstance().getUcenterMemeberId();
    }


    private PublicHttpApi publicHttpApi;

    /**
     * Builds a new proxy on every call from whatever Retrofit HttpUtils returns at that moment,
     * overwriting the field each time.
     */
    public PublicHttpApi getPublicHttpApi() {
        publicHttpApi = HttpUtils.getInstance().getRetrofit().create(PublicHttpApi.class);
        return publicHttpApi;
    }

    /**
     * 自动登录
     * AgainAutoLoginInerceptor
     * LoginExecute
     */
    public boolean autoLogin(LoginExecute loginExecute) {
        // Requires a non-empty password plus a mobile or a username, and the mobile wins when both
        // exist. For example, username "u1", mobile "" and password "p" sends username "u1".
        // Returns true as soon as the request is enqueued, not when login succeeds, and returns
        // false with nothing sent when credentials are missing.
        String username = getUserName();
        String password = getPassword();
        String mobile = getMobile();
        if (((!TextUtils.isEmpty(username)) || (!TextUtils.isEmpty(mobile))) && !TextUtils.isEmpty(password)) {
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(mobile)) {
                params.put("username", mobile);
            } else {
                params.put("username", username);
            }
            params.put("password", password);
            params.put("auto", "auto");

            Call<Account> call = getPublicHttpApi().loginLoader(params);
            // The result goes to the caller's LoginExecute, with AgainAutoLoginInerceptor attached
            // to the callback.
            call.enqueue(new JztNetCallback<Account>()
                    .setInterceptor(new AgainAutoLoginInerceptor())
                    .setJztNetExecute(loginExecute)
                    .build());
            return true;
        }
        return false;
    }

}
