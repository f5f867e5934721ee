package com.garneno.kingpharmacist.exceptions;

/**
 * The server redirected to the site root: the session is not logged in.
 */
public class UnAuthenticatedException extends StatusCodeException {
    private final String location;

    public UnAuthenticatedException(int statusCode, String location) {
        super(statusCode);
        this.location = location;
    }

    public String getLocation() {
        return location;
    }
}
