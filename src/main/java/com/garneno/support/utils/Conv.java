package com.garneno.support.utils;

/**
 * Number reading that never throws: a value that is no number reads as 0.
 */
public class Conv {

    public static int NI(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static float NDFloat(Object value) {
        try {
            return Float.parseFloat(String.valueOf(value).trim());
        } catch (RuntimeException e) {
            return 0f;
        }
    }
}
