/*
 * Response type that fixes the payload of the shared base model to a String.
 */
package com.garneno.support.http.api.demand_api;

import com.garneno.support.constants.BaseModel;

public class DemandCommitBean extends BaseModel<String> {

}
