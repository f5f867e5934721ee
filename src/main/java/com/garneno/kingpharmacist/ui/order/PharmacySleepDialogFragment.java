/*
 * Shows, in a plain dialog with one OK button, the string legacy_pharmacy_sleep with the opening
 * hours filled in. The hours come from the fragment's arguments, so they are kept when the dialog
 * is recreated.
 */
package com.garneno.kingpharmacist.ui.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.garneno.kingpharmacist.R;

/**
 * The pharmacy is closed for pick-up now: it shows the opening hours.
 */
public class PharmacySleepDialogFragment extends DialogFragment {

    private static final String TEXT = "text";

    /**
     * The no-argument constructor lets the framework rebuild the fragment from its saved
     * arguments.
     */
    public PharmacySleepDialogFragment() {
    }

    public PharmacySleepDialogFragment(String text) {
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
                .setMessage(getString(R.string.legacy_pharmacy_sleep, text))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
