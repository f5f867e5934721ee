// Stand-in for a Qiyu customer-service message (only its time is read).
package com.qiyukf.unicorn.api.msg;

public interface UnicornMessage {
    long getTime();
}
