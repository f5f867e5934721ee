package com.garneno.utilsmodule.location;

/**
 * GPS to AMap coordinates, for the older modules (support's GpsUtil).
 */
public class GpsUtil extends com.garneno.support.location.GpsUtil {
}
