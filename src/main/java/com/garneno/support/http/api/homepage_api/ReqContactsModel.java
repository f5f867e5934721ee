package com.garneno.support.http.api.homepage_api;

import java.io.Serializable;

/**
 * Request body: the user's contacts to check for invitations.
 */
public class ReqContactsModel implements Serializable {
}
