package com.garneno.kingpharmacist.models;

/**
 * A side effect the user can pick: its id and its name.
 */
public class SideEffectEntity {
    public String sideEffectId;
    public String sideEffect;
}
