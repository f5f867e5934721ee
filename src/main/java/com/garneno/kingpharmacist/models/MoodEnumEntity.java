/*
 * Defines the five mood levels, types 5 down to 1, each with normal and selected icons, a color
 * resource and a description. It builds MoodEntity and CircleStateEntity lists from these
 * constants and looks a mood up by its type.
 */
package com.garneno.kingpharmacist.models;

import com.garneno.kingpharmacist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 心情状态的实体类
 */
public enum MoodEnumEntity {
    LAUGH(5, R.drawable.ic_mood_lauch_normal, R.drawable.ic_mood_lauch_select, R.color.c_1CBD4E, "很好"),
    SMILE(4, R.drawable.ic_mood_smile_normal, R.drawable.ic_mood_smile_select, R.color.c_76F3B8, "好"),
    AMAZED(3, R.drawable.ic_mood_amazed_normal, R.drawable.ic_mood_amazed_select, R.color.c_F9DA79, "一般"),
    NORMAL(2, R.drawable.ic_mood_normal_normal, R.drawable.ic_mood_normal_select, R.color.c_F99179, "差"),
    INDIGNATION(1, R.drawable.ic_mood_indignation_normal, R.drawable.ic_mood_indignation_select, R.color.c_D34747, "很差");

    /**
     * The fields are public and not final, so assigning one changes that constant everywhere it is
     * used.
     */
    public int type;                          //心情类型
    public int colorResId;                    //心情对应颜色资源id
    public int moodIcResId;                   //心情图片资源id
    public String moodDes;                    //心情描述
    public int moodSelectIcResId;             //心情图片选中资源id

    /**
     * Arguments arrive as type, icon, selected icon, color, then description, which differs from
     * the field order above.
     */
    MoodEnumEntity(int type, int moodIcResId, int moodSelectIcResId, int moodColorResId, String moodDes) {
        this.type = type;
        this.colorResId = moodColorResId;
        this.moodIcResId = moodIcResId;
        this.moodSelectIcResId = moodSelectIcResId;
        this.moodDes = moodDes;
    }

    public static List<MoodEntity> getMoodList() {
        List<MoodEntity> circleEntityList = new ArrayList<>();
        // values() follows declaration order, so the list runs from LAUGH (5) down to INDIGNATION
        // (1).
        for (MoodEnumEntity mood : MoodEnumEntity.values()) {
            circleEntityList.add(new MoodEntity(mood.type, mood.moodIcResId, mood.moodSelectIcResId));
        }
        return circleEntityList;
    }

    public static List<CircleStateEntity> getCircleStateData() {
        List<CircleStateEntity> circleEntityList = new ArrayList<>();
        for (MoodEnumEntity mood : MoodEnumEntity.values()) {
            circleEntityList.add(new CircleStateEntity(mood.colorResId, mood.moodDes));
        }
        return circleEntityList;
    }

    /*获取类型对应的心情，未匹配时返回LAUGH*/
    public static MoodEnumEntity getStateColorResId(int type) {
        // A linear scan by type: 3 returns AMAZED, while 0 or 6 finds no match.
        for (MoodEnumEntity moodEnumEntity : MoodEnumEntity.values()) {
            if (type == moodEnumEntity.type)
                return moodEnumEntity;
        }
        return MoodEnumEntity.LAUGH;
    }
}
