/*
 * Fixes EcbResponse's result type to a plain String; nothing else is added.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

/** Response to the matching Eci input: the server status and the result it returned. */
public class EcbCartGetPublicKeyResponse extends EcbResponse<String> {

    /**
     * The string is passed on as given, with no check.
     */
    public EcbCartGetPublicKeyResponse(long elapsedTime, RetroResponseCode status, String result) {
        super(elapsedTime, status, result);
    }
}
