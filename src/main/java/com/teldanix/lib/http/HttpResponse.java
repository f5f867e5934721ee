package com.teldanix.lib.http;

import com.teldanix.lib.http.response.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a BaseResponse: a successful envelope goes to onSuccess(data), a failed one to
 * onError(envelope) and onError(msg), a transport error to onError(message).
 */
public class HttpResponse<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response != null && response.success) {
            onSuccess(response.data);
        } else {
            onError(response);
            onError(HttpErrors.message(response));
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(HttpErrors.message(e));
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(T data) {
    }

    public void onError(BaseResponse<T> response) {
    }

    public void onError(String msg) {
    }
}
