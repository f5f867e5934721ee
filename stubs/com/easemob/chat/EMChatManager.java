// Stand-in for the Easemob IM SDK 2.x chat manager. There is no Easemob server here: registration and
// login fail with the SDK's network-error code, and there are no conversations.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.Collections;
import java.util.List;

public class EMChatManager {
    /** Easemob's "network unavailable" error code. */
    public static final int ERROR_NETWORK = -1001;

    private static final EMChatManager INSTANCE = new EMChatManager();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void createAccountOnServer(String username, String password) throws EaseMobException {
        throw new EaseMobException(ERROR_NETWORK, "no Easemob server in this build");
    }

    public void login(String username, String password, EMCallBack callback) {
        callback.onError(ERROR_NETWORK, "no Easemob server in this build");
    }

    public void loadAllConversations() {
    }

    /** The conversations with unread messages: none. */
    public List<Object> getConversationsUnread() {
        return Collections.emptyList();
    }
}
