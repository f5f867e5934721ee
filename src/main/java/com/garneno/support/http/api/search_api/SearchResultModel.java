/*
 * Models the reply of a goods search as a BaseModel whose DataBean holds a category name, a
 * condition text, the goods found, lists of shipping options and brands, and one big market label.
 * Each goods row nests its own lists of market activities, label images and class names, so
 * reading a row walks DataBean, then GoodsListBean, then those nested beans. No type has a setter
 * or checks a value: every field starts as null or 0 until it is filled from outside, so callers
 * must guard each list and string against null.
 */
package com.garneno.support.http.api.search_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the goods search; its market info type is shared by the goods lists. Its fields come with
 * the screens that read them.
 */
public class SearchResultModel extends BaseModel<SearchResultModel.DataBean> {

    /**
     * Every nested type implements Serializable, so the whole reply can go through Java
     * serialization as long as the List instances it holds are serializable too.
     */
    public static class DataBean implements Serializable {
        private String categoryName;
        private String conditionDesc;
        private List<GoodsListBean> goodsList;
        private List<ListShippingsBean> listShippings;
        private List<ListBrandBean> brandList;
        private MarketBigLabels marketBigLabels;

        public String getCategoryName() {
            return categoryName;
        }

        public String getConditionDesc() {
            return conditionDesc;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public List<ListShippingsBean> getListShippings() {
            return listShippings;
        }

        public List<ListBrandBean> getBrandList() {
            return brandList;
        }

        public MarketBigLabels getMarketBigLabels() {
            return marketBigLabels;
        }

        /**
         * One goods row; goodsId, skuId and pharmacyId are long while groupId is a String, so they
         * cannot be mixed without a conversion.
         */
        public static class GoodsListBean implements Serializable {
            private String goodsName;
            private String smallPic;
            private String spec;
            private String brief;
            /**
             * price keeps the text as received and internalPrice is a separate double; nothing
             * here converts one into the other or keeps them equal.
             */
            private String price;
            private double internalPrice;
            private int store;
            private int shippingId;
            private long pharmacyId;
            private long goodsId;
            private long skuId;
            private String groupId;
            private String twoBrand;
            /**
             * These four flags are ints, not booleans, and the class defines no constants for
             * their values, so any value the reply carries is kept as is.
             */
            private int isPrescription;
            private int isPrescribed;
            private int isNewDrugs;
            private int isEphedrine;
            private String activeTitle;
            /**
             * Its element type is declared on DataBean rather than inside GoodsListBean, so
             * outside this file it is written DataBean.MarketInfosBean.
             */
            private List<MarketInfosBean> marketInfos;
            private List<MarketLabelsBean> marketLabels;
            private List<ClassesBean> classes;

            public String getGoodsName() {
                return goodsName;
            }

            public String getSmallPic() {
                return smallPic;
            }

            public String getSpec() {
                return spec;
            }

            public String getBrief() {
                return brief;
            }

            public String getPrice() {
                return price;
            }

            public double getInternalPrice() {
                return internalPrice;
            }

            public int getStore() {
                return store;
            }

            public int getShippingId() {
                return shippingId;
            }

            public long getPharmacyId() {
                return pharmacyId;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public long getSkuId() {
                return skuId;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getTwoBrand() {
                return twoBrand;
            }

            public int getIsPrescription() {
                return isPrescription;
            }

            public int getIsPrescribed() {
                return isPrescribed;
            }

            public int getIsNewDrugs() {
                return isNewDrugs;
            }

            public int getIsEphedrine() {
                return isEphedrine;
            }

            public String getActiveTitle() {
                return activeTitle;
            }

            public List<MarketInfosBean> getMarketInfos() {
                return marketInfos;
            }

            public List<MarketLabelsBean> getMarketLabels() {
                return marketLabels;
            }

            public List<ClassesBean> getClasses() {
                return classes;
            }

            /**
             * Carries only mobileImage; a label has no name or id in this model.
             */
            public static class MarketLabelsBean implements Serializable {
                private String mobileImage;

                public String getMobileImage() {
                    return mobileImage;
                }
            }

            /**
             * One class path of a goods item at three levels; a row may carry several, since
             * classes is a list.
             */
            public static class ClassesBean implements Serializable {
                private String oneClassName;
                private String twoClassName;
                private String thirdClassName;

                public String getOneClassName() {
                    return oneClassName;
                }

                public String getTwoClassName() {
                    return twoClassName;
                }

                public String getThirdClassName() {
                    return thirdClassName;
                }
            }
        }

        /**
         * Its shippingId is an int, the same type as GoodsListBean.shippingId.
         */
        public static class ListShippingsBean implements Serializable {
            private int shippingId;
            private String memo;

            public int getShippingId() {
                return shippingId;
            }

            public String getMemo() {
                return memo;
            }
        }

        public static class ListBrandBean implements Serializable {
            private String brandId;
            private String brandName;

            public String getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }
        }

        /**
         * Held as a single object on DataBean, not a list, so a reply carries at most one such
         * label.
         */
        public static class MarketBigLabels implements Serializable {
            private int labelId;
            private String labelName;

            public int getLabelId() {
                return labelId;
            }

            public String getLabelName() {
                return labelName;
            }
        }


        public static class MarketInfosBean implements Serializable {
            private String activityName;
            private int activityType;

            public String getActivityName() {
                return activityName;
            }

            public int getActivityType() {
                return activityType;
            }
        }
    }
}
