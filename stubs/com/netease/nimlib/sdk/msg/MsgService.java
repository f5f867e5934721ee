// Stand-in for the NetEase NIM SDK's MsgService: queries on the locally stored IM messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface MsgService {
    /** The newest stored message of the session, or null when it has none. */
    IMMessage queryLastMessage(String sessionId, SessionTypeEnum sessionType);

    /** The recent-sessions entry of the session, or null when it has none. */
    RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType);
}
