package com.teldanix.shopmodule.model;

import java.util.List;

/**
 * One group-buy activity of the team-buying list: its products (the first one is shown), how many
 * members make a group and how many have joined, who may join (customerLimit 1 new users, 2 old
 * members) and whether postage is free (isFreePost 1).
 */
public class GroupBuyModel {

    private String patchGrouponId;
    private int totalMembers;
    private int joinedMembers;
    private int customerLimit;
    private int isFreePost;
    private List<ProductInfoBean> productInfo;

    public String getPatchGrouponId() {
        return patchGrouponId;
    }

    public int getTotalMembers() {
        return totalMembers;
    }

    public int getJoinedMembers() {
        return joinedMembers;
    }

    public int getCustomerLimit() {
        return customerLimit;
    }

    public int getIsFreePost() {
        return isFreePost;
    }

    public List<ProductInfoBean> getProductInfo() {
        return productInfo;
    }

    /** A product of the activity: its id, name, picture, group price and usual price. */
    public static class ProductInfoBean {
        private String mpId;
        private String name;
        private String picUrl;
        private double grouponPrice;
        private double salePrice;

        public String getMpId() {
            return mpId;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public double getGrouponPrice() {
            return grouponPrice;
        }

        public double getSalePrice() {
            return salePrice;
        }
    }
}
