/*
 * Derives a verification hash from a date, a uuid and a member id by concatenating them, encoding
 * twice with rewritten Base64, and taking MD5 hex.
 */
package com.garneno.support.http;

import com.garneno.support.utils.jztcode.Base64;
import com.garneno.support.utils.jztcode.DigestUtils;

class HUtils {

    /**
     * 拼接三个参数后做两次 Base64 编码，每次编码后将 J、Z、T 转小写，
     * "==" 替换为 "JZT"，"=" 替换为 "jzt"，最后取 MD5。
     */
    public static String encodeVerifyCode(String date, String uuid, String memberId) {
        String str = date + uuid + memberId;

        // getBytes() uses the platform default charset, so both sides must encode the input the
        // same way.
        byte[] keyArr = str.getBytes();

        String base64KeyStr = Base64.encode(keyArr);
        // J, Z and T are lowercased first so the "JZT" added for padding keeps its case, and "=="
        // is replaced before "=", so "ab==" becomes "abJZT", not "abjztjzt".
        String nKey = base64KeyStr.replace("J", "j").replace("Z", "z").replace("T", "t").replace("==", "JZT").replace("=", "jzt");
        byte[] b = nKey.getBytes();
        nKey = Base64.encode(b);
        nKey = nKey.replace("J", "j").replace("Z", "z").replace("T", "t").replace("==", "JZT").replace("=", "jzt");
        nKey = DigestUtils.md5Hex(nKey);
        return nKey;
    }

}
