package com.garneno.constantresmodule.constants;

/**
 * Marker of the older modules' classes that share the constants (as support's ConstantsValue).
 */
public interface ConstantsValue extends com.garneno.support.constants.ConstantsValue {
}
