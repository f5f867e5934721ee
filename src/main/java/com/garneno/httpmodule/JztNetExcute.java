/*
 * Declares the callback contract for network results: a success path, a failure path and a
 * special-response path that carries a code.
 */
package com.garneno.httpmodule;

import retrofit2.Call;
import retrofit2.Response;

public interface JztNetExcute<T> {
     public static final int CAUSE_BY_DATAERROR = 0;
     public static final int CAUSE_BY_SERVICE_MOVE = 1;

     void onSuccess(Call call, Response<T> response, int success);

     void onFailure(Call call, Throwable t, int failure);

     void onSpecial(Response<T> response, int code, int end);


}
