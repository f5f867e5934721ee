// Stand-in for AndroidIOC's injector. Views are found by the field's name as an id; @InjectAll fills a
// holder object the same way; @InjectBinder(listeners = OnClick.class, method = "m") calls m(View) (or
// m()) of the injected object on a click; then the @InjectInit methods run, superclass first.
package com.android.pc.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectResume;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Handler_Inject {
    private static final String TAG = "Handler_Inject";

    public static void injectFragment(Object fragment, View root) {
        injectViews(fragment, root, root.getContext());
        invokeAll(fragment, InjectInit.class);
    }

    /** Sets the @InjectLayer layout (into its parent container when one is named), then injects. */
    public static void injectActivity(Activity activity) {
        InjectLayer layer = findLayer(activity.getClass());
        if (layer != null) {
            View parent = layer.parent() != -1 ? activity.findViewById(layer.parent()) : null;
            if (parent instanceof ViewGroup) {
                LayoutInflater.from(activity).inflate(layer.value(), (ViewGroup) parent, true);
            } else {
                activity.setContentView(layer.value());
            }
        }
        injectViews(activity, activity.getWindow().getDecorView(), activity);
        invokeAll(activity, InjectInit.class);
    }

    public static void injectResume(Object target) {
        invokeAll(target, InjectResume.class);
    }

    /** True when the class (or a superclass) uses any of the injection annotations. */
    public static boolean isInjectable(Class<?> c) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            if (k.isAnnotationPresent(InjectLayer.class)) return true;
            for (Field f : k.getDeclaredFields())
                if (f.isAnnotationPresent(InjectView.class) || f.isAnnotationPresent(InjectAll.class)) return true;
            for (Method m : k.getDeclaredMethods())
                if (m.isAnnotationPresent(InjectInit.class) || m.isAnnotationPresent(InjectResume.class)) return true;
        }
        return false;
    }

    private static InjectLayer findLayer(Class<?> c) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            InjectLayer l = k.getAnnotation(InjectLayer.class);
            if (l != null) return l;
        }
        return null;
    }

    private static void injectViews(Object target, View root, Context context) {
        for (Class<?> k : hierarchy(target.getClass())) {
            for (Field f : k.getDeclaredFields()) {
                InjectView iv = f.getAnnotation(InjectView.class);
                InjectAll all = f.getAnnotation(InjectAll.class);
                if (iv != null) {
                    View v = bind(target, f, root, context);
                    if (v != null) bindListeners(target, v, iv.binders());
                } else if (all != null) {
                    Object holder = newHolder(f.getType(), target);
                    if (holder == null) continue;
                    for (Field hf : f.getType().getDeclaredFields()) {
                        if (hf.isSynthetic() || Modifier.isStatic(hf.getModifiers())
                                || !View.class.isAssignableFrom(hf.getType())) continue;
                        View v = bind(holder, hf, root, context);
                        if (v != null) bindListeners(target, v, all.value());
                    }
                    set(f, target, holder);
                }
            }
        }
    }

    private static View bind(Object owner, Field f, View root, Context context) {
        int id = context.getResources().getIdentifier(f.getName(), "id", context.getPackageName());
        View v = id == 0 ? null : root.findViewById(id);
        if (v == null || !f.getType().isInstance(v)) {
            Log.w(TAG, "no view for " + owner.getClass().getSimpleName() + "." + f.getName());
            return null;
        }
        set(f, owner, v);
        return v;
    }

    private static void bindListeners(final Object target, View v, InjectBinder[] binders) {
        for (InjectBinder b : binders) {
            for (Class<?> kind : b.listeners()) {
                if (kind == OnClick.class) {
                    final String name = b.method();
                    v.setOnClickListener(view -> call(target, name, view));
                }
            }
        }
    }

    private static void call(Object target, String name, View view) {
        for (Class<?> k = target.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
            try {
                Method m = k.getDeclaredMethod(name, View.class);
                invoke(m, target, view);
                return;
            } catch (NoSuchMethodException ignored) {
            }
            try {
                Method m = k.getDeclaredMethod(name);
                invoke(m, target);
                return;
            } catch (NoSuchMethodException ignored) {
            }
        }
        Log.w(TAG, "no method " + name + " in " + target.getClass().getName());
    }

    private static Object newHolder(Class<?> type, Object outer) {
        try {
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                c.setAccessible(true);
                Class<?>[] p = c.getParameterTypes();
                if (p.length == 0) return c.newInstance();
                if (p.length == 1 && p[0].isInstance(outer)) return c.newInstance(outer);
            }
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "cannot create " + type.getName(), e);
        }
        return null;
    }

    private static void invokeAll(Object target, Class<? extends Annotation> marker) {
        List<Class<?>> classes = hierarchy(target.getClass());
        for (int i = 0; i < classes.size(); i++)
            for (Method m : classes.get(i).getDeclaredMethods())
                if (m.isAnnotationPresent(marker) && m.getParameterTypes().length == 0
                        && !overriddenBelow(m, classes.subList(i + 1, classes.size()))) invoke(m, target);
    }

    /** An overridden method runs once, as its override. */
    private static boolean overriddenBelow(Method m, List<Class<?>> subclasses) {
        if (Modifier.isPrivate(m.getModifiers())) return false;
        for (Class<?> k : subclasses) {
            try {
                k.getDeclaredMethod(m.getName());
                return true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return false;
    }

    private static void invoke(Method m, Object target, Object... args) {
        try {
            m.setAccessible(true);
            m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object owner, Object value) {
        try {
            f.setAccessible(true);
            f.set(owner, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The class and its superclasses, superclass first. */
    private static List<Class<?>> hierarchy(Class<?> c) {
        List<Class<?>> list = new ArrayList<>();
        for (Class<?> k = c; k != null && k != Object.class && !k.getName().startsWith("android.") && !k.getName().startsWith("androidx."); k = k.getSuperclass())
            list.add(k);
        Collections.reverse(list);
        return list;
    }
}
