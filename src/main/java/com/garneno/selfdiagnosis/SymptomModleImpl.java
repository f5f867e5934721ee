/*
 * Keeps the latest area-disease response and its label list for the presenter to read.
 */
package com.garneno.selfdiagnosis;

import com.garneno.support.http.api.self_api.AreaDiseaseModle;
import com.garneno.support.http.api.self_api.DiseaseInfo;

import java.util.ArrayList;

public class SymptomModleImpl implements SymptomContract.Modle {

    private AreaDiseaseModle areaDiseaseModle;
    private AreaDiseaseModle.AreaDiseaseInfo areaDiseaseInfo;
    private ArrayList<DiseaseInfo> listLabel;

    @Override
    public void setModel(AreaDiseaseModle pModel) {
        areaDiseaseModle = pModel;
    }

    @Override
    public boolean savaAreaDiseaseInfo(AreaDiseaseModle pModel) {
        // Returns true only for a non-empty label list. An empty or missing list clears listLabel,
        // while a null model or null data returns false and keeps the previous values.
        if (pModel != null && pModel.getData() != null) {
            areaDiseaseInfo = pModel.getData();
            if (areaDiseaseInfo.getListLabel() != null && !areaDiseaseInfo.getListLabel().isEmpty()) {
                listLabel = areaDiseaseInfo.getListLabel();
                return true;
            } else {
                listLabel = null;
            }
        }
        return false;
    }

    @Override
    public ArrayList<DiseaseInfo> getListLabel() {
        // Null until a save finds labels, and again after a save with an empty list.
        return listLabel;
    }


}
