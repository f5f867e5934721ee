// Stand-in for the NetEase NIM SDK's MsgServiceObserve: listeners for IM message changes.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    /** register true adds the observer, false removes the same instance. */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
