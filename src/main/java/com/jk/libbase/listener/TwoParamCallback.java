package com.jk.libbase.listener;

/** Hands two values back to the caller (a confirmed pair of choices). */
public interface TwoParamCallback<A, B> {
    void onTwoCallback(A value1, B value2);
}
