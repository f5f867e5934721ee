/*
 * Bundles the filter options that come back with a search: pharmacy categories, goods price
 * intervals, identification entries and shipping options, each in its own list. The lists are
 * stored and returned by reference and start null, so a screen that builds filters from them must
 * handle a list that was never set.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class SearchResult extends Base {

    private static final long serialVersionUID = 1L;

    private List<Category> listPharmacyCategory;
    private List<GoodsPriceInterval> listGoodsPriceInterval;
    private List<IdentificationVO> listIdentificationVO;
    /**
     * Uses the same Shipping type as SalePharmacy, so each entry carries its own checked flag for
     * selection.
     */
    private List<Shipping> listShipping;

    public List<Category> getListPharmacyCategory() {
        return listPharmacyCategory;
    }

    public void setListPharmacyCategory(List<Category> listPharmacyCategory) {
        this.listPharmacyCategory = listPharmacyCategory;
    }

    public List<GoodsPriceInterval> getListGoodsPriceInterval() {
        return listGoodsPriceInterval;
    }

    public void setListGoodsPriceInterval(List<GoodsPriceInterval> listGoodsPriceInterval) {
        this.listGoodsPriceInterval = listGoodsPriceInterval;
    }

    public List<IdentificationVO> getListIdentificationVO() {
        return listIdentificationVO;
    }

    public void setListIdentificationVO(List<IdentificationVO> listIdentificationVO) {
        this.listIdentificationVO = listIdentificationVO;
    }

    public List<Shipping> getListShipping() {
        return listShipping;
    }

    public void setListShipping(List<Shipping> listShipping) {
        this.listShipping = listShipping;
    }

}
