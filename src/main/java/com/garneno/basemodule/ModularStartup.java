package com.garneno.basemodule;

import android.content.Context;
import android.text.TextUtils;

import com.garneno.support.ApplicationForModule;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.HttpDataUtils;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.NetStatusChange;
import com.garneno.support.http.RedirectUtils;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.support.utils.ToastUtil;

/**
 * The start of the modular layer (support, basemodule and the modules on them, and the older modules on
 * utilsmodule/httpmodule), run by the application at start: shared context, settings, toasts, request record, login redirect, the screens of the route
 * table and the server addresses. The addresses come from the settings the Settings screen keeps
 * (SharedPreferences "melralia": "webUrl", "imageUrl", "omronUrl"); with none kept the code's own
 * defaults stay. Running it again (after the settings change) re-reads them and rebuilds the HTTP client.
 */
public final class ModularStartup {

    private ModularStartup() {
    }

    public static void start(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ApplicationForModule.appContext = app;
        com.garneno.utilsmodule.ApplicationForModule.appContext = app;
        if (ApplicationForModule.getSessionID() == null) {
            ApplicationForModule.setSessionID(System.currentTimeMillis());
        }
        ApplicationForModule.hasNet = NetStatusChange.isNetworkAvailable(app);
        SettingsManager.init(app);
        ToastUtil.init(app);
        com.garneno.utilsmodule.ToastUtil.init(app);
        HttpDataUtils.initHttpData();
        RedirectUtils.get().setAppContext(app);
        RouteTable.register();
        serverAddresses();
    }

    /** Points Urls and HttpUtils at the kept server address (images and the Omron host follow it unless kept apart). */
    private static void serverAddresses() {
        String webUrl = "" + MLSPUtil.get("melralia", "webUrl", "");
        if (!TextUtils.isEmpty(webUrl)) {
            String imageUrl = "" + MLSPUtil.get("melralia", "imageUrl", "");
            String omronUrl = "" + MLSPUtil.get("melralia", "omronUrl", "");
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = webUrl;
            }
            Urls.WEB_DOMAIN = webUrl;
            Urls.OMRON_DOMAIN = TextUtils.isEmpty(omronUrl) ? webUrl : omronUrl;
            Urls.IMAGE_DOMAIN = imageUrl;
            Urls.IMG_DOMAIN = imageUrl;
            Urls.BEIJING_IMG_URL = imageUrl;
            Urls.JK_API = webUrl;
        }
        HttpUtils.setBaseUrl(Urls.WEB_DOMAIN);
        HttpUtils.setOmronDomain(Urls.OMRON_DOMAIN);
        HttpUtils.init();
    }
}
