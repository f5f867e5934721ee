/*
 * Holds one order awaiting evaluation: its header values (time, amount, order and pharmacy) and
 * its goods as OrderItem entries. Each header value is plain data set through a setter and read
 * through a getter, except the amount, which is stored as text.
 */
package com.garneno.support.constants;

import java.io.Serializable;
import java.util.List;

/**
 * The goods of an order still to evaluate.
 */
public class ToEvaluateInfoModel implements Serializable {
    private String createtime;
    /**
     * Text form of the amount, so it can be shown without formatting; it is null when
     * setFinalAmount got null.
     */
    private String finalAmount;
    private List<OrderItem> list;
    private String orderId;
    private String pharmacyName;
    private long pharmacyId;

    public String getCreatetime() {
        return createtime;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public List<OrderItem> getList() {
        return list;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /** The older order screens hold the amount as a number; it is kept as its text. */
    public void setFinalAmount(Float finalAmount) {
        // Null stays null rather than becoming "null"; otherwise Float's own text is kept, so
        // 12.5f becomes "12.5" and 10f becomes "10.0", with the trailing ".0".
        this.finalAmount = finalAmount == null ? null : String.valueOf(finalAmount);
    }

    public void setList(List<OrderItem> list) {
        this.list = list;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    /**
     * One good of the order; it has getters only, so code here can't change its values once they
     * are filled.
     */
    public static class OrderItem implements Serializable {
        private int giftActivityType;
        private int isGift;
        private int isPrescription;
        private String name;
        /**
         * Boxed, so a missing price reads as null, not 0.
         */
        private Float price;
        private long productId;
        private String smallPic;
        private String spec;

        public int getGiftActivityType() {
            return giftActivityType;
        }

        public int getIsGift() {
            return isGift;
        }

        public int getIsPrescription() {
            return isPrescription;
        }

        public String getName() {
            return name;
        }

        public Float getPrice() {
            return price;
        }

        public long getProductId() {
            return productId;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public String getSpec() {
            return spec;
        }
        /**
         * Quantity of the good; boxed, so it may be null, and unboxing it into an int would then
         * throw NullPointerException.
         */
        private Integer nums;

        public Integer getNums() {
            return nums;
        }
    }
}
