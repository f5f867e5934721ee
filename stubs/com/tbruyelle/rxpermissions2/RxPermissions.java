// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, RxJava2): answers from the app's permission
// state (ContextCompat.checkSelfPermission); no system prompt is shown, so what the app holds is reported.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) { this.activity = activity; }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String p : permissions) if (!isGranted(p)) return false;
            return true;
        });
    }

    /** Emits one Permission for all of them: granted when all are. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.fromCallable(() -> {
            boolean granted = true, rationale = false;
            for (String p : permissions) {
                granted &= isGranted(p);
                rationale |= !isGranted(p) && ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
            return new Permission(String.join(", ", permissions), granted, rationale);
        });
    }
}
