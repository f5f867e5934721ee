/*
 * Tests whether a value is present and non-empty across strings, collections, maps and arrays. Any
 * other non-null object counts as present.
 */
package com.teldanix.lib.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class NotNull {

    /**
     * False for null, an empty CharSequence, an empty Collection/Map or an empty array.
     */
    public static boolean isNotNull(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() > 0;
        }
        if (o instanceof Collection) {
            return !((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return !((Map<?, ?>) o).isEmpty();
        }
        // Array.getLength also handles primitive arrays such as int[], which a cast to Object[]
        // would not.
        if (o.getClass().isArray()) {
            return Array.getLength(o) > 0;
        }
        return true;
    }
}
