package com.garneno.utilsmodule;

/**
 * Text helpers, in the older modules (support's StringUtils).
 */
public class StringUtils extends com.garneno.support.utils.StringUtils {
}
