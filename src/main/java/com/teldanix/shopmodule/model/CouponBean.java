/*
 * Describes one coupon row for a multi-type list adapter and builds its display strings.
 * getItemType picks the row layout from itemType, which is 2 unless changed. isDiscount, true only
 * for themeType 11, picks the flag picture and how couponValue is shown. number drops a trailing
 * ".0" so whole amounts read as integers.
 */
package com.teldanix.shopmodule.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.teldanix.shopmodule.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A coupon of the user. itemType 2 is a usable coupon, 3 an invalid one. themeType 11 is a
 * discount coupon (couponValue is the rate), any other a cash coupon.
 */
public class CouponBean implements MultiItemEntity, Serializable {
    public String couponId;
    public String themeId;
    public Integer themeType;
    public String themeTitle;
    public String themeDesc;
    public String couponDesc;
    public double couponValue;
    public double useLimit;
    public long startTime;
    public long endTime;
    public Integer couponSign;
    public Integer status;
    public boolean showTip;
    public String pageUrl;
    public String couponGoodTip;
    public int itemType = 2;

    @Override
    public int getItemType() {
        return itemType;
    }

    private boolean isDiscount() {
        // themeType is a boxed Integer, so the null check must come first; unboxing null would
        // throw.
        return themeType != null && themeType == 11;
    }

    private static String number(double v) {
        // Example: 20.0 gives "20", and 8.5 stays "8.5".
        String s = String.valueOf(v);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    public int getFlagImg() {
        return isDiscount() ? R.drawable.icon_coupon_flag_discount : R.drawable.icon_coupon_flag_cash;
    }

    public String getCouponTitleShow() {
        return themeTitle == null ? "" : themeTitle;
    }

    public String getCouponDescShow() {
        return couponDesc == null ? "" : couponDesc;
    }

    public String getCouponTimeRange() {
        // startTime and endTime are treated as epoch milliseconds and formatted in the device's
        // default time zone.
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return f.format(new Date(startTime)) + "-" + f.format(new Date(endTime));
    }

    public String getThemeDescStr() {
        return themeDesc == null ? "" : themeDesc;
    }

    public String getUseLimitStr() {
        // A useLimit of 0 or below means no threshold; 99.0 gives "满99元可用".
        return useLimit > 0 ? "满" + number(useLimit) + "元可用" : "无门槛";
    }

    public String getCouponValueStr() {
        // Example: couponValue 8.5 with themeType 11 shows "8.5折", and 10.0 on a cash coupon shows
        // "¥10".
        return isDiscount() ? number(couponValue) + "折" : "¥" + number(couponValue);
    }
}
