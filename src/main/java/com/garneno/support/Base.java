package com.garneno.support;

import java.io.Serializable;

/**
 * Base of the module's data beans.
 */
public class Base implements Serializable {
}
