package com.teldanix.shopmodule.model;

import java.io.Serializable;

/**
 * The internal-purchase popup of the user: its title and text, and the page it opens.
 */
public class InternalPurchaseModel implements Serializable {
    public String title;
    public String content;
    public String linkUrl;
}
