// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android): the real one hands the order to the
// Alipay app or opens Alipay's own pay pages, neither of which can be had here. It answers as a payment the user
// did not finish (resultStatus 6001) unless a test has called setAnswerPaid(true); then it answers paid (9000),
// echoing the order's out_trade_no.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments answer paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\""
                    + tradeNo(orderInfo) + "\",\"trade_no\":\"" + System.currentTimeMillis() + "\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        Map<String, String> r = payV2(orderInfo, showLoading);
        return "resultStatus={" + r.get("resultStatus") + "};memo={" + r.get("memo") + "};result={" + r.get("result") + "}";
    }

    public String pay(String orderInfo) {
        return pay(orderInfo, true);
    }

    private static String tradeNo(String orderInfo) {
        Matcher m = Pattern.compile("out_trade_no(?:%22|[\"=:])*([\\w-]+)").matcher(orderInfo == null ? "" : orderInfo);
        return m.find() ? m.group(1) : "";
    }
}
