/*
 * Fixes EcbResponse's result type to RadonPromotionEligibilityResultPayload, a Radon model rather
 * than an ecom one; nothing else is added.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.radon.api.model.RadonPromotionEligibilityResultPayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

/** Response to the matching Eci input: the server status and the result it returned. */
public class EcbCheckPromotionEligibilityResponse extends EcbResponse<RadonPromotionEligibilityResultPayload> {

    /**
     * Forwards all three arguments unchanged to EcbResponse.
     */
    public EcbCheckPromotionEligibilityResponse(long elapsedTime, RetroResponseCode status, RadonPromotionEligibilityResultPayload result) {
        super(elapsedTime, status, result);
    }
}
