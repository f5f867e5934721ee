/*
 * Drives the spring system with time steps supplied by the caller. start resets a simulated clock
 * to zero, step advances it and loops once, and stop makes step do nothing and report not idle.
 */
package com.garneno.kingpharmacist.ui.widget.facebook.rebound;

public class SteppingLooper extends SpringLooper {

    private long mLastTime;

    private boolean mStarted;

   
    @Override
    public void start() {
        mStarted = true;
        mLastTime = 0;
    }

    public boolean step (long timeDelta) {
        boolean isIdle = false;
        if (mSpringSystem != null && mStarted) {
            long time = mLastTime + timeDelta;
            mSpringSystem.loop(time);
            mLastTime = time;
            isIdle = mSpringSystem.getIsIdle();
        }
        return isIdle;
    }

    @Override
    public void stop() {
        mStarted = false;
    }
}
