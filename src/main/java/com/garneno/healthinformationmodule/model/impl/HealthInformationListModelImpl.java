/*
 * Keeps the latest news-list page for HealthInformationListPresenter, which calls setModel in
 * onSuccess before reading the list back for its view.
 */
package com.garneno.healthinformationmodule.model.impl;

import com.garneno.healthinformationmodule.contract.HealthInformationListContract;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;

import java.util.List;

public class HealthInformationListModelImpl implements HealthInformationListContract.ModelImpl {
    private ResultHealthNews model;
    @Override
    public void setModel(ResultHealthNews healthInformationListModel) {
        this.model=healthInformationListModel;
    }

    @Override
    public boolean hasData() {
        // False for a null or empty data list, true otherwise. model must already be set, or the
        // call throws a NullPointerException.
        return (model.getData() == null
                || model.getData().size() <= 0 ) ? false : true;
    }

    @Override
    public List<ResultHealthNews.ResultHealthData> getInformationList() {
        // Returns the stored response's list itself, so it can be null.
        return model.getData();
    }
}
