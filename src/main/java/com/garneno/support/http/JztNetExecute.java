/*
 * Receiver of request outcomes: onSuccess for a matching status, onFailure when the network flag
 * is down, and onSpecial with a cause in the other cases.
 */
package com.garneno.support.http;

import retrofit2.Call;
import retrofit2.Response;

public interface JztNetExecute<T> {

    int CAUSE_BY_DATAERROR = 0;
    int CAUSE_BY_SERVICE_MOVE = 1;

    /**
     * 网络请求成功
     */
    void onSuccess(Call call, Response<T> response, int flag) throws Exception;

    /**
     * 网络请求失败
     */
    void onFailure(Call call, Throwable t, int flag);


    /**
     * response is null when a failure is reported while the network is up; flag is the value
     * passed to JztNetCallback.setFlag.
     */
    void onSpecial(Response<T> response, int cause, int flag);

}
