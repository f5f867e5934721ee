/*
 * Stores and reads the current patient's name, id and disease name in the SharedPreferences file
 * named currentPatientConfig through SPUtils, so the values are shared across screens and kept
 * across restarts.
 */
package com.garneno.kingpharmacist.common.util;

import com.blankj.utilcode.util.SPUtils;

public class CurrentPatientInfoSpUtils {
    /**
     * 存储当前用户名称
     * @param name
     */
    public static void putCurrentPatientName(String name){
        SPUtils.getInstance("currentPatientConfig").put("currentPatientName",name);
    }

    public static String getCurrentPatientName(){
        return SPUtils.getInstance("currentPatientConfig").getString("currentPatientName");
    }

    /**
     * 存储当前用户ID
     * @param id
     */
    public static void putCurrentPatientId(int id){
        SPUtils.getInstance("currentPatientConfig").put("currentPatientId",id);
    }

    /**
     * With no stored id, SPUtils returns its default of -1, so callers can test for -1 to tell
     * that no patient was saved.
     */
    public static int getCurrentPatientId(){
        return SPUtils.getInstance("currentPatientConfig").getInt("currentPatientId");
    }

    /**
     * 存储当前用户疾病名称
     * @param diseaseName
     */
    public static void putCurrentPatientDiseaseName(String diseaseName){
        SPUtils.getInstance("currentPatientConfig").put("currentPatientDiseaseName",diseaseName);
    }

    public static String getCurrentPatientDiseaseName(){
        return SPUtils.getInstance("currentPatientConfig").getString("currentPatientDiseaseName");
    }
}
