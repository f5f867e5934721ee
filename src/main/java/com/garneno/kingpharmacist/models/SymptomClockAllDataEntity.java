package com.garneno.kingpharmacist.models;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * One month of a symptom's records: the month and its records.
 */
public class SymptomClockAllDataEntity {
    public String time;
    public List<RespListDTO> respList;

    /**
     * One record (a row under its month): its id, when it was noted and the level noted, and
     * whether it is checked for deletion.
     */
    public static class RespListDTO implements SectionEntity {
        public Integer id;
        public String clockTime;
        public int symptomLevel;
        public boolean isChecked;

        @Override
        public boolean isHeader() {
            return false;
        }
    }
}
