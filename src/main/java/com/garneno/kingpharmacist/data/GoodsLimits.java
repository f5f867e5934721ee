/*
 * Describes one limit attached to a goods item: a long id, description text and an image path;
 * Goods holds these in goodsLimits.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GoodsLimits extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so an unset id reads as 0.
     */
    private long goodsLimitId;
    private String desc;
    private String imgPath;

    public long getGoodsLimitId() {
        return goodsLimitId;
    }

    public void setGoodsLimitId(long goodsLimitId) {
        this.goodsLimitId = goodsLimitId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

}
