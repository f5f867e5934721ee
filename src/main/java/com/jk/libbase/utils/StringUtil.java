package com.jk.libbase.utils;

import android.text.TextUtils;

public class StringUtil {

    /** The name cut to max characters, with "..." when longer. */
    public static String getNickName(int max, String name) {
        if (name == null) {
            return "";
        }
        return name.length() > max ? name.substring(0, max) + "..." : name;
    }

    /** A reading's name followed by its unit in brackets when there is one: "收缩压(mmHg)". */
    public static String getUnitText(String name, String unit) {
        String text = name == null ? "" : name;
        return TextUtils.isEmpty(unit) ? text : text + "(" + unit + ")";
    }
}
