/*
 * Holds the most recent SearchResultModel and answers the contract's read queries from its data
 * section. Every method dereferences the stored model, so setModel must run before any query.
 */
package com.garneno.searchmodule.results;

import com.garneno.support.http.api.search_api.SearchResultModel;

import java.util.List;

public class SearchResultModelImpl implements SearchResultContract.ModelImpl {
    private SearchResultModel model;

    @Override
    public void setModel(SearchResultModel model) {
        this.model = model;
    }

    @Override
    public SearchResultModel getModel() {
        return model;
    }

    @Override
    public boolean hasData() {
        // True only when the data section and goods list both exist and the list has at least one
        // item.
        return model.getData() != null && model.getData().getGoodsList() != null && model.getData().getGoodsList().size() > 0;
    }

    @Override
    public String getCategoryName() {
        // Missing data gives an empty string here and for the activity text, and null for the
        // goods and shipping lists.
        return model.getData() == null ? "" : model.getData().getCategoryName();
    }

    @Override
    public List<SearchResultModel.DataBean.GoodsListBean> getGoodsList() {
        return model.getData() == null ? null : model.getData().getGoodsList();
    }

    @Override
    public List<SearchResultModel.DataBean.ListShippingsBean> getShippingList() {
        return model.getData() == null ? null : model.getData().getListShippings();
    }

    @Override
    public long getPharmacyId(int position) {
        // Goes through getGoodsList, so it fails when data is missing or the position is outside
        // the goods list.
        return getGoodsList().get(position).getPharmacyId();
    }

    @Override
    public long getGoodsId(int position) {
        return Long.valueOf(getGoodsList().get(position).getGoodsId());
    }

    @Override
    public String getActivityText() {
        return model.getData() == null ? "" : model.getData().getConditionDesc();
    }

    @Override
    public List<SearchResultModel.DataBean.ListBrandBean> getBandList() {
        // This and getMarketBigLabels read getData() without a null check, so they need the data
        // section to be present.
        return model.getData().getBrandList();
    }

    @Override
    public SearchResultModel.DataBean.MarketBigLabels getMarketBigLabels() {
        return model.getData().getMarketBigLabels();
    }
}
