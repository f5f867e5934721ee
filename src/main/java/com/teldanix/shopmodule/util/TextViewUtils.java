/*
 * Builds styled text for a TextView. Builder wraps the text, turning null into "". Each span
 * method checks its range, skips it silently if it is invalid, and returns the builder for
 * chaining. into() applies the result. setCenterLine is a separate static helper that strikes text
 * through.
 */
package com.teldanix.shopmodule.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Styled text for a TextView: spans over ranges of the text, then into(TextView).
 */
public class TextViewUtils {

    /** Strikes the text through (an old price). */
    public static void setCenterLine(TextView textView) {
        // The new flags are ORed into the paint's current flags, so the flags already set are
        // kept, and anti-aliasing is added along with the strike.
        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static class Builder {
        private final SpannableString text;

        public Builder(String text) {
            this.text = new SpannableString(text == null ? "" : text);
        }

        /**
         * The end is exclusive. For "¥12.50" (length 6), (3, 6) is valid, while (3, 7) and an
         * empty range such as (4, 4) are skipped.
         */
        private boolean valid(int start, int end) {
            return start >= 0 && end <= text.length() && start < end;
        }

        public Builder relativeSizeSpan(float proportion, int start, int end) {
            if (valid(start, end)) text.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder styleSpan(int style, int start, int end) {
            if (valid(start, end)) text.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder imageSpan(Context context, int drawableRes, int start, int end) {
            if (valid(start, end)) text.setSpan(new ImageSpan(context, drawableRes), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public void into(TextView textView) {
            textView.setText(text);
        }
    }
}
