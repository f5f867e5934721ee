package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;

/**
 * The home page's bottom-bar resources.
 */
public class MainResBean extends BaseModel<Object> {
}
