/*
 * Acts as a Retrofit callback base for list responses, turning every outcome into a call to
 * onSuccess or onError with an integer code, then calling onFinish on both the response and the
 * failure path. Subclasses override the three hooks, which do nothing by default.
 */
package lorritro.hearing.core.net.callback;

import android.support.annotation.NonNull;

import lorritro.hearing.core.entity.ListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers a non-empty data list, or an error code otherwise.
 *
 * @param <T>
 */
public class ListCallback<T> implements Callback<ListResponse<T>> {

    @Override
    public void onResponse(@NonNull Call<ListResponse<T>> call, @NonNull Response<ListResponse<T>> response) {
        ListResponse<T> resp = response.body();
        // Retrofit gives a null body for a non-2xx status, and a 2xx status with a null body is
        // also reported as code 3.
        if (!response.isSuccessful() || resp == null) {
            onError(3, null, call); // unsuccessful response or empty body
        } else {
            // A list of size 0 gives onError(4, ...), and onSuccess is not called.
            if (resp.data == null || resp.data.size() <= 0) {
                onError(4, null, call); // no data in the response
            } else {
                onSuccess(resp.data);
            }
        }
        onFinish();
    }

    @Override
    public void onFailure(@NonNull Call<ListResponse<T>> call, @NonNull Throwable t) {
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

    /**
     * By default every code is ignored; this class passes a null rspDesc for every code it
     * produces.
     */
    public void onError(int errorCode, String rspDesc, Call<ListResponse<T>> call) {
        switch (errorCode) {
            default:
                break;
        }
    }

    public void onFinish() {

    }

    public void onSuccess(List<T> dataList) {

    }
}
