/*
 * Builds a verification string from a timestamp and an id. The numeric timestamp is multiplied by
 * 3 and the id is appended. The result is Base64-encoded twice, with the same letter and padding
 * replacements after each pass, and then MD5-hashed to hex.
 */
package com.garneno.steptowinmodule.utils;

import com.garneno.support.utils.jztcode.Base64;
import com.garneno.support.utils.jztcode.DigestUtils;

public class StepEncodeUtils {
    public static String encodeVerifyCode(String timeStamp,String idfa) {
        // A timestamp that is not a valid long throws NumberFormatException.
        long timeFlag = Long.parseLong(timeStamp) * 3;
        String flag = timeFlag + idfa;
        return  DigestUtils.md5Hex(Base64.encode(Base64.encode(flag.getBytes())
                .replace("J","j")
                .replace("Z","z")
                .replace("T","t")
                .replace("==","JZT")
                .replace("=","jzt").getBytes())
                .replace("J","j")
                .replace("Z","z")
                .replace("T","t")
                .replace("==","JZT")
                .replace("=","jzt"));
    }
}
