/*
 * Routes each BaseResponse envelope from an Rx stream either to onSuccess with its data or to
 * onError(String) with text from HttpErrors, and turns stream errors into that same
 * onError(String), so subclasses override only these two hooks.
 */
package com.teldanix.lib.http;

import com.teldanix.lib.http.response.BaseResponse;

import io.reactivex.observers.DisposableObserver;

/**
 * Disposable form of {@link HttpResponse}, for subscribeWith.
 */
public class HttpDisposableResponse<T> extends DisposableObserver<BaseResponse<T>> {

    @Override
    public void onNext(BaseResponse<T> response) {
        // A null envelope counts as a failure, and HttpErrors then supplies a fixed fallback text
        // in place of msg or message.
        if (response != null && response.success) {
            onSuccess(response.data);
        } else {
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

    public void onError(String msg) {
    }
}
