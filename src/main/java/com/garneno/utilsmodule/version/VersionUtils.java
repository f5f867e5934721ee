package com.garneno.utilsmodule.version;

/**
 * Version check dialogs and the installed version, in the older modules (basemodule's VersionUtils).
 */
public class VersionUtils extends com.garneno.basemodule.VersionUtils {
}
