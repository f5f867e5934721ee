// Stand-in for Tingyun's timed Gson wrapper: parses with the given Gson.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class NBSGsonInstrumentation {
    public static <T> T fromJson(Gson gson, String json, Class<T> type) throws JsonSyntaxException {
        return gson.fromJson(json, type);
    }
}
