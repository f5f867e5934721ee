package com.garneno.kingpharmacist.ui.fragments;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One row of a mixed home or search list: its view type and the model the row's provider casts
 * data to.
 */
public class HomeQuickMultipleEntity implements MultiItemEntity, Serializable {

    public int itemType;
    public Object data;

    public HomeQuickMultipleEntity(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
