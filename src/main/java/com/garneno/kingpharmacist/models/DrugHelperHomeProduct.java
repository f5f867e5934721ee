package com.garneno.kingpharmacist.models;

import java.util.ArrayList;

/**
 * One medicine of the drug helper's lists (health/dosageRegimen/medicine/syncDrugList).
 */
public class DrugHelperHomeProduct {
    public String id;
    public String drugName;
    public String brandName;
    public String genericName;
    public String specification;
    public String manufactureName;
    public String dosageFromPic;
    public String dosageFromBackColor;
    public String usageDoseUnit;
    public String totalDoseUnit;
    public String mainDataId;
    public ArrayList<DiseaseListRequest> diseaseList;

    /** Brand and generic name, or the drug name when neither is given. */
    public String showName() {
        String name = (brandName == null ? "" : brandName) + (genericName == null ? "" : genericName);
        return name.isEmpty() && drugName != null ? drugName : name;
    }

    public String showSpecification() {
        return "规格：" + (specification == null ? "" : specification);
    }
}
