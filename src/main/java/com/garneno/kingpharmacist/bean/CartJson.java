/*
 * One shopping-cart line: product and cart ids, name, spec, small picture, prices held as text, a
 * unit count and a choose flag. getAllCount adds up the counts of a list of lines.
 */
package com.garneno.kingpharmacist.bean;

import java.util.List;
import java.util.ArrayList;


public class CartJson extends SerializableI {

    private static final long serialVersionUID = 1L;

    /**
     * The unit count of this line; it is the only field getAllCount reads.
     */
    private int productNum;
    private boolean choose;
    /**
     * The prices stay text exactly as set; no arithmetic is done on them here.
     */
    private String cartprices;
    private String name;
    private String mktprice;
    private String productId;
    private String spec;
    private String smallPic;
    private String cartId;

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getCartprices() {
        return cartprices;
    }

    public void setCartprices(String cartprices) {
        this.cartprices = cartprices;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMktprice() {
        return mktprice;
    }

    public void setMktprice(String mktprice) {
        this.mktprice = mktprice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    /** Goods units in the cart: the sum of the lines' counts. */
    public static int getAllCount(List<CartJson> jsons) {
        // Starting at 0 means a null list or an empty list both give 0.
        int count = 0;
        if (jsons != null) {
            for (CartJson json : jsons) {
                // Lines with counts 2 and 3 give a total of 5; the choose flag is ignored, so
                // unchosen lines count too.
                count += json.getProductNum();
            }
        }
        return count;
    }
}
