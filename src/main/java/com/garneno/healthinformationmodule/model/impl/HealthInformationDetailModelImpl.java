/*
 * Holds the last detail response and exposes its data list. setModel must run before hasData or
 * getDetailList, because both dereference model.
 */
package com.garneno.healthinformationmodule.model.impl;

import com.garneno.healthinformationmodule.contract.HealthInformationDetailContract;
import com.garneno.support.http.api.healthinfo_api.HealthInformationDetailModel;

import java.util.List;

public class HealthInformationDetailModelImpl implements HealthInformationDetailContract.ModelImpl {
    private HealthInformationDetailModel model;

    @Override
    public void setModel(HealthInformationDetailModel healthInformationDetailModel) {
        this.model = healthInformationDetailModel;
    }

    @Override
    public boolean hasData() {

        // A null or empty data list gives false; any non-empty list gives true.
        return (model.getData() == null
                || model.getData().size() <= 0 ) ? false : true;
    }

    @Override
    public List<HealthInformationDetailModel.DataBean> getDetailList() {
        // Returns the response's own list, which is null whenever the response carried no data.
        return model.getData();
    }
}
