package com.teldanix.shopmodule.http;

import com.teldanix.shopmodule.model.OdyBaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of the Ody envelope: code "0" hands data to onSuccess; another code goes to
 * onError(code, message) (a code above 0 is a business error), and a failed request to
 * onError(-1, message). onError(code, message) ends in onError(message).
 */
public class OdyHttpResponse<T> implements Observer<OdyBaseModel<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(OdyBaseModel<T> model) {
        if (model != null && model.isSuccess()) {
            onSuccess(model.data);
        } else {
            int code = -1;
            String message = model == null ? "数据异常" : model.message;
            if (model != null) {
                try {
                    code = Integer.parseInt(model.code);
                } catch (Exception ignored) {
                }
            }
            onError(code, message);
        }
    }

    @Override
    public void onError(Throwable e) {
        String message = e == null || e.getMessage() == null ? "网络异常，请稍后重试" : e.getMessage();
        onError(-1, message);
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(T data) {
    }

    public void onError(int code, String message) {
        onError(message);
    }

    public void onError(String message) {
    }
}
