/*
 * Builds styled text for TextViews: colour spans over index ranges, a text-appearance span
 * configured through a shared builder, and an inline image from a drawable resource. The builder
 * setters store values on the single instance and return it, so values persist between builds and
 * every caller shares them. Set the start, end and style before calling build.
 */
package com.garneno.utilsmodule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

/**
 * 对文字做的操作效果
 */

public class TextViewWithDiffUtil {
    private static TextViewWithDiffUtil mUtil = null;
    /**
     * Passing this value as width or height to setTextDrawable selects the drawable's own minimum
     * size.
     */
    public static int DEFAULT_STATUS=-1;
    private int startPos = 0;
    private int endPos = 0;
    private int norSize = 0;
    private int scaSize = 0;
    private int scaStyle = 0;

    public static synchronized TextViewWithDiffUtil getInstance() {
        if (mUtil == null) {
            mUtil = new TextViewWithDiffUtil();
        }
        return mUtil;
    }

    private TextViewWithDiffUtil() {
    }

    public SpannableString diffColor(String str, int start, int end, String color) {
        SpannableString msp = new SpannableString(str);
        // Color.parseColor throws IllegalArgumentException on an unparseable colour, and start and
        // end must lie within str. Text inserted at the end of the range also takes the colour.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        return msp;
    }
    
    /** 文字分三段变色 */
    @Deprecated
    public static SpannableString diffColor(String str, int start, int next, int single, int end, String
            color, String diffColor) {
        // Three adjacent ranges: [start,next) and [single,end) get color, and [next,single) gets
        // diffColor. For "abcdef" with 0, 2, 4, 6, "ab" and "ef" take color and "cd" takes
        // diffColor.
        SpannableString msp = new SpannableString(str);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, next, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor(diffColor)), next, single, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), single, end, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        return msp;
    }

    /** 起点位置 */
    public TextViewWithDiffUtil setStartPosition(int start) {
        this.startPos = start;
        return mUtil;
    }

    /** 终点位置 */
    public TextViewWithDiffUtil setEndPosition(int end) {
        this.endPos = end;
        return mUtil;
    }

    /** 正常大小 和 缩放以后的比例大小 */
    public TextViewWithDiffUtil setSize(int normalSize, int scaleSize) {
        this.norSize = normalSize;
        this.scaSize = scaleSize;
        return mUtil;
    }

    /** 设置缩放部分样式 */
    public TextViewWithDiffUtil setDiffSizeStyle(int style) {
        this.scaStyle = style;
        return mUtil;
    }

    public SpannableString build(String val, @NonNull Context context) {
        // The flag 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
        // the styled range stays unstyled.
        SpannableString wordtoSpan = new SpannableString(val);
        // With a null context no span is added and the plain text is returned; the Throwable is
        // created but never thrown.
        if (context == null)
            new Throwable(new NullPointerException("context空了我的天"));
        else
            wordtoSpan.setSpan(new TextAppearanceSpan(context, scaStyle), startPos, endPos, 33);
        return wordtoSpan;
    }
    
    /**
     * 将本地图片资源转化为可设置到 TextView 的文本，
     * width / height 为 DEFAULT_STATUS 时使用图片自身大小
     * */
    public CharSequence setTextDrawable(final Context context, int diffDrawableID, final int width, final int height) {
        // The resource id travels as the decimal img src, and the ImageGetter parses it back with
        // Integer.parseInt.
        String str = "<img src='" + diffDrawableID + "'/>";
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int imageResourceId = Integer.parseInt(source);

                Drawable drawable = context.getResources().getDrawable(imageResourceId);
                // Width and height are resolved separately: a width of 40 with a height of
                // DEFAULT_STATUS gives 40 by the drawable's minimum height, with no aspect
                // scaling.
                int sWidth = width == DEFAULT_STATUS ? drawable.getMinimumWidth() : width;
                int sHeight = height == DEFAULT_STATUS ? drawable.getMinimumHeight() : height;
                drawable.setBounds(0, 0, sWidth, sHeight);
                return drawable;
            }
        };

        // No tag handler is passed, so only the img tag is handled and the result holds the
        // drawable as an image span.
        return Html.fromHtml(str, imgGetter, null);
    }

}
