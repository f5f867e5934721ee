/*
 * Advances a spring system by hand: start zeroes the clock, and each step adds deltaTime and runs
 * one loop at that time.
 */
package com.garneno.widgetmodule.widget.rebound;

public class SteppingLooper extends SpringLooper {

  private long mLastTime;
  private boolean mStarted;

  @Override
  public void start() {
    mStarted = true;
    mLastTime = 0;
  }

  /**
   * Returns false without looping when stopped or when no system is set.
   */
  public boolean step(long deltaTime) {
    boolean isIdle = false;
    if (mSpringSystem != null && mStarted) {
      long time = mLastTime + deltaTime;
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
