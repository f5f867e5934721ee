package com.garneno.basemodule;

/**
 * A reply with no data of its own, in the modules (support's EmptyDataModel).
 */
public class EmptyDataModel extends com.garneno.support.http.api.EmptyDataModel {
}
