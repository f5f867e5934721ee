/*
 * Static helpers for the soft keyboard. They hide it through the current window token, show it by
 * focusing an EditText first, and watch it open or close through changes in the window's visible
 * height. After a screen closes, they null private references inside the input method manager that
 * point at that screen's views.
 */
package com.garneno.utilsmodule;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;

/**
 * The soft keyboard: hide, show, follow it, and drop the input method's hold on a closed screen.
 */
public class KeyBoardUtils {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void hideSoftInput(Activity activity) {
        // When nothing has focus, the decor view's token is used instead, so hiding still reaches
        // this window.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyBoard(EditText editText) {
        // The field is made focusable and given focus first, because showSoftInput needs the
        // target view to hold focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Tells the listener when the keyboard opens or closes over the activity (by the visible height). */
    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The visible height at the last reported change; 0 until the first layout pass sets
            // it.
            private int visibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout only records the starting height and reports nothing.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // Only changes over 200 px count. From a 1800 px baseline, dropping to 1100
                // reports keyBoardShow(700) and makes 1100 the new baseline. Returning to 1800
                // then reports keyBoardHide(700). Smaller changes leave the baseline as it was.
                if (visibleHeight - height > 200) {
                    listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }

    /** Clears the input method manager's references to views of the closing context. */
    public static void fixInputMethodManagerLeak(Context destContext) {
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // These are private fields of InputMethodManager, read by reflection. Each is cleared only
        // when it holds a view of destContext, so views of other screens stay in place.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field f = imm.getClass().getDeclaredField(name);
                f.setAccessible(true);
                Object v = f.get(imm);
                if (v instanceof View && ((View) v).getContext() == destContext) {
                    f.set(imm, null);
                }
            } catch (Throwable ignored) {
                // the field is not there on this platform version
            }
        }
    }
}
