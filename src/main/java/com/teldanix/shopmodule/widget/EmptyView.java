/*
 * Builds its four children in code, stacked and centred: image, title, description and button. The
 * last two stay hidden until init gives them text. init fills all four at once and shows the
 * description and button only when their text is non-empty. The layout attributes go through the
 * same init when empty_text is set. A tap on the button goes to whatever EmptyClick is set at that
 * moment.
 */
package com.teldanix.shopmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldanix.shopmodule.R;

/**
 * Empty state of a list: a picture, a title, an optional description and an optional button
 * (set by init, or by the layout's empty_image, empty_text and empty_button).
 */
public class EmptyView extends LinearLayout {

    /** Tap on the button. Implement either method. */
    public interface EmptyClick {
        /**
         * The button calls onClick, which by default forwards to BtnClick, so an implementation
         * that overrides onClick replaces BtnClick entirely.
         */
        default void onClick() {
            BtnClick();
        }

        default void BtnClick() {
        }
    }

    private final ImageView image;
    private final TextView title;
    private final TextView desc;
    private final TextView button;
    private EmptyClick emptyClick;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        addView(image, new LayoutParams(dp(120), dp(120)));
        title = new TextView(context);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        desc = new TextView(context);
        desc.setTextColor(Color.parseColor("#999999"));
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        desc.setGravity(Gravity.CENTER);
        addView(desc, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button = new TextView(context);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#00A67C"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setPadding(dp(24), dp(8), dp(24), dp(8));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(16);
        addView(button, lp);
        // The field is read at tap time, so setEmptyClick works before or after construction; with
        // none set, a tap does nothing.
        button.setOnClickListener(v -> {
            if (emptyClick != null) emptyClick.onClick();
        });
        desc.setVisibility(GONE);
        button.setVisibility(GONE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        // Without empty_text the view keeps its defaults. A missing empty_image gives resource 0,
        // and a missing empty_button gives null, which keeps the button hidden.
        if (a.hasValue(R.styleable.EmptyView_empty_text)) {
            init(a.getResourceId(R.styleable.EmptyView_empty_image, 0), a.getString(R.styleable.EmptyView_empty_text),
                    a.getString(R.styleable.EmptyView_empty_button));
        }
        // The TypedArray must be recycled once it has been read.
        a.recycle();
    }

    /**
     * Converts dp to pixels and truncates: 120 dp at density 2.0 gives 240 px.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * Same as the four-argument init with no description, so the description row stays hidden.
     */
    public void init(int img, String text, String buttonText) {
        init(img, text, null, buttonText);
    }

    public void init(int img, String text, String description, String buttonText) {
        image.setImageResource(img);
        title.setText(text);
        desc.setText(description);
        desc.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
        button.setText(buttonText);
        button.setVisibility(TextUtils.isEmpty(buttonText) ? GONE : VISIBLE);
    }

    public void setEmptyClick(EmptyClick emptyClick) {
        this.emptyClick = emptyClick;
    }

    /** Padding of the whole view, in dp. */
    public void setRootPading(float left, float top, float right, float bottom) {
        // Each side is converted separately, so 10 dp at density 1.5 gives 15 px.
        setPadding(dp(left), dp(top), dp(right), dp(bottom));
    }
}
