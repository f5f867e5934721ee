/*
 * Builds a 24-hour time picker and a free-text dose field in code, preset from the JSON given at
 * construction. On confirm it hands the time as zero-padded "HH:mm" plus the trimmed dose to the
 * callback. A null or malformed data string parses as an empty object. In that case the time falls
 * back to "08:00" and the dose starts blank.
 */
package com.garneno.kingpharmacist.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.jk.libbase.listener.TwoParamCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Sets a medication reminder: the time ("HH:mm") and the dose taken then, preset from the page's
 * data ({"value1": time, "value2": dose}).
 */
public class RemindMedicationDialog {
    private final Activity activity;
    private final String data;
    private TwoParamCallback<String, String> onConfirmCallback;

    public RemindMedicationDialog(Activity activity, String data) {
        this.activity = activity;
        this.data = data;
    }

    public void setOnConfirmCallback(TwoParamCallback<String, String> onConfirmCallback) {
        this.onConfirmCallback = onConfirmCallback;
    }

    public void show() {
        JSONObject preset;
        try {
            preset = new JSONObject(data == null ? "{}" : data);
        } catch (JSONException e) {
            preset = new JSONObject();
        }
        TimePicker time = new TimePicker(activity);
        // The 24-hour view matches the "HH:mm" text that is handed back.
        time.setIs24HourView(true);
        // "8:30" splits into ["8","30"]. A value without a colon gives a single part, and the
        // minute is then set to 0.
        String[] hm = preset.optString("value1", "08:00").split(":");
        try {
            time.setHour(Integer.parseInt(hm[0].trim()));
            // If the hour parses but the minute does not, as in "9:xx", the hour has already been
            // applied while the minute keeps its earlier value.
            time.setMinute(hm.length > 1 ? Integer.parseInt(hm[1].trim()) : 0);
        } catch (NumberFormatException ignored) {
            // an unreadable preset leaves the picker at the current time
        }
        EditText dose = new EditText(activity);
        dose.setHint("每次用量，如：1片");
        dose.setInputType(InputType.TYPE_CLASS_TEXT);
        dose.setText(preset.optString("value2"));
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(time);
        layout.addView(dose);

        new AlertDialog.Builder(activity)
                .setTitle("用药提醒")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (onConfirmCallback != null) {
                        // %02d pads both parts, so hour 9 and minute 5 become "09:05". The fixed
                        // Locale.CHINA keeps the digits ASCII.
                        onConfirmCallback.onTwoCallback(
                                String.format(Locale.CHINA, "%02d:%02d", time.getHour(), time.getMinute()),
                                dose.getText().toString().trim());
                    }
                })
                .show();
    }
}
