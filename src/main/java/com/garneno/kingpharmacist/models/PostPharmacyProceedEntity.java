package com.garneno.kingpharmacist.models;

import java.util.List;

/** Body of the medicine manager's "in use" request: the patient and the diseases filtered on. */
public class PostPharmacyProceedEntity {
    public String patientId;
    public List<PostPharmacyProceedListEntity> diseaseList;

    public PostPharmacyProceedEntity(String patientId, List<PostPharmacyProceedListEntity> diseaseList) {
        this.patientId = patientId;
        this.diseaseList = diseaseList;
    }
}
