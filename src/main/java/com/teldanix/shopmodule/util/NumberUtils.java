package com.teldanix.shopmodule.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /** A number without trailing zeros or a trailing dot: "12.50" → "12.5", "3.00" → "3"; "" stays "". */
    public static String subZeroAndDot(String s) {
        if (TextUtils.isEmpty(s)) return "";
        if (s.indexOf('.') > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /** Two decimals, rounded half up: "2.5" → "2.50"; text that is no number comes back as it is. */
    public static String subTwoAfterDotF(String s) {
        if (TextUtils.isEmpty(s)) return "0.00";
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /** Shows a price with the currency sign and the decimals smaller than the whole part. */
    public static void setFormatPrice(TextView textView, String price) {
        if (textView == null) return;
        if (price == null) price = "";
        SpannableString span = new SpannableString(price);
        if (price.startsWith("¥")) span.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dot = price.indexOf('.');
        if (dot > 0) span.setSpan(new RelativeSizeSpan(0.7f), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /** Like setFormatPrice, with the currency sign and decimals at sizeSp. */
    public static void setFormatSizePrice(TextView textView, String price, int sizeSp) {
        if (textView == null) return;
        if (price == null) price = "";
        SpannableString span = new SpannableString(price);
        if (price.startsWith("¥")) span.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dot = price.indexOf('.');
        if (dot > 0) span.setSpan(new AbsoluteSizeSpan(sizeSp, true), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
