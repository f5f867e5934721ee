/*
 * Takes all its behaviour from the parent ruler and only sets this module's adapter for the scale.
 */
package com.garneno.steptowinmodule.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garneno.steptowinmodule.ui.stepweight.StepWightAdapter;

/**
 * 体重刻度尺（模块版）：与 com.ixretec.widget.RulerView 相同，刻度用本模块的 StepWightAdapter。
 */
public class RulerView extends com.ixretec.widget.RulerView {

    public RulerView(Context context) {
        // Chains to the two-argument constructor so that both creation paths get the adapter.
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new StepWightAdapter(context));
    }
}
