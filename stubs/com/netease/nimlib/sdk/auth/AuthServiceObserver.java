// Stand-in for the NetEase NIM SDK's AuthServiceObserver: listeners for the IM connection state.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    /** register true adds the observer, false removes the same instance. */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
