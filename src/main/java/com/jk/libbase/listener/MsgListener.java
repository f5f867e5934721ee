package com.jk.libbase.listener;

/** Told that something happened (it carries no value). */
public interface MsgListener {
    void onMsg();

    /** Does nothing; a caller overrides what it needs. */
    class NullMsgListener implements MsgListener {
        @Override
        public void onMsg() {
        }
    }
}
