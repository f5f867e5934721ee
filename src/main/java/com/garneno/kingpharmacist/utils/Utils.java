package com.garneno.kingpharmacist.utils;

import android.text.TextUtils;

public class Utils
{

    /**
     * 判断手机号
     */
    public static boolean isPhoneValid(String str)
    {
        // Null or empty input is rejected before matching.
        if (TextUtils.isEmpty(str))
        {
            return false;
        }
        else
        {
            // Exactly 11 digits beginning with 1, e.g. "13812345678" matches.
            String REGEX_MOBILE = "^1[3,4,5,6,7,8]\\d{9}$";
            return str.matches(REGEX_MOBILE);
        }
    }


    /**
     * 密码，6-20位，必须同时包含数字和字母
     */
    public static boolean isPasswordValid(String str)
    {
        if (TextUtils.isEmpty(str))
        {
            return false;
        }
        else
        {
            //数字和字符的组合6-20位
            //创建正则表达式
            String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
            return str.matches(regex);
        }
    }



    /**
     * A missing value: null, empty or blank (also the text "null" the server sends for none).
     */
    public static boolean isNull(String str)
    {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * The text of a value, "" for a missing one.
     */
    public static String formatString(Object value)
    {
        return value == null ? "" : formatString(String.valueOf(value));
    }

    public static String formatString(String value)
    {
        return isNull(value) ? "" : value;
    }

    public static boolean isEmptyList(java.util.List<?> list)
    {
        return list == null || list.isEmpty();
    }
}
