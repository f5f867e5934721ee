/*
 * Request body for one health check entry: an item code, a check time, a list of parameter values
 * and the patient it belongs to.
 */
package com.garneno.kingpharmacist.models;

import java.util.List;

public class AddHealthOptionEntity {
   public String checkItemCode ;
   public String checkTime ;
    /**
     * Holds one entry per measured parameter of the check item.
     */
    public List<HealthParamValue> paramValue ;
    public String patientId ;

    @Override
    public String toString() {
        return "AddHealthOptionEntity{" +
                "checkItemCode='" + checkItemCode + '\'' +
                ", checkTime='" + checkTime + '\'' +
                ", paramValue=" + paramValue +
                ", patientId='" + patientId + '\'' +
                '}';
    }
}
