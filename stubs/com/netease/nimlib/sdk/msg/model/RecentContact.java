// Stand-in for the NetEase NIM SDK's RecentContact: an entry of the IM recent-sessions list.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface RecentContact extends Serializable {
    /** Messages of the session not read yet. */
    int getUnreadCount();
}
