/*
 * Serves as the base OkHttp callback that spots an expired login and replays the original call. A
 * subclass passes the response together with the object, method and optional parameter map that
 * made the request. When the response is the expected redirect, the helper tries a silent login
 * and, on success, re-invokes that method on the UI thread; otherwise it opens the login screen.
 */
package com.garneno.kingpharmacist.utils;

import android.app.Activity;

import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.Response;

/**
 * Okhttp OnRespone/OnFailure回调，对于登录失效进行统一的自动登录处理
 */
public abstract class QmyOkHttpCallBack<T> extends Callback<T>{
    /**
     * 判断请求回调包否需要重新登录
     * @param resp 请求的返回包
     * @param o 执行方法的实体类
     * @param method 自动登录成功后重新执行的方法
     * @param paramMap 请求的参数
     * @param activity 用于在主线程重新执行方法
     * @return 是否需要自动登录处理
     */
    public boolean isNeedLogin(Response resp, Object o, Method method, Map<String, Object> paramMap, Activity activity){
        boolean handled = false;

        // 登录过期处理,判断是否需要重新登录 ，需要，将handled变为true
        if(resp.code() == 302
                && "http://www.qumaiyao.com".equals(resp.header("Location").trim())) {
            // handled becomes true as soon as the redirect matches, even if auto-login then fails,
            // so the caller should skip its normal handling.
            handled = true;

            try {
                    //处理重新登录
                if(AccountManager.getInstance().autoLogin()){
                    // 进行回调接口的调用
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if(paramMap != null){
                                    // When paramMap is given, the method must take exactly one Map
                                    // argument; otherwise it must take none. A mismatch throws and
                                    // leads to the login page.
                                    method.invoke(o,paramMap);
                                }else{
                                    method.invoke(o);
                                }
                            } catch (Exception e) {
                                RedirectUtils.redirectToLogin();// 打开登录页面
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // 打开登录页面
                    RedirectUtils.redirectToLogin();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 打开登录页面
                RedirectUtils.redirectToLogin();
            }
        }
        return handled;
    }



}
