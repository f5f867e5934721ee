package com.garneno.chat.qiyu;

import android.content.Context;
import android.util.Log;

/**
 * The customer-service chat (Qiyu): who the user is to it (a registered member or an anonymous device)
 * and the chats opened. The Qiyu SDK stand-in of this build has no chat service, so an opened chat is
 * only kept (getLastParam) and logged.
 */
public class QiyuChat {

    private static final QiyuChat instance = new QiyuChat();

    private QiyuUser user;
    private String anonymousId;
    private QiyuParam lastParam;

    public static QiyuChat getInstance() {
        return instance;
    }

    public void startChat(Context context, QiyuParam params) {
        lastParam = params;
        Log.i("QiyuChat", "chat opened from source " + params.getSource() + " for "
                + (user != null ? user.getUserId() : "anonymous " + anonymousId));
    }

    public void registerUser(QiyuUser user) {
        this.user = user;
        anonymousId = null;
    }

    public void unRegisterUser() {
        user = null;
    }

    public void anonymousUser(String deviceId) {
        user = null;
        anonymousId = deviceId;
    }

    public QiyuUser getUser() {
        return user;
    }

    public QiyuParam getLastParam() {
        return lastParam;
    }
}
