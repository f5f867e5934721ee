package com.garneno.utilsmodule;

import java.util.regex.Pattern;

/**
 * Checks of phone number formats.
 */
public class PhoneFormatCheckUtils {

    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits, 13x–19x. */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_MOBILE.matcher(phone.trim()).matches();
    }
}
