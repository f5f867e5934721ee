package com.jk.libbase.utils;

/**
 * The libbase callers use the same date helpers as com.teldanix.lib.utils.DateUtil.
 */
public class DateUtil extends com.teldanix.lib.utils.DateUtil {
}
