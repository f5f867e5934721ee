/*
 * Carries one goods record: ids for goods, product, cart, pharmacy and activity, display text and
 * pictures, a float price and a nullable buying price, several int flags, and nested lists of
 * activities, shipping, limits, info, comments, promotions and coupons. Nearly every member is a
 * getter/setter pair that stores or returns the value or list reference as given, with no copying
 * or checks. The only logic is timesIsOk, which parses nowdate and purchase_end_time and compares
 * them. GoodsInfoForPromotion.withGoods writes buyingPrice, isPurchase, store, both time strings
 * and both promotion lists into an existing instance, changing only the fields it has non-null
 * values for.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class Goods extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Boolean selection state, separate from the int isSelected field below; neither setter
     * touches the other, so the two can disagree.
     */
    private boolean checked;
    /**
     * Count as an int; the setter stores any value, zero and negative included.
     */
    private int productNum;
    private long activityId;
    private long productId;
    /**
     * Int used as a flag, like isPrescribed, isEphedrine, isPurchase, isGift and others below; the
     * class gives no value a meaning and each defaults to 0.
     */
    private int isHave;
    private Pharmacy pharmacy;
    /**
     * Separate from isPrescription further down; each has its own accessors and nothing here links
     * them.
     */
    private int isPrescribed;
    private int isEphedrine;
    /**
     * Primitive long defaulting to 0; withGoods replaces it only when the promotion carries a
     * non-null store.
     */
    private long store;
    private int collect;
    private String smallPic;
    private String name;
    private String goodsName;
    private String spec;
    /**
     * Primitive float, so an absent price reads as 0 rather than null; buyingPrice below is boxed
     * and can be null.
     */
    private float price;
    /**
     * Boxed Float: null means no buying price was set, and unboxing it unchecked throws
     * NullPointerException; withGoods only overwrites it with a non-null value.
     */
    private Float buyingPrice;
    private int isPurchase;
    private List<GoodsAc> activityList;
    private long cartId;
    private long goodsId;
    private long pharmacyId;
    /**
     * Int selection flag kept apart from the boolean checked field above.
     */
    private int isSelected;
    private String pharmName;
    private String pharmShortName;
    private int recommend;
    private List<Shipping> listShipping;
    private int isPrescription;
    private String distance;
    private List<GoodsLimits> goodsLimits;
    private String brief;
    private int offline;
    private int isGift;
    /**
     * Primitive float that defaults to 0 when never set.
     */
    private float averageSubAmount;
    private List<GoodsInfo> info;
    private String bn;
    private String barcode;
    private int isGoodConsult;
    private String imageTexts;
    private String bigPic;
    private List<PharmacyTypeVO> pharmType;
    private List<GoodsComments> comments;
    private String asscount;
    private List<GoodsDetailPromotion> listPmtGoods;
    private List<PmtCoupon> listPmtCoupon;
    /**
     * Time text read by timesIsOk; it must fit the pattern yyyy-MM-dd HH:mm:ss or timesIsOk
     * returns false.
     */
    private String nowdate;
    /**
     * Compared against nowdate; the underscore name carries into getPurchase_end_time and
     * setPurchase_end_time.
     */
    private String purchase_end_time;
    private String message;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getIsHave() {
        return isHave;
    }

    public void setIsHave(int isHave) {
        this.isHave = isHave;
    }

    public Pharmacy getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(Pharmacy pharmacy) {
        this.pharmacy = pharmacy;
    }

    public int getIsPrescribed() {
        return isPrescribed;
    }

    public void setIsPrescribed(int isPrescribed) {
        this.isPrescribed = isPrescribed;
    }

    public int getIsEphedrine() {
        return isEphedrine;
    }

    public void setIsEphedrine(int isEphedrine) {
        this.isEphedrine = isEphedrine;
    }

    public long getStore() {
        return store;
    }

    public void setStore(long store) {
        this.store = store;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public Float getBuyingPrice() {
        return buyingPrice;
    }

    public void setBuyingPrice(Float buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public int getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(int isPurchase) {
        this.isPurchase = isPurchase;
    }

    public List<GoodsAc> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<GoodsAc> activityList) {
        this.activityList = activityList;
    }

    public long getCartId() {
        return cartId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getPharmName() {
        return pharmName;
    }

    public void setPharmName(String pharmName) {
        this.pharmName = pharmName;
    }

    public String getPharmShortName() {
        return pharmShortName;
    }

    public void setPharmShortName(String pharmShortName) {
        this.pharmShortName = pharmShortName;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public List<Shipping> getListShipping() {
        return listShipping;
    }

    public void setListShipping(List<Shipping> listShipping) {
        this.listShipping = listShipping;
    }

    public int getIsPrescription() {
        return isPrescription;
    }

    public void setIsPrescription(int isPrescription) {
        this.isPrescription = isPrescription;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<GoodsLimits> getGoodsLimits() {
        return goodsLimits;
    }

    public void setGoodsLimits(List<GoodsLimits> goodsLimits) {
        this.goodsLimits = goodsLimits;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public float getAverageSubAmount() {
        return averageSubAmount;
    }

    public void setAverageSubAmount(float averageSubAmount) {
        this.averageSubAmount = averageSubAmount;
    }

    public List<GoodsInfo> getInfo() {
        return info;
    }

    public void setInfo(List<GoodsInfo> info) {
        this.info = info;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getIsGoodConsult() {
        return isGoodConsult;
    }

    public void setIsGoodConsult(int isGoodConsult) {
        this.isGoodConsult = isGoodConsult;
    }

    public String getImageTexts() {
        return imageTexts;
    }

    public void setImageTexts(String imageTexts) {
        this.imageTexts = imageTexts;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public List<PharmacyTypeVO> getPharmType() {
        return pharmType;
    }

    public void setPharmType(List<PharmacyTypeVO> pharmType) {
        this.pharmType = pharmType;
    }

    public List<GoodsComments> getComments() {
        return comments;
    }

    public void setComments(List<GoodsComments> comments) {
        this.comments = comments;
    }

    public String getAsscount() {
        return asscount;
    }

    public void setAsscount(String asscount) {
        this.asscount = asscount;
    }

    public List<GoodsDetailPromotion> getListPmtGoods() {
        return listPmtGoods;
    }

    public void setListPmtGoods(List<GoodsDetailPromotion> listPmtGoods) {
        this.listPmtGoods = listPmtGoods;
    }

    public List<PmtCoupon> getListPmtCoupon() {
        return listPmtCoupon;
    }

    public void setListPmtCoupon(List<PmtCoupon> listPmtCoupon) {
        this.listPmtCoupon = listPmtCoupon;
    }

    public String getNowdate() {
        return nowdate;
    }

    public void setNowdate(String nowdate) {
        this.nowdate = nowdate;
    }

    public String getPurchase_end_time() {
        return purchase_end_time;
    }

    public void setPurchase_end_time(String purchase_end_time) {
        this.purchase_end_time = purchase_end_time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /** The flash sale is still on: the server's time (nowdate) is before the sale's end. */
    public boolean timesIsOk() {
        // A missing time on either side counts as not open, so an item without both strings never
        // reports true.
        if (nowdate == null || purchase_end_time == null) {
            return false;
        }
        try {
            // Built per call because SimpleDateFormat holds parse state and is not thread-safe; it
            // uses the default time zone and lenient parsing, so both strings are read the same
            // way.
            java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Strict before: two strings naming the same instant give false. parse(String) reads
            // from the start of the text and may stop before its end, so characters after the
            // seconds are ignored.
            return df.parse(nowdate).before(df.parse(purchase_end_time));
        } catch (java.text.ParseException e) {
            // Text that does not fit the pattern is treated the same as a missing time.
            return false;
        }
    }

    /** A coupon the goods' promotion offers, by name. */
    public static class PmtCoupon implements java.io.Serializable {
        /**
         * Only state of this nested class; Goods keeps these entries in listPmtCoupon.
         */
        private String couponsName;

        public String getCouponsName() {
            return couponsName;
        }

        public void setCouponsName(String couponsName) {
            this.couponsName = couponsName;
        }
    }
}
