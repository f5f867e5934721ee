package com.teldanix.shopmodule.model;

import java.io.Serializable;

/**
 * Partner or patient of a prescription product; Product only stores it.
 */
public class Inquiry implements Serializable {
}
