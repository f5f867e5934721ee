/*
 * showPop parses the prescription JSON and turns its "values" and "units" arrays into string
 * arrays. It builds one picker per array, each preset to its matching entry. The positive button
 * maps each picker index back to its array through pick. An empty array therefore yields an empty
 * string instead of an index error. Nothing is kept between calls; each call builds a fresh
 * AlertDialog.
 */
package com.garneno.kingpharmacist.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The dosage picker a prescription page opens: one wheel of amounts and one of units, both from
 * the page's JSON ({"values": [...], "units": [...]}, a preset in "value"/"unit"). The chosen pair
 * goes back through the callback.
 */
public class PopPrescrUtil {

    public interface OnPrescriptionSelect {
        void onSelect(String values, String units);
    }

    public static void showPop(Activity activity, String prescription, OnPrescriptionSelect callback) {
        // If the activity is missing or finishing, nothing is shown and the callback never runs.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        JSONObject json;
        try {
            // A null or malformed prescription becomes an empty object. Both arrays then come out
            // empty and both pickers hold no items.
            json = new JSONObject(prescription == null ? "{}" : prescription);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        String[] values = toArray(json.optJSONArray("values"));
        String[] units = toArray(json.optJSONArray("units"));

        NumberPicker valuePicker = picker(activity, values, json.optString("value"));
        NumberPicker unitPicker = picker(activity, units, json.optString("unit"));
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(valuePicker);
        layout.addView(unitPicker);

        new AlertDialog.Builder(activity)
                .setTitle("选择用量")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (callback != null) {
                        callback.onSelect(pick(values, valuePicker), pick(units, unitPicker));
                    }
                })
                .show();
    }

    private static NumberPicker picker(Activity activity, String[] items, String preset) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        // The max is clamped to 0 so an empty array still gives the valid range 0..0. Displayed
        // values are only set when there are items.
        picker.setMaxValue(Math.max(items.length - 1, 0));
        if (items.length > 0) {
            picker.setDisplayedValues(items);
            // The loop does not break, so with duplicate entries the last match wins. For example,
            // ["1","2","1"] with preset "1" selects index 2. If nothing matches, the picker stays
            // at index 0.
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(preset)) {
                    picker.setValue(i);
                }
            }
        }
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    private static String pick(String[] items, NumberPicker picker) {
        // Empty arrays return an empty string instead of indexing past the end.
        return items.length == 0 ? "" : items[picker.getValue()];
    }

    private static String[] toArray(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optString turns non-string entries into text, so a JSON number 0.5 becomes
                // "0.5".
                list.add(array.optString(i));
            }
        }
        return list.toArray(new String[0]);
    }
}
