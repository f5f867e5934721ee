package com.garneno.kingpharmacist.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Text helpers of the older screens.
 */
public class ToolString {

    /** Text that is neither null nor blank. */
    public static boolean isNoBlankAndNoNull(String s) {
        return s != null && s.trim().length() > 0;
    }

    /** The stream's whole content as UTF-8 text, or null if reading fails. */
    public static String convertStreamToString(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        try {
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
