package com.garneno.utilsmodule;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a name to maxLength units, where a Chinese (or other non-ASCII) character counts as two.
 */
public class NameLengthFilter implements InputFilter {

    private final int maxLength;

    public NameLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = units(dest, 0, dstart) + units(dest, dend, dest.length());
        StringBuilder out = new StringBuilder();
        for (int i = start; i < end; i++) {
            int u = source.charAt(i) < 0x80 ? 1 : 2;
            if (kept + u > maxLength) {
                return out;
            }
            kept += u;
            out.append(source.charAt(i));
        }
        return null;
    }

    private static int units(CharSequence s, int from, int to) {
        int n = 0;
        for (int i = from; i < to; i++) {
            n += s.charAt(i) < 0x80 ? 1 : 2;
        }
        return n;
    }
}
