package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;

/**
 * Reply to uploading the user's contacts (who can be invited).
 */
public class ContactsModel extends BaseModel<Object> {
}
