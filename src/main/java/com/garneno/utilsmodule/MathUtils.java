package com.garneno.utilsmodule;

/**
 * Price rounding to two decimals, in the older modules (the app's MathUtils).
 */
public class MathUtils extends com.garneno.kingpharmacist.utils.MathUtils {
}
