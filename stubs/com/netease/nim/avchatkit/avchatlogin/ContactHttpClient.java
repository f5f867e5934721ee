// Stand-in for the NIM avchatkit module's account-registration client. There is no IM account server
// here, so a registration reports failure.
package com.netease.nim.avchatkit.avchatlogin;

public class ContactHttpClient {
    private static final ContactHttpClient INSTANCE = new ContactHttpClient();

    public interface ContactHttpCallback<T> {
        void onSuccess(T t);

        void onFailed(int code, String errorMsg);
    }

    public static ContactHttpClient getInstance() {
        return INSTANCE;
    }

    public void register(String account, String nickName, String password, ContactHttpCallback<Void> callback) {
        callback.onFailed(-1, "IM account registration is not available");
    }
}
