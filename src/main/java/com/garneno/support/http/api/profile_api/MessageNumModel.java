/*
 * Response model whose data payload is a single Integer; MyProfileHttpApi.getMessageNum returns
 * it.
 */
package com.garneno.support.http.api.profile_api;

import com.garneno.support.constants.BaseModel;

public class MessageNumModel extends BaseModel<Integer>{
}
