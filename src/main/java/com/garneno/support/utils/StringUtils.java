package com.garneno.support.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Text helpers of the modules: empty-safe text, dates, prices, clipboard, input filters, colouring.
 */
public class StringUtils {

    private static final Random RANDOM = new Random();

    /** The text, or "" for null. */
    public static String getStrWithoutNull(String s) {
        return s == null ? "" : s;
    }

    /** A price text with two decimals ("3" → "3.00"); text that is no number comes back as it is. */
    public static String formatFloat(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return s;
        }
    }

    /** Milliseconds of a date text in the given pattern; 0 when it can't be read (boxed: callers compare them). */
    public static Long getStringToDate(String date, String pattern) {
        try {
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            return d == null ? 0L : d.getTime();
        } catch (ParseException | RuntimeException e) {
            return 0L;
        }
    }

    /** A time (milliseconds) as text in the given pattern. */
    public static String stampStringToDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Today as "yyyy-MM-dd", or in the given pattern when there is one. */
    public static String getFormatDate(String pattern) {
        return new SimpleDateFormat(pattern == null || pattern.isEmpty() ? "yyyy-MM-dd" : pattern, Locale.CHINA).format(new Date());
    }

    /** The digits of a text (e.g. a phone number inside a message). */
    public static String getNumbers(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /** Three different letters to choose from, then (fourth) the one to find among them. */
    public static ArrayList<String> getRadomChar() {
        List<String> letters = new ArrayList<>();
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(String.valueOf(c));
        }
        Collections.shuffle(letters, RANDOM);
        ArrayList<String> out = new ArrayList<>(letters.subList(0, 3));
        out.add(out.get(RANDOM.nextInt(3)));
        return out;
    }

    public static String convertStreamToString(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        }
        return sb.toString();
    }

    /** Puts the text on the clipboard; true when done. */
    public static boolean copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static void copyClipboard(Context context, String text) {
        copyClipboard(context, text, "复制成功");
    }

    /** Puts the text on the clipboard and says so with the message. */
    public static void copyClipboard(Context context, String text, String message) {
        if (copy(context, text)) {
            ToastUtil.showToast(message);
        }
    }

    /** Opens the dialler with the number. */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Whether WeChat is installed. */
    public static boolean isWeixinAvilible(Context context) {
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if ("com.tencent.mm".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /** The edit text takes no spaces. */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = noSpace;
        editText.setFilters(filters);
    }

    /** A code typed in groups of four separated by spaces, at most maxLength characters (spaces not counted). */
    public static void formatEdittext(final EditText editText, final int maxLength) {
        editText.addTextChangedListener(new TextWatcher() {
            private boolean self;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (self) {
                    return;
                }
                String raw = s.toString().replace(" ", "");
                if (raw.length() > maxLength) {
                    raw = raw.substring(0, maxLength);
                }
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < raw.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(raw.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    self = true;
                    s.replace(0, s.length(), grouped);
                    self = false;
                }
            }
        });
    }

    /** Colours the characters start..end of the view's text. */
    public static void setTextViewSubstrColor(TextView textView, String color, int start, int end) {
        CharSequence text = textView.getText();
        if (text == null || start < 0 || end > text.length() || start >= end) {
            return;
        }
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
