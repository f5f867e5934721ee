package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * One page of examination items recommended for the patient.
 */
public class QueryExaminationItemEntity {
    public List<StandardExaminationItemEntity> pageData;
}
