package com.garneno.kingpharmacist.models;

/**
 * One disease of the medicine manager's filter (answer of the filter request, and sent back in
 * PostPharmacyProceedEntity): its name and whether the filter has it selected.
 */
public class PostPharmacyProceedListEntity implements Cloneable {
    public String diseaseName;
    public boolean isSelect;

    /** A copy, so the filter can be put back as it was. */
    @Override
    public PostPharmacyProceedListEntity clone() {
        try {
            return (PostPharmacyProceedListEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
