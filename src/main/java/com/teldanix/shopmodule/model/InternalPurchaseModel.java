package com.teldanix.shopmodule.model;

import java.io.Serializable;

/**
 * The internal-purchase popup of the user.
 */
public class InternalPurchaseModel implements Serializable {
}
