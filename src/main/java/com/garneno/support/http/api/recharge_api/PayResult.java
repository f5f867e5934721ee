/*
 * Splits the raw Alipay result string into status, result and memo, and pulls the trade number out
 * of the result. The constructor does all the splitting once, and the getters only read its
 * fields. getTrade_no scans result again on every call.
 */
package com.garneno.support.http.api.recharge_api;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The answer of the Alipay client, "resultStatus={9000};result={...};memo={...}": its status ("9000"
 * paid), the result text and the trade number inside the result.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // Empty or null input leaves all three fields null.
        if (TextUtils.isEmpty(rawResult)) return;
        // For example, "resultStatus={9000};result={ok};memo={}" yields resultStatus "9000",
        // result "ok" and memo "".
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) resultStatus = value(part, "resultStatus");
            if (part.startsWith("result")) result = value(part, "result");
            if (part.startsWith("memo")) memo = value(part, "memo");
        }
    }

    private static String value(String part, String key) {
        // Strips key={ and the closing brace, so "memo={x}" with key memo gives "x"; a part
        // lacking either end returns null.
        String prefix = key + "={";
        return part.startsWith(prefix) && part.endsWith("}") ? part.substring(prefix.length(), part.length() - 1) : null;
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

    /** The trade_no of the result, or "" when it holds none. */
    public String getTrade_no() {
        if (result == null) return "";
        // The lookbehind (?<!\w) stops a match inside out_trade_no, because the underscore before
        // trade_no is a word character. So "out_trade_no":"A1","trade_no":"T2" yields "T2". Quotes
        // around the key are optional, and : or = may separate it from the quoted value.
        Matcher m = Pattern.compile("(?<!\\w)\"?trade_no\"?\\s*[:=]\\s*\"([^\"]*)\"").matcher(result);
        return m.find() ? m.group(1) : "";
    }

    @Override
    public String toString() {
        // Rebuilds the raw form with memo placed before result; a null field prints as "null"
        // between the braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
