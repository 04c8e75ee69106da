/*
 * Callback a call uses to report failure: an Error category, a numeric code, a display message and
 * a system error string.
 */
package com.sec.android.milksdk.core.ecomm;

public interface BaseCallStatus {
    enum Error {
        PARAM_ERROR, INTERNAL_ERROR, SERVER_ERROR
    }

    /**
     * @param error  Type of error
     * @param errno  error number
     * @param UI     UI string description of error
     * @param sysErr system error string
     */
    void onError(Error error, int errno, String UI, String sysErr);
}
