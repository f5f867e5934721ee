package com.garneno.utilsmodule;

/**
 * The app's settings for the older modules: support's SettingsManager (same SharedPreferences).
 */
public class SettingsManager extends com.garneno.support.manager.SettingsManager {
}
