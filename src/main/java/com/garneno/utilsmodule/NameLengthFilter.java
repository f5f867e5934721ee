/*
 * Checks each edit's width and lets through only as much of the inserted text as fits. It first
 * counts the width of the text kept on either side of the replaced range, then takes source
 * characters until the remaining room runs out. It returns null to accept the whole input, or the
 * prefix that fits.
 */
package com.garneno.utilsmodule;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps the length of a text at max, a Chinese character counting as two.
 */
public class NameLengthFilter implements InputFilter {

    private final int max;

    public NameLengthFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // With max 10 and kept text of width 7, room is 3. A first Chinese character (width 2)
        // fits, leaving 1, and the next one stops the loop, so only the first is inserted.
        int kept = length(dest.subSequence(0, dstart)) + length(dest.subSequence(dend, dest.length()));
        int room = max - kept;
        int i = start;
        while (i < end) {
            int w = width(source.charAt(i));
            if (w > room) break;
            room -= w;
            i++;
        }
        return i == end ? null : source.subSequence(start, i);
    }

    private static int length(CharSequence s) {
        int n = 0;
        for (int i = 0; i < s.length(); i++) n += width(s.charAt(i));
        return n;
    }

    private static int width(char c) {
        // Characters of the Han script count 2 and every other char counts 1.
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN ? 2 : 1;
    }
}
