package com.me.everything.android.ui.overscroll;

/**
 * An overloaded implementation of all listener interfaces.
 *
 */
public interface ListenerStubs {

    /**
     * No-op listeners for callers that must supply a listener but ignore its events.
     */
    class OverScrollUpdateListenerStub implements IOverScrollUpdateListener {
        public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
            // do nothing
        }
    }

    class OverScrollStateListenerStub implements IOverScrollStateListener {

        public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {
            // do nothing
        }
    }
}
