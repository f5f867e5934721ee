package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * The kinds of examination the patient's health trace is sorted into.
 */
public class TraceTypeEntity {
    public List<Examination> examinations;

    /**
     * A kind of examination (a tab of the trace, or a directory entry of the add dialog) and
     * whether it is chosen.
     */
    public static class Examination {
        public String examinationName;
        public boolean isChecked;
    }

    /**
     * Asks for examination kinds (examinationType 1, enabled ones) or for a patient's recommended
     * items, a page at a time.
     */
    public static class ExaminationParam {
        public int examinationType;
        public int isEnable;
        public int patientId;
        public int page;
        public int size;
    }

    /**
     * Body of checkUpdate (a list of them): which trace items changed. No caller fills it yet.
     */
    public static class TraceUpdateParam {
    }

    /**
     * Body of addTrackxamination: an examination kind to add to the trace. No caller fills it yet.
     */
    public static class AddTraceParam {
    }
}
