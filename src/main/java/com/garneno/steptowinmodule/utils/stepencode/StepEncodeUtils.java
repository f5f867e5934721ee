/*
 * Turns a numeric timestamp string and an identifier into a hex MD5 string: the timestamp times
 * three is joined with the identifier, Base64-encoded twice with letter and padding substitutions,
 * then hashed.
 */
package com.garneno.steptowinmodule.utils.stepencode;

import com.garneno.basemodule.alipay.Base64;

public class StepEncodeUtils {

    public static String encodeVerifyCode(String timestamp,String idfa){
        // A timestamp that is not a plain long makes parseLong throw NumberFormatException.
        long time = Long.parseLong(timestamp);
        long multiplier = 3;
        long timeFlag = time * multiplier;
        String flag = timeFlag + idfa;
        // The "==" replacement runs before "=", so double padding becomes one token instead of two
        // single-pad tokens.
        String d64 = Base64.encode(flag.getBytes()).replace("J","j").replace("Z","z").replace("T","t").replace("==","JZT").replace("=","jzt");
        String d64d64 = Base64.encode(d64.getBytes()).replace("J","j").replace("Z","z").replace("T","t").replace("==","JZT").replace("=","jzt");
        String encodeMd5D64 = DigestUtils.md5Hex(d64d64);
        return encodeMd5D64;
    }
}
