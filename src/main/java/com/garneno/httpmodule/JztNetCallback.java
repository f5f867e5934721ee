package com.garneno.httpmodule;

/**
 * Callback of a server call in the older modules: support's JztNetCallback.
 */
public class JztNetCallback<T> extends com.garneno.support.http.JztNetCallback<T> {
}
