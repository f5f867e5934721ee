/*
 * Handles account sessions against the backend. Each network method builds a QmyRequest and posts
 * it through WrappedHttpRequest, or through WrappedHttpRequestForRegister with a sid from the
 * caller. It parses the returned JSON with Gson and returns null when the body is empty. When a
 * login method gets status 0 with an account, it stamps extra fields onto the Account and passes
 * it to saveAccountInfo. That method writes everything into SettingsManager, starts a step-count
 * query and sets the OkHttp cookie. SettingsManager is the shared state: the getters read it,
 * removeAccountInfo resets it, and hasLogin looks only at the stored sid.
 */
package com.garneno.kingpharmacist.data.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.ixretec.httpTask.StepGetStepTask;
import com.ixretec.pojo.StepTodayBean;
import com.ixretec.utils.MLSPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.WrappedHttpRequestForRegister;
import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.InviteCode;
import com.garneno.kingpharmacist.data.MemberRankInfo;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.cart.RefreshCartTask;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountManager {

    // ================ Fields ================ //
    private static final AccountManager instance = new AccountManager();

    static {
        // The instance field above is initialized before this static block runs, because they
        // appear in that order, so addManager receives the non-null singleton when the class first
        // loads.
        QmyApplication.getInstance().addManager(instance);
    }

    // ================ Methods ================ //
    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * Posts the credentials and returns the parsed result, or null when the response body is
     * empty. Only status 0 with a non-null account leads to saving; any other status leaves the
     * stored account data untouched.
     */
    public ObjectResult<Account> login(String userName, String password) {
        ObjectResult<Account> result = null;

        QmyRequest req = new QmyRequest(Urls.LOGIN);
        req.addParam("username", userName);
        req.addParam("password", password);

        String value = WrappedHttpRequest.post(req);
        if (!TextUtils.isEmpty(value)) {
            Type type = new TypeToken<ObjectResult<Account>>() {
            }.getType();
            result = new Gson().fromJson(value, type);
            Account obj = result.getData();
            if (result.getStatus() == 0 && obj != null) {
                // The password the caller passed in is what gets stored, so autoLogin can replay
                // it later; login type 0 marks an ordinary credential login.
                obj.setOrginPassword(password);
                obj.setLoginType(0);
                saveAccountInfo(obj);
            }
        }
        return result;
    }

    /**
     * Sends the name argument under the mobile key, along with the union id and login type. The
     * parsed result is returned as is and no local state changes, so callers must update any
     * cached fields themselves.
     */
    public BaseResult changeWxBind(String unionId, String name, int type) {
        BaseResult result = null;

        QmyRequest req = new QmyRequest(Urls.CHANGE_MOBILE_BIND);
        req.addParam("unionId", unionId);
        req.addParam("mobile", name);
        req.addParam("loginType", type);
        String value = WrappedHttpRequest.post(req);
        if (!TextUtils.isEmpty(value)) {
            result = new Gson().fromJson(value, BaseResult.class);
        }
        return result;
    }


    /**
     * Identifies the user by the stored username. Stored account data is cleared only when the
     * server answers ok; a non-ok answer leaves the user logged in locally.
     */
    public BaseResult logout() {
        BaseResult result = null;
        QmyRequest req = new QmyRequest(Urls.LOGOUT);
        req.addParam("username", SettingsManager.username());
        String value = WrappedHttpRequest.post(req);
        if (!TextUtils.isEmpty(value)) {
            result = new Gson().fromJson(value, BaseResult.class);
            if (result.ok()) {
                removeAccountInfo();
                //还需要清除 送货地址信息
                AddressLocationManager.getInstance().setDeliveryLocation(null);
            }
        } else {
            // With an empty response the method returns null and only starts a cart refresh,
            // leaving the stored account in place.
            new RefreshCartTask().execute();
        }
        return result;
    }

    /**
     * On an ok result with data, it caches the points, current level id and level name in
     * SettingsManager so they can be read without another request. Otherwise nothing is cached,
     * and the result, or null for an empty body, is returned.
     */
    public ObjectResult<MemberRankInfo> getMemberRankInfo() {
        ObjectResult<MemberRankInfo> result = null;
        QmyRequest req = new QmyRequest(Urls.GET_MEMBER_INFO);
        String value = WrappedHttpRequest.post(req);
        if (!TextUtils.isEmpty(value)) {
            Type type = new TypeToken<ObjectResult<MemberRankInfo>>() {
            }.getType();
            result = new Gson().fromJson(value, type);
            if (result.ok() && result.getData() != null) {
                SettingsManager.setMemberPoint(result.getData().getPoints());
                SettingsManager.setMemberRank(result.getData().getCurrentLevelId());
                SettingsManager.setMemberRankInfo(result.getData().getCurrentLevelName());
            }
        }
        return result;
    }

    /**
     * Undoes saveAccountInfo field by field, writing null for strings and -1 for ids, level and
     * login type. With the sid null, hasLogin turns false. The OkHttp cookie is removed last.
     */
    public void removeAccountInfo() {
        SettingsManager.setUserName(null);
        SettingsManager.setPassword(null);
        SettingsManager.setSid(null);
        SettingsManager.setAccountId(-1L);
        SettingsManager.setMemberId(-1L);
        SettingsManager.setMobile(null);
        SettingsManager.setName(null);
        SettingsManager.setLevel(-1);
        SettingsManager.setLoginType(-1);
        SettingsManager.setOpenId(null);
        SettingsManager.setUnionId(null);
        QmyApplication.removeOkHttpCookie();
    }

    public String getSid() {
        return SettingsManager.sid();
    }

    //返回用户sessionId是否不为空
    public boolean hasLogin() {
        return !TextUtils.isEmpty(SettingsManager.sid());
    }

    public String getName() {
        return SettingsManager.name();
    }

    public String getMobile() {
        return SettingsManager.mobile();
    }

    public long getMemberId() {
        return SettingsManager.memberId();
    }

    /**
     * Optional fields are left out rather than sent empty: the password only when it is non-null,
     * the invite code only when it is non-empty. Unlike login, a successful result is not saved
     * here, so the caller decides whether to call saveAccountInfo.
     */
    public ObjectResult<Account> register(String mobile, String mobileCode, String password, String inviteCode, String sid) {
        ObjectResult<Account> result = null;
        QmyRequest req = new QmyRequest(Urls.REGISTER);
        req.addParam("mobile", mobile);
        req.addParam("mobileCode", mobileCode);
        if (password != null) {
            req.addParam("password", password);
        }
        if (!TextUtils.isEmpty(inviteCode)) {
            req.addParam("inviteCode", inviteCode);
        }
        String value = WrappedHttpRequestForRegister.post(req, sid);
        if (!TextUtils.isEmpty(value)) {
            Type type = new TypeToken<ObjectResult<Account>>() {
            }.getType();
            result = new Gson().fromJson(value, type);
        }
        return result;
    }

    /**
     * Sends the mobile, code and new password with the caller's sid; the result is only parsed,
     * never saved.
     */
    public ObjectResult<BaseResult> retrieve(String mobile, String mobileCode, String password, String sid) {

        ObjectResult<BaseResult> result = null;
        QmyRequest req = new QmyRequest(Urls.RETRIEVE);
        req.addParam("mobile", mobile);
        req.addParam("mobileCode", mobileCode);
        req.addParam("password", password);
        String value = WrappedHttpRequestForRegister.post(req, sid);
        if (!TextUtils.isEmpty(value)) {
            Type type = new TypeToken<ObjectResult<BaseResult>>() {
            }.getType();
            result = new Gson().fromJson(value, type);
        }
        return result;
    }

    /**
     * Order matters: the member id is written before getTodayStep, which reads it back through
     * getMemberId to build its query. The cookie is set only after every field is stored.
     */
    public void saveAccountInfo(Account obj) {
        SettingsManager.setUserName(obj.getUsername());
        SettingsManager.setPassword(obj.getOrginPassword());
        SettingsManager.setSid(obj.getSid());
        SettingsManager.setAccountId(obj.getAccountId());
        SettingsManager.setMemberId(obj.getMemberId());
        SettingsManager.setMobile(obj.getMobile());
        SettingsManager.setName(obj.getName());
        SettingsManager.setLevel(obj.getLevel());
        SettingsManager.setOpenId(obj.getOpenId());
        SettingsManager.setLoginType(obj.getLoginType());
        SettingsManager.setUnionId(obj.getUnionId());
        getTodayStep();
        QmyApplication.setOkHttpCookie();
    }

    //登录完成 获取当前步数 做对比刷新用
    private void getTodayStep() {
        // Starts a step query for the stored member id and today's date, formatted yyyy-MM-dd in
        // the device's default time zone; results arrive in the callbacks below. One Intent is
        // created here and reused by sendStepBro.
        final Intent finalIntent = new Intent();
        new StepGetStepTask(QmyApplication.getInstance().getApplicationContext(), AccountManager.getInstance().getMemberId() + "",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()))) {

            @Override
            protected void onSuccess(StepTodayBean pStepTodayBean) throws Exception {
                super.onSuccess(pStepTodayBean);
                // If never stored, LOGIN_INIT reads false and LOGOUT_INIT reads true, so both read
                // true only after something has set LOGIN_INIT.
                boolean isFromLogin = (boolean) MLSPUtil.get(QmyApplication.getInstance().getApplicationContext(), "LOGIN_INIT", false);
                boolean hadLogout = (boolean) MLSPUtil.get(QmyApplication.getInstance().getApplicationContext(), "LOGOUT_INIT", true);
                // A non-zero status sends no broadcast at all.
                if (pStepTodayBean.getStatus() == 0) {
                    // When both flags are true, the broadcast is sent without comparing counts,
                    // and both flags are reset to false, so this branch runs once until they are
                    // set again.
                    if (isFromLogin && hadLogout) {
                        sendStepBro(finalIntent, pStepTodayBean);
                        MLSPUtil.put(QmyApplication.getInstance().getApplicationContext(), "LOGIN_INIT", false);
                        MLSPUtil.put(QmyApplication.getInstance().getApplicationContext(), "LOGOUT_INIT", false);
                    } else if (pStepTodayBean.getData().getStepCount() > (int) MLSPUtil.get(QmyApplication.getInstance().getApplicationContext(), "sp_step_count", 0)) {
                        sendStepBro(finalIntent, pStepTodayBean);
                    }
                }
            }

            // Adds nothing beyond the base handling, so a failed query sends no broadcast.
            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
            }
        }.start();
    }


    /**
     * Puts the new count under the same sp_step_count key that the comparison above reads,
     * broadcasts it through the application context and stores the returned weight on the
     * application.
     */
    private void sendStepBro(Intent finalIntent, StepTodayBean pStepTodayBean) {
        finalIntent.putExtra("sp_step_count", pStepTodayBean.getData().getStepCount());
        finalIntent.setAction("broadaction_step_rfreshstep_count");
        QmyApplication.getInstance().getApplicationContext().sendBroadcast(finalIntent);
        QmyApplication.setStepWeight(pStepTodayBean.getData().getWeight());
    }

    /**
     * Parses the response without checking for an empty body, and leaves the cached name alone;
     * setCachedNickName updates that separately.
     */
    public BaseResult updateNickName(String name) {
        BaseResult result = null;
        QmyRequest req = new QmyRequest(Urls.UPDATE_NICK_NAME);
        req.addParam("name", name);
        String value = WrappedHttpRequest.post(req);
        result = new Gson().fromJson(value, BaseResult.class);
        return result;

    }

    /**
     * Sends the name as userName to STEP_SEND_USERATTR; like updateNickName, it parses without an
     * empty check and caches nothing.
     */
    public BaseResult updateUserName(String name) {
        BaseResult result = null;
        QmyRequest req = new QmyRequest(Urls.STEP_SEND_USERATTR);
        req.addParam("userName", name);
        String value = WrappedHttpRequest.post(req);
        result = new Gson().fromJson(value, BaseResult.class);
        return result;
    }

    public void setCachedNickName(String name) {
        SettingsManager.setName(name);
    }

    public String getUserName() {
        return SettingsManager.username();
    }

    public String getPassword() {
        return SettingsManager.password();
    }

    public String getOpenId() {
        return SettingsManager.getOpenId();
    }

    public int getLoginType() {
        return SettingsManager.getLoginType();
    }

    public String getUnionId() {
        return SettingsManager.getUnionId();
    }

    /**
     * Returns null without any request when openid is empty or loginType is negative. On status 0
     * with an account, it writes the given openid, login type and union id onto the account. The
     * password the server returned becomes the stored original password, which autoLogin can
     * replay later.
     */
    public ObjectResult<Account> quickLogin(String openid, int loginType, String unionId) {
        ObjectResult<Account> result = null;
        if (!TextUtils.isEmpty(openid)) {
            if (loginType >= 0) {
                QmyRequest req = new QmyRequest(Urls.OTHER_QUICK_LOGIN_ENTER);
                req.addParam("openid", openid);
                req.addParam("loginType", loginType);
                req.addParam("unionId", unionId);

                String value = WrappedHttpRequest.post(req);
                if (!TextUtils.isEmpty(value)) {
                    Type type = new TypeToken<ObjectResult<Account>>() {
                    }.getType();
                    result = new Gson().fromJson(value, type);
                    if (result != null) {
                        Account obj = result.getData();
                        if (result.getStatus() == 0 && obj != null) {
                            obj.setOpenId(openid);
                            obj.setLoginType(loginType);
                            obj.setUnionId(unionId);
                            obj.setOrginPassword(obj.getPassword());
                            saveAccountInfo(obj);
                        }
                    }
                }
                return result;
            }
        }
        return result;
    }

    /**
     * Uses the same guards and save path as quickLogin, but also stores the nickname it sends as
     * the account name, and copies no password onto the account before saving.
     */
    public ObjectResult<Account> quickLoginCreateAccount(String openid, int loginType, String nickname, String unionId) {
        ObjectResult<Account> result = null;
        if (!TextUtils.isEmpty(openid)) {
            if (loginType >= 0) {
                QmyRequest req = new QmyRequest(Urls.QUICK_LOGIN_CREATE);
                req.addParam("openid", openid);
                req.addParam("loginType", loginType);
                req.addParam("nickname", nickname);
                req.addParam("unionId", unionId);

                String value = WrappedHttpRequest.post(req);
                if (!TextUtils.isEmpty(value)) {
                    Type type = new TypeToken<ObjectResult<Account>>() {
                    }.getType();
                    result = new Gson().fromJson(value, type);
                    if (result != null) {
                        Account obj = result.getData();
                        if (result.getStatus() == 0 && obj != null) {
                            obj.setOpenId(openid);
                            obj.setLoginType(loginType);
                            obj.setName(nickname);
                            obj.setUnionId(unionId);
                            saveAccountInfo(obj);
                        }
                    }
                }
                return result;
            }
        }
        return result;
    }

    /**
     * Also needs a non-empty mobile and code; without them it returns null without a request. It
     * posts with the caller's sid and, on success, saves the account with the given openid, login
     * type and union id.
     */
    public ObjectResult<Account> quickLoginBindAccount(String openid, int loginType, String mobile, String code, String unionId, String sid) {
        ObjectResult<Account> result = null;
        if (!TextUtils.isEmpty(openid)) {
            if (loginType >= 0) {
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code)) {
                    QmyRequest req = new QmyRequest(Urls.OTHER_MOBILE_LOGIN_ENTER);
                    req.addParam("openid", openid);
                    req.addParam("loginType", loginType);
                    req.addParam("mobile", mobile);
                    req.addParam("code", code);
                    req.addParam("unionId", unionId);
                    String value = WrappedHttpRequestForRegister.post(req, sid);
                    if (!TextUtils.isEmpty(value)) {
                        Type type = new TypeToken<ObjectResult<Account>>() {
                        }.getType();
                        result = new Gson().fromJson(value, type);
                        if (result != null) {
                            Account obj = result.getData();
                            if (result.getStatus() == 0 && obj != null) {
                                obj.setOpenId(openid);
                                obj.setLoginType(loginType);
                                obj.setUnionId(unionId);
                                saveAccountInfo(obj);
                            }
                        }
                    }
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Replays the stored credentials, preferring the mobile over the username: with the mobile
     * empty, username "abc" and a stored password, it calls login("abc", password). A missing
     * password, no identifier, an empty response or a non-ok result all clear the stored account
     * and return false. On success, login saves the account again.
     */
    public boolean autoLogin() {
        ObjectResult<Account> result = null;
        boolean status = false;
        AccountManager manager = AccountManager.getInstance();
        String userName = manager.getUserName();
        String pwd = manager.getPassword();
        String mobile = manager.getMobile();
        if (!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(mobile)) {
            if (!TextUtils.isEmpty(pwd)) {
                result = manager.login(!TextUtils.isEmpty(mobile) ? mobile : userName, pwd);
            }
        }
        if (result != null && result.ok()) {
            status = true;
        }
        if (!status) {
            manager.removeAccountInfo();
        }
        return status;
    }

    /**
     * Logs in with a mobile and code using the caller's sid. On status 0 with an account, it
     * stores the password the server returned and login type 0.
     */
    public ObjectResult<Account> messageQuickLogin(String mobile, String code, String sid) {
        ObjectResult<Account> result = null;
        QmyRequest req = new QmyRequest(Urls.MESSAGE_QUICK_LOGIN);
        req.addParam("mobile", mobile);
        req.addParam("code", code);
        String value = WrappedHttpRequestForRegister.post(req, sid);
        if (!TextUtils.isEmpty(value)) {
            Type type = new TypeToken<ObjectResult<Account>>() {
            }.getType();
            result = new Gson().fromJson(value, type);
            Account obj = result.getData();
            if (result.getStatus() == 0 && obj != null) {
                obj.setOrginPassword(obj.getPassword());
                obj.setLoginType(0);
                saveAccountInfo(obj);
            }
        }
        return result;
    }

    /**
     * Returns the parsed result, or null for an empty body; nothing is cached.
     */
    public BaseResult addInviteCode(String invite_code) {
        BaseResult result = null;
        QmyRequest req = new QmyRequest(Urls.ADD_INVITE_CODE);
        req.addParam("inviteCode", invite_code);
        String value = WrappedHttpRequest.post(req);
        if (!TextUtils.isEmpty(value)) {
            Type type = new TypeToken<BaseResult>() {
            }.getType();
            result = new Gson().fromJson(value, type);
        }
        return result;
    }
    /**
     * The whole body is parsed directly as InviteCode, not wrapped in ObjectResult; an empty body
     * gives null.
     */
    public InviteCode getInviteCode() {
        InviteCode result = null;
        QmyRequest req = new QmyRequest(Urls.GET_INVITE_CODE);
        String value = WrappedHttpRequest.post(req);
        if (!TextUtils.isEmpty(value)) {
            Type type = new TypeToken<InviteCode>() {
            }.getType();
            result = new Gson().fromJson(value, type);
        }
        return result;
    }

}
