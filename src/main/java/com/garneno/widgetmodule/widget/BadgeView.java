/*
 * The badge is white 10sp text on a red rounded background and starts hidden. The constructor
 * moves the target into a new FrameLayout, placed at the target's old index with the target's old
 * layout params, and adds the badge over it. The position and margin setters store their value and
 * call applyPosition, which turns the position code into frame gravity and margins. If the target
 * has no parent, nothing is wrapped, and the position and margin setters change nothing.
 */
package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count shown on a corner of another view (cart icon, order tabs). The target is put in a frame
 * with the badge over it; show()/hide() toggle the badge. Positions: 1 top left, 2 top right,
 * 3 bottom left, 4 bottom right, 5 centre.
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int badgePosition = POSITION_TOP_RIGHT;
    private int marginH;
    private int marginV;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // 4dp of side padding in pixels; at density 3 this is 12 px.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF3B30);
        bg.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(bg);
        // Starts gone, so nothing shows until show() is called with a count to display.
        setVisibility(GONE);
        attach(target);
    }

    private void attach(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        // The index and layout params are read before the target is removed, so the frame takes
        // the target's exact slot and size in the parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        parent.addView(frame, index, lp);
        // The target fills the frame and the badge wraps its text; the badge is added second, so
        // it is drawn on top.
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Called here because the badge only gets FrameLayout params at this point; before this,
        // applyPosition does nothing.
        applyPosition();
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyPosition();
    }

    public void setBadgeMarginH(int margin) {
        marginH = margin;
        applyPosition();
    }

    public void setBadgeMarginV(int margin) {
        marginV = margin;
        applyPosition();
    }

    public void setBadgeBg(Drawable drawable) {
        setBackground(drawable);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void applyPosition() {
        // When the target had no parent, the badge has no frame params, and the stored values are
        // kept without effect.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.TOP | Gravity.START;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            // Any code other than 1, 3, 4 and 5, including 2, gives top right.
            default:
                lp.gravity = Gravity.TOP | Gravity.END;
                break;
        }
        // The same horizontal margin is used on both sides and the same vertical margin top and
        // bottom. With top-right gravity, marginH moves the badge in from the right edge and
        // marginV moves it down from the top.
        lp.setMargins(marginH, marginV, marginH, marginV);
        // Setting the params again requests a new layout, so the new gravity and margins show.
        setLayoutParams(lp);
    }
}
