package com.teldanix.shopmodule.model;

/**
 * A floor of a page as the floor endpoint sends it.
 */
public class HomeMainListItemBean extends FloorBean {
}
