package com.teldanix.shopmodule.ui.order.details;

/**
 * The screen SBPresent answers: bean is the answer, storeId the store asked about, skusType the
 * kind asked (o2o/b2c), biz the request ("requestSkusO2O", "requestSkusB2C", "requestINView").
 */
public interface SBView {
    <T> void successAction(T bean, String storeId, String skusType, String biz);

    void failAction(String msg, String tag);
}
