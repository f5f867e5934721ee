/*
 * Carries one int flag, hideRxDetail, read through its getter.
 */
package com.teldanix.shopmodule.model;

public class ShowRxImageModel {
    public int hideRxDetail;

    public int getHideRxDetail() {
        return hideRxDetail;
    }
}
