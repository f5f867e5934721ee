package com.jk.libbase.model;

/**
 * One system permission on the privacy screen: what it is for and whether it is granted.
 */
public class PrivacySettingEntity {
    public String title;
    public String description;
    public boolean granted;

    public PrivacySettingEntity(String title, String description, boolean granted) {
        this.title = title;
        this.description = description;
        this.granted = granted;
    }
}
