/*
 * Holds the parsed reply for recommended goods on the order result page. The inherited data slot
 * carries a DataBean whose list holds one Goods per recommended item, and the paging info sits
 * next to that slot on the model itself. No type here has setters, so the values can only be
 * filled by code that writes the fields directly.
 */
package com.garneno.ordermodule.orderresult;

import com.garneno.support.constants.BaseModel;

import java.util.List;

/**
 * Answer of the goods recommended on the order result page: a page of goods and its pagination.
 */
public class GoodsRecommendModel extends BaseModel<GoodsRecommendModel.DataBean> {

    /**
     * Kept on the outer model, not inside DataBean, so paging is read from the reply itself while
     * the goods are read from its data.
     */
    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public static class DataBean {
        private List<Goods> goodList;

        public List<Goods> getGoodList() {
            return goodList;
        }
    }

    public static class Goods {
        private long goodsId;
        private long pharmacyId;
        private String name;
        private String spec;
        private String smallPic;
        private float price;
        private int shipping;

        public long getGoodsId() {
            return goodsId;
        }

        public long getPharmacyId() {
            return pharmacyId;
        }

        public String getName() {
            return name;
        }

        public String getSpec() {
            return spec;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public float getPrice() {
            return price;
        }

        public int getShipping() {
            return shipping;
        }
    }

    /**
     * Adds nothing to the shared pagination type; it only gives this model its own nested name for
     * it.
     */
    public static class PaginationBean extends com.garneno.support.constants.PaginationBean {
    }
}
