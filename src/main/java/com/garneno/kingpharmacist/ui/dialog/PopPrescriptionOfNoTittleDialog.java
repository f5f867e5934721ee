package com.garneno.kingpharmacist.ui.dialog;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a dose: the amount (left wheel) and its unit (right wheel, the medicine's own unit first);
 * the callback gets (amount, unit), e.g. ("2", "片").
 */
public class PopPrescriptionOfNoTittleDialog extends PopPresBaseDialog {

    private static final String[] AMOUNTS = {"0.25", "0.5", "1", "1.5", "2", "2.5", "3", "4", "5", "10"};

    public PopPrescriptionOfNoTittleDialog(String unit, Activity activity, Context context, int gravity, OnPresPopClickText callback) {
        super(activity != null ? activity : context, gravity, AMOUNTS, units(unit), true, callback);
    }

    private static String[] units(String unit) {
        List<String> units = new ArrayList<>();
        if (unit != null && !unit.isEmpty()) units.add(unit);
        for (String u : new String[]{"片", "粒", "袋", "支", "ml", "mg", "g"}) {
            if (!units.contains(u)) units.add(u);
        }
        return units.toArray(new String[0]);
    }
}
