package com.garneno.kingpharmacist.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import com.garneno.kingpharmacist.R;

/**
 * 多样式textView的显示的初始化
 * 
 */
public class TextViewWithDiffUtil {

	public static Context context;

	/**
	 * 初始化context
	 * 
	 * @param context
	 */
    public static void setContext(Context context) {
        TextViewWithDiffUtil.context = context;
    }

	/**
	 * 不同颜色的显示
	 * 
	 * @param text
	 *            目标字符串
	 * @param start
	 *            变色的开头
	 * @param end
	 *            变色结尾
	 * @param color
	 *            想变的颜色
	 * @return
	 */
    public static SpannableString diffColor(String text, int start, int end,
                                                  String color) {
        SpannableString sp = new SpannableString(text);
        ForegroundColorSpan fore = new ForegroundColorSpan(
                Color.parseColor(color));
        sp.setSpan(fore, start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);// 开_不包含

        return sp;
    }

    /**
     * 不同颜色的显示
     *
     * @param text    目标字符串
     * @param start   第一个段位的开头
     * @param end     第一个段位的结尾，第二个段位的开头
     * @param middle  第二个段位的结尾，第三个段位的开头
     * @param but     第三个段位的结尾
     * @param colored  第一、三段的颜色
     * @param colorney 第二段的颜色
     * @return
     */

    public static SpannableString diffColor(String text, int start, int end, int middle, int but,
                                                  String colored, String colorney) {
        SpannableString sp = new SpannableString(text);
        ForegroundColorSpan fore = new ForegroundColorSpan(
                Color.parseColor(colored));
        ForegroundColorSpan foren = new ForegroundColorSpan(
                Color.parseColor(colorney));
        sp.setSpan(fore, start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);// 开_不包含
        sp.setSpan(foren, end, middle,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);// 开_不包含
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(colored)), middle, but,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);// 开_不包含
        return sp;
    }

	/**
	 * 不同大小的显示
	 * 
	 * @param text
	 *            需要设置成指定大小的 string
	 * @param normal
	 *            普通大小
	 * @param scaleSize
	 *            设置想要的大小
	 * @param start
	 *            变大的起始位置
	 * @param end
	 *            变大的结束位置
	 * @param finish
	 *            文字总长度
	 * @return
	 */
    public static SpannableString diffSize(String text, int normal,
                                                 int scaleSize, int start, int end, int finish) {
        // AbsoluteSizeSpan 设置文字大小
        SpannableString WordtoSpan = new SpannableString(text);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(normal), 0, start,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(scaleSize), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new TextAppearanceSpan(context, R.style.blodText),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置加粗样式
        return WordtoSpan;
    }


}
