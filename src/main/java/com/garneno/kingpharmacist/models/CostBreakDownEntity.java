package com.garneno.kingpharmacist.models;

/**
 * A cost item the user can pick (its name), and whether it is picked.
 */
public class CostBreakDownEntity {
    public String costBreak;
    public boolean isSelect;
}
