/*
 * Pairs one identification text with a checked flag; both are stored and returned as given.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class IdentificationVO extends Base {

    private static final long serialVersionUID = 1L;

    private String identification;
    /**
     * Starts false and changes only through setChecked.
     */
    private boolean checked;

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
