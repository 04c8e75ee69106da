/*
 * The answer to deleting a cart: the elapsed time, the Retro status and the server's EcomApiStatus
 * go to EcbResponse unchanged.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

/** Response to the matching Eci input: the server status and the result it returned. */
public class EcbCartDeleteResponse extends EcbResponse<EcomApiStatus> {

    public EcbCartDeleteResponse(long elapsedTime, RetroResponseCode status, EcomApiStatus result) {
        super(elapsedTime, status, result);
    }
}
