package com.garneno.kingpharmacist.models;

/**
 * One followed entry: a member, health account, topic or question (focusType 0..3, the tab it is
 * listed under), its picture, name and introduction, and the follow state as the tab reads it
 * (users: "0" followed, "1" mutual, "2" not; others: "1" followed, "0" not). isLast is set on the
 * last entry of the last page so the list can close it.
 */
public class FocusUserDataEntity {
    public String id;
    public int focusType;
    public String avatar;
    public String name;
    public String introduction;
    public String followStatus;
    public boolean isSelf;
    public boolean isLast;
}
