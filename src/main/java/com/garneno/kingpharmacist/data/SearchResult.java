package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class SearchResult extends Base {

    private static final long serialVersionUID = 1L;

    private String listPharmacyCategory;
    private String listGoodsPriceInterval;
    private String listIdentificationVO;
    private String listShipping;

    public String getListPharmacyCategory() {
        return listPharmacyCategory;
    }

    public void setListPharmacyCategory(String listPharmacyCategory) {
        this.listPharmacyCategory = listPharmacyCategory;
    }

    public String getListGoodsPriceInterval() {
        return listGoodsPriceInterval;
    }

    public void setListGoodsPriceInterval(String listGoodsPriceInterval) {
        this.listGoodsPriceInterval = listGoodsPriceInterval;
    }

    public String getListIdentificationVO() {
        return listIdentificationVO;
    }

    public void setListIdentificationVO(String listIdentificationVO) {
        this.listIdentificationVO = listIdentificationVO;
    }

    public String getListShipping() {
        return listShipping;
    }

    public void setListShipping(String listShipping) {
        this.listShipping = listShipping;
    }

}
