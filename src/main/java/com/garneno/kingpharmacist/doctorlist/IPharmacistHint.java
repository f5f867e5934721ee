/*
 * Callback for setting hint text; ChatTabLIstActivity implements it with an empty body.
 */
package com.garneno.kingpharmacist.doctorlist;

public interface IPharmacistHint {
    void setHint(String text);
}
