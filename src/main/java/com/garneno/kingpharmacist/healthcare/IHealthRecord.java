package com.garneno.kingpharmacist.healthcare;

/** What a health record screen tells its data fragments: the person (sex, account, record page) and whether a reading was just entered by hand. */
public interface IHealthRecord {
    boolean isFemale();

    boolean getManualEntryState();

    void setManualEntryState(boolean manualEntryState);

    String getAccountId();

    String getHIS_URL();
}
