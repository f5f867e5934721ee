/*
 * Holds one shop item as a serializable data object: its prices, stock, images, prescription
 * details, promotions and gifts, filled from JSON with Gson and readable through getters. Most
 * methods just store or return a field. The derived checks read the `promotions` list, and most of
 * them look only at its first entry: promotion kind, price type and countdown. Two values are
 * computed on first read and then cached in fields: `countdownTime` on `Product` and
 * `currentTimesTamp` on each `PromotionsBean`. So the promotions must be set before the first
 * countdown read. The prescription timer uses `prescriptionLeftTime` against a
 * `SystemClock.elapsedRealtime()` baseline that callers store in `elapsedRealtime`.
 */
package com.teldanix.shopmodule.model;

import android.os.SystemClock;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.teldanix.shopmodule.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Product is `Serializable`, and so are its nested types. `PrescriptionInfo`, `GiftCoupon`,
 * `SingleCouponInfoList` and `PromotionRuleList` are non-static inner classes, so under Java
 * serialization each of their instances also carries its enclosing Product. `PromotionsBean`,
 * `PromotionGiftDetailList` and `SingleGiftInfoList` are static and carry no such reference.
 */
public class Product implements Serializable {
    /**
     * Public field that is also reached through `getTipMsg`/`setTipMsg`; the accessor names drop
     * the "s" of the field name.
     */
    public String tipsMsg;
    /**
     * Reads the same field as `isShowPromotionLable`, so the two getters always agree.
     */
    public boolean getShowPromotionLable(){
        return showPromotionLable;
    }

    public String getTipMsg() {
        return tipsMsg;
    }

    public void setTipMsg(String tipsMsg) {
        this.tipsMsg = tipsMsg;
    }
    /**
     * Public field with its own getter and setter, so direct writes and `setGiftMsg` have the same
     * effect.
     */
    public String giftMsg;


    public String getGiftMsg(){
        return giftMsg;

    }
    public void setGiftMsg(String giftMsg) {
        this.giftMsg = giftMsg;
    }
    public String promotionIconTxtExt;
    public String getPromotionIconTxtExt(){
        return promotionIconTxtExt;

    }
    public void setPromotionIconTxtExt(String promotionIconTxtExt){
        this.promotionIconTxtExt = promotionIconTxtExt;
    }

    /**
     * Read by both `getGift` and `isGift`; written only through `setGift`.
     */
    private boolean gift;
    public boolean getGift(){
        return gift;

    }

    //处方剩余时间
    @SerializedName("prescriptionValidTime")
    private long prescriptionLeftTime;

    public long getPrescriptionLeftTime() {
        return prescriptionLeftTime;
    }

    public void setPrescriptionLeftTime(long prescriptionLeftTime) {
        this.prescriptionLeftTime = prescriptionLeftTime;
    }

    /**
     * Inner class, so instances made with `new` need an enclosing Product. Its
     * `prescriptionSortNo` field maps from the JSON key `prescriptionSort`, which is separate from
     * the outer Product's own `prescriptionSort` field.
     */
    public class PrescriptionInfo implements Serializable {
        private String prescriptionImageUrl;

        public String getPrescriptionImageUrl() {
            return prescriptionImageUrl;
        }

        public void setPrescriptionImageUrl(String prescriptionImageUrl) {
            this.prescriptionImageUrl = prescriptionImageUrl;
        }

        public String getJztClaimNo() {
            return jztClaimNo;
        }

        public void setJztClaimNo(String jztClaimNo) {
            this.jztClaimNo = jztClaimNo;
        }

        private String jztClaimNo;
        //处方单号
        private String prescriptionNo;
        //处方顺序号
        @SerializedName("prescriptionSort")
        private String prescriptionSortNo;

        public String getPrescriptionNo() {
            return prescriptionNo;
        }

        public void setPrescriptionNo(String prescriptionNo) {
            this.prescriptionNo = prescriptionNo;
        }

        /**
         * Returns the value that came from JSON key `prescriptionSort` on this nested object.
         * Unlike the outer `getPrescriptionSort`, it can return null.
         */
        public String getPrescriptionSortNo() {
            return prescriptionSortNo;
        }

        public void setPrescriptionSortNo(String prescriptionSortNo) {
            this.prescriptionSortNo = prescriptionSortNo;
        }
    }
    /**
     * Nested prescription record. It stays null when the JSON lacks it, so callers must null-check
     * before calling its getters.
     */
    private PrescriptionInfo prescriptionInfoVO;

    public PrescriptionInfo getPrescriptionInfoVO() {
        return prescriptionInfoVO;
    }

    public void setPrescriptionInfoVO(PrescriptionInfo prescriptionInfoVO) {
        this.prescriptionInfoVO = prescriptionInfoVO;
    }

    // 处方序号
    private String prescriptionSort;

    /**
     * Normalises both null and "" to "", so callers can concatenate or compare the result without
     * a null check.
     */
    public String getPrescriptionSort() {
        return TextUtils.isEmpty(prescriptionSort) ? "" :prescriptionSort;
    }

    public void setPrescriptionSort(String prescriptionSort) {
        this.prescriptionSort = prescriptionSort;
    }

    // 处方号
    private String prescriptionNum;
    /**
     * Plain accessor; it returns null when never set, unlike `getPrescriptionSort`.
     */
    public String getPrescriptionNum(){
        return prescriptionNum;
    }

    public void setPrescriptionNum(String prescriptionNum){
        this.prescriptionNum = prescriptionNum;
    }

    /**
     * 处方剩余时间是否需要显示
     * */
    public boolean isPrescriptionLeftTimeNeedShow(){
        // All three must hold: the product is prescription type, time remains, and time remains
        // after subtracting the ms elapsed since the stored baseline. Example: left=60000,
        // baseline 10000, clock now 40000 gives 60000-(40000-10000)=30000, so true. Once the clock
        // passes 70000 it turns false. If the baseline is left at 0, the full time since device
        // boot is subtracted.
        if (isRxType() && prescriptionLeftTime > 0 && (prescriptionLeftTime - (SystemClock.elapsedRealtime() - elapsedRealtime) > 0)){
            return true;
        }
        return false;
    }

    /** 倒计时时长*/
    public long countdownTime = -1;
    /**
     * Baseline from `SystemClock.elapsedRealtime()` taken when `prescriptionLeftTime` was
     * received; the visibility check measures elapsed time from it.
     */
    public long elapsedRealtime = 0;
    /**
     * Setting -1 makes the next `getCountdownTime` call recompute from the first promotion; any
     * other value is returned as-is.
     */
    public void setCountdownTime(long countdownTime){
        this.countdownTime = countdownTime;
    }

    public long getCountdownTime(){
        try {
            // -1 means "not yet computed". Any failure, such as a null or empty promotion list, is
            // swallowed and the value stays -1, so a later call retries once promotions exist.
            if(countdownTime == -1){
                // Takes the first promotion's countdown, which is in ms, and divides by 1000, so
                // 4500 becomes 4 with integer division. The result is cached, and calling
                // `setPromotions` later does not clear it.
                countdownTime = getPromotions().get(0).getCountdown()/1000;
            }

        }catch (Exception e){}
        return countdownTime;
    }

    /** 是否是秒杀商品*/
    public boolean isSeckill() {
        try {
            // Checks only the first promotion for front type 1012. A null or empty list throws
            // inside the try and yields false.
            return getPromotions().get(0).getFrontPromotionType() == 1012;
        }catch (Exception e){}
        return false;
    }

    /**
     * Three separate gift collections, each with its own element type (`GiftCoupon`,
     * `PromotionGiftModel`, `CartDataModel.GiftProducts`). Each is null until set or deserialized.
     */
    private List<GiftCoupon> giftCoupons;
    public List<GiftCoupon> getGiftCoupons() {
        return giftCoupons;
    }

    public void setGiftCoupons(List<GiftCoupon> giftCoupons) {
        this.giftCoupons = giftCoupons;
    }

    private List<PromotionGiftModel> giftProductList;
    public List<PromotionGiftModel> getGiftProductList() {
        return giftProductList;
    }

    public void setGiftProductList(List<PromotionGiftModel> giftProductList) {
        this.giftProductList = giftProductList;
    }
    private List<CartDataModel.GiftProducts> gifts;
    public List<CartDataModel.GiftProducts> getGifts(){
        return gifts;
    }
    public void setGifts(List<CartDataModel.GiftProducts> gifts){
        this.gifts = gifts;
    }

    /**
     * Inner, so each instance belongs to a Product instance. It exposes all state as public fields
     * with no accessors.
     */
    public class GiftCoupon implements Serializable {
        public int checked;
        public String endTime;
        public List<String> mainMpIds;
        public int num;
        public int purchaseType;
        public double ruleAmount;
        public int ruleType;
        public double ruleVal;
        public String startTime;
        public String storeId;
        public String themeDesc;
        public long themeId;
        public String themeTitle;
        public int themeType;
        public String useLimit;
    }

    /**
     * Coupon summary with public fields only. It is an inner class and needs an enclosing Product
     * to construct.
     */
    public class SingleCouponInfoList implements Serializable {
        public int couponAmount;
        public String couponDiscount;
        public int couponDiscountType;
        public long id;
        public int soldOut;
        public String themeTitle;
        public int useLimit;
    }

    public boolean isSinglePromotion() {
        try {
            // Checks only the first promotion. Front types 1, 7 and 8 count as single promotions.
            // A null or empty list throws, is caught, and falls through to false.
            long type = getPromotions().get(0).getFrontPromotionType();
            if (type == 1) {
                return true;
            }
            if (type == 7) {
                return true;
            }
            if (type == 8) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isMemberPurchase() {
        try {
            // Unlike `isSinglePromotion`, this scans every promotion and returns on the first one
            // with front type 10. A null list makes the for-each throw, which is caught and gives
            // false.
            List<PromotionsBean> singlePromotions = getPromotions();
            for (PromotionsBean single : singlePromotions) {
                if (single.getFrontPromotionType() == 10) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * One promotion attached to a product. The time-based checks share `currentTimesTamp`, which
     * is fixed on first read, so all results describe the same instant until `setCurrentTime`
     * changes it.
     */
    public static class PromotionsBean implements Serializable {
        private long countdown;
        private long frontPromotionType;
        private long overLimitNum;
        private int promotionOverlimitType;
        private String tipsMsg;
        private long individualLimitNum;
        /**
         * Defaults to -1, so `isNoLimit`'s `totalLimitNum<=0` test already passes when the JSON
         * omits it.
         */
        private long totalLimitNum = -1;
        private long allSaleCount;
        //限购数量
        public long limitNum;
        /**
         * Defaults to 0.0. `isShowSeckillStock` requires it above 0, while `isShowSeckillStockX`
         * treats 0 as below the 0.2 threshold.
         */
        private double stockProportion;
        /**
         * Public and also reached via `isLimitNumTip`/`setLimitNumTip`; `toString` leaves it out.
         */
        public boolean isLimitNumTip = false;
        private long startTime;
        private long endTime;
        /**
         * Reference "now" in ms for this promotion; 0 or less means unset, and `getCurrentTime`
         * then fills it from the wall clock.
         */
        private long currentTimesTamp;
        private long mpId;
        private String iconText;
        private String description;
        private String iconUrl;
        private String iconWeight;
        private String bgColor;
        private String fontColor;
        private String iconTxt;
        public int giftSelectedNum;//已选择赠品数量
        private boolean flag;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getContentValue() {
            return contentValue;
        }

        public void setContentValue(String contentValue) {
            this.contentValue = contentValue;
        }

        private String contentValue;
        private String descriptions;

        public String getDescriptions() {
            return descriptions;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public String getIconTxt() {
            return iconTxt;
        }

        public void setIconTxt(String iconTxt) {
            this.iconTxt = iconTxt;
        }

        public long getLimitNum() {
            return limitNum;
        }

        public long getCurrentTimesTamp() {
            return currentTimesTamp;
        }

        public void setCurrentTimesTamp(long currentTimesTamp) {
            this.currentTimesTamp = currentTimesTamp;
        }

        public long getMpId() {
            return mpId;
        }

        public void setMpId(long mpId) {
            this.mpId = mpId;
        }

        public String getIconText() {
            return iconText;
        }

        public void setIconText(String iconText) {
            this.iconText = iconText;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getIconWeight() {
            return iconWeight;
        }

        public void setIconWeight(String iconWeight) {
            this.iconWeight = iconWeight;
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

        private int isJumpPage;
        public int getIsJumpPage() {
            return isJumpPage;
        }

        public void setIsJumpPage(int isJumpPage) {
            this.isJumpPage = isJumpPage;
        }

        private String promotionId;

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        private List<PromotionGiftDetailList> promotionGiftDetailList;
        public List<PromotionGiftDetailList> getPromotionGiftDetailList(){
            return promotionGiftDetailList;

        }

        public void setPromotionGiftDetailList(List<PromotionGiftDetailList> promotionGiftDetailList) {
            this.promotionGiftDetailList = promotionGiftDetailList;
        }

        private List<PromotionRuleList> promotionRuleList;

        public List<PromotionRuleList> getPromotionRuleList() {
            return promotionRuleList;
        }

        public void setPromotionRuleList(List<PromotionRuleList> promotionRuleList) {
            this.promotionRuleList = promotionRuleList;
        }

        private long weight;

        public long getWeight() {
            return weight;
        }

        public void setWeight(long weight) {
            this.weight = weight;
        }

        private String jumpPageUrl;
        public String getJumpPageUrl() {
            return jumpPageUrl;
        }

        public void setJumpPageUrl(String jumpPageUrl) {
            this.jumpPageUrl = jumpPageUrl;
        }

        private int contentType;

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        private int giveAwayIcon;

        public int getGiveAwayIcon() {
            return giveAwayIcon;
        }

        public void setGiveAwayIcon(int giveAwayIcon) {
            this.giveAwayIcon = giveAwayIcon;
        }

        private int promotionType;
        public int getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(int promotionType) {
            this.promotionType = promotionType;
        }
        /**
         * True only for a non-empty `iconTxt` that begins with the literal prefix
         * `getNewPeopleTxt` returns. Null or empty gives false.
         */
        public boolean isNewPeople() {
            return !TextUtils.isEmpty(iconTxt) && iconTxt.startsWith("新人");
        }

        /**
         * Returns that prefix for a matching `iconTxt`, and "" otherwise, never null.
         */
        public String getNewPeopleTxt() {
            return isNewPeople() ? "新人" : "";
        }
        /**
         * Public int field with accessors; `toString` does not include it.
         */
        public int isInInternal;



        public int getIsInInternal() {
            return isInInternal;
        }

        public void setIsInInternal(int isInInternal) {
            this.isInInternal = isInInternal;
        }

        public boolean isLimitNumTip() {
            return isLimitNumTip;
        }

        public void setLimitNumTip(boolean limitNumTip) {
            isLimitNumTip = limitNumTip;
        }

        @Override
        public String toString() {
            // The string holds plain field values. It reads `countdown` and
            // `promotionOverlimitType` directly, so it can show 0 where `getCountdown` or
            // `getPromotionOverlimitType` would return a derived value.
            return "PromotionsBean{" +
                    "countdown=" + countdown +
                    ", frontPromotionType=" + frontPromotionType +
                    ", overLimitNum=" + overLimitNum +
                    ", promotionOverlimitType=" + promotionOverlimitType +
                    ", tipsMsg='" + tipsMsg + '\'' +
                    ", individualLimitNum=" + individualLimitNum +
                    ", totalLimitNum=" + totalLimitNum +
                    ", allSaleCount=" + allSaleCount +
                    ", limitNum=" + limitNum +
                    ", stockProportion=" + stockProportion +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", currentTimesTamp=" + currentTimesTamp +
                    ", mpId=" + mpId +
                    ", iconText='" + iconText + '\'' +
                    ", description='" + description + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", iconWeight='" + iconWeight + '\'' +
                    ", bgColor='" + bgColor + '\'' +
                    ", fontColor='" + fontColor + '\'' +
                    ", iconTxt='" + iconTxt + '\'' +
                    ", descriptions='" + descriptions + '\'' +
                    ", isJumpPage=" + isJumpPage +
                    ", promotionId='" + promotionId + '\'' +
                    ", promotionGiftDetailList=" + promotionGiftDetailList +
                    ", promotionRuleList=" + promotionRuleList +
                    ", weight=" + weight +
                    ", jumpPageUrl='" + jumpPageUrl + '\'' +
                    ", contentType=" + contentType +
                    ", giveAwayIcon=" + giveAwayIcon +
                    ", promotionType=" + promotionType +
                    ", contentValue='" + contentValue + '\'' +
                    ", flag=" + flag +
                    ", giftSelectedNum=" + giftSelectedNum +
                    '}';
        }

        public int getGiftSelectedNum() {
            return giftSelectedNum;
        }
        public void setGiftSelectedNum(int giftSelectedNum) {
            this.giftSelectedNum = giftSelectedNum;
        }
        //是否不限购
        public boolean isNoLimit(){
            // All four counters must be empty for "no limit". Example: total=-1, individual=0,
            // over=0, sold=0 gives true, but any single sale (sold=1) or a positive total gives
            // false.
            try {
                //总限购数
                if(totalLimitNum<=0
                    //个人限购数
                    && individualLimitNum == 0
                    //超卖时最大限购数
                    && overLimitNum == 0
                        //已售总件数
                        && allSaleCount ==0){
                    return true;
                }
            }catch (Exception e){}

            return false;
        }

        /** 是否是秒杀商品*/
        public boolean isSeckill() {
            try {
                return frontPromotionType == 1012;
            }catch (Exception e){}
            return false;
        }

        /**秒杀活动超出库存是否可以购买*/
        public boolean seckillCanbuy(){
            // Relies on the getter's default, so an unset overlimit type (0) becomes 1 and this
            // returns true.
            return getPromotionOverlimitType()==1;
        }
        /** 是否显示秒杀剩余库存*/
        public boolean isShowSeckillStock(){
            // Example: total=100, proportion=0.3, sold=80 gives stock 20, and 20 < 100*0.3=30, so
            // true. With sold=50, stock 50 is not below 30, so false. A proportion of 0 or less
            // always gives false.
            return stockProportion > 0
                && getSeckillStock()>=0
                && getSeckillStock() < (totalLimitNum * stockProportion);
        }

        /** 库存比例是否低于下限*/
        public boolean isShowSeckillStockX(){
            // -1 is excluded. Every other value below 0.2, including 0 and other negatives, gives
            // true; for example 0.1 gives true and 0.25 gives false.
            return stockProportion != -1 && stockProportion < 0.2;
        }

        /** 秒杀库存*/
        public int getSeckillStock(){
            // Returns -1 only when both counters are negative; otherwise it returns their
            // difference cast to int. Example: total=100, sold=30 gives 70.
            if(totalLimitNum < 0 && allSaleCount<0){
                return -1;
            }
            return (int) (totalLimitNum - allSaleCount);
        }

        /** 秒杀限购*/
        public int getSeckillLimitNum(){
            // Narrows the long `limitNum` to int; values outside int range wrap under Java's
            // narrowing cast.
            return (int) limitNum;
        }
        public void setLimitNum(long limitNum) {
            this.limitNum = limitNum;
        }

        /**是否在秒杀时间内*/
        public boolean isInSeckill(){
            // Half-open window: true when `startTime` is at or before now and now is before
            // `endTime`, so the exact end instant counts as outside.
            return getCurrentTime()>=startTime && getCurrentTime()<endTime;
        }

        /**秒杀开始*/
        public boolean isSeckilling(){
            // Strictly after `startTime`, with no end check, so it stays true after the promotion
            // has ended.
            return getCurrentTime()>startTime;
        }

        /** 活动倒计时*/
        public long getCountdown() {
            // Computed only when no positive countdown is stored, `startTime` is positive and
            // `endTime` is not negative. A positive result is written back into `countdown`, so
            // later calls return the same number and do not keep counting down.
            if(countdown <= 0
                //开始时间
                && startTime > 0 && endTime >= 0){
                // Example with now=1000, start=5000, end=9000: before start it gives
                // 5000-1000=4000 ms. With now=6000 it gives 9000-6000=3000. With now past the end,
                // neither branch runs and the stored value (0 or less) is returned.
                if(getCurrentTime()<=startTime){
                    //未开始
                    countdown = startTime - getCurrentTime();
                }else if (getCurrentTime()<=endTime && getCurrentTime()>startTime){
                    //已开始
                    countdown = endTime - getCurrentTime();
                }
            }
            // Can be 0 or negative when no branch applied. `Product.getCountdownTime` divides this
            // by 1000 and caches it.
            return countdown;
        }

        public void setCountdown(long countdown) {
            this.countdown = countdown;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getCurrentTime() {
            // Lazily snapshots `System.currentTimeMillis()` and stores it. Every later call
            // returns that same instant, so countdown and window checks do not advance on their
            // own; call `setCurrentTime` with 0 or a fresh value to move it.
            if(currentTimesTamp<=0){
                currentTimesTamp = System.currentTimeMillis();
            }
            return currentTimesTamp;
        }

        /**
         * Writes the same field as `setCurrentTimesTamp`; the two setters are interchangeable.
         */
        public void setCurrentTime(long currentTimesTamp) {
            this.currentTimesTamp = currentTimesTamp;
        }

        public long getFrontPromotionType() {
            return frontPromotionType;
        }

        public void setFrontPromotionType(long frontPromotionType) {
            this.frontPromotionType = frontPromotionType;
        }

        public long getOverLimitNum() {
            return overLimitNum;
        }

        public void setOverLimitNum(long overLimitNum) {
            this.overLimitNum = overLimitNum;
        }

        public String getTipsMsg() {
            return tipsMsg;
        }

        public void setTipsMsg(String tipsMsg) {
            this.tipsMsg = tipsMsg;
        }

        public long getIndividualLimitNum() {
            try {
                return individualLimitNum;
            }catch (Exception e){
                return -1;
            }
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

        public long getAllSaleCount() {
            return allSaleCount;
        }

        public void setAllSaleCount(long allSaleCount) {
            this.allSaleCount = allSaleCount;
        }

        public double getStockProportion() {
            return stockProportion;
        }

        public void setStockProportion(double stockProportion) {
            this.stockProportion = stockProportion;
        }

        public int getPromotionOverlimitType() {
            //未设置时默认为1
            if(promotionOverlimitType==0){
                // Writes the default back into the field, so after the first call even `toString`
                // reports 1 instead of 0.
                promotionOverlimitType=1;
            }
            return promotionOverlimitType;
        }

        public void setPromotionOverlimitType(int promotionOverlimitType) {
            this.promotionOverlimitType = promotionOverlimitType;
        }

    }

    /**
     * Static, so it can be built without a Product. Both its list accessors use
     * `SingleGiftInfoList` elements, and `getItemType` lets a multi-type list adapter pick a
     * layout by `giftType`.
     */
    public static class PromotionGiftDetailList implements Serializable, MultiItemEntity {
        private String conditionType;
        private String description;
        private int giftType;
        private String promotionId;
        private String iconText;

        /**
         * Despite the coupon wording, this list has the same element type as `singleGiftInfoList`,
         * so coupon and gift entries share one class.
         */
        public List<SingleGiftInfoList> getSingleCouponInfoList() {
            return singleCouponInfoList;
        }

        public void setSingleCouponInfoList(List<SingleGiftInfoList> singleCouponInfoList) {
            this.singleCouponInfoList = singleCouponInfoList;
        }

        public String getIconText() {
            return iconText;
        }

        public void setIconText(String iconText) {
            this.iconText = iconText;
        }

        public List<SingleGiftInfoList> getSingleGiftInfoList() {
            return singleGiftInfoList;
        }

        public void setSingleGiftInfoList(List<SingleGiftInfoList> singleGiftInfoList) {
            this.singleGiftInfoList = singleGiftInfoList;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        private List<SingleGiftInfoList> singleGiftInfoList;

        private List<SingleGiftInfoList> singleCouponInfoList;


        public String getConditionType() {
            return conditionType;
        }

        public void setConditionType(String conditionType) {
            this.conditionType = conditionType;
        }

        public int getGiftType() {
            return giftType;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        @Override
        public int getItemType() {
            // The view type equals `giftType`, so each distinct `giftType` value needs a matching
            // layout registered in the adapter that shows these items.
            return giftType;
        }
    }

    /**
     * Shared by gift and coupon entries. The gift fields are mostly private with accessors, while
     * the coupon and theme fields (`id`, `themeTitle`, `couponDiscount` and others) are public and
     * can be assigned directly.
     */
    public static class SingleGiftInfoList implements Serializable, MultiItemEntity {
        public String description;
        public int giftType;
        private String picUrl;
        private String promotionRuleId;
        private String merchantId;
        private String giftName;
        private String price;
        private int giftNum;
        private String mpId;
        private int soldOut;
        private String promotionId;

        public long id;
        public String themeTitle;
        public int themeType;
        public String startTime;
        public String endTime;

        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }

        public int getGiftType() {
            return giftType;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPromotionRuleId() {
            return promotionRuleId;
        }

        public void setPromotionRuleId(String promotionRuleId) {
            this.promotionRuleId = promotionRuleId;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public String getMpId() {
            return mpId;
        }

        public void setMpId(String mpId) {
            this.mpId = mpId;
        }

        public int getSoldOut() {
            return soldOut;
        }

        public void setSoldOut(int soldOut) {
            this.soldOut = soldOut;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        @Override
        public int getItemType() {
            // Same rule as the parent list: the adapter view type is this entry's `giftType`.
            return giftType;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getThemeTitle() {
            return themeTitle;
        }

        public void setThemeTitle(String themeTitle) {
            this.themeTitle = themeTitle;
        }

        /**
         * Coupon fields that are public and also have accessors; `couponAmount` is a String here,
         * while `SingleCouponInfoList` stores it as an int.
         */
        public int couponDiscountType;
        public double couponDiscount;
        public String couponAmount;
        public String useLimit;

        public String getUseLimit() {
            return useLimit;
        }

        public void setUseLimit(String useLimit) {
            this.useLimit = useLimit;
        }

        public int getCouponDiscountType() {
            return couponDiscountType;
        }

        public void setCouponDiscountType(int couponDiscountType) {
            this.couponDiscountType = couponDiscountType;
        }

        public double getCouponDiscount() {
            return couponDiscount;
        }

        public void setCouponDiscount(double couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }
    }

    /**
     * Inner class holding promotion rule values as Strings. Only `contentType` is numeric, so
     * callers parse levels and values themselves.
     */
    public class PromotionRuleList implements Serializable {
        private String level;
        private String contentValue;
        private String conditionValue;
        private String conditionType;
        private String promotionId;
        private int contentType;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getContentValue() {
            return contentValue;
        }

        public void setContentValue(String contentValue) {
            this.contentValue = contentValue;
        }

        public String getConditionValue() {
            return conditionValue;
        }

        public void setConditionValue(String conditionValue) {
            this.conditionValue = conditionValue;
        }

        public String getConditionType() {
            return conditionType;
        }

        public void setConditionType(String conditionType) {
            this.conditionType = conditionType;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

    }

    /**
     * Plain int with no default beyond 0; read and written only through its getter and setter.
     */
    private int typeOfProduct;
    /**
     * These name strings start as "" rather than null. A JSON null can still overwrite them,
     * because Gson assigns fields directly.
     */
    public String medicalGeneralName = "";
    public String brandName = "";
    public String firstCfdaName = "";
    public String secondCfdaName = "";
    public String thirdCfdaName = "";

    /**
     * Public field whose getter is named after its type (`getEsSearchGoodsMarketResp`), not after
     * the field.
     */
    public EsSearchGoodsMarketResp promotionMainPictureVo;
    public EsSearchGoodsMarketResp getEsSearchGoodsMarketResp(){
        return promotionMainPictureVo;
    }

    public boolean isRxType() {
        boolean isPrescription = false;
        try {
            // Only a value that `Integer.parseInt` reads as 1 counts as prescription. Null, "", "
            // 1" or "rx" throw inside the try and leave the result false, and "01" parses to 1 and
            // gives true.
            isPrescription = Integer.parseInt(prescriptionType) == 1;
        } catch (Exception e) {
        }
        return isPrescription;
    }

    /**
     * Kept as a String, so `isRxType` parses it on every call.
     */
    public String prescriptionType;

    public boolean isOtcType() {
        // The int `medicalType` is turned into its decimal string (5 becomes "5") before the
        // lookup.
        return StringUtils.isOtcByMedicalType(medicalType + "");
    }


    public int medicalType;
    public String medicineType;

    public int mpType;
    public Inquiry partner;
    public Inquiry patient;
    /**
     * Two stock values exist: this int `stock` and the boxed `stockNum`. They are set
     * independently and never synced.
     */
    private int stock = 0;

    /**
     * -1 is the value used when nothing has been set.
     */
    private int canBuyNum = -1;
    private String endTime;
    private int purchaseType; // 是否阶梯限购 1：非阶梯 2：阶梯
    private double ruleAmount;
    private int ruleType;
    private String startTime;
    private String themeDesc;
    private long themeId;
    private String themeTitle;
    private int themeType;
    //本地字段
    private boolean localIsCheck = false;
    //针对lackOfStock失效情况的细分
    private int failureProductType = 1;
    /**
     * Boxed Integer, so `setStockNum(null)` is accepted and `getStockNum` then returns null;
     * unboxing that into an int throws.
     */
    private Integer stockNum = 0;//可售库存

    private String spec;
    private long storeId = 0;
    public String storeIdTemp = "";
    public String storeChannelModelTemp = "";
    private String serviceShopName;

    private long seriesParentId;
    private boolean showPromotionLable;
    private String isContainService;
    private List<?> propertyTags;
    /**
     * Nested Products of the same type, so serialization and any traversal recurse through each
     * child's own promotions and children.
     */
    private List<Product> children;
    /**
     * Backs the `getSpuId`/`setSpuId` accessors; no other accessor uses it.
     */
    private String skuId;
    private double preferentialPrice; //本阶段优惠后商品的价格
    private String url100x100;
    private String url120x120;
    private String url160x160;
    private String url220x220;
    private String url300x300;
    private String url400x400;
    private String url500x500;
    private String url60x60;
    private String url800x800;
    /**
     * Order matters: `isSeckill`, `isSinglePromotion` and `getCountdownTime` read only index 0,
     * while `isMemberPurchase` scans all entries.
     */
    private List<PromotionsBean> promotions;
    private double amount;
    private String calculationUnit;
    private int checked;
    private int disabled;
    private int ingredientAmount;
    private String itemId;
    private int itemType;
    private int lackOfStock;
    private long merchantId;
    private String mpCode;//商品编码
    private long mpId;
    private String name;
    private int num;
    private int objectId;
    private int orderMultiple;//商品的起售倍数
    private int orderStartNum;
    private double originalPrice; //商品原价
    private int overLimitNum;
    private String picUrl;
    private double price; //商品在本阶段的优惠前的价格
    private double productAddAmount;
    private double productAddPriceAmount;
    private double promotionSavedAmount;
    private double tax;
    private double totalPrice;
    private int type;
    private int vipSavedAmount;
    private int isExceedPurchaseNum;
    private int isExceedStockNum;

    private List<String> mainMpIds;

    public List<String> getMainMpIds() {
        return mainMpIds;
    }

    public void setMainMpIds(List<String> mainMpIds) {
        this.mainMpIds = mainMpIds;
    }

    public List<Product> getChildren() {
        return children;
    }

    public void setChildren(List<Product> children) {
        this.children = children;
    }

    /**
     * Reads and writes the `skuId` field.
     */
    public String getSpuId() {
        return skuId;
    }

    public void setSpuId(String skuId) {
        this.skuId = skuId;
    }

    public int getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(int medicalType) {
        this.medicalType = medicalType;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String isContainService() {
        return isContainService;
    }

    public void setContainService(String containService) {
        isContainService = containService;
    }

    /**
     * Same field as `getChecked`, so both getters return the same int.
     */
    public int getIsSelected() {
        return checked;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCalculationUnit() {
        return calculationUnit;
    }

    public void setCalculationUnit(String calculationUnit) {
        this.calculationUnit = calculationUnit;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public int getIngredientAmount() {
        return ingredientAmount;
    }

    public void setIngredientAmount(int ingredientAmount) {
        this.ingredientAmount = ingredientAmount;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getLackOfStock() {
        return lackOfStock;
    }

    public void setLackOfStock(int lackOfStock) {
        this.lackOfStock = lackOfStock;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public long getMpId() {
        return mpId;
    }

    public void setMpId(long mpId) {
        this.mpId = mpId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getOrderMultiple() {
        return orderMultiple;
    }

    public void setOrderMultiple(int orderMultiple) {
        this.orderMultiple = orderMultiple;
    }

    public int getOrderStartNum() {
        return orderStartNum;
    }

    public void setOrderStartNum(int orderStartNum) {
        this.orderStartNum = orderStartNum;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getOverLimitNum() {
        return overLimitNum;
    }

    public void setOverLimitNum(int overLimitNum) {
        this.overLimitNum = overLimitNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(double preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceType(){
        // The first matching rule wins. Example: if the first promotion has type 1012 and another
        // has type 10, the result is "3", not "5". With no promotions every check fails and it
        // returns "1".
        if(isSeckill()){
            return "3";
        }else if(isSinglePromotion()){
            return "4";
        }else if(isMemberPurchase()){
            return "5";
        }else{
            return "1";
        }
    }
    public void setPrice(double price) {
        this.price = price;
    }

    public double getProductAddAmount() {
        return productAddAmount;
    }

    public void setProductAddAmount(double productAddAmount) {
        this.productAddAmount = productAddAmount;
    }

    public double getProductAddPriceAmount() {
        return productAddPriceAmount;
    }

    public void setProductAddPriceAmount(double productAddPriceAmount) {
        this.productAddPriceAmount = productAddPriceAmount;
    }

    public double getPromotionSavedAmount() {
        return promotionSavedAmount;
    }

    public void setPromotionSavedAmount(double promotionSavedAmount) {
        this.promotionSavedAmount = promotionSavedAmount;
    }

    public long getSeriesParentId() {
        return seriesParentId;
    }

    public void setSeriesParentId(long seriesParentId) {
        this.seriesParentId = seriesParentId;
    }

    /**
     * Same field as `getShowPromotionLable`.
     */
    public boolean isShowPromotionLable() {
        return showPromotionLable;
    }

    public void setShowPromotionLable(boolean showPromotionLable) {
        this.showPromotionLable = showPromotionLable;
    }

    /**
     * May return null if it was set to null; see the field.
     */
    public Integer getStockNum() {
        return stockNum;
    }

    public void setStockNum(Integer stockNum) {
        this.stockNum = stockNum;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(int typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public String getUrl100x100() {
        return url100x100;
    }

    public void setUrl100x100(String url100x100) {
        this.url100x100 = url100x100;
    }

    public String getUrl120x120() {
        return url120x120;
    }

    public void setUrl120x120(String url120x120) {
        this.url120x120 = url120x120;
    }

    public String getUrl160x160() {
        return url160x160;
    }

    public void setUrl160x160(String url160x160) {
        this.url160x160 = url160x160;
    }

    public String getUrl220x220() {
        return url220x220;
    }

    public void setUrl220x220(String url220x220) {
        this.url220x220 = url220x220;
    }

    public String getUrl300x300() {
        return url300x300;
    }

    public void setUrl300x300(String url300x300) {
        this.url300x300 = url300x300;
    }

    public String getUrl400x400() {
        return url400x400;
    }

    public void setUrl400x400(String url400x400) {
        this.url400x400 = url400x400;
    }

    public String getUrl500x500() {
        return url500x500;
    }

    public void setUrl500x500(String url500x500) {
        this.url500x500 = url500x500;
    }

    public String getUrl60x60() {
        return url60x60;
    }

    public void setUrl60x60(String url60x60) {
        this.url60x60 = url60x60;
    }

    public String getUrl800x800() {
        return url800x800;
    }

    public void setUrl800x800(String url800x800) {
        this.url800x800 = url800x800;
    }

    public int getVipSavedAmount() {
        return vipSavedAmount;
    }

    public void setVipSavedAmount(int vipSavedAmount) {
        this.vipSavedAmount = vipSavedAmount;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes which promotion is "first" for the derived checks.
     */
    public List<PromotionsBean> getPromotions() {
        return promotions;
    }

    /**
     * Does not reset the cached `countdownTime`; call `setCountdownTime(-1)` after replacing
     * promotions for the countdown to be recomputed.
     */
    public void setPromotions(List<PromotionsBean> promotions) {
        this.promotions = promotions;
    }

    public List<?> getPropertyTags() {
        return propertyTags;
    }

    public void setPropertyTags(List<?> propertyTags) {
        this.propertyTags = propertyTags;
    }

    public String getServiceShopName() {
        return serviceShopName;
    }

    public void setServiceShopName(String serviceShopName) {
        this.serviceShopName = serviceShopName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getFailureProductType() {
        return failureProductType;
    }

    public void setFailureProductType(int failureProductType) {
        this.failureProductType = failureProductType;
    }

    public boolean isLocalIsCheck() {
        return localIsCheck;
    }

    public void setLocalIsCheck(boolean localIsCheck) {
        this.localIsCheck = localIsCheck;
    }

    public int getIsExceedPurchaseNum() {
        return isExceedPurchaseNum;
    }

    public void setIsExceedPurchaseNum(int isExceedPurchaseNum) {
        this.isExceedPurchaseNum = isExceedPurchaseNum;
    }

    public int getIsExceedStockNum() {
        return isExceedStockNum;
    }

    public void setIsExceedStockNum(int isExceedStockNum) {
        this.isExceedStockNum = isExceedStockNum;
    }
    public int getCanBuyNum() {
        return canBuyNum;
    }

    public void setCanBuyNum(int canBuyNum) {
        this.canBuyNum = canBuyNum;
    }
    /**
     * Product-level times are Strings, while `PromotionsBean` keeps its `startTime`/`endTime` as
     * long ms values; the two are not converted into each other.
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    /**
     * Per the field comment, 1 is non-tiered and 2 is tiered; the default 0 fits neither.
     */
    public int getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }
    public double getRuleAmount() {
        return ruleAmount;
    }

    public void setRuleAmount(double ruleAmount) {
        this.ruleAmount = ruleAmount;
    }
    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    /**
     * Theme fields are plain accessors with no derived logic; `themeId` and `themeType` default to
     * 0 when absent from the JSON.
     */
    public String getThemeDesc() {
        return themeDesc;
    }

    public void setThemeDesc(String themeDesc) {
        this.themeDesc = themeDesc;
    }

    public long getThemeId() {
        return themeId;
    }

    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public void setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
    }

    public int getThemeType() {
        return themeType;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }
}
