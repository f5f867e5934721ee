package com.teldanix.shopmodule.model;

import java.io.Serializable;
import java.util.List;

/**
 * A gift promotion of the cart: its id and the gifts to choose from.
 */
public class PromotionGiftModel implements Serializable {
    public String promotionId;
    public String description;
    public int canSelectedNum;
    public List<CartDataModel.GiftProducts> giftProducts;
}
