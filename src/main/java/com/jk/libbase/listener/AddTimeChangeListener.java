package com.jk.libbase.listener;

/**
 * Told by a countdown view on each tick whether the countdown has finished.
 */
public interface AddTimeChangeListener {
    void addTimeChange(boolean isFinish);
}
