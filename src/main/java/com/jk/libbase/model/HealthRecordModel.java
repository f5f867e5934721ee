package com.jk.libbase.model;

/**
 * A health archive (a person whose health the user keeps) as listed for sharing.
 */
public class HealthRecordModel {
    public String id;
    public String name;
    public String relationship;
    public String avatar;
}
