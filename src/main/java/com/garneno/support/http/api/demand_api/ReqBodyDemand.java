package com.garneno.support.http.api.demand_api;

import com.garneno.support.http.ReqBodyBase;

/**
 * Request body: a prescription need.
 */
public class ReqBodyDemand extends ReqBodyBase {


}
