/*
 * A static facade: each method forwards its arguments unchanged to the parent package's DbUtils
 * method of the same name. As a result, table setup, closing, writes and queries all act on that
 * class's database. The one addition is getNeedUpdate, which is a fixed where-query on StepData.
 */
package com.garneno.steptowinmodule.utils;

import android.content.Context;

import com.garneno.support.http.api.steptowin_api.StepData;

import java.util.List;

/**
 * 计步数据库（模块版）：与 com.ixretec.utils.DbUtils 同一套按注解建表、增删改查，记录类型是 support 的 StepData。
 */
public class DbUtils {

    public static void createDb(Context context, String dbName) {
        com.ixretec.utils.DbUtils.createDb(context, dbName);
    }

    public static void closeDb() {
        com.ixretec.utils.DbUtils.closeDb();
    }

    public static void insert(Object o) {
        com.ixretec.utils.DbUtils.insert(o);
    }

    public static void update(Object o) {
        com.ixretec.utils.DbUtils.update(o);
    }

    public static <T> void deleteAll(Class<T> c) {
        com.ixretec.utils.DbUtils.deleteAll(c);
    }

    public static <T> List<T> getQueryAll(Class<T> c) {
        return com.ixretec.utils.DbUtils.getQueryAll(c);
    }

    public static <T> List<T> getQueryByWhere(Class<T> c, String field, String[] value) {
        return com.ixretec.utils.DbUtils.getQueryByWhere(c, field, value);
    }

    /** 还没上传的记录 */
    public static List<StepData> getNeedUpdate() {
        // Selects the rows whose used column equals the text "1", passed as a one-element argument
        // array.
        return com.ixretec.utils.DbUtils.getQueryByWhere(StepData.class, "used", new String[]{"1"});
    }
}
