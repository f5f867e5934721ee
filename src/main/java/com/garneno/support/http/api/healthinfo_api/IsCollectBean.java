package com.garneno.support.http.api.healthinfo_api;

/**
 * Whether the user has collected an article (data holds 1 when collected).
 */
public class IsCollectBean extends JK998BaseBean {
}
