/*
 * An IllegalStateException built from a message; the class is not final, so it can be subclassed.
 */
package com.renvivel.perfectlib.exceptions;

/**
 * Init fails with this when the app has not installed an android.net.http.HttpResponseCache,
 * which the product content downloads need.
 */
public class HttpCacheNotInstalledException extends IllegalStateException {

    public HttpCacheNotInstalledException(String message) {
        super(message);
    }
}
