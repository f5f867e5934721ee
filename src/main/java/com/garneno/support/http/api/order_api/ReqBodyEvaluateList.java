package com.garneno.support.http.api.order_api;

import com.garneno.support.http.ReqBodyBase;

/**
 * Request body: a page of a goods' comments.
 */
public class ReqBodyEvaluateList extends ReqBodyBase {
}
