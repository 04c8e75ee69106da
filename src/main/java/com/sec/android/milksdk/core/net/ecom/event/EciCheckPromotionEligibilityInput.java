/*
 * Immutable input wrapping a single promotion eligibility request payload, exposed unchanged
 * through getInput.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCheckPromotionEligibilityRequestPayload;

public class EciCheckPromotionEligibilityInput extends EcbInput {

    private final EcomCheckPromotionEligibilityRequestPayload input;

    /**
     * The payload is stored by reference without a null check, so a null reaches the consumer as
     * null.
     */
    public EciCheckPromotionEligibilityInput(EcomCheckPromotionEligibilityRequestPayload input) {
        this.input = input;
    }

    public EcomCheckPromotionEligibilityRequestPayload getInput() {
        return input;
    }

    @Override
    public String toString() {
        return "EciGuestOrderDiscountInput{" +
                "input=" + input +
                '}';
    }
}
