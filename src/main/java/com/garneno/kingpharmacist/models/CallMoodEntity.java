/*
 * Request holding a patient id and an index for a mood call; the Integer index may be null.
 */
package com.garneno.kingpharmacist.models;

public class CallMoodEntity {

    public String patientId;

    public Integer index;
}
