package com.jk.libbase.model;

/**
 * A standard disease (name and code) as the disease pickers list it; isSele marks the chosen ones.
 */
public class DiseaseInfo {
    public String diseaseCode;
    public String diseaseName;
    public boolean isSele;
}
