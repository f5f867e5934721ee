/*
 * Watches the soft keyboard through the decor view's visible window frame, which is measured again
 * on every global layout pass. The first pass stores a baseline height. Each later change of more
 * than 200 px is reported to the listener as a show or a hide, and the baseline then moves to the
 * new height. A listener set later still works, because the baseline is updated with or without
 * one. hideSoftInput is static and needs no instance.
 */
package com.teldanix.shopmodule.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard: hide it, or hear when it shows or hides (from the visible height of the
 * activity's window).
 */
public class KeyBoardUtils {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public KeyBoardUtils(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // Zero means "not measured yet", so the first layout pass only records the height and
            // reports nothing.
            if (visibleHeight == 0) {
                visibleHeight = height;
                return;
            }
            if (visibleHeight == height) return;
            // a change of more than 200 px is the keyboard
            if (visibleHeight - height > 200) {
                // Example: a baseline of 1920 and a new height of 1100 call keyBoardShow(820), and
                // 1100 becomes the baseline. A change of 200 px or less leaves the baseline as it
                // is, so small shifts are measured against the old value.
                if (listener != null) listener.keyBoardShow(visibleHeight - height);
                visibleHeight = height;
            } else if (height - visibleHeight > 200) {
                // Example: going from 1100 back to 1920 calls keyBoardHide(820) and restores 1920
                // as the baseline.
                if (listener != null) listener.keyBoardHide(height - visibleHeight);
                visibleHeight = height;
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token still points the request at this
        // activity's window.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
