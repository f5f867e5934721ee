/*
 * Blends two colours channel by channel. The two setters parse the end colours, setShade stores a
 * clamped fraction, and generate mixes alpha, red, green and blue at that fraction. Each setter
 * returns this, so calls can be chained before generate.
 */
package com.jk.libbase.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * The colour a given fraction of the way from one colour to another ("#RRGGBB" strings; an
 * unreadable one counts as white).
 */
public class ColorShades {

    /**
     * Both ends default to white, so generate gives white if no colour was set.
     */
    private int from = Color.WHITE;
    private int to = Color.WHITE;
    private float shade;

    public ColorShades setFromColor(String color) {
        from = parse(color);
        return this;
    }

    public ColorShades setToColor(String color) {
        to = parse(color);
        return this;
    }

    public ColorShades setShade(float shade) {
        // Clamped to the range 0 to 1: 1.5 becomes 1 and -0.2 becomes 0.
        this.shade = Math.max(0f, Math.min(1f, shade));
        return this;
    }

    public int generate() {
        return Color.argb(
                mix(Color.alpha(from), Color.alpha(to)),
                mix(Color.red(from), Color.red(to)),
                mix(Color.green(from), Color.green(to)),
                mix(Color.blue(from), Color.blue(to)));
    }

    private int mix(int a, int b) {
        // Linear interpolation with rounding. From 0 to 255 at 0.5, the result is round(127.5) =
        // 128.
        return Math.round(a + (b - a) * shade);
    }

    private static int parse(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.WHITE;
        }
        try {
            // A missing "#" is added, so "FF0000" is read as "#FF0000". A string Color.parseColor
            // rejects becomes white.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }
}
