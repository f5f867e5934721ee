/*
 * Wraps one ArrayList of DiseaseInfo labels; the getter returns the stored list itself, null until
 * set.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class AreaDiseaseInfo extends Base {

    private static final long serialVersionUID = 1L;

    private ArrayList<DiseaseInfo> listLabel;

    public ArrayList<DiseaseInfo> getListLabel() {
        return listLabel;
    }

    public void setListLabel(ArrayList<DiseaseInfo> listLabel) {
        this.listLabel = listLabel;
    }

}
