package com.garneno.support.constants;

/**
 * Marker of the classes that share the module's constants.
 */
public interface ConstantsValue {
}
