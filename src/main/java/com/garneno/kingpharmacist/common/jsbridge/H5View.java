/*
 * Contract for a web-page host: URL or SKU requests tied to a named callback and column, payment
 * with a dsbridge CompletionHandler, and plain actions.
 */
package com.garneno.kingpharmacist.common.jsbridge;

import wendu.dsbridge.CompletionHandler;

public interface H5View {
    void requestUrl(String params, String callbackName, String columnName);

    void requestSkus(String params, String callbackName, String columnName);

    void payFunction(String params,String type,CompletionHandler<String> handler);
    void doAction(String action);
}
