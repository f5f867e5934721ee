package com.teldanix.lib.http;

import com.teldanix.lib.http.response.BaseResponse;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Text handed to onError(String): never null, since Kotlin callers override it with a non-null String.
 */
final class HttpErrors {

    private HttpErrors() {
    }

    static String message(BaseResponse<?> response) {
        if (response == null) {
            return "数据异常";
        }
        String msg = response.msg != null ? response.msg : response.message;
        return msg != null ? msg : "请求失败";
    }

    /** The envelope's code as a number, -1 when it has none. */
    static int code(BaseResponse<?> response) {
        if (response == null || response.code == null) {
            return -1;
        }
        try {
            return Integer.parseInt(response.code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String message(Throwable e) {
        if (e instanceof HttpException) {
            return "网络请求失败(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        return e != null && e.getMessage() != null ? e.getMessage() : "请求失败";
    }
}
