/*
 * Acts as a Retrofit callback base for SimpleResponse bodies, which have no typed payload. When
 * rspCode is 0, the whole response goes to onSuccess. Otherwise it reports 3 for a failed status
 * or missing body, 1 with the server's description, or 5, 6 or 2 on failure, then calls onFinish.
 */
package lorritro.hearing.core.net.callback;

import android.support.annotation.NonNull;

import lorritro.hearing.core.entity.SimpleResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimpleCallback implements Callback<SimpleResponse> {

    @Override
    public void onResponse(@NonNull Call<SimpleResponse> call, @NonNull Response<SimpleResponse> response) {
        SimpleResponse resp = response.body();
        if (!response.isSuccessful() || resp == null) {
            onError(3, null, call); // unsuccessful response or empty body
        } else {
            if (resp.rspCode == 0) {
                // The whole response object is passed on, so a subclass can read any of its
                // fields.
                onSuccess(resp);
            } else {
                onError(1, resp.rspDesc, call); // non-zero response code
            }
        }
        onFinish();
    }

    @Override
    public void onFailure(@NonNull Call<SimpleResponse> call, @NonNull Throwable t) {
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

    public void onError(int errorCode, String rspDesc, Call<SimpleResponse> call) {
        switch (errorCode) {
            default:
                break;
        }
    }

    public void onFinish() {

    }

    public void onSuccess(SimpleResponse response) {

    }
}
