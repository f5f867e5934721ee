package com.garneno.support.http.api.address_api;

import com.garneno.support.constants.BaseModel;

/**
 * Reply listing the townships of a district.
 */
public class TownshipNewBean extends BaseModel<Object> {
}
