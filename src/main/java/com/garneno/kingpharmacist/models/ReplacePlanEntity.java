package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * A medicine taken instead of a stopped one (its brand name).
 */
public class ReplacePlanEntity implements Serializable {
    public String brandName;
}
