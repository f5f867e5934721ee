/*
 * Asks for runtime permissions through a fragment that has no view. checkPermission first checks
 * every permission and answers true at once if all are already granted. Otherwise it hands the
 * permissions and the listener straight to the fields of a new fragment and adds it synchronously.
 * The fragment's onCreate launches the system request, and the result callback removes the
 * fragment before telling the listener. Because the fields are not saved in arguments, a fragment
 * that the system rebuilds has null permissions and simply removes itself.
 */
package com.teldanix.shopmodule.util;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * Asks for runtime permissions on behalf of a screen (a fragment without a view) and tells the
 * listener whether all of them were granted.
 */
public class PermissionFragment extends Fragment {

    /** ok: every permission asked for is granted. */
    public interface OnPermissionListener {
        void onPermissionResult(boolean ok);
    }

    private String[] permissions;
    private OnPermissionListener listener;
    /**
     * The launcher is registered in a field initializer, so it exists before onCreate calls
     * launch.
     */
    private final ActivityResultLauncher<String[]> launcher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::answer);

    public static void checkPermission(FragmentActivity activity, String[] permissions, OnPermissionListener listener) {
        boolean granted = true;
        for (String p : permissions) {
            // The &= keeps the loop going, and one denied permission makes the result false. An
            // empty array stays true, so the listener hears true at once.
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionResult(true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        // The commit is synchronous and the fragment goes into no container, so onCreate and the
        // request start right away.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionFragment").commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a system-rebuilt instance gets here, because its fields were never set.
        if (permissions == null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else {
            launcher.launch(permissions);
        }
    }

    private void answer(Map<String, Boolean> result) {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        // ok is true only when the map is non-empty and has no false value. For example, {CAMERA:
        // true, STORAGE: false} gives false, and an empty result, as from a cancelled request,
        // also gives false.
        listener.onPermissionResult(!result.isEmpty() && !result.containsValue(false));
    }
}
