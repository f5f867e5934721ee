package com.garneno.support.utils;

import com.garneno.support.utils.jztcode.DigestUtils;

/**
 * MD5 of a text, as lower-case hex.
 */
public class Md5Utils {

    public static String md5(String text) {
        return DigestUtils.md5Hex(text);
    }
}
