/*
 * Fixes EcbResponse's result type to a list of EcomShippingOptions, so receivers read the options
 * without casting; no fields or logic are added.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShippingOptions;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import java.util.List;

/** Response to the matching Eci input: the server status and the result it returned. */
public class EcbCartGetShippingOptionsResponse extends EcbResponse<List<EcomShippingOptions>> {

    /**
     * The list is passed on as given, whether empty or null.
     */
    public EcbCartGetShippingOptionsResponse(long elapsedTime, RetroResponseCode status, List<EcomShippingOptions> result) {
        super(elapsedTime, status, result);
    }
}
