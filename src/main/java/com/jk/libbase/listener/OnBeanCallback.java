package com.jk.libbase.listener;

/** Hands one value back to the caller (a confirmed choice). */
public interface OnBeanCallback<T> {
    void onClick(T data);
}
