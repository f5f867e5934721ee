package com.garneno.httpmodule;

/**
 * HTTP helpers for the older modules (support's HttpRequest: trusted TLS factory, Base64).
 */
public class HttpRequest extends com.garneno.support.http.HttpRequest {
}
