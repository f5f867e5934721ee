package com.garneno.kingpharmacist.ui.drugs;

import java.io.Serializable;

/**
 * A medicine of the drug helper as the medication answers carry it (medicineResp /
 * medicineInfoResp), also passed to the usage settings (extra "MedicineResp").
 */
public class MedicineResp implements Serializable {
    public String id;
    public String drugName;
    public String brandName;
    public String genericName;
    public String specification;
    public String manufactureName;
    public String dosageFromPic;
    public String dosageFromBackColor;
    public String usageDoseUnit;
}
