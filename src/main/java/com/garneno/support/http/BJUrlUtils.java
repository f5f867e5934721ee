/*
 * Builds request signing values: a compact timestamp and an MD5 over the method, app id, timestamp
 * and key.
 */
package com.garneno.support.http;

import com.garneno.support.utils.Md5Utils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BJUrlUtils {

    public static final String appID = "YOUR_APP_ID";
    private static final String key = "YOUR_APP_KEY";

    /**
     * Formats epoch milliseconds as 14 digits, year down to second, in the device's default time
     * zone.
     */
    public static String getTimeFormat(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        return format.format(new Date(time));
    }


    /**
     * The parts are joined as method&appID&time&key in this fixed order, so the server must join
     * them the same way for the signatures to match.
     */
    public static String getPublicParams(String method, String time) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return Md5Utils.md5(method + "&" + appID + "&"+ time + "&"+key);
    }
}
