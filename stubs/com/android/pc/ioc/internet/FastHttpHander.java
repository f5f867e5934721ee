// Stand-in for AndroidIOC's annotated HTTP entry: the response goes, on the main thread, to the target
// object's @InjectHttp methods, and to its @InjectHttpOk or @InjectHttpErr methods by the outcome.
package com.android.pc.ioc.internet;

import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class FastHttpHander {
    public static void ajax(String url, LinkedHashMap<String, String> params, InternetConfig config, Object target) {
        FastHttp.request(url, params, null, config, r -> deliver(target, r));
    }

    public static void ajaxForm(String url, LinkedHashMap<String, String> params, HashMap<String, File> files,
                                InternetConfig config, Object target) {
        FastHttp.request(url, params, files, config, r -> deliver(target, r));
    }

    private static void deliver(Object target, ResponseEntity r) {
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Class<?> k = target.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                // an overridden method runs once, as its override
                if (!java.lang.reflect.Modifier.isPrivate(m.getModifiers()) && !seen.add(m.getName())) continue;
                boolean wanted = m.isAnnotationPresent(InjectHttp.class)
                        || (r.getStatus() == ResponseEntity.SUCCESS && m.isAnnotationPresent(InjectHttpOk.class))
                        || (r.getStatus() != ResponseEntity.SUCCESS && m.isAnnotationPresent(InjectHttpErr.class));
                Class<?>[] p = m.getParameterTypes();
                if (!wanted || p.length != 1 || p[0] != ResponseEntity.class) continue;
                try {
                    m.setAccessible(true);
                    m.invoke(target, r);
                } catch (InvocationTargetException e) {
                    Throwable t = e.getCause();
                    if (t instanceof RuntimeException) throw (RuntimeException) t;
                    if (t instanceof Error) throw (Error) t;
                    throw new RuntimeException(t);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
