package com.garneno.kingpharmacist.models;

/**
 * One entry of the user's shield list: a shielded content (shieldType 1, with its content type) or
 * a shielded user (with the user's type). id is the content id or the user id.
 */
public class ShieldEntity {
    public String id;
    public int shieldType;
    public int contentType;
    public int userType;
}
