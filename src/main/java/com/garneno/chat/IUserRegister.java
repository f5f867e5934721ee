/*
 * Registration outcome callback: a typed result on success, an integer code on failure, or a
 * thrown exception.
 */
package com.garneno.chat;

/**
 * 注册监听
 */
public interface IUserRegister<T> {

    void onSuccess(T res);

    void onFailed(int code);

    void onException(Throwable e);
}
