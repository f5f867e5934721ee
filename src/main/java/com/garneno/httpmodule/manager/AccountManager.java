/*
 * Keeps the logged-in account in SettingsManager and exposes it to the rest of the app;
 * AccountManager itself holds only the lazily built Retrofit API. saveAccountInfo writes the
 * account fields, then refreshes the HTTP module and cookies and registers the customer-service
 * user. removeAccountInfo clears the same settings and cookies and switches customer service to an
 * anonymous user keyed by device ID. autoLogin replays the stored credentials through the login
 * endpoint asynchronously.
 */
package com.garneno.httpmodule.manager;

import android.text.TextUtils;

import com.garneno.chat.qiyu.QiyuChat;
import com.garneno.chat.qiyu.QiyuUser;
import com.garneno.constantresmodule.constants.Account;
import com.garneno.httpmodule.HttpImpl;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.api.PublicHttpApi;
import com.garneno.httpmodule.netexecute.AgainAutoLoginInerceptor;
import com.garneno.httpmodule.netexecute.LoginExecute;
import com.garneno.utilsmodule.AppManager;
import com.garneno.utilsmodule.SettingsManager;

import java.util.HashMap;
import java.util.Map;

public class AccountManager {

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static final AccountManager instance = new AccountManager();
    /**
     * 接口类
     */
    private PublicHttpApi publicHttpApi;

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * Text fields are set to null and numeric ones to -1. A member ID of -1 then makes
     * addCommenParams drop memberId, and a null sid makes hasLogin false.
     */
    public void removeAccountInfo() {
        SettingsManager.getInstance().setUserName(null);
        SettingsManager.getInstance().setPassword(null);
        SettingsManager.getInstance().setSid(null);
        SettingsManager.getInstance().setAccountId(-1);
        SettingsManager.getInstance().setMemberId(-1);
        SettingsManager.getInstance().setMobile(null);
        SettingsManager.getInstance().setName(null);
        SettingsManager.getInstance().setLevel(-1);
        SettingsManager.getInstance().setLoginType(-1);
        SettingsManager.getInstance().setOpenId(null);
        SettingsManager.getInstance().setUnionId(null);
        SettingsManager.getInstance().setUcenterMemberId(null);
        SettingsManager.getInstance().setUserHeadImgUrl(null);
        // Cookies are removed after the settings are cleared, and customer service is switched to
        // an anonymous user last.
        HttpUtils_2.getInstance().removeOkHttpCookie();
        //七鱼客服
        QiyuChat.getInstance().unRegisterUser();
        QiyuChat.getInstance().anonymousUser(AppManager.getInstance().getDeviceId());
    }

    public String getSid() {
        return SettingsManager.getInstance().sid();
    }

    /**
     * Login state is judged only by a non-empty stored sid, not by member ID or credentials.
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
     * Expects account.getData() to be non-null. The settings are written before onSave and
     * setOkHttpCookie run.
     */
    public void saveAccountInfo(Account account) {
        SettingsManager.getInstance().setUserName(account.getData().getUsername());
        SettingsManager.getInstance().setPassword(account.getData().getPassword());
        SettingsManager.getInstance().setSid(account.getData().getSid());
        SettingsManager.getInstance().setAccountId(account.getData().getAccountId());
        SettingsManager.getInstance().setMemberId(account.getData().getMemberId());
        SettingsManager.getInstance().setMobile(account.getData().getMobile());
        SettingsManager.getInstance().setName(account.getData().getName());
        SettingsManager.getInstance().setLevel(account.getData().getLevel());
        SettingsManager.getInstance().setLoginType(account.getData().getLoginType());
        SettingsManager.getInstance().setUcenterMemberId(account.getData().getUcenter_member_id());
        SettingsManager.getInstance().setUserHeadImgUrl(account.getData().getHeadImg());

        HttpImpl.getHModule().onSave();
        HttpUtils_2.getInstance().setOkHttpCookie();

        //七鱼客服
        String userName = account.getData().getUsername();
        // Reads back the mobile number that was just saved above, so it matches
        // account.getData().getMobile().
        String accountMobile = AccountManager.getInstance().getMobile();
        // Any previously registered user is unregistered before the new one is registered.
        QiyuChat.getInstance().unRegisterUser();
        QiyuChat.getInstance().registerUser(new QiyuUser(account.getData().getUcenter_member_id()+"", userName, accountMobile, null));
    }

    public void setCachedNickName(String name) {
        SettingsManager.getInstance().setName(name);
    }

    public String getUserName() {
        return SettingsManager.getInstance().username();
    }

    public String getPassword() {
        return SettingsManager.getInstance().password();
    }

    public String getOpenId() {
        return SettingsManager.getInstance().getOpenId();
    }

    public int getLoginType() {
        return SettingsManager.getInstance().getLoginType();
    }

    public String getUnionId() {
        return SettingsManager.getInstance().getUnionId();
    }

    public long getAccountId() {
        return SettingsManager.getInstance().accountId();
    }

    public String getUcenterMemberId() {
        return SettingsManager.getInstance().getUcenterMemeberId();
    }

    public PublicHttpApi getPublicHttpApi() {
        // Built on first use from the shared Retrofit instance and reused afterwards. The check is
        // not synchronized.
        if (publicHttpApi == null) {
            publicHttpApi = HttpUtils_2.getInstance().getRetrofit().create(PublicHttpApi.class);
        }
        return publicHttpApi;
    }

    /*
    * 自动登陆
    */
    public boolean autoLogin(LoginExecute loginExecute) {
        boolean hasAutoLogin = false;
        String userName = AccountManager.getInstance().getUserName();
        String password = AccountManager.getInstance().getPassword();
        String mobile = AccountManager.getInstance().getMobile();
        // A stored password is required, plus either a user name or a mobile number; the mobile
        // number is preferred as the login name.
        if ((!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(mobile))//用户名不为空，或者手机号不为空
                && !TextUtils.isEmpty(password)) {
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(mobile)) {
                map.put("username", mobile);
            } else {
                map.put("username", userName);
            }
            map.put("password", password);
            map.put("auto", "auto");
            getPublicHttpApi().loginLoader(map)
                    .enqueue(new JztNetCallback<Account>().setInterceptor
                            (new AgainAutoLoginInerceptor()).setJztNetExecute(loginExecute).build());
            // true means only that the request was queued. The login result arrives later through
            // loginExecute, with AgainAutoLoginInerceptor attached to the callback.
            hasAutoLogin = true;
        }
        return hasAutoLogin;
    }
}
