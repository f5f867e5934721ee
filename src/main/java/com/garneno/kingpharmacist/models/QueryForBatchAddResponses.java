package com.garneno.kingpharmacist.models;

/**
 * One check item the patient can record in a batch: its name, the value already chosen (with its
 * unit; none yet when showName is null) and whether a doctor recommends it.
 */
public class QueryForBatchAddResponses {
    private String checkItemName;
    private String showName;
    private String unit;
    private boolean showRecommendTag;

    public String getCheckItemName() {
        return checkItemName;
    }

    public String getShowName() {
        return showName;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isShowRecommendTag() {
        return showRecommendTag;
    }
}
