package com.garneno.support.http.api.logistics_api;

/**
 * Where an order's package and its delivery address are (the logistics module's LogisticsMapBean).
 */
public class LogisticsMapBean extends com.garneno.logisticsmodule.map.LogisticsMapBean {
}
