package com.garneno.utilsmodule.version;

/**
 * Reply of the version check, in the older modules (support's VersionModel).
 */
public class VersionModel extends com.garneno.support.version.VersionModel {
}
