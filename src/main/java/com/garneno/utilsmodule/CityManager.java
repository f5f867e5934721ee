package com.garneno.utilsmodule;

/**
 * The chosen city for the older modules: support's CityManager.
 */
public class CityManager extends com.garneno.support.manager.CityManager {
}
