package com.teldanix.shopmodule.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.StatusBarUtil;
import com.teldanix.shopmodule.util.DialogUtils;

import java.util.Collections;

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
    private boolean softKeyboardAutoHide = true;

    /** A screen without the header: the status bar in the given colour over the root view. */
    public void initStatusStyle(View root, int colorRes) {
        StatusBarUtil.setStatusBarColor(this, colorRes);
        if (root != null) root.setFitsSystemWindows(true);
    }

    /** Whether a touch outside the focused text field hides the keyboard (on by default). */
    public void setSoftKeyboardAutoHide(boolean autoHide) {
        softKeyboardAutoHide = autoHide;
    }

    /** Offers to call the phone number. */
    public void showPhoneDialog(Context context, String phone) {
        DialogUtils.showBottomPhoneDialog(context, Collections.singletonList(phone));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        if (softKeyboardAutoHide && ev.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
            Rect r = new Rect();
            focus.getGlobalVisibleRect(r);
            if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) hideSoftInput(focus);
        }
        return super.dispatchTouchEvent(ev);
    }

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
