/*
 * Builds styled text for a TextView: color spans over ranges of a string, a text-appearance span
 * over a configured range, or an inline drawable through HTML. The span setters act as a builder
 * on one shared singleton; each stores a value and returns that same instance. build() reads
 * whatever was stored last, so values set for one text carry over to the next unless they are set
 * again.
 */
package com.ixretec.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

/**
 * use to create CharSquence to TextView for diff SPEC
 */
public class TextViewWithDiffUtil {
    public Context context;
    private static TextViewWithDiffUtil mUtil = null;
    /**
     * Start (inclusive) and end (exclusive) character indexes for the span applied in build();
     * both start at 0.
     */
    private int startPos = 0;
    private int endPos = 0;
    private int norSize = 0;
    private int scaSize = 0;
    /**
     * Style resource id passed to TextAppearanceSpan in build().
     */
    private int scaStyle = 0;

    private TextViewWithDiffUtil() {
    }

    public static synchronized TextViewWithDiffUtil getInstance() {
        if (mUtil == null) {
            mUtil = new TextViewWithDiffUtil();
        }
        return mUtil;
    }

    /**
     * enter context
     */
    public TextViewWithDiffUtil setContext(Context pContext) {
        this.context = pContext;
        return mUtil;
    }

    /**
     * real work begin
     */
    @Deprecated
    public SpannableString diffColor(String pString, int start, int end, String color) {
        SpannableString sp = new SpannableString(pString);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sp;
    }

    @Deprecated
    public static SpannableString diffColor(String pString, int start, int unitStart, int scroeStart, int end, String unitcolor, String scorecolor) {
        SpannableString sp = new SpannableString(pString);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(unitcolor)), start, unitStart, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(scorecolor)), unitStart, scroeStart, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(unitcolor)), scroeStart, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * text diff in SPEC
     */
    public TextViewWithDiffUtil setStartPosition(int pStartPosition) {
        this.startPos = pStartPosition;
        return mUtil;
    }

    /**
     * text diff in SPEC
     */
    public TextViewWithDiffUtil setEndPosition(int pEndPosition) {
        this.endPos = pEndPosition;
        return mUtil;
    }

    /**
     * set size ratio
     */
    public TextViewWithDiffUtil setSize(int pNormal, int pScale) {
        this.norSize = pNormal;
        this.scaSize = pScale;
        return mUtil;
    }

    /**
     * set external Resources Style
     */
    public TextViewWithDiffUtil setDiffSizeStyle(int pDiffSizeStyle) {
        this.scaStyle = pDiffSizeStyle;
        return mUtil;
    }


    /**
     * final build to CharSquence
     */

    public SpannableString build(String pWordToSpan) {
        SpannableString wordtoSpan = new SpannableString(pWordToSpan);
        if (context != null) {
            // Indexes outside the string make setSpan throw IndexOutOfBoundsException; with no
            // context the text is returned without any span.
            wordtoSpan.setSpan(new TextAppearanceSpan(context, scaStyle), this.startPos, this.endPos, 33);
        } else {
            new Throwable(new NullPointerException("context未传" + "  请先执行setContext()"));
        }
        return wordtoSpan;
    }


    /**
     * 想设置图片在左边、textview在右边的图文模式
     */
    public CharSequence setDrawLeft(int pDrawLeft) {
        // The drawable resource id is written in decimal as the img source. The ImageGetter parses
        // it back and loads the drawable at its minimum width and height, which needs the context
        // to be set first.
        String html = "<img src='" + pDrawLeft + "'/>";
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                int id = Integer.parseInt(source);
                drawable = context.getResources().getDrawable(id);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                return drawable;
            }
        };
        return Html.fromHtml(html, imgGetter, null);
    }
}
