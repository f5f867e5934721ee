/*
 * Each showPopupWindow call builds a fresh PopupWindow from the builder's view and keeps it for
 * the status and close calls. A dismissal from any cause, whether an outside tap, back or
 * closePopupWindow, reaches the builder through popupWindowOnDismiss.
 */
package com.garneno.searchmodule.tool;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-width popup under an anchor whose view, show/close animations and dismiss handling come
 * from its builder: willClosePopupWindow lets the builder animate out, then it calls closePopupWindow.
 */
public class PopupWinSelectMenu {

    public interface PopupWindowBuilder {
        View creadPopupView(PopupWinSelectMenu menu);

        void popupWindowOnDismiss();

        void popupWindowOnShow();

        void popupWindowWillClose();
    }

    private final PopupWindowBuilder builder;
    private PopupWindow popupWindow;

    public PopupWinSelectMenu(PopupWindowBuilder builder) {
        this.builder = builder;
    }

    public void showPopupWindow(View anchor) {
        View content = builder.creadPopupView(this);
        // Fills the width and height below the anchor and is focusable, so it receives key events
        // such as back.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable, here transparent, is what lets outside taps dismiss the window on
        // older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                builder.popupWindowOnDismiss();
            }
        });
        popupWindow.showAsDropDown(anchor);
        // Called after the window is on screen, so the builder can start its show animation on an
        // attached view.
        builder.popupWindowOnShow();
    }

    public boolean popupWindowIsShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void willClosePopupWindow() {
        builder.popupWindowWillClose();
    }

    public void closePopupWindow() {
        // Null only before the first show; dismissing a window that is already closed does
        // nothing.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
