/*
 * Request body listing case entries to delete for one patient.
 */
package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * @package com.garneno.kingpharmacist.models
 */
public class PostDeleteCaseEntity {

    /**
     * deleteList : [{"id":2682,"type":1},{"id":2683,"type":1}]
     */

    public List<DeleteCaseEntity> deleteList;
    public String patientId;

    /**
     * Keeps the caller's list itself, so later edits to it change this request.
     */
    public PostDeleteCaseEntity( List<DeleteCaseEntity> deleteList, String patientId) {
        this.deleteList = deleteList;
        this.patientId = patientId;
    }


}
