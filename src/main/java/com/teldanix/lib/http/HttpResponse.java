package com.teldanix.lib.http;

import com.teldanix.lib.http.response.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a BaseResponse: a successful envelope goes to onSuccess(data), a failed one to
 * onError(envelope) and onError(code, msg), a transport error to onError(-1, message); onError(code, msg)
 * hands on to onError(msg).
 */
public class HttpResponse<T> implements Observer<BaseResponse<T>> {

    /** The current subscription, so the caller can cancel it. */
    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response != null && response.success) {
            onSuccess(response.data);
        } else {
            onError(response);
            onError(HttpErrors.code(response), HttpErrors.message(response));
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(-1, HttpErrors.message(e));
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(T data) {
    }

    public void onError(BaseResponse<T> response) {
    }

    /** A failure with the envelope's code (-1 when the request itself failed); by default onError(msg). */
    public void onError(int code, String msg) {
        onError(msg);
    }

    public void onError(String msg) {
    }
}
