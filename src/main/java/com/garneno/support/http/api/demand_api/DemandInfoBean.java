package com.garneno.support.http.api.demand_api;

import java.io.Serializable;

/**
 * A prescription need the user has filed.
 */
public class DemandInfoBean implements Serializable {
}
