package com.garneno.kingpharmacist.models;

/**
 * One recorded health value of a patient: its id, the check item (code), the value shown with its
 * unit (and BMI for the weight item), when it was taken (ms), the result and its note, and whether
 * it is selected for deletion, and the colour of its result.
 */
public class TrackCheckValuesEntity {
    private Integer id;
    private String checkItemCode;
    private String showName;
    public String unit;
    public String bmi;
    private long checkTime;
    private String checkResultName;
    private String showEx;
    public boolean isSelect;
    /** How far the value is from the standard: the colour its result is shown in. */
    public ItemExtent itemExtent;

    public static class ItemExtent {
        private int standardColor;

        /** A colour resource. */
        public int getStandardColor() {
            return standardColor;
        }
    }

    public Integer getId() {
        return id;
    }

    public String getCheckItemCode() {
        return checkItemCode;
    }

    public String getShowName() {
        return showName;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public String getCheckResultName() {
        return checkResultName;
    }

    public String getShowEx() {
        return showEx;
    }
}
