package com.garneno.kingpharmacist.utils;

import android.text.TextUtils;

public class Utils
{

    /**
     * 判断手机号
     */
    public static boolean isPhoneValid(String str)
    {
        // Null or empty input is rejected before matching.
        if (TextUtils.isEmpty(str))
        {
            return false;
        }
        else
        {
            // Exactly 11 digits beginning with 1, e.g. "13812345678" matches.
            String REGEX_MOBILE = "^1[3,4,5,6,7,8]\\d{9}$";
            return str.matches(REGEX_MOBILE);
        }
    }


    /**
     * 密码，6-20位，必须同时包含数字和字母
     */
    public static boolean isPasswordValid(String str)
    {
        if (TextUtils.isEmpty(str))
        {
            return false;
        }
        else
        {
            //数字和字符的组合6-20位
            //创建正则表达式
            String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
            return str.matches(regex);
        }
    }



    /**
     * A missing value: null, empty or blank (also the text "null" the server sends for none).
     */
    public static boolean isNull(String str)
    {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * The text of a value, "" for a missing one.
     */
    public static String formatString(Object value)
    {
        return value == null ? "" : formatString(String.valueOf(value));
    }

    public static String formatString(String value)
    {
        return isNull(value) ? "" : value;
    }

    public static boolean isEmptyList(java.util.List<?> list)
    {
        return list == null || list.isEmpty();
    }

    /** A mobile number: 11 digits starting with 1. */
    public static boolean validatePhone(String phone)
    {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /** Opens the dialer with the number. */
    public static void goToDial(android.content.Context context, String number)
    {
        context.startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL,
                android.net.Uri.parse("tel:" + number)));
    }

    /** A rating bar of max stars showing the rating. */
    public static void formatRatingBar(android.widget.RatingBar bar, int max, int rating)
    {
        bar.setNumStars(Math.max(max, 1));
        bar.setMax(Math.max(max, 1));
        bar.setRating(rating);
    }

    /** A member's level as text: "LV" and the level. */
    public static void formatLvText(android.widget.TextView view, android.content.Context context, String level)
    {
        view.setText("LV" + formatString(level));
    }

    /** A member's level badge: the image's level is the member's level. */
    public static void formatUserLvImage(android.widget.ImageView view, android.content.Context context, String level)
    {
        try {
            view.setImageLevel(Integer.parseInt(formatString(level).trim()));
        } catch (NumberFormatException e) {
            view.setImageLevel(0);
        }
    }

    /** Month and day ("MM-dd") of a "yyyy-MM-dd..." time. */
    public static String getMD(String time)
    {
        time = formatString(time);
        return time.length() >= 10 ? time.substring(5, 10) : time;
    }

    /** Height of the status bar in pixels. */
    public static int getStateHeight(android.app.Activity activity)
    {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A rating's text. */
    public static void setText(android.widget.TextView view, Object rating)
    {
        view.setText(formatString(rating));
    }

    /** The text's whole number, 0 when it is none. */
    public static int toInt(String str)
    {
        try {
            return Integer.parseInt(formatString(str).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Closes the soft keyboard that the field opened. */
    public static void hideKeyboard(android.app.Activity activity, android.widget.EditText editText)
    {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
