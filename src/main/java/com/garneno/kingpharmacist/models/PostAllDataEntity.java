/*
 * Request body pairing a check item code with a patient id, both set at construction.
 */
package com.garneno.kingpharmacist.models;

/**
 * @package com.garneno.kingpharmacist.models
 */
public class PostAllDataEntity {

    public String checkItemCode;
    public String patientId;
    public PostAllDataEntity(String checkItemCode, String patientId) {
        this.checkItemCode = checkItemCode;
        this.patientId = patientId;
    }
}
