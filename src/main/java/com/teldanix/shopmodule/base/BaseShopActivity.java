package com.teldanix.shopmodule.base;

import android.os.SystemClock;

import com.jk.libbase.ui.activity.HealthBaseActivity;

/**
 * Base of the shop's screens. browserDuration is how long, in seconds, the screen was last shown
 * (set when it pauses).
 */
public abstract class BaseShopActivity extends HealthBaseActivity {

    /** Answer of a two-button info dialog. */
    public interface DialogInfoClick {
        void leftClick();

        void rightClick();
    }

    public long browserDuration;
    private long resumedAt;

    @Override
    protected void onResume() {
        super.onResume();
        resumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumedAt > 0) browserDuration = (SystemClock.elapsedRealtime() - resumedAt) / 1000;
    }
}
