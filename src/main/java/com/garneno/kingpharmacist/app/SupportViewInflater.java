package com.garneno.kingpharmacist.app;

import android.content.Context;
import android.support.v7.app.AppCompatViewInflater;
import android.util.AttributeSet;
import android.view.View;

/**
 * The modular screens are support-library (v7) AppCompat activities, while the framework layouts of
 * AppCompat in the resources are androidx's (both libraries ship them under the same names). Set as the
 * theme's viewInflaterClass, this builds the support twin of each androidx AppCompat widget those layouts
 * name, so the support activities get the classes they cast to. (AndroidX activities cannot use this
 * class and keep their own inflater.)
 */
public class SupportViewInflater extends AppCompatViewInflater {

    private static final String[][] PACKAGES = {
            {"androidx.appcompat.widget.", "android.support.v7.widget."},
            {"androidx.appcompat.view.menu.", "android.support.v7.view.menu."},
            {"androidx.appcompat.app.", "android.support.v7.app."},
            {"androidx.core.widget.", "android.support.v4.widget."},
    };

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        for (String[] p : PACKAGES) {
            if (name.startsWith(p[0])) {
                try {
                    return (View) Class.forName(p[1] + name.substring(p[0].length()))
                            .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
