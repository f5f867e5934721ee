// Stand-in for hjq ToastUtils (com.hjq.toast): shows a styled Toast on the main thread, at the set gravity;
// a new text replaces the one showing.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;
import com.hjq.toast.style.ToastBlackStyle;

public class ToastUtils {
    private static Application app;
    private static ToastBlackStyle style;
    private static int gravity = -1, xOffset, yOffset;
    private static Toast current;

    public static void init(Application application) { app = application; }

    /**
     * This stub takes the concrete ToastBlackStyle; the library's initStyle takes any IToastStyle.
     */
    public static void initStyle(ToastBlackStyle s) { style = s; }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void show(final CharSequence text) {
        // Before init, this stub drops the text silently, unlike the library, which throws
        // IllegalStateException when it has not been initialized.
        if (app == null || text == null || text.length() == 0) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current != null) current.cancel();
            Toast toast = new Toast(app);
            if (style != null) {
                TextView view = style.createView(app);
                view.setText(text);
                toast.setView(view);
            } else {
                toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
            }
            toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
            current = toast;
            toast.show();
        });
    }
}
