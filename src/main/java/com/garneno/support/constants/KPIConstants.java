/*
 * Static float thresholds grouped as LOW and HIGH pairs, some split into male and female values,
 * plus hex color strings for an abnormal flag and for each chart series' line and cycle. Holds no
 * logic; callers read the values directly.
 */
package com.garneno.support.constants;

public class KPIConstants {

    // 正常值范围start ------------------------------------------------

    public static final float S_KPI_HEART_LOW = 60;

    /**
     * Integer literals such as 60 and 100 are widened to float.
     */
    public static final float S_KPI_HEART_HIGH = 100;

    public static final float S_KPI_BMI_LOW = 18.5f;

    public static final float S_KPI_BMI_HIGH = 23.9f;

    /**
     * Same value as S_KPI_BMI_HIGH, 23.9, so any value above the high bound is also above this
     * one.
     */
    public static final float S_KPI_BMI_OVER = 23.9f;

    public static final float S_KPI_SSY_LOW = 90;

    public static final float S_KPI_SSY_HIGH = 119;

    public static final float S_KPI_SZY_LOW = 60;

    public static final float S_KPI_SZY_HIGH = 79;

    // 検査項目の異常フラグの色
    public static final String ABNORMAL = "#ff5b47";

    /**
     * Male and female share the low bound of 90 but differ at the top: 420 for male, 350 for
     * female.
     */
    public static final float S_KPI_NS_MALE_LOW = 90;

    public static final float S_KPI_NS_MALE_HIGH = 420;

    public static final float S_KPI_NS_FEMALE_LOW = 90;

    public static final float S_KPI_NS_FEMALE_HIGH = 350;

    public static final float S_KPI_XT_LOW = 3.9f;

    /**
     * Two upper bounds split values above 3.9 into bands at 6.1 and 7.8.
     */
    public static final float S_KPI_XT_HIGH1 = 6.1f;

    public static final float S_KPI_XT_HIGH2 = 7.8f;

    /**
     * LDL is given only a high bound here, with no low counterpart.
     */
    public static final float S_KPI_LDL_HIGH = 3.37f;

    public static final float S_KPI_HDL_LOW = 1.04f;

    public static final float S_KPI_HDL_HIGH = 1.53f;

    public static final float S_KPI_TC_LOW = 2.80f;

    public static final float S_KPI_TC_HIGH = 5.17f;

    public static final float S_KPI_TG_LOW = 0.56f;

    public static final float S_KPI_TG_HIGH = 1.69f;

    public static final float S_KPI_YTB_MALE_LOW = 0.80f;

    public static final float S_KPI_YTB_MALE_HIGH = 0.94f;

    public static final float S_KPI_YTB_FEMALE_LOW = 0.67f;

    public static final float S_KPI_YTB_FEMALE_HIGH = 0.79f;
    // 正常值范围end ------------------------------------------------


    //收缩压
    public static final float S_KPI_SSY_NORMAL_LOW = 120;
    /**
     * This pair starts at 120, one above S_KPI_SSY_HIGH of 119, so for whole numbers the two
     * ranges meet without overlapping.
     */
    public static final float S_KPI_SSY_NORMAL_HIGH = 139;
    //舒张压
    public static final float S_KPI_SZY_NORMAL_LOW = 80;
    /**
     * Likewise 80 follows S_KPI_SZY_HIGH of 79.
     */
    public static final float S_KPI_SZY_NORMAL_HIGH = 89;


    //收缩压
    public static final String S_COLOR_SSY_LINE = "#28c4af";
    /**
     * Each LINE and CYCLE pair uses one color, and SSY, NS, YTB and BMI all share #28c4af.
     */
    public static final String S_COLOR_SSY_CYCLE = "#28c4af";
    //舒张压
    public static final String S_COLOR_SZY_LINE = "#84dd44";
    public static final String S_COLOR_SZY_CYCLE = "#84dd44";
    //LDL
    public static final String S_COLOR_LDL_LINE = "#f58100";
    public static final String S_COLOR_LDL_CYCLE = "#f58100";
    //HDL
    public static final String S_COLOR_HDL_LINE = "#4bcdfd";
    public static final String S_COLOR_HDL_CYCLE = "#4bcdfd";
    //TC
    public static final String S_COLOR_TC_LINE = "#64b5f6";
    public static final String S_COLOR_TC_CYCLE = "#64b5f6";
    //TG
    public static final String S_COLOR_TG_LINE = "#8b77fb";
    public static final String S_COLOR_TG_CYCLE = "#8b77fb";
    //NS
    public static final String S_COLOR_NS_LINE = "#28c4af";
    public static final String S_COLOR_NS_CYCLE = "#28c4af";
    // YTB
    public static final String S_COLOR_YTB_LINE = "#28c4af";
    public static final String S_COLOR_YTB_CYCLE = "#28c4af";
    // BMI
    public static final String S_COLOR_BMI_LINE = "#28c4af";
    public static final String S_COLOR_BMI_CYCLE = "#28c4af";

}
