/*
 * Builds a two-field dialog in code and presets it from the JSON string given at construction. On
 * confirm it reports the trimmed amount and unit to the callback set through setOnConfirmCallback.
 * The confirm click is wired only after the dialog shows, so an empty amount keeps the dialog open
 * with a toast instead of closing it.
 */
package com.garneno.kingpharmacist.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jk.libbase.listener.TwoParamCallback;
import com.jk.libbase.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks how much of a medicine is left (余量): the amount and its unit, preset from the page's
 * data ({"value1": amount, "value2": unit}). How the medicine was added (upload type and
 * methods) does not change what is asked.
 */
public class MarginMedicalDialog {
    private final Activity activity;
    private final String data;
    private TwoParamCallback<String, String> onConfirmCallback;

    public MarginMedicalDialog(Activity activity, String data, String type, String methods) {
        this.activity = activity;
        this.data = data;
    }

    public void setOnConfirmCallback(TwoParamCallback<String, String> onConfirmCallback) {
        this.onConfirmCallback = onConfirmCallback;
    }

    public void show() {
        JSONObject preset;
        try {
            // A null data string is parsed as an empty object. Malformed JSON lands in the catch
            // and gets the same empty object, so both fields start blank.
            preset = new JSONObject(data == null ? "{}" : data);
        } catch (JSONException e) {
            preset = new JSONObject();
        }
        EditText amount = new EditText(activity);
        amount.setHint("余量");
        // The number class with the decimal flag accepts amounts like 0.5. The signed flag is not
        // set, so a minus sign cannot be typed.
        amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // optString with a missing key leaves the field blank instead of throwing.
        amount.setText(preset.optString("value1"));
        EditText unit = new EditText(activity);
        unit.setHint("单位，如：片");
        unit.setText(preset.optString("value2"));
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(amount);
        layout.addView(unit);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("药品余量")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        // getButton only returns the button once the dialog is shown, hence the show listener.
        // This listener replaces the builder's default click, which would dismiss on any tap. Only
        // a non-empty amount gets through; the unit may be left empty.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String value = amount.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.showCenterToast("请输入药品余量");
                return;
            }
            // The dialog is dismissed even when no callback was set.
            if (onConfirmCallback != null) {
                onConfirmCallback.onTwoCallback(value, unit.getText().toString().trim());
            }
            dialog.dismiss();
        }));
        dialog.show();
    }
}
