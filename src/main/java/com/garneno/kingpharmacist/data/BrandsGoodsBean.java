package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class BrandsGoodsBean extends Base {

    private static final long serialVersionUID = 1L;

    private long pharmacyId;
    private long goodsId;

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

}
