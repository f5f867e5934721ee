/*
 * setListData wraps the text in a SpannableString and colours every occurrence of each search word
 * that does not overlap another match of the same word. The search is case-sensitive. The spanned
 * text then replaces the view's text.
 */
package com.jk.libbase.weiget.search;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * A text whose occurrences of the search words are coloured.
 */
public class HighLightTextView extends AppCompatTextView {

    private static final int HIGHLIGHT = Color.parseColor("#FF2F7CF6");

    public HighLightTextView(Context context) {
        super(context);
    }

    public HighLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListData(List<String> words, String text) {
        // Null text clears the view. Null words leave the text uncoloured.
        if (text == null) {
            setText("");
            return;
        }
        SpannableString span = new SpannableString(text);
        if (words != null) {
            for (String word : words) {
                // An empty word would match at the same index forever, because the search moves on
                // by the word's length, so empty words are skipped.
                if (TextUtils.isEmpty(word)) {
                    continue;
                }
                int from = text.indexOf(word);
                while (from >= 0) {
                    // Each match needs its own span object, because setting an existing span again
                    // moves it rather than adding a second one.
                    span.setSpan(new ForegroundColorSpan(HIGHLIGHT), from, from + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The search resumes after the match, so overlaps are not coloured: "aa" in
                    // "aaa" is coloured only at 0–2.
                    from = text.indexOf(word, from + word.length());
                }
            }
        }
        setText(span);
    }
}
