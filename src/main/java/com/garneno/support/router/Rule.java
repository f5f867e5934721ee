/*
 * Declares two routing operations: invoke maps a context and URL to a V, and router takes a URL
 * with a Class of T.
 */
package com.garneno.support.router;

import android.content.Context;

public interface Rule<T, V> {
    public  V invoke(Context context,String url);
    public  void router(String url,Class<T> tClass);

}
