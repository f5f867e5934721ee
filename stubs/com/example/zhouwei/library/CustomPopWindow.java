// Stand-in for CustomPopwindow (com.example.zhouwei.library): a PopupWindow around the given view, shown
// below an anchor; outside taps close it.
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final PopupWindow window;

    private CustomPopWindow(PopupWindowBuilder b) {
        window = new PopupWindow(b.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        window.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() { window.dismiss(); }

    public PopupWindow getPopupWindow() { return window; }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;

        public PopupWindowBuilder(Context context) { this.context = context; }

        public PopupWindowBuilder setView(View view) { this.view = view; return this; }

        public CustomPopWindow create() { return new CustomPopWindow(this); }
    }
}
