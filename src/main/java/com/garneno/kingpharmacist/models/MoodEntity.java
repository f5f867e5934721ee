/*
 * A mood option made of a type, normal and selected icon resource ids, and a selected flag.
 */
package com.garneno.kingpharmacist.models;

/**
 * 心情的实体类
 */
public class MoodEntity {

    public int type;                      //类型
    public int moodIcResId;               //心情图片资源id
    public boolean isSelect;              //是否选中
    public int moodIcSelectResId;         //心情图片选中资源id

    /**
     * isSelect is not set here, so each new mood starts unselected, as false.
     */
    public MoodEntity(int type, int moodIcResId, int moodIcSelectResId) {
        this.type = type;
        this.moodIcResId = moodIcResId;
        this.moodIcSelectResId = moodIcSelectResId;
    }

}
