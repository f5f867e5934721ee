/*
 * Keeps the category-list response for HealthInformationPresenter, which stores each successful
 * body here and then reads the list back for the view.
 */
package com.garneno.healthinformationmodule.model.impl;

import com.garneno.healthinformationmodule.contract.HealthInformationContract;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;

import java.util.List;

public class HealthInformationModelImpl implements HealthInformationContract.ModelImpl {
    private ResultHealthNews model;
    @Override
    public void setModel(ResultHealthNews healthInformationModel) {
        model = healthInformationModel;
    }

    @Override
    public boolean hasData() {
        // Reports false when the list is null or has zero entries; it needs setModel to have run
        // first.
        return (model.getData() == null
                || model.getData().size() <= 0 ) ? false : true;
    }

    @Override
    public List<ResultHealthNews.ResultHealthData> getClassificationList() {
        // Returns the response's list unchanged, so it may be null or empty.
        return model.getData();
    }
}
