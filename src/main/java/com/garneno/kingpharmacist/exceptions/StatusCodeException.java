package com.garneno.kingpharmacist.exceptions;

/**
 * The server answered with a status other than 200.
 */
public class StatusCodeException extends RuntimeException {
    private final int statusCode;

    public StatusCodeException(int statusCode) {
        super("HTTP status " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
