/*
 * Handles runtime permission requests for one screen, using one listener and the code of the
 * latest request. requestPermissions keeps that code and asks the system only for the permissions
 * not yet granted; if none are missing, it calls the listener at once. The screen passes its
 * result callback to onRequestPermissionsResult, which reports granted only when every result is a
 * grant. The static helpers check a single permission and show a dialog that leads to the app's
 * settings page.
 */
package com.garneno.basemodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions of a screen: asks for them and tells the listener whether all were granted
 * (the screen passes its onRequestPermissionsResult here); a dialog that leads to the app's settings.
 */
public class PermissionUtils {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    private OnPermissionListener mOnPermissionListener;
    /**
     * Set to -1 until the first request. Each call to requestPermissions replaces it, so a result
     * that still carries an earlier request's code is ignored.
     */
    private int mRequestCode = -1;

    public PermissionUtils(OnPermissionListener listener) {
        mOnPermissionListener = listener;
    }

    public void setmOnPermissionListener(OnPermissionListener listener) {
        mOnPermissionListener = listener;
    }

    /** Asks for the permissions not granted yet; all granted already: the listener hears it at once. */
    public void requestPermissions(Activity activity, int requestCode, String... permissions) {
        mRequestCode = requestCode;
        // Example: a request for camera and storage where camera is already granted puts only
        // storage in this list, so the system dialog asks for storage alone.
        java.util.List<String> missing = new java.util.ArrayList<>();
        for (String p : permissions) {
            if (!isPermissionGranted(p, activity)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (mOnPermissionListener != null) {
                mOnPermissionListener.onPermissionGranted();
            }
            return;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for another request code, or results that arrive when no listener is set, are
        // dropped without any callback.
        if (requestCode != mRequestCode || mOnPermissionListener == null) {
            return;
        }
        // An empty grantResults array, which the system can deliver when the request is
        // interrupted, counts as denied. A single denial among several grants also makes the whole
        // request denied.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            mOnPermissionListener.onPermissionGranted();
        } else {
            mOnPermissionListener.onPermissionDenied();
        }
    }

    public static boolean isPermissionGranted(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showPermissionManagerDialog(Context context, String name, String permission) {
        // Passes a null listener, so Cancel only closes the dialog.
        showPermissionManagerDialog(context, name, permission, null);
    }

    /** Tells that the app lacks the permission (by its name) and offers the app's settings page. */
    public static void showPermissionManagerDialog(final Context context, String name, String permission,
                                                   final DialogInterface.OnClickListener onBack) {
        // The message inserts the given name into fixed text, and the permission argument plays no
        // part in it. The positive button opens the system's detail page for this app through a
        // "package:" URI built from the context's package name.
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("请在设置中允许" + name + "权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", onBack)
                .show();
    }
}
