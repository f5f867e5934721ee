package com.garneno.basemodule;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.garneno.support.utils.PrintLog;

/**
 * What the main module does for the base module (as HttpImpl for the HTTP module): a login dialog that
 * tells when the user has logged in, and the main module's work on a screen. Until the main module
 * registers its implementation (initBaseImpl), the default only logs.
 */
public class BaseImpl {

    private static BaseModuleImpl baseModule;

    public static void initBaseImpl(BaseModuleImpl module) {
        baseModule = module;
    }

    public static BaseModuleImpl getBaseModule() {
        if (baseModule != null) {
            return baseModule;
        }
        return new BaseModuleImpl() {
            @Override
            public void toDialogLogin(FragmentManager fragmentManager, loginCallback callback) {
                PrintLog.e("BaseImpl toDialogLogin", "请在主modle里实现BaseModuleImpl接口");
            }

            @Override
            public void doBase(Activity activity, String data) {
                PrintLog.e("BaseImpl doBase", "请在主modle里实现BaseModuleImpl接口");
            }
        };
    }

    public interface BaseModuleImpl {
        void toDialogLogin(FragmentManager fragmentManager, loginCallback callback);

        void doBase(Activity activity, String data);
    }

    public interface loginCallback {
        void onSuccess();
    }
}
