/*
 * Holds the HttpModuleImpl that the main module registers for save, head-image and logout
 * callbacks. Until one is registered, callers get a fallback that only logs an error.
 */
package com.garneno.support.http;

import com.garneno.support.utils.PrintLog;

public class HttpImpl {

    private static HttpModuleImpl hModule;

    /**
     * Replaces any earlier registration; passing null brings back the fallback.
     */
    public static void initHImpl(HttpModuleImpl pHModule){
        hModule = pHModule;
    }

    public static HttpModuleImpl getHModule(){
        if (hModule != null) {
            return hModule;
        } else {
            // A new fallback object is built on every call while nothing is registered.
            return new HttpModuleImpl() {
                @Override
                public void onSave() {
                    PrintLog.e("HttpImpl onSave", "请在主modle里实现HttpModuleImpl接口");
                }

                @Override
                public void getHeadImage() {
                    PrintLog.e("HttpImpl onSave", "请在主modle里实现HttpModuleImpl接口");
                }

                @Override
                public void toLogoutCallBack() {
                    PrintLog.e("HttpImpl onSave", "请在主modle里实现HttpModuleImpl接口");
                }
            };
        }
    }

    public interface HttpModuleImpl {
        void onSave();

        void getHeadImage();

        void toLogoutCallBack();
    }
}
