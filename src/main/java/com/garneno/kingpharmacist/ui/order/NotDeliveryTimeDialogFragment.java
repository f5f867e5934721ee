/*
 * Shows, in a plain dialog with one OK button, the string legacy_not_delivery_time with the
 * earliest delivery time filled in. The time comes from the fragment's arguments, so it is kept
 * when the dialog is recreated.
 */
package com.garneno.kingpharmacist.ui.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.garneno.kingpharmacist.R;

/**
 * The chosen delivery cannot start now: it shows when the earliest delivery is.
 */
public class NotDeliveryTimeDialogFragment extends DialogFragment {

    private static final String TEXT = "text";

    /**
     * The no-argument constructor lets the framework rebuild the fragment; the text then comes
     * back from the saved arguments.
     */
    public NotDeliveryTimeDialogFragment() {
    }

    public NotDeliveryTimeDialogFragment(String text) {
        Bundle args = new Bundle();
        args.putString(TEXT, text);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If the arguments or the "text" entry are missing, an empty string fills the message's
        // placeholder.
        String text = getArguments() == null ? "" : getArguments().getString(TEXT, "");
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.legacy_not_delivery_time, text))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
