/*
 * Encodes text as UTF-8 bytes and then as Base64 without line breaks; null text throws.
 */
package com.ixretec.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 把文本编成一行 Base64（UTF-8），用于邀请链接里的会员号。
 */
public class Base64Utils {

    public static String encodeStr(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
