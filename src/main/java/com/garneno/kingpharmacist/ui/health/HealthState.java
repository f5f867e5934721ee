package com.garneno.kingpharmacist.ui.health;

/**
 * One answer of MyHealthViewModel to its screens: loading, or the data (isSuccess) or the error
 * message (isError), whether it replaces the list (isRefresh), whether it was the last page (isEnd),
 * and the caller's extra (the reason of a people reload).
 */
public class HealthState<T> {
    public boolean isLoading;
    public boolean isRefresh;
    public boolean isEnd;
    public int extra;
    private T success;
    private String error;

    public static <T> HealthState<T> loading() {
        HealthState<T> s = new HealthState<>();
        s.isLoading = true;
        return s;
    }

    public static <T> HealthState<T> success(T data, boolean isRefresh, boolean isEnd, int extra) {
        HealthState<T> s = new HealthState<>();
        s.success = data;
        s.isRefresh = isRefresh;
        s.isEnd = isEnd;
        s.extra = extra;
        return s;
    }

    public static <T> HealthState<T> error(String message, boolean isRefresh) {
        HealthState<T> s = new HealthState<>();
        s.error = message == null ? "" : message;
        s.isRefresh = isRefresh;
        return s;
    }

    /** The data, or null when this is no success. */
    public T isSuccess() {
        return success;
    }

    /** The error message ("" for none to show), or null when this is no error. */
    public String isError() {
        return error;
    }
}
