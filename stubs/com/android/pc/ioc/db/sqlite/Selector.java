// Stand-in for AndroidIOC's query: the rows of an entity class, optionally matching one condition.
package com.android.pc.ioc.db.sqlite;

public class Selector {
    final Class<?> type;
    WhereBuilder where;

    private Selector(Class<?> type) {
        this.type = type;
    }

    public static Selector from(Class<?> type) {
        return new Selector(type);
    }

    public Selector where(String column, String op, Object value) {
        where = WhereBuilder.b(column, op, value);
        return this;
    }
}
