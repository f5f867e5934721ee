// Stand-in for RecyclerView-FlexibleDivider (com.yqritc): the Builder settings its callers use, and the
// choice of the support or the androidx RecyclerView decoration for build().
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

abstract class DividerBuilder<B extends DividerBuilder<B>> {
    final Context context;
    final Paint paint = new Paint();
    int size = 2, marginStart, marginEnd;
    boolean showLast;

    DividerBuilder(Context context) {
        this.context = context;
        paint.setColor(0xFFDDDDDD);
        paint.setStyle(Paint.Style.FILL);
    }

    @SuppressWarnings("unchecked")
    public B color(int color) { paint.setColor(color); return (B) this; }

    public B colorResId(int colorId) { return color(context.getResources().getColor(colorId)); }

    @SuppressWarnings("unchecked")
    public B size(int size) { this.size = size; return (B) this; }

    @SuppressWarnings("unchecked")
    public B margin(int start, int end) { marginStart = start; marginEnd = end; return (B) this; }

    public B margin(int both) { return margin(both, both); }

    public B marginResId(int startId, int endId) {
        return margin(context.getResources().getDimensionPixelSize(startId), context.getResources().getDimensionPixelSize(endId));
    }

    @SuppressWarnings("unchecked")
    public B showLastDivider() { showLast = true; return (B) this; }

    /** Offsets for the item at position of count items: room for the divider after it. */
    void offsets(Rect out, int position, int count, boolean horizontal) {
        boolean last = position == count - 1;
        out.set(0, 0, 0, 0);
        if (position < 0 || (last && !showLast)) return;
        if (horizontal) out.bottom = size; else out.right = size;
    }

    /** Draws the divider after child (below it for horizontal lists, right of it for vertical ones). */
    void draw(Canvas c, View parent, View child, int position, int count, boolean horizontal) {
        if (size <= 0 || position < 0 || (position == count - 1 && !showLast)) return;
        if (horizontal) {
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(parent.getPaddingLeft() + marginStart, top, parent.getWidth() - parent.getPaddingRight() - marginEnd, top + size, paint);
        } else {
            int left = child.getRight() + (int) child.getTranslationX();
            c.drawRect(left, parent.getPaddingTop() + marginStart, left + size, parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
        }
    }

    /**
     * build() is generic so that both RecyclerView worlds compile against it; the caller's class
     * casts the result to the ItemDecoration it passes on, so its bytecode tells which one to make.
     */
    static boolean callerUsesAndroidx() {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            String name = e.getClassName();
            if (name.startsWith(DividerBuilder.class.getPackage().getName())) continue;
            String cls = readClass(name);
            return cls.contains("androidx/recyclerview/widget/RecyclerView$ItemDecoration")
                    && !cls.contains("android/support/v7/widget/RecyclerView$ItemDecoration");
        }
        return false;
    }

    private static String readClass(String name) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = DividerBuilder.class.getClassLoader();
        try (InputStream in = cl.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) return "";
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), "ISO-8859-1");
        } catch (Exception ex) {
            return "";
        }
    }
}
