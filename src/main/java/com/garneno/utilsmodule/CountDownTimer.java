package com.garneno.utilsmodule;

/**
 * A countdown that ticks every interval on the main thread and ends with onFinish; cancel stops it.
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
