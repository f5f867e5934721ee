/*
 * Holds one flash-sale activity: a title, content text, start, end and current times as strings, a
 * local time difference, a width and height, and a list of goods entries. Each goods entry,
 * GoodsListBean, carries its own id, image path, sale and normal prices, label, and its own width
 * and height. The class does no time arithmetic, so any countdown built from startTime, endTime,
 * currentTime and localTimeDiff happens in the calling code.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class PanicBuying extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Plain ints that default to 0, kept separate from each goods entry's own width and height.
     */
    private int height;
    private int width;
    /**
     * Boxed Long, so it is null when never set, and unboxing it without a check throws
     * NullPointerException.
     */
    private Long localTimeDiff;
    /**
     * All three times are raw strings, and no format is enforced here.
     */
    private String startTime;
    private String endTime;
    private String currentTime;
    private String activityTitle;
    private String content;
    /**
     * Null until set; the list reference is stored and returned unchanged.
     */
    private List<GoodsListBean> goodsList;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Long getLocalTimeDiff() {
        return localTimeDiff;
    }

    public void setLocalTimeDiff(Long localTimeDiff) {
        this.localTimeDiff = localTimeDiff;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }


    /** 抢购的一件商品 */
    public static class GoodsListBean implements java.io.Serializable {
        /**
         * GoodsListBean is static nested, so it can be created without a PanicBuying instance. It
         * implements Serializable itself and declares no serialVersionUID, so its UID is computed
         * from the class's shape.
         */
        private long goodsId;
        private String imgPath;
        /**
         * Primitive doubles that default to 0.0; nothing here enforces that buyingPrice is below
         * normalPrice.
         */
        private double buyingPrice;
        private double normalPrice;
        private String labelName;
        /**
         * These size one goods entry and are independent of PanicBuying's own width and height.
         */
        private int width;
        private int height;

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public double getBuyingPrice() {
            return buyingPrice;
        }

        public void setBuyingPrice(double buyingPrice) {
            this.buyingPrice = buyingPrice;
        }

        public double getNormalPrice() {
            return normalPrice;
        }

        public void setNormalPrice(double normalPrice) {
            this.normalPrice = normalPrice;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
