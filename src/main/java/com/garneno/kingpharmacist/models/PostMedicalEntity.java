/*
 * Request body whose constructor puts its argument into orgName and leaves id null.
 */
package com.garneno.kingpharmacist.models;

/**
 * @package com.garneno.kingpharmacist.models
 */
public class PostMedicalEntity {

    public String id;
    public String orgName;

    public PostMedicalEntity(String partnerName) {
        this.orgName = partnerName;
    }
}
