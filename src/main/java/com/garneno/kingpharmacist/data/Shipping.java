/*
 * One delivery option: a name, a boxed Integer id, two memo texts and a checked flag that marks it
 * as chosen in a list.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class Shipping extends Base {

    private static final long serialVersionUID = 1L;

    private String shippingName;
    /**
     * Starts false; nothing here clears the other entries, so a list of these can hold several
     * checked entries at once.
     */
    private boolean checked;
    /**
     * Boxed, so an unset id is null, and unboxing it into an int throws a NullPointerException.
     */
    private Integer shippingId;
    private String memo;
    private String goodsInfoMemo;

    public String getShippingName() {
        return shippingName;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Integer getShippingId() {
        return shippingId;
    }

    public void setShippingId(Integer shippingId) {
        this.shippingId = shippingId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getGoodsInfoMemo() {
        return goodsInfoMemo;
    }

    public void setGoodsInfoMemo(String goodsInfoMemo) {
        this.goodsInfoMemo = goodsInfoMemo;
    }

}
