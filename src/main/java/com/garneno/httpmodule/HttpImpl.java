/*
 * Static holder through which other code reaches an HttpModuleImpl supplied by the hosting module:
 * initHImpl stores it, and getHModule returns it or, while none is stored, a fallback whose three
 * methods only show a toast asking for the implementation.
 */
package com.garneno.httpmodule;

import com.garneno.utilsmodule.ToastUtil;

public class HttpImpl {

    public interface HttpModuleImpl {
        void onSave();

        void getHeadImage();

        void toLogoutCallBack();
    }

    private static HttpModuleImpl hModule;

    public static void initHImpl(HttpModuleImpl pHModule) {
        hModule = pHModule;
    }

    public static HttpModuleImpl getHModule() {
        if (hModule != null) {
            return hModule;
        } else {
            // A new fallback is built on every call, so two fallbacks from separate calls are
            // never the same object.
            return new HttpModuleImpl() {
                @Override
                public void onSave() {
                    ToastUtil.showToast("请在主modle里实现HttpModuleImpl接口");
                }

                @Override
                public void getHeadImage() {
                    ToastUtil.showToast("请在主modle里实现HttpModuleImpl接口");
                }

                @Override
                public void toLogoutCallBack() {
                    ToastUtil.showToast("请在主modle里实现HttpModuleImpl接口");
                }
            };
        }
    }
}
