// Stand-in for the NetEase NIM SDK's Observer: the listener the SDK's observe* calls take.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
