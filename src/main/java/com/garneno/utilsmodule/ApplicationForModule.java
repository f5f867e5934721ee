/*
 * Abstract Application base that records a session ID and the application context on start, then
 * runs six subclass init hooks in a fixed order. It also keeps static session values and offers
 * static screen-size and step-weight helpers. The screen-size helpers rely on appContext, which is
 * only set in onCreate.
 */
package com.garneno.utilsmodule;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.view.WindowManager;

/**
 * 程序全局类,用于管理资源
 */

public abstract class ApplicationForModule extends MultiDexApplication {
    protected final String TAG = "QmyApplication";

    /**
     * Set to this Application in onCreate; it is null before that.
     */
    public static Context appContext;
    public static boolean hasNet;

    private Application application;
    /**
     * Starts as the wall-clock millisecond time when onCreate runs, and can be replaced through
     * setSessionID.
     */
    private static Long sessionID;
    private static String wxToken;

    public static Long getSessionID() {
        return sessionID;
    }
    public static void setSessionID(Long sessionID) {
        ApplicationForModule.sessionID = sessionID;
    }
    @Override
    public void onCreate() {
        // The context is stored before the hooks run, so they can use appContext. The hooks then
        // run in this order: application, modules, router, utils, third-party libraries, and HTTP
        // last.
        super.onCreate();
        sessionID = System.currentTimeMillis();
        appContext = this;
        initApplication();
        initModule();
        initRouter();
        initUtils();
        initOthers();
        initHttp();
    }

    /**
     * 初始化应用
     */
    protected abstract void initApplication();

    /**
     * 初始化各模块
     */
    protected abstract void initModule();

    /**
     * 初始化路由器
     */
    protected abstract void initRouter();

    /**
     * 初始化工具类
     */
    protected abstract void initUtils();
    /**
     * 初始化各第三方类库
     */
    protected abstract void initOthers();
    /**
     * 初始化网络请求框架
     */
    protected abstract void initHttp();

    /**
     * 获取屏幕的宽
     */
    public static int getWidth() {
        // Called before onCreate, this throws NullPointerException because appContext is still
        // null.
        WindowManager wm = (WindowManager) appContext
                .getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int width = wm.getDefaultDisplay().getWidth();//获取屏幕的宽
        return width;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getHeight() {
        WindowManager wm = (WindowManager) appContext
                .getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int height = wm.getDefaultDisplay().getHeight();//获取屏幕的高
        return height;
    }

    public static String getWxToken() {
        return wxToken;
    }

    public static void setWxToken(String wxToken) {
        ApplicationForModule.wxToken = wxToken;
    }

    /**
     * Reads and writes go through SettingsManager, so the weight is not held in this class.
     */
    public static int getStepWeight() {
        return SettingsManager.getInstance().getStepWeight();
    }

    public static void setStepWeight(Integer weight) {
        // A null weight is stored as 60.
        if(weight == null || "".equals(weight)){
            weight = 60;
        }
        SettingsManager.getInstance().setStepWeight(weight);
    }
}
