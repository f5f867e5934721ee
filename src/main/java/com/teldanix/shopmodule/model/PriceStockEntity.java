/*
 * Per-product price and stock snapshot, mostly plain fields with getters and setters plus a few
 * derived checks. isSeckill reads the 0/1 isSeckill flag, isSingPromotion tests frontPromotionType
 * against 1, 7 and 8, and getPriceWithSeckill combines the two to choose between promotionPrice
 * and price. isPromotio reports whether any of the three promotion icon lists has entries.
 * getSeckillLimitNum and getOrderLimit read the same orderLimit field.
 */
package com.teldanix.shopmodule.model;

import java.io.Serializable;
import java.util.List;

public class PriceStockEntity implements Serializable {
    public String mpId;
    public String price;
    public String originalPrice;// 答疑国内原价
    public int stockNum;
    public String membershipPrice;//内购价
    public String marketPrice;//市场价
    public String tax;
    public String stockText;
    public int lackOfStock;
    /**
     * String code, separate from the int frontPromotionType that isSingPromotion and
     * getPriceWithSeckill test.
     */
    public String promotionType;//促销类型：1-限时抢购
    public String preferentialPrice;//优惠价
    public String promotionId;//优惠促销活动ID
    /**
     * Element type is PriceStockModel.PromotionIcon, not the nested PromotionIcon declared at the
     * end of this class, so its getter and setter take that other type.
     */
    public List<PriceStockModel.PromotionIcon> promotionIcon;//促销活动
    public List<String> promotionIconUrls;//促销活动
    public List<String> promotionIconTexts;//促销活动
    public String promotionStartTime;//促销活动开始时间
    public String promotionEndTime;//促销活动结束时间
    public int isSeckill;//是否为秒杀或限时抢购，0-非秒杀或限时抢购，1-秒杀或限时抢购
    public String memberPrice;
    public String availablePriceText;
    public String managementState;
    public float isPresell;//预售 0非1是
    public String presellDownPrice;//定金价
    public String presellOffsetPrice;//门市定金抵扣价
    public String presellTotalPrice;//定金商品总价
    public String balancePayment;//尾款支付
    public String presellBookedNum;//预约数量
    public String highestPrice;//最高价

    /**
     * Separate from orderLimit and individualLimitNum; none of the derived methods read it.
     */
    public int limitNum;//购买限制

    //开通会员价会在promotionPrice赋值会员价
    public String promotionPrice;//开通会员价格

    /**
     * True when any of promotionIcon, promotionIconUrls or promotionIconTexts is non-null and
     * non-empty; all null or empty gives false. The |= chain evaluates all three checks.
     */
    public boolean isPromotio(){
        boolean isPromotio = false;
        isPromotio |= (promotionIcon != null && promotionIcon.size() > 0);
        isPromotio |= (promotionIconUrls != null && promotionIconUrls.size() > 0);
        isPromotio |= (promotionIconTexts != null && promotionIconTexts.size() > 0);
        return isPromotio;
    }

    /**
     * isSingPromotion counts 1, 7 and 8 as a single promotion; any other code, including 0, does
     * not.
     */
    public int frontPromotionType;//营销金额 互斥：  1：限时价(单独活动)  8:满减/特价/买免/第N件打折(单独活动)
    /**
     * Private, reached only through getAllSaleCount and setAllSaleCount.
     */
    private long allSaleCount;//参与活动库存

    public int getFrontPromotionType() {
        return frontPromotionType;
    }

    public void setFrontPromotionType(int frontPromotionType) {
        this.frontPromotionType = frontPromotionType;
    }

    public long getAllSaleCount() {
        return allSaleCount;
    }

    /**
     * Returns orderLimit, so it always equals getOrderLimit(); no separate seckill limit field
     * exists.
     */
    public long getSeckillLimitNum() {
        return orderLimit;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    /**
     * Only the value 1 counts; 0, 2 or any other value gives false.
     */
    public boolean isSeckill() {
        return isSeckill == 1;
    }

    /**
     * True for frontPromotionType 1, 7 or 8; e.g. 8 gives true and 2 gives false.
     */
    public boolean isSingPromotion() {
        try {
            boolean isSing = false;
            isSing |= (frontPromotionType == 1);
            isSing |= (frontPromotionType == 7);
            isSing |= (frontPromotionType == 8);
            return isSing;
        } catch (Exception e) {

        }
        return false;
    }

    public long individualLimitNum;
    public long totalLimitNum;
    public double proportionNum;//内购的比例

    public long getIndividualLimitNum() {
        return individualLimitNum;
    }

    public void setIndividualLimitNum(long individualLimitNum) {
        this.individualLimitNum = individualLimitNum;
    }

    public long getTotalLimitNum() {
        return totalLimitNum;
    }

    public void setTotalLimitNum(long totalLimitNum) {
        this.totalLimitNum = totalLimitNum;
    }

    public double getProportionNum() {
        return proportionNum;
    }

    public void setProportionNum(double proportionNum) {
        this.proportionNum = proportionNum;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    /**
     * Plain sale price; getPriceWithSeckill is the variant that takes promotions into account.
     */
    public String getPrice() {
        return price;
    }

    /**
     * Chooses promotionPrice when isSeckill is 1 or frontPromotionType is 1, 7 or 8, otherwise
     * price. The single | evaluates both checks and either one being true is enough; e.g.
     * isSeckill 0 with frontPromotionType 8 returns promotionPrice, which is null if it was never
     * set.
     */
    public String getPriceWithSeckill() {
        return isSeckill() |isSingPromotion() ? promotionPrice : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getMembershipPrice() {
        return membershipPrice;
    }

    public void setMembershipPrice(String membershipPrice) {
        this.membershipPrice = membershipPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getStockText() {
        return stockText;
    }

    public void setStockText(String stockText) {
        this.stockText = stockText;
    }

    public int getLackOfStock() {
        return lackOfStock;
    }

    public void setLackOfStock(int lackOfStock) {
        this.lackOfStock = lackOfStock;
    }


    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public List<PriceStockModel.PromotionIcon> getPromotionIcon() {
        return promotionIcon;
    }

    public void setPromotionIcon(List<PriceStockModel.PromotionIcon> promotionIcon) {
        this.promotionIcon = promotionIcon;
    }

    public List<String> getPromotionIconUrls() {
        return promotionIconUrls;
    }

    public void setPromotionIconUrls(List<String> promotionIconUrls) {
        this.promotionIconUrls = promotionIconUrls;
    }

    public List<String> getPromotionIconTexts() {
        return promotionIconTexts;
    }

    public void setPromotionIconTexts(List<String> promotionIconTexts) {
        this.promotionIconTexts = promotionIconTexts;
    }


    public String getPromotionStartTime() {
        return promotionStartTime;
    }

    public void setPromotionStartTime(String promotionStartTime) {
        this.promotionStartTime = promotionStartTime;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public int getIsSeckill() {
        return isSeckill;
    }

    public void setIsSeckill(int isSeckill) {
        this.isSeckill = isSeckill;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getAvailablePriceText() {
        return availablePriceText;
    }

    public void setAvailablePriceText(String availablePriceText) {
        this.availablePriceText = availablePriceText;
    }

    public String getManagementState() {
        return managementState;
    }

    public void setManagementState(String managementState) {
        this.managementState = managementState;
    }

    public float getIsPresell() {
        return isPresell;
    }

    public void setIsPresell(float isPresell) {
        this.isPresell = isPresell;
    }

    public String getPresellDownPrice() {
        return presellDownPrice;
    }

    public void setPresellDownPrice(String presellDownPrice) {
        this.presellDownPrice = presellDownPrice;
    }

    public String getPresellOffsetPrice() {
        return presellOffsetPrice;
    }

    public void setPresellOffsetPrice(String presellOffsetPrice) {
        this.presellOffsetPrice = presellOffsetPrice;
    }

    public String getPresellTotalPrice() {
        return presellTotalPrice;
    }

    public void setPresellTotalPrice(String presellTotalPrice) {
        this.presellTotalPrice = presellTotalPrice;
    }

    public String getBalancePayment() {
        return balancePayment;
    }

    public void setBalancePayment(String balancePayment) {
        this.balancePayment = balancePayment;
    }

    public String getPresellBookedNum() {
        return presellBookedNum;
    }

    public void setPresellBookedNum(String presellBookedNum) {
        this.presellBookedNum = presellBookedNum;
    }

    public String getHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(String highestPrice) {
        this.highestPrice = highestPrice;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setAllSaleCount(long allSaleCount) {
        this.allSaleCount = allSaleCount;
    }

    /**
     * Same value as getSeckillLimitNum.
     */
    public long getOrderLimit() {
        return orderLimit;
    }

    public void setOrderLimit(long orderLimit) {
        this.orderLimit = orderLimit;
    }

    /**
     * Declared after its accessors; getOrderLimit and getSeckillLimitNum both read it.
     */
    public long orderLimit;//每人限购数量


    /**
     * Style data for one promotion tag; no field in this class holds a list of it, since
     * promotionIcon uses PriceStockModel.PromotionIcon.
     */
    public static class PromotionIcon implements Serializable {
        /**
         * iconText":"限时特价"
         * iconUrl":"该字段暂不使用"
         * bgColor":"0xFFFFF4F4"
         * fontColor":"0xFFFA5156"
         * description":"该字段暂不使用"
         * weight":""
         */
        private String iconText, iconUrl, bgColor, fontColor, description,giveAwayIconText;
        /**
         * Unset ints read as 0, and the colour fields are kept as text in the 0x-prefixed form
         * shown above.
         */
        private int weight, giveAwayIcon;

        public String getIconText() {
            return iconText;
        }

        public void setIconText(String iconText) {
            this.iconText = iconText;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getGiveAwayIcon() {
            return giveAwayIcon;
        }

        public void setGiveAwayIcon(int giveAwayIcon) {
            this.giveAwayIcon = giveAwayIcon;
        }

        public String getGiveAwayIconText() {
            return giveAwayIconText;
        }

        public void setGiveAwayIconText(String giveAwayIconText) {
            this.giveAwayIconText = giveAwayIconText;
        }
    }
}
