package com.garneno.kingpharmacist.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One card in the middle of an article: an assessment paper (itemType 1), a doctor (2) or an
 * expert team (3).
 */
public class MiddleFloorModel implements MultiItemEntity {
    public int itemType;
    public Paper paper;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * An assessment: its id and number, its name, how many questions it has and its picture.
     */
    public static class Paper {
        public String id;
        public String paperNo;
        public String paperName;
        public int questionCount;
        public String avatar;
    }
}
