package com.garneno.kingpharmacist.models;

/**
 * A symptom found for the user to pick: its code (none for one the user typed in), its name and
 * whether it is picked.
 */
public class SearchSymptomsListEntity {
    public String symptomCode;
    public String symptomName;
    public boolean isChecked;
}
