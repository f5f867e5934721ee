package com.garneno.support.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts kept for the life of the process, by key (a key never stored reads null).
 */
public class MemoryCache {

    private static final MemoryCache INSTANCE = new MemoryCache();

    private final Map<String, String> values = new HashMap<>();

    public static MemoryCache getInstance() {
        return INSTANCE;
    }

    public synchronized String get(String key) {
        return values.get(key);
    }
}
