/*
 * Ties the symptom list screen together: the View shows a disease label list or a placeholder
 * view, the Modle stores an area-disease response and returns its label list, and the Presenter,
 * built around a View, loads data for an area name and a body type name.
 */
package com.garneno.selfdiagnosis;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.self_api.AreaDiseaseModle;
import com.garneno.support.http.api.self_api.DiseaseInfo;

import java.util.ArrayList;

public interface SymptomContract {

    interface View extends BaseView<SymptomListFragment> {
        void showData(ArrayList<DiseaseInfo> diseaseInfos);

        void showDefaultView(android.view.View view);

        void showMainView();
    }

    interface Modle extends BaseModelImpl<AreaDiseaseModle> {
        boolean savaAreaDiseaseInfo(AreaDiseaseModle model);

        ArrayList<DiseaseInfo> getListLabel();
    }

    abstract class Presenter extends BasePresenter<View, Modle> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void loadAreaDiseaseInfo(String areaName, String bodyTypeName);
    }

}
