// Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp.request): runs the request on OkHttp's
// threads, parses the answer there with the callback, and reports the result on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) { this.request = request; }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        Call call = utils.getOkHttpClient().newCall(request);
        final Callback cb = callback != null ? callback : Callback.CALLBACK_DEFAULT;
        // Unlike okhttputils, no onBefore or onAfter hook is called around the request; only the
        // parse, then onResponse or onError.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) { fail(c, e); }

            @Override
            public void onResponse(final Call c, final Response response) {
                try {
                    if (c.isCanceled()) {
                        fail(c, new IOException("Canceled!"));
                    } else if (!cb.validateReponse(response)) {
                        fail(c, new IOException("request failed , reponse's code is : " + response.code()));
                    } else {
                        final Object result = cb.parseNetworkResponse(response);
                        utils.runOnMain(() -> cb.onResponse(result));
                    }
                } catch (Exception e) {
                    fail(c, e);
                } finally {
                    if (response.body() != null) response.close();
                }
            }

            private void fail(final Call c, final Exception e) {
                utils.runOnMain(() -> cb.onError(c, e));
            }
        });
    }
}
