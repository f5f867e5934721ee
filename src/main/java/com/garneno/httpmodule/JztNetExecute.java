package com.garneno.httpmodule;

/**
 * What a server call of the older modules does with its answer: support's JztNetExecute.
 */
public interface JztNetExecute<T> extends com.garneno.support.http.JztNetExecute<T> {
}
