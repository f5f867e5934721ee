// Stand-in for RWidgetHelper's RBaseHelper (com.ruffian.library.widget.helper): gives a view a rounded,
// bordered background from the RBaseView attributes, with colours for the normal, pressed, selected and
// disabled states; the setters callers use change the normal colours.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RBaseHelper<T extends View> {
    protected final T mView;
    private final TypedArray attrs;
    private final GradientDrawable normal = new GradientDrawable();
    private final GradientDrawable pressed = new GradientDrawable();
    private final GradientDrawable selected = new GradientDrawable();
    private final GradientDrawable unable = new GradientDrawable();
    private int borderWidth, bgNormal;
    private int borderNormal, borderPressed, borderSelected;
    private final boolean styled;

    public RBaseHelper(Context context, T view, AttributeSet attributeSet) {
        mView = view;
        TypedArray a = context.obtainStyledAttributes(attributeSet, com.garneno.kingpharmacist.R.styleable.RBaseView);
        attrs = a;
        styled = hasAny(a);
        float r = a.getDimension(com.garneno.kingpharmacist.R.styleable.RBaseView_corner_radius, 0);
        float tl = a.getDimension(com.garneno.kingpharmacist.R.styleable.RBaseView_corner_radius_top_left, r);
        float tr = a.getDimension(com.garneno.kingpharmacist.R.styleable.RBaseView_corner_radius_top_right, r);
        float bl = a.getDimension(com.garneno.kingpharmacist.R.styleable.RBaseView_corner_radius_bottom_left, r);
        float br = a.getDimension(com.garneno.kingpharmacist.R.styleable.RBaseView_corner_radius_bottom_right, r);
        float[] radii = {tl, tl, tr, tr, br, br, bl, bl};
        bgNormal = a.getColor(com.garneno.kingpharmacist.R.styleable.RBaseView_background_normal, 0);
        int bgPressed = a.getColor(com.garneno.kingpharmacist.R.styleable.RBaseView_background_pressed, bgNormal);
        int bgSelected = a.getColor(com.garneno.kingpharmacist.R.styleable.RBaseView_background_selected, bgNormal);
        int bgUnable = a.getColor(com.garneno.kingpharmacist.R.styleable.RBaseView_background_unable, bgNormal);
        borderWidth = a.getDimensionPixelSize(com.garneno.kingpharmacist.R.styleable.RBaseView_border_width_normal, 0);
        borderNormal = a.getColor(com.garneno.kingpharmacist.R.styleable.RBaseView_border_color_normal, 0);
        borderPressed = a.getColor(com.garneno.kingpharmacist.R.styleable.RBaseView_border_color_pressed, borderNormal);
        borderSelected = a.getColor(com.garneno.kingpharmacist.R.styleable.RBaseView_border_color_selected, borderNormal);
        GradientDrawable[] all = {normal, pressed, selected, unable};
        int[] fills = {bgNormal, bgPressed, bgSelected, bgUnable};
        // The disabled state reuses the normal border colour, because no disabled border colour is
        // read here.
        int[] borders = {borderNormal, borderPressed, borderSelected, borderNormal};
        for (int i = 0; i < all.length; i++) {
            all[i].setCornerRadii(radii);
            all[i].setColor(fills[i]);
            all[i].setStroke(borderWidth, borders[i]);
        }
        // The state background is installed at inflation only when the view carries at least one
        // RBaseView attribute; otherwise the view keeps its own background until a setter calls
        // ensureBackground.
        if (styled) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{-android.R.attr.state_enabled}, unable);
            states.addState(new int[]{android.R.attr.state_pressed}, pressed);
            states.addState(new int[]{android.R.attr.state_selected}, selected);
            states.addState(new int[]{}, normal);
            view.setBackground(states);
        }
    }

    private static boolean hasAny(TypedArray a) {
        for (int i = 0; i < a.length(); i++) if (a.hasValue(i)) return true;
        return false;
    }

    /** The attributes the view was inflated with (RBaseView styleable), for subclasses. */
    protected TypedArray attributes() { return attrs; }

    public int getBackgroundColorNormal() { return bgNormal; }

    public void setBackgroundColorNormal(int color) {
        bgNormal = color;
        normal.setColor(color);
        ensureBackground();
    }

    public int getBorderColorNormal() { return borderNormal; }

    public void setBorderColorNormal(int color) {
        borderNormal = color;
        // A zero border width becomes 1 pixel, so the new colour is visible.
        if (borderWidth == 0) borderWidth = 1;
        normal.setStroke(borderWidth, color);
        ensureBackground();
    }

    public int getBorderWidthNormal() { return borderWidth; }

    public void setBorderWidthNormal(int width) {
        borderWidth = width;
        normal.setStroke(width, borderNormal);
        ensureBackground();
    }

    /** The four corner radii, in pixels. */
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        for (GradientDrawable d : new GradientDrawable[]{normal, pressed, selected, unable}) d.setCornerRadii(radii);
        ensureBackground();
    }

    private void ensureBackground() {
        // For an unstyled view, the setters install only the normal drawable, with no pressed,
        // selected or disabled states.
        if (!styled && mView.getBackground() != normal) mView.setBackground(normal);
        mView.invalidate();
    }
}
