/*
 * Runs a subclass's run() on a shared cached thread pool and posts the outcome to the main looper,
 * where onSuccess or onException is called and then onFinally. An UnAuthenticatedException from
 * run() removes the stored account on the worker thread before anything is posted. cancel only
 * raises a flag that is checked on the main thread, so run() still completes but none of the three
 * callbacks fire.
 */
package com.garneno.kingpharmacist;

import android.os.Handler;
import android.os.Looper;

import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.exceptions.UnAuthenticatedException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs run() in the background and hands its result to onSuccess, or its failure to onException,
 * on the main thread; onFinally follows either. A reply saying the session is no longer logged in
 * drops the stored account first.
 */
public abstract class AuthenticateAsyncTask<E> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Volatile because cancel may be called on one thread while the posted runnable reads the flag
     * on the main thread.
     */
    private volatile boolean cancelled;

    protected abstract E run() throws Exception;

    protected void onSuccess(E e) throws Exception {
    }

    protected void onException(Exception e) throws RuntimeException {
    }

    protected void onFinally() throws RuntimeException {
    }

    public AuthenticateAsyncTask<E> execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                E result = null;
                Exception failure = null;
                try {
                    result = AuthenticateAsyncTask.this.run();
                } catch (Exception e) {
                    // The account is removed even when the task is cancelled later, because this
                    // step comes before the cancelled check.
                    if (e instanceof UnAuthenticatedException) {
                        AccountManager.getInstance().removeAccountInfo();
                    }
                    failure = e;
                }
                final E r = result;
                final Exception f = failure;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            return;
                        }
                        try {
                            if (f == null) {
                                onSuccess(r);
                            } else {
                                onException(f);
                            }
                        } catch (Exception e) {
                            onException(e);
                        } finally {
                            onFinally();
                        }
                    }
                });
            }
        });
        return this;
    }

    public boolean cancel(boolean mayInterrupt) {
        cancelled = true;
        return true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
