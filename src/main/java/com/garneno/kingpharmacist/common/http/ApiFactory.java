/*
 * Exposes one shared instance of each API service interface as a static constant, built through
 * ApiClient's singleton. All six are created during class initialization, so the first use of any
 * one constant builds every service, top to bottom.
 */
package com.garneno.kingpharmacist.common.http;

import com.garneno.kingpharmacist.common.http.server.BasicApiService;
import com.garneno.kingpharmacist.common.http.server.HealthApiService;
import com.garneno.kingpharmacist.common.http.server.OrderApiService;
import com.garneno.kingpharmacist.common.http.server.PersonApiService;
import com.garneno.kingpharmacist.common.http.server.SocialApiService;
import com.garneno.kingpharmacist.common.server.HomeService;

/**
 * The app's API services, each made once by {@link ApiClient}.
 */
public class ApiFactory {

    /**
     * If ApiClient fails during static initialization, the JVM reports ExceptionInInitializerError
     * and the class stays unusable for the rest of the process.
     */
    public static final SocialApiService SOCIAL_API_SERVICE = ApiClient.getInstance().getApiService(SocialApiService.class);

    public static final PersonApiService PERSON_API_SERVICE = ApiClient.getInstance().getApiService(PersonApiService.class);

    public static final BasicApiService BASIC_API_SERVICE = ApiClient.getInstance().getApiService(BasicApiService.class);

    public static final OrderApiService ORDER_API_SERVICE = ApiClient.getInstance().getApiService(OrderApiService.class);

    public static final HealthApiService HEALTH_API_SERVICE = ApiClient.getInstance().getApiService(HealthApiService.class);

    public static final HomeService HOME_API_SERVICE = ApiClient.getInstance().getApiService(HomeService.class);
}
