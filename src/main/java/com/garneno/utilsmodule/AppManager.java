package com.garneno.utilsmodule;

/**
 * The app and the device for the older modules: support's AppManager.
 */
public class AppManager extends com.garneno.support.manager.AppManager {
}
