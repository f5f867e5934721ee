package com.garneno.kingpharmacist.ui.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.garneno.kingpharmacist.R;

/**
 * How points pay part of an order (opened from the points line of the order form).
 */
public class PointNoticeDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.legacy_point_notice_title)
                .setMessage(R.string.legacy_point_notice)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
