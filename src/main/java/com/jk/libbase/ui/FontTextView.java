/*
 * A TextView that loads a font from the app assets at fonts/<name>.ttf. It takes the name from an
 * unprefixed typefaceName attribute, given either as a string resource or as plain text, or from
 * setTypefaceName.
 */
package com.jk.libbase.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {
	/**
	 * The one-argument constructor sees this empty default, so it never sets a typeface.
	 */
	private String TypefaceName = "";
	private Context mContext;

	public FontTextView(Context context) {
		super(context);
		mContext = context;
		if (!"".equals(TypefaceName)) {
			setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/"
					+ TypefaceName + ".ttf"));
		}
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// A null namespace reads the attribute without a prefix. When it refers to a string
		// resource, resId is nonzero and the text is resolved. Otherwise the raw value is read,
		// which is null if the attribute is missing.
		int resId = attrs.getAttributeResourceValue(null,
				"typefaceName", 0);
		if (resId != 0) {
			TypefaceName = context.getResources()
					.getString(resId);
		} else {
			TypefaceName = attrs.getAttributeValue(null,
					"typefaceName");
		}
		if (TypefaceName != null && !"".equals(TypefaceName)) {
			setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/"
					+ TypefaceName + ".ttf"));
		}

	}

	/**
	 * Uses the same name lookup as the two-argument constructor.
	 */
	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		int resId = attrs.getAttributeResourceValue(null,
				"typefaceName", 0);
		if (resId != 0) {
			TypefaceName = context.getResources()
					.getString(resId);
		} else {
			TypefaceName = attrs.getAttributeValue(null,
					"typefaceName");
		}
		if (TypefaceName != null && !"".equals(TypefaceName)) {
			setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/"
					+ TypefaceName + ".ttf"));
		}

	}

	public String getTypefaceName() {
		return TypefaceName;
	}

	/**
	 * Unlike the constructors, this does not skip null or empty names, so it looks for
	 * fonts/null.ttf or fonts/.ttf.
	 */
	public void setTypefaceName(String typefaceName) {
		this.TypefaceName = typefaceName;
		setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/"
				+ TypefaceName + ".ttf"));
		System.gc();
	}

}
