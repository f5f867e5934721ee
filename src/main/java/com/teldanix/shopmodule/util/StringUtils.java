package com.teldanix.shopmodule.util;

import android.text.TextUtils;

public class StringUtils {

    /** Medical types of over-the-counter drugs: 1 = OTC class A, 2 = OTC class B. */
    public static boolean isOtcByMedicalType(String medicalType) {
        return "1".equals(medicalType) || "2".equals(medicalType);
    }

    /** The text itself, or "" for null. */
    public static String getStrWithEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /** "30分钟送达 | 1.2km": the delivery time and the distance, each left out when missing. */
    public static String getTimeDistanceStr(String deliveryTime, String distance, String distanceUnit) {
        String time = TextUtils.isEmpty(deliveryTime) ? "" : deliveryTime + "分钟送达";
        String away = TextUtils.isEmpty(distance) ? "" : distance + getStrWithEmpty(distanceUnit);
        return time + (time.isEmpty() || away.isEmpty() ? "" : " | ") + away;
    }
}
