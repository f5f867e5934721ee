// Stand-in for the NetEase NIM SDK's AbortableFuture: a pending SDK request whose answer goes to a callback.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
