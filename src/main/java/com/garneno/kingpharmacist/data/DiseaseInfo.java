/*
 * Bean holding one label name, read and written through its getter and setter.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class DiseaseInfo extends Base {

    private static final long serialVersionUID = 1L;

    private String labelName;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

}
