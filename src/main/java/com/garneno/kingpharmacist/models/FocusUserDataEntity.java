package com.garneno.kingpharmacist.models;

/**
 * One followed entry. isLast is set on the last entry of the last page so the list can close it.
 */
public class FocusUserDataEntity {
    public boolean isLast;
}
