package com.garneno.kingpharmacist.ui.widget;

import com.garneno.kingpharmacist.models.HealthRecordEntity;

/** Holds the health record of the patient being looked at (null while none is). */
public class HealthRecordBeanUtils {
    private static final HealthRecordBeanUtils INSTANCE = new HealthRecordBeanUtils();

    private HealthRecordEntity healthRecordEntity;

    public static HealthRecordBeanUtils getInstance() {
        return INSTANCE;
    }

    public HealthRecordEntity getHealthRecordEntity() {
        return healthRecordEntity;
    }
}
