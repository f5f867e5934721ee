/*
 * Month label shown as a list section.
 */
package com.garneno.kingpharmacist.models;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 月份类型实体类
 */
public class MonthTypeEntity implements SectionEntity {
    public String monthText;

    /**
     * Returns a literal true, so every month entry is a header row, and the -99 from getItemType
     * goes with it.
     */
    @Override
    public boolean isHeader() {
        return true;
    }

    @Override
    public int getItemType() {
        return -99;
    }
}
