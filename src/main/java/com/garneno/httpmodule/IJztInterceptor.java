package com.garneno.httpmodule;

/**
 * Handles an answer before the call's execute in the older modules: support's IJztInterceptor.
 */
public interface IJztInterceptor<T> extends com.garneno.support.http.IJztInterceptor<T> {
}
