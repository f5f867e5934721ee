package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class AreaDiseaseInfo extends Base {

    private static final long serialVersionUID = 1L;

    private List<Object> listLabel;

    public List<Object> getListLabel() {
        return listLabel;
    }

    public void setListLabel(List<Object> listLabel) {
        this.listLabel = listLabel;
    }

}
