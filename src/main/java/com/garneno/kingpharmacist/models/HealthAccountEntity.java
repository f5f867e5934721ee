package com.garneno.kingpharmacist.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A health account (a community author the user can follow): its id, avatar, headline,
 * certification text, level (1-5, badges B to SSS), whether the user follows it ("0" = not) and how
 * its row is shown (itemType: 0 card, 1 list item).
 */
public class HealthAccountEntity implements MultiItemEntity, java.io.Serializable {
    public String id;
    public String avatar;
    public String headline;
    public String authentication;
    public int healthAccountLevel;
    public String followStatus;
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
