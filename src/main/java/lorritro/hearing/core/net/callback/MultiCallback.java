/*
 * Acts as a Retrofit callback base for responses with a typed data payload and an extra string. It
 * calls onSuccess only when the HTTP call succeeded, the body exists and rspCode is 0; otherwise
 * it calls onError with an integer code. onFinish follows on both the response and the failure
 * path.
 */
package lorritro.hearing.core.net.callback;

import android.support.annotation.NonNull;

import lorritro.hearing.core.entity.MultiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers data and strData when rspCode is 0, or an error code otherwise.
 *
 * @param <T>
 */
public class MultiCallback<T> implements Callback<MultiResponse<T>> {

    @Override
    public void onResponse(@NonNull Call<MultiResponse<T>> call, @NonNull Response<MultiResponse<T>> response) {
        MultiResponse<T> resp = response.body();
        if (!response.isSuccessful() || resp == null) {
            onError(3, null, call); // unsuccessful response or empty body
        } else {
            // Success depends on rspCode alone; data may still be null when rspCode is 0 and is
            // passed on as it is.
            if (resp.rspCode == 0) {
                onSuccess(resp.data, resp.strData);
            } else {
                // Only code 1 carries the server's rspDesc; every other code gets null.
                onError(1, resp.rspDesc, call); // non-zero response code
            }

        }
        onFinish();
    }

    @Override
    public void onFailure(@NonNull Call<MultiResponse<T>> call, @NonNull Throwable t) {
        int errorType;
        // Cancellation is checked first, so a canceled call reports 5 even if it had already been
        // executed.
        if (call.isCanceled()) {
            errorType = 5; // canceled
        } else {
            if (!call.isExecuted()) {
                errorType = 6; // not executed
            } else {
                errorType = 2; // failed after execution
            }
        }
        onError(errorType, null, call);
        onFinish();
    }

    public void onError(int errorCode, String rspDesc, Call<MultiResponse<T>> call) {
        switch (errorCode) {
            default:
                break;
        }
    }

    public void onFinish() {

    }

    public void onSuccess(T data) {

    }

    /**
     * Subclasses that need strData override this two-argument form; a subclass that overrides only
     * onSuccess(T) gets data and drops strData.
     */
    public void onSuccess(T data, String strData) {
        onSuccess(data);
    }
}
