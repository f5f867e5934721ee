/*
 * Builds styled text for text views. It can colour character ranges and apply a text-appearance
 * span whose range and style come from earlier setter calls. It can also make an inline image from
 * a drawable resource id by parsing HTML. The setters store values on the lazily created singleton
 * and return it, so a caller sets positions and style and then calls build. Those values stay in
 * place for later builds. The static application context supplies resources for both the
 * appearance span and the image.
 */
package com.garneno.support.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import com.garneno.support.ApplicationForModule;

public class TextViewWithDiffUtil {


    private TextViewWithDiffUtil() {
    }

    /**
     * Created lazily by getInstance. The setters return this shared instance, so a chain acts on
     * it whichever object the chain started from.
     */
    private static TextViewWithDiffUtil mUtil = null;
    /**
     * Passing this as width or height to setTextDrawable keeps the drawable's minimum size in that
     * dimension. It is public and not final.
     */
    public static int DEFAULT_STATUS = -1;

    public static synchronized TextViewWithDiffUtil getInstance() {
        if (mUtil == null) {
            mUtil = new TextViewWithDiffUtil();
        }
        return mUtil;
    }

    /**
     * 描述：文本字体色彩显示
     *
     * @param original 原文本
     * @param color    颜色值
     * @return SpannableString
     */
    public SpannableString diffColor(String original, int start, int end, String color) {
        SpannableString sp = new SpannableString(original);
        // start is inclusive and end exclusive. With EXCLUSIVE_INCLUSIVE, text inserted later at
        // end takes the colour, but text inserted at start does not. parseColor throws
        // IllegalArgumentException for an unrecognised colour string.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sp;
    }

    @Deprecated
    public static SpannableString diffColor(String original, int start, int next, int middle, int end, String color1, String color2) {
        SpannableString sp = new SpannableString(original);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(color1)), start, next,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(color2)), next, middle,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(color1)), middle, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sp;
    }

    /*----------*/
    private int startPos = 0;
    /**
     * Both positions default to 0, so build without setting them applies an empty range.
     */
    private int endPos = 0;
    private int norSize = 0;
    private int scaSize = 0;
    /**
     * Style resource id handed to TextAppearanceSpan in build.
     */
    private int scaStyle = 0;

    public TextViewWithDiffUtil setStartPosition(int val) {
        this.startPos = val;
        return this.mUtil;
    }

    public TextViewWithDiffUtil setEndPosition(int end) {
        this.endPos = end;
        return this.mUtil;
    }

    public TextViewWithDiffUtil setSize(int normal, int scaleSize) {
        this.norSize = normal;
        this.scaSize = scaleSize;
        return this.mUtil;
    }

    public TextViewWithDiffUtil setDiffSizeStyle(int val) {
        this.scaStyle = val;
        return this.mUtil;
    }

    public SpannableString build(String word) {
        SpannableString wordtoSpan = new SpannableString(word);
        // The span needs a context to resolve the style, so a missing application context fails at
        // once instead of returning unstyled text.
        if (ApplicationForModule.appContext == null) {
            throw new NullPointerException("context空了我的天");
        } else {
            // startPos..endPos must lie within word, or setSpan throws IndexOutOfBoundsException.
            wordtoSpan.setSpan(new TextAppearanceSpan(ApplicationForModule.appContext, scaStyle),
                    startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return wordtoSpan;
    }

    /**
     * 描述：设置图片显示
     *
     * @param pDrawable 资源图片id
     * @param width     宽度大小
     * @param height    高度大小
     * @return CharSequence
     */
    public CharSequence setTextDrawable(int pDrawable, final int width, final int height) {

        // The resource id travels as the img source text. fromHtml passes it back to the
        // ImageGetter, which parses it as an int.
        String html = "<img src='" + pDrawable + "'/>";

        Html.ImageGetter imgGetter = new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {
                Drawable d = null;
                int id = Integer.parseInt(source);
                d = ApplicationForModule.appContext.getResources().getDrawable(id);
                // Example: setTextDrawable(id, DEFAULT_STATUS, 40) keeps the minimum width but
                // forces the height to 40.
                int sWidth = (width == DEFAULT_STATUS) ? d.getMinimumWidth() : width;
                int sHeight = (height == DEFAULT_STATUS) ? d.getMinimumHeight() : height;
                // The bounds set the drawn size; a drawable with zero bounds would show nothing.
                d.setBounds(0, 0, sWidth, sHeight);
                return d;
            }
        };
        return Html.fromHtml(html, imgGetter, null);
    }

}
