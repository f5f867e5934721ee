/*
 * Bean for one gift: its name, stock count and gift numbers.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GiftGoods extends Base {

    private static final long serialVersionUID = 1L;

    private String giftName;
    /**
     * Stock is an int, 0 when unset, while giftNums is kept as text.
     */
    private int giftStore;
    private String giftNums;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftStore() {
        return giftStore;
    }

    public void setGiftStore(int giftStore) {
        this.giftStore = giftStore;
    }

    public String getGiftNums() {
        return giftNums;
    }

    public void setGiftNums(String giftNums) {
        this.giftNums = giftNums;
    }

}
