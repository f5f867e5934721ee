/*
 * Holds a drug's goods id, name, price as text and small picture path; only the goods id has a
 * setter.
 */
package com.garneno.kingpharmacist.bean;

import java.util.List;
import java.util.ArrayList;


public class Drug extends SerializableI {

    private static final long serialVersionUID = 1L;

    /**
     * A long id, unlike the string product ids of the cart lines.
     */
    private long goodsId;
    private String name;
    private String price;
    private String smallPic;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSmallPic() {
        return smallPic;
    }
}
