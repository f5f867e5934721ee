/*
 * Models the cart reply as nested lists: data holds totals and classes, each class holds
 * pharmacies, each pharmacy holds activities, and each activity holds the cart lines. Gifts appear
 * at the activity and the line level through one shared gift type, and a line can list activities
 * again, so the types refer to each other in a loop. Apart from two totals, members have getters
 * only.
 */
package com.garneno.support.http.api.cart_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The user's cart: by class (OTC / prescription), then pharmacy, then activity, then the items.
 */
public class CartModel extends BaseModel<CartModel.DataBean> {

    /**
     * The whole cart: totals, a tip and the class list.
     */
    public static class DataBean implements Serializable {
        /**
         * Amounts are doubles, so sums carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004,
         * and display code has to round them.
         */
        private double discountAmount;
        private double sumMoney;
        private String successTips;

        public double getDiscountAmount() {
            return discountAmount;
        }

        /**
         * Nothing recomputes the totals from the lines; a value set here replaces the server's
         * until the next reply.
         */
        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getSumMoney() {
            return sumMoney;
        }

        public void setSumMoney(double sumMoney) {
            this.sumMoney = sumMoney;
        }

        /**
         * Text from the reply, shown as given; it has no setter.
         */
        public String getSuccessTips() {
            return successTips;
        }
        private List<ListCartClassBean> listCartClass;

        public List<ListCartClassBean> getListCartClass() {
            return listCartClass;
        }

        /**
         * One class of goods, named by cartClassName and coded by cartClassType, with its
         * pharmacies.
         */
        public static class ListCartClassBean implements Serializable {
            private String cartClassName;
            /**
             * An int code; its values are whatever the server sends, with nothing here mapping
             * them.
             */
            private int cartClassType;

            public String getCartClassName() {
                return cartClassName;
            }

            public int getCartClassType() {
                return cartClassType;
            }
            private List<ListCartPharmacyBean> listCartPharmacy;

            public List<ListCartPharmacyBean> getListCartPharmacy() {
                return listCartPharmacy;
            }
        }

        /**
         * One pharmacy within a class, with its activities.
         */
        public static class ListCartPharmacyBean implements Serializable {
            /**
             * isCoupon and isSelected are int flags, not booleans, so tests must compare with a
             * number.
             */
            private int isCoupon;
            private int isSelected;
            /**
             * A long id, like the goods and product ids of a line; activityId is only an int.
             */
            private long pharmacyId;
            private String pharmacyName;
            private int pharmacyType;
            private String pinkageHint;

            public int getIsCoupon() {
                return isCoupon;
            }

            public int getIsSelected() {
                return isSelected;
            }

            public long getPharmacyId() {
                return pharmacyId;
            }

            public String getPharmacyName() {
                return pharmacyName;
            }

            public int getPharmacyType() {
                return pharmacyType;
            }

            public String getPinkageHint() {
                return pinkageHint;
            }
            private List<ListActivityBean> listActivity;

            public List<ListActivityBean> getListActivity() {
                return listActivity;
            }
        }

        /**
         * A gift, read both from an activity's listGift and from a line's listGift.
         */
        public static class ListCartGiftBean implements Serializable {
            private long giftId;
            private String giftName;
            /**
             * giftNums and giftStore are counts from the server; nothing here checks one against
             * the other.
             */
            private int giftNums;
            private int giftStore;

            public long getGiftId() {
                return giftId;
            }

            public String getGiftName() {
                return giftName;
            }

            public int getGiftNums() {
                return giftNums;
            }

            public int getGiftStore() {
                return giftStore;
            }
        }

        /**
         * One activity of a pharmacy, with its gifts, full-gift rules and cart lines. Its name
         * appears in two fields, activityName and activityNameString, and its type both as an int
         * and as text.
         */
        public static class ListActivityBean implements Serializable {
            private int activityId;
            private String activityLabelImg;
            private String activityName;
            private String activityNameString;
            private int activityType;
            private String activityTypeString;
            /**
             * Each entry pairs a condition name with the gifts it grants.
             */
            private List<FullGiftBean> fullGift;
            private String internalPurchaseSpecialUrl;
            /**
             * An int flag from the server.
             */
            private int isAddOn;
            private List<ListCartGiftBean> listGift;
            private String roleDoc;
            private String roleLogo;

            public int getActivityId() {
                return activityId;
            }

            public String getActivityLabelImg() {
                return activityLabelImg;
            }

            public String getActivityName() {
                return activityName;
            }

            public String getActivityNameString() {
                return activityNameString;
            }

            public int getActivityType() {
                return activityType;
            }

            public String getActivityTypeString() {
                return activityTypeString;
            }

            public List<FullGiftBean> getFullGift() {
                return fullGift;
            }

            public String getInternalPurchaseSpecialUrl() {
                return internalPurchaseSpecialUrl;
            }

            public int getIsAddOn() {
                return isAddOn;
            }

            public List<ListCartGiftBean> getListGift() {
                return listGift;
            }

            public String getRoleDoc() {
                return roleDoc;
            }

            public String getRoleLogo() {
                return roleLogo;
            }

            /**
             * A condition and the gifts that meeting it gives.
             */
            public static class FullGiftBean implements Serializable {
                private List<BuyGiftBean> buyGift;
                private String conditionsName;

                public List<BuyGiftBean> getBuyGift() {
                    return buyGift;
                }

                public String getConditionsName() {
                    return conditionsName;
                }

                /**
                 * A gift of a condition: name, quantity and stock.
                 */
                public static class BuyGiftBean implements Serializable {
                    private String giftName;
                    private int giftQuantity;
                    private int giftStore;

                    public String getGiftName() {
                        return giftName;
                    }

                    public int getGiftQuantity() {
                        return giftQuantity;
                    }

                    public int getGiftStore() {
                        return giftStore;
                    }
                }
            }
            /**
             * The cart lines under this activity; a line may again list activities through
             * activityList.
             */
            private List<ListCartBean> listCart;

            public List<ListCartBean> getListCart() {
                return listCart;
            }
        }

        /**
         * One cart line: ids, several prices, int flags, gifts, stock and quantity.
         */
        public static class ListCartBean implements Serializable {
            /**
             * Refers back to ListActivityBean, which itself holds lines, so a recursive walk over
             * both lists goes as deep as the data nests.
             */
            private List<ListActivityBean> activityList;
            /**
             * Prices come in pairs such as price/oldPrice and buyingPrice/buyingOldPrice, plus
             * memberPrice, all doubles; nothing here relates one to another.
             */
            private double buyingOldPrice;
            private double buyingPrice;
            private String cartDiffPriceProm;
            private long cartId;
            private long goodsId;
            /**
             * A float, unlike the other prices, so it holds about 7 significant digits, and
             * widening it to double shows 19.9f as 19.899999618530273.
             */
            private float internalPurchasePrice;
            /**
             * The is* values are int flags, not booleans.
             */
            private int isEphedrine;
            private int isFreeShipping;
            private int isNewDrugs;
            private int isPrescribed;
            private int isPrescription;
            private int isPurchase;
            /**
             * Line selection is separate from the pharmacy's isSelected; nothing here ties the two
             * together.
             */
            private int isSelected;
            private List<ListCartGiftBean> listGift;
            private int marketable;
            private double memberPrice;
            private String name;
            private double oldPrice;
            private double price;
            private long productId;
            private String purchaseLimitProm;
            private int restriction;
            private String smallPic;
            private String spec;
            /**
             * Stock as an int; restriction and productNum are ints too, and nothing here compares
             * the quantity with either.
             */
            private int store;
            private String thumbnailPic;
            /**
             * The only boolean flag of a line; its getter drops the get prefix.
             */
            private boolean isInternalPurchase;

            public List<ListActivityBean> getActivityList() {
                return activityList;
            }

            public double getBuyingOldPrice() {
                return buyingOldPrice;
            }

            public double getBuyingPrice() {
                return buyingPrice;
            }

            public String getCartDiffPriceProm() {
                return cartDiffPriceProm;
            }

            public long getCartId() {
                return cartId;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public float getInternalPurchasePrice() {
                return internalPurchasePrice;
            }

            public int getIsEphedrine() {
                return isEphedrine;
            }

            public int getIsFreeShipping() {
                return isFreeShipping;
            }

            public int getIsNewDrugs() {
                return isNewDrugs;
            }

            public int getIsPrescribed() {
                return isPrescribed;
            }

            public int getIsPrescription() {
                return isPrescription;
            }

            public int getIsPurchase() {
                return isPurchase;
            }

            public int getIsSelected() {
                return isSelected;
            }

            public List<ListCartGiftBean> getListGift() {
                return listGift;
            }

            public int getMarketable() {
                return marketable;
            }

            public double getMemberPrice() {
                return memberPrice;
            }

            public String getName() {
                return name;
            }

            public double getOldPrice() {
                return oldPrice;
            }

            public double getPrice() {
                return price;
            }

            public long getProductId() {
                return productId;
            }

            public String getPurchaseLimitProm() {
                return purchaseLimitProm;
            }

            public int getRestriction() {
                return restriction;
            }

            public String getSmallPic() {
                return smallPic;
            }

            public String getSpec() {
                return spec;
            }

            public int getStore() {
                return store;
            }

            public String getThumbnailPic() {
                return thumbnailPic;
            }

            public boolean isInternalPurchase() {
                return isInternalPurchase;
            }
            /**
             * Quantity of the line, as sent by the server.
             */
            private int productNum;

            public int getProductNum() {
                return productNum;
            }
        }
    }
}
