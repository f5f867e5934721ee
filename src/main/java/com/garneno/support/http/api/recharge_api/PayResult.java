package com.garneno.support.http.api.recharge_api;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The answer of the Alipay app to a payment: "resultStatus={9000};memo={...};result={...}" read into its
 * parts; the trade number is read from the result.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String piece : rawResult.split("\\};")) {
            String part = piece.endsWith("}") ? piece : piece + "}";
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            } else if (part.startsWith("memo")) {
                memo = value(part, "memo");
            }
        }
    }

    private static String value(String part, String key) {
        String prefix = key + "={";
        return part.startsWith(prefix) && part.endsWith("}") ? part.substring(prefix.length(), part.length() - 1) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    /** The Alipay trade number in the result, or "". */
    public String getTrade_no() {
        if (result == null) {
            return "";
        }
        Matcher m = Pattern.compile("\"trade_no\"\\s*:\\s*\"([^\"]*)\"").matcher(result);
        return m.find() ? m.group(1) : "";
    }
}
