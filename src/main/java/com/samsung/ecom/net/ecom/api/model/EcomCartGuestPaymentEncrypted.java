/*
 * Guest-checkout payment that sends billing info together with card details that arrive already
 * encrypted, as one opaque string.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartGuestPaymentEncrypted {

    @SerializedName("billing_info")
    public EcomBillingInfo ecomBillingInfo;

    @SerializedName("credit_card_details_encrypted")
    public String creditCardDetailsEncrypted;

    /**
     * Uses the runtime class's simple name as the prefix, so a subclass instance prints under its
     * own name.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "ecomBillingInfo=" + ecomBillingInfo +
                ", credit_card_details_encrypted=" + creditCardDetailsEncrypted +
                '}';
    }
}
