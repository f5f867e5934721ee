/*
 * getSignContent keeps no state and draws a fresh timestamp and nonce on each call, so each
 * request needs its own call. The three values come back together in a SignHeaderContent.
 */
package com.jk.libbase.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Builds the signature headers of one request: a millisecond timestamp, a random nonce and
 * the MD5 of "appId:timestamp:nonce".
 */
public class HeaderSignUtil {

    private static final String APP_ID = "152";

    public SignHeaderContent getSignContent() {
        String tms = String.valueOf(System.currentTimeMillis());
        // Removing the dashes leaves a 32-character lowercase hex nonce.
        String tik = UUID.randomUUID().toString().replace("-", "");
        return new SignHeaderContent(tms, tik, md5(APP_ID + ":" + tms + ":" + tik));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // "%02x" writes each byte as two lowercase hex digits, negative bytes included, so
                // the digest text is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
