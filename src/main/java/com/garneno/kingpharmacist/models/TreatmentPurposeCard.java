package com.garneno.kingpharmacist.models;

/** The data of the treatment-purpose card (PurposeOfTreatmentViewModel), which is filled through its setters instead. */
public class TreatmentPurposeCard {
}
