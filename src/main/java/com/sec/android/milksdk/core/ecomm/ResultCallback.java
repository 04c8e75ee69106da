/*
 * Lets one callback serve both untyped and typed success reporting.
 */
package com.sec.android.milksdk.core.ecomm;

/**
 * A call status for EcommManager's requests: onSuccess() when the call went through, or
 * onSuccess(result) with the server's answer when the caller wants it.
 */
public interface ResultCallback extends StatusCallback {
    /**
     * By default the result is dropped and onSuccess() is called; override this to use the result.
     */
    default void onSuccess(Object result) {
        onSuccess();
    }
}
