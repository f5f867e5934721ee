package com.garneno.utilsmodule;

/**
 * Runtime permissions of a screen, in the older modules (basemodule's PermissionUtils).
 */
public class PermissionUtils extends com.garneno.basemodule.PermissionUtils {

    public PermissionUtils(OnPermissionListener listener) {
        super(listener);
    }
}
