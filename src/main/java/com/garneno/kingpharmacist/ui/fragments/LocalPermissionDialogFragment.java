package com.garneno.kingpharmacist.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks the user to allow location before the city picker locates them; agreeing runs the
 * caller's openPermission (which requests the permissions).
 */
public class LocalPermissionDialogFragment extends DialogFragment {

    public interface openPermission {
        void openPermission();
    }

    private final openPermission callback;

    /** For the fragment manager's restore: a restored dialog has no callback, so 去开启 only closes it. */
    public LocalPermissionDialogFragment() {
        this(null);
    }

    public LocalPermissionDialogFragment(openPermission callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("开启定位")
                .setMessage("开启定位权限，为您定位当前所在城市")
                .setNegativeButton("暂不开启", null)
                .setPositiveButton("去开启", (dialog, which) -> {
                    if (callback != null) callback.openPermission();
                })
                .create();
    }
}
