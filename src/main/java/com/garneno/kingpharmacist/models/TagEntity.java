package com.garneno.kingpharmacist.models;

/**
 * A tag (a disease) of the patient's health profile.
 */
public class TagEntity {
    public String tagName;
}
