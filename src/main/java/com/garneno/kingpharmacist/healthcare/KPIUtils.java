package com.garneno.kingpharmacist.healthcare;

/**
 * How a health index value compares with its normal range. Each judgement's second constant
 * (ordinal 1) is the normal one, which the pages do not mark.
 */
public final class KPIUtils {
    private KPIUtils() {
    }

    /** Blood pressure. */
    public enum KPIXY {
        LOW("偏低"), NORMAL("正常"), HIGH("偏高");
        private final String desc;

        KPIXY(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** Pulse. */
    public enum KPIPluse {
        SLOW("过缓"), NORMAL("正常"), FAST("过快");
        private final String desc;

        KPIPluse(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** Body mass index. */
    public enum KPIBMI {
        THIN("偏瘦"), NORMAL("正常"), OVERWEIGHT("超重");
        private final String desc;

        KPIBMI(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** Waist-to-hip ratio. */
    public enum KPIYTB {
        LOW("偏低"), NORMAL("正常"), HIGH("偏高");
        private final String desc;

        KPIYTB(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** Other indexes. */
    public enum KPIOthers {
        LOW("偏低"), NORMAL("正常"), HIGH("偏高");
        private final String desc;

        KPIOthers(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** Systolic pressure (mmHg): normal 90–139; 0 or less is no value. */
    public static KPIXY analysisSSY(float value) {
        return value <= 0 ? null : value < 90 ? KPIXY.LOW : value > 139 ? KPIXY.HIGH : KPIXY.NORMAL;
    }

    /** Diastolic pressure (mmHg): normal 60–89. */
    public static KPIXY analysisSZY(float value) {
        return value <= 0 ? null : value < 60 ? KPIXY.LOW : value > 89 ? KPIXY.HIGH : KPIXY.NORMAL;
    }

    /** Pulse (bpm): normal 60–100. */
    public static KPIPluse analysisPulse(float value) {
        return value <= 0 ? null : value < 60 ? KPIPluse.SLOW : value > 100 ? KPIPluse.FAST : KPIPluse.NORMAL;
    }
}
