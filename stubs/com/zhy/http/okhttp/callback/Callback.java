// Stand-in for okhttputils' Callback (com.zhy.http.okhttp.callback): parseNetworkResponse runs on the
// network thread, onResponse/onError on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Whether the response counts as a success (a 2xx code). */
    public boolean validateReponse(Response response) { return response.isSuccessful(); }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    public static final Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response) { return null; }

        @Override
        public void onError(Call call, Exception e) { }

        @Override
        public void onResponse(Object response) { }
    };
}
