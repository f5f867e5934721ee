package com.garneno.shopping.order.orderdetail;

/**
 * One step of a progress header: its text, text colour and icon.
 */
public class TitleBean {

    private final String text;
    private final int textColorRes;
    private final int iconRes;

    public TitleBean(String text, int textColorRes, int iconRes) {
        this.text = text;
        this.textColorRes = textColorRes;
        this.iconRes = iconRes;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColorRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
