/*
 * Holds an eligibility payload, a cardId and an otpValidateFlow flag; the flag starts false and
 * the other two start null until assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class RedemptionEligibilityEvent extends BaseEvent {
    public boolean otpValidateFlow;
    public EcomCheckPromoEligibilityResponsePayload eligibility;
    public String cardId;

    public RedemptionEligibilityEvent(Long transactionId) {
        super(transactionId);
    }
}
