/*
 * Eligibility-check response that also records a card id and whether the OTP validate flow
 * produced it, letting a subscriber tell the two cases apart.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbRedemptionCheckEligibilityResponse extends EcbResponse<EcomCheckPromoEligibilityResponsePayload> {

    public String cardId;
    /**
     * The false initialiser is always replaced by the constructor argument.
     */
    public boolean isOtpValidateFlow = false;

    public EcbRedemptionCheckEligibilityResponse(long elapsedTime, RetroResponseCode status, EcomCheckPromoEligibilityResponsePayload result, String cardId, boolean isOtpValidateFlow) {
        super(elapsedTime, status, result);
        this.cardId = cardId;
        this.isOtpValidateFlow = isOtpValidateFlow;
    }
}
