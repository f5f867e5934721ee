package com.garneno.utilsmodule;

/**
 * SharedPreferences by file name for the older modules: support's MLSPUtil.
 */
public class MLSPUtil extends com.garneno.support.utils.MLSPUtil {
}
