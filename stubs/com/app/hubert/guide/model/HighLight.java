// Stand-in for NewbieGuide's HighLight (com.app.hubert.guide.model): a view to leave uncovered by the guide.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }

    final View view;
    final Shape shape;
    final int round, padding;

    HighLight(View view, Shape shape, int round, int padding) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    /** The view's bounds in window coordinates, grown by the padding. */
    public RectF getRectF(View host) {
        int[] v = new int[2], h = new int[2];
        view.getLocationInWindow(v);
        host.getLocationInWindow(h);
        float left = v[0] - h[0] - padding, top = v[1] - h[1] - padding;
        return new RectF(left, top, left + view.getWidth() + 2 * padding, top + view.getHeight() + 2 * padding);
    }

    public Shape getShape() { return shape; }

    public int getRound() { return round; }
}
