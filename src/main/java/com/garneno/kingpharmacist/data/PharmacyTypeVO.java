/*
 * Carries a single type string for a pharmacy type entry, which stays null until setType is
 * called.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class PharmacyTypeVO extends Base {

    private static final long serialVersionUID = 1L;

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
