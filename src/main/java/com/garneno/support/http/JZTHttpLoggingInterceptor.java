/*
 * Wraps OkHttp's HttpLoggingInterceptor behind its own Level and Logger types, forwarding each log
 * line to the given logger and each chain to the wrapped interceptor.
 */
package com.garneno.support.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs requests and replies to the given logger, at the chosen level (OkHttp's logging interceptor).
 */
public class JZTHttpLoggingInterceptor implements Interceptor {

    public enum Level {
        /**
         * Names must match HttpLoggingInterceptor.Level, since setLevel maps by name; a name found
         * only here would make valueOf throw IllegalArgumentException.
         */
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final HttpLoggingInterceptor delegate;

    public JZTHttpLoggingInterceptor(final Logger logger) {
        delegate = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                logger.log(message);
            }
        });
    }

    public JZTHttpLoggingInterceptor setLevel(Level level) {
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        // Returned so the level can be set in the same expression as construction.
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
