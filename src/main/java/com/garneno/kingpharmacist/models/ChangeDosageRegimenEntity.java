package com.garneno.kingpharmacist.models;

import com.garneno.kingpharmacist.models.event.ChangeDosageRegimenRequestEntity;

import java.util.List;

/**
 * A change to a patient's regimen: the changed medicines, the patient, the regimen and the disease
 * periods the medicines are taken for.
 */
public class ChangeDosageRegimenEntity {
    public List<ChangeDosageRegimenRequestEntity> dosageRegimenMedicines;
    public Long patientId;
    public Long dosageRegimenId;
    public List<PeriodSimpleEntity> periodVoList;

    public ChangeDosageRegimenEntity(List<ChangeDosageRegimenRequestEntity> dosageRegimenMedicines, Long patientId,
                                     Long dosageRegimenId, List<PeriodSimpleEntity> periodVoList) {
        this.dosageRegimenMedicines = dosageRegimenMedicines;
        this.patientId = patientId;
        this.dosageRegimenId = dosageRegimenId;
        this.periodVoList = periodVoList;
    }
}
