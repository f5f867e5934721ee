package com.garneno.basemodule.share;

/**
 * Told by SharePop when a share has been handed to a platform: the share's uuid and key and the
 * shareTo code of the target (WeChat 4, Moments 1, QQ 2, QZone 5, Weibo 3, SMS 6, email 7, copy 8).
 */
public interface ShareListener {
    void shareSucc(String uuid, String key, int shareTo);

    /** A share that did not reach the platform (the listeners of the order screens report it). */
    default void shareFail(String uuid) {
    }
}
