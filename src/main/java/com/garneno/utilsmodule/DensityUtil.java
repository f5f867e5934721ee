package com.garneno.utilsmodule;

/**
 * Screen sizes and dp/px conversion, in the older modules (widgetmodule's DensityUtil).
 */
public class DensityUtil extends com.garneno.widgetmodule.widget.DensityUtil {
}
