package com.garneno.kingpharmacist.ui.drugs;

/**
 * A medicine of the drug helper as health/dosageRegimen/medicine/getById answers it.
 */
public class DrugsInfoModel {
}
