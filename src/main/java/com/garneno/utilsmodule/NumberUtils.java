package com.garneno.utilsmodule;

import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * Number and input helpers of the modules: the shop module's price formatting (NumberUtils), for numbers
 * too, plus one-decimal rounding, two-digit time parts, simple arithmetic and input checks.
 */
public class NumberUtils extends com.teldanix.shopmodule.util.NumberUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern INVOICE_ID = Pattern.compile("^[0-9A-Z]{15}$|^[0-9A-Z]{18}$|^[0-9A-Z]{20}$");

    public static String subZeroAndDot(double d) {
        return subZeroAndDot(BigDecimal.valueOf(d).toPlainString());
    }

    public static String subZeroAndDot(float f) {
        return subZeroAndDot(new BigDecimal(Float.toString(f)).toPlainString());
    }

    public static String subTwoAfterDotF(double d) {
        return subTwoAfterDotF(BigDecimal.valueOf(d).toPlainString());
    }

    public static String subTwoAfterDotF(float f) {
        return subTwoAfterDotF(Float.toString(f));
    }

    /** One decimal, rounded half up: "2.25" → "2.3"; text that is no number comes back as it is. */
    public static String subOneAfterDot(String s) {
        if (TextUtils.isEmpty(s)) {
            return "0.0";
        }
        try {
            return new BigDecimal(s.trim()).setScale(1, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /** The number rounded half up to one decimal; 0 for text that is no number. */
    public static float subOneAfterDotF(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(1, RoundingMode.HALF_UP).floatValue();
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    /** Two digits, for times: 5 → "05", 12 → "12". */
    public static String addToTwoNumber(int number) {
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }

    /** a - b, exactly as decimals. */
    public static double sub(float a, float b) {
        return new BigDecimal(Float.toString(a)).subtract(new BigDecimal(Float.toString(b))).doubleValue();
    }

    /** a / b, rounded half up to scale decimals. */
    public static double div(int a, int b, int scale) {
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** Like setFormatPrice: the "¥" sign and the decimals smaller than the whole part. */
    public static void setFormatPriceWithRMB(TextView textView, String price) {
        setFormatPrice(textView, price);
    }

    /** A mainland mobile number (11 digits, 13x–19x). */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /** The form's default check of a mobile number: 11 digits starting with 1. */
    public static boolean isMobileDefault(String mobile) {
        return mobile != null && PHONE.matcher(mobile.trim()).matches();
    }

    public static boolean isPhoneValid(String phone) {
        return isMobileDefault(phone);
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** A taxpayer id on an invoice: 15, 18 or 20 digits or capital letters. */
    public static boolean isInvoiceId(String id) {
        return id != null && INVOICE_ID.matcher(id.trim()).matches();
    }
}
