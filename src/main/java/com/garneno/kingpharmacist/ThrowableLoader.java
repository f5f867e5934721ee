/*
 * Runs loadData() off the main thread. If it throws, the exception is stored for getException or
 * clearException and the data given to the constructor is returned instead, so the loader still
 * delivers a result.
 */
package com.garneno.kingpharmacist;

import android.content.Context;

import com.github.kevinsawicki.wishlist.AsyncLoader;

/**
 * Loader that keeps the exception of a failed load (and hands back the data it started with).
 */
public abstract class ThrowableLoader<D> extends AsyncLoader<D> {

    private final D data;
    private Exception exception;

    public ThrowableLoader(Context context, D data) {
        super(context);
        this.data = data;
    }

    @Override
    public D loadInBackground() {
        // Cleared first so that an old failure does not outlive a later successful load.
        exception = null;
        try {
            return loadData();
        } catch (Exception e) {
            exception = e;
            return data;
        }
    }

    public Exception getException() {
        return exception;
    }

    public Exception clearException() {
        final Exception throwable = exception;
        exception = null;
        return throwable;
    }

    public abstract D loadData() throws Exception;
}
