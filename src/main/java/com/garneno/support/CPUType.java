package com.garneno.support;

import android.os.Build;

/**
 * Whether the device runs a 64-bit ABI.
 */
public class CPUType {

    public static boolean checkUPUIs64() {
        return Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
