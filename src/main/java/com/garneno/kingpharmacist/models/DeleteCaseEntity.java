package com.garneno.kingpharmacist.models;

/** One record to delete (id and kind), in the body of the records' delete request. */
public class DeleteCaseEntity {
    public int id;
    public int type;

    public DeleteCaseEntity(int id, int type) {
        this.id = id;
        this.type = type;
    }
}
