/*
 * Base for radon responses. The constructor unwraps a RadonResponsePayload: its result goes to
 * EcbResponse, and its error is kept for getRadonError. A null payload makes both null and writes
 * a verbose log line.
 */
package com.sec.android.milksdk.core.net.radon.event.common;

import com.samsung.ecom.net.radon.api.response.common.RadonError;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.ecom.event.EcbResponse;
import com.sec.android.milksdk.util.Logger;

public abstract class RdbResponse<ResultType> extends EcbResponse<ResultType> {
    private static final String CLASS_NAME = RdbResponse.class.getSimpleName();

    /**
     * Package-private and final, so code in this package can read it directly, but it is set only
     * by the constructor.
     */
    final RadonError radonError;

    /**
     * For example, a payload with result R and error E gives super result R and radonError E,
     * while a null payload gives null and null.
     */
    public RdbResponse(long transId, RetroResponseCode retroResponseCode, RadonResponsePayload<ResultType> radonResponsePayload) {
        super(transId, retroResponseCode, radonResponsePayload != null ? radonResponsePayload.result : null);

        if (radonResponsePayload != null)   radonError = radonResponsePayload.error;
        else                                {
                                                radonError = null;
                                                Logger.v(CLASS_NAME, "Radon response passed as null");
                                            }
    }

    public RadonError getRadonError() {
        return radonError;
    }
}
