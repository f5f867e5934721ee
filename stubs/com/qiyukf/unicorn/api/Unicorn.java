// Stand-in for the Qiyu (qiyukf) customer-service SDK entry class. There is no customer-service chat in
// this build: no messages, so nothing unread.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.msg.UnicornMessage;

public class Unicorn {
    public static int getUnreadCount() {
        return 0;
    }

    /** The last customer-service message, or null when there is none. */
    public static UnicornMessage queryLastMessage() {
        return null;
    }
}
