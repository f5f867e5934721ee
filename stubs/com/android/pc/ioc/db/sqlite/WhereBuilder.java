// Stand-in for AndroidIOC's SQL condition builder: "column op ?" with its value.
package com.android.pc.ioc.db.sqlite;

public class WhereBuilder {
    final String sql;
    final String[] args;

    private WhereBuilder(String column, String op, Object value) {
        sql = DbUtils.column(column) + " " + DbUtils.operator(op) + " ?";
        args = new String[]{value == null ? null : String.valueOf(value)};
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder(column, op, value);
    }
}
