/*
 * One line of an order, holding a product id, quantity, name, small picture path, price and gift
 * flag; OrderVO keeps a list of these.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class OrderItemsVO extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * An int flag that is 0 when unset; this class does not restrict it to 0 or 1.
     */
    private int isGift;
    private long productId;
    private int nums;
    private String smallPic;
    private String name;
    /**
     * Held as a String, so any arithmetic needs parsing by the caller, and a non-numeric value is
     * stored without complaint.
     */
    private String price;

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
