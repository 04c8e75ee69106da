/*
 * Response event whose result is an EcomShoppingCart4; elapsed time, status and cart go straight
 * to EcbResponse, unchecked.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbSFResponse extends EcbResponse<EcomShoppingCart4> {

    public EcbSFResponse(long elapsedTime, RetroResponseCode status, EcomShoppingCart4 result) {
        super(elapsedTime, status, result);
    }
}
