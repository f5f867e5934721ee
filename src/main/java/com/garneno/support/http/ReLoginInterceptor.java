/*
 * On a 302 reply, logs in again with the stored credentials and, on success, replays the original
 * request once. If the login is rejected, it clears the saved account and preference groups and
 * sends the user to the login screen. The 302 is returned unchanged for a form body with a
 * getTodayStep field, or for an account lacking a password or both username and mobile.
 */
package com.garneno.support.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garneno.support.constants.Account;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.MLSPUtil;

import java.io.IOException;
import java.io.Reader;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 身份验证拦截器
 */
public class ReLoginInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);
        if (response.code() == 302) {
            //步步高请求不做重登，直接返回
            //非步步高,进行用户判断
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                if (body != null) {
                    for (int i = 0; i < body.size(); i++) {
                        if (body.encodedName(i).equals("getTodayStep")) {
                            return response;
                        }
                    }
                }
            }
            Request.Builder builder = new Request.Builder();
            AccountManager manager = AccountManager.getInstance();
            // Locking on the AccountManager singleton makes concurrent 302 handlers run one at a
            // time, though each still reads the credentials and posts its own login.
            synchronized (AccountManager.getInstance()) {
                String userName = manager.getUserName();
                String password = manager.getPassword();
                String mobile = manager.getMobile();
                //无可用账号或密码时不重登
                if ((TextUtils.isEmpty(userName) && TextUtils.isEmpty(mobile)) || TextUtils.isEmpty(password)) {
                    return response;
                }
                FormBody.Builder formBuilder = new FormBody.Builder();
                //优先使用手机号，否则使用用户名
                if (!TextUtils.isEmpty(mobile)) {
                    formBuilder.add("username", mobile);
                } else {
                    formBuilder.add("username", userName);
                }
                formBuilder.add("password", password);
                formBuilder.add("auto", "auto");
                // The login goes through chain.proceed, so it passes through the interceptors
                // after this one instead of starting a new call.
                Request loginRequest = builder.url(HttpUtils.getWebDomain() + "user/v1/user/login").post(formBuilder.build()).build();
                Response proceed = chain.proceed(loginRequest);
                if (proceed.code() == 200) {
                    ResponseBody body = proceed.body();
                    if (body != null) {
                        Reader reader = body.charStream();
                        if (reader != null) {
                            // A status of 0 counts as success, and any other value logs the user
                            // out; a login reply other than 200 skips both branches and the
                            // original 302 is returned.
                            Account account = new Gson().fromJson(reader, Account.class);
                            //登录成功
                            if (account.getStatus() == 0) {
                                //更新本地帐号信息
                                manager.saveAccountInfo(account);
                                //接着执行原请求
                                Request newRequest = request.newBuilder().build();
                                // The 302 is closed before being replaced so its body is released;
                                // the replay is a plain copy of the original request and is not
                                // checked for another 302.
                                response.close();
                                response = chain.proceed(newRequest);
                            } else {
                                //登陆失败，更新本地账户为走未登录处理
                                manager.removeAccountInfo();
                                //清除步步高相关信息
                                MLSPUtil.clear("step_get_gold");
                                MLSPUtil.clear("app_shared");
                                //写入注销标记
                                MLSPUtil.put("step_get_gold", "LOGOUT_INIT", true);
                                //跳转登录页
                                RedirectUtils.get().toLoginAc();
                            }
                        }
                    }
                }
                // The login response is closed after its body has been read, whatever the outcome.
                proceed.close();
                return response;
            }
        }
        return response;
    }
}
