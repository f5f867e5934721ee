package com.garneno.kingpharmacist.common.http;

import com.garneno.kingpharmacist.common.http.server.PersonApiService;

/**
 * The app's API services, each made once by {@link ApiClient}.
 */
public class ApiFactory {

    public static final PersonApiService PERSON_API_SERVICE = ApiClient.getInstance().getApiService(PersonApiService.class);
}
