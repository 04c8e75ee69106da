/*
 * Adds a save_payment_method flag to the encrypted guest payment fields inherited from
 * EcomCartGuestPaymentEncrypted.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartPaymentEncrypted extends EcomCartGuestPaymentEncrypted {
    @SerializedName("save_payment_method")
    public boolean savePaymentMethod;


    /**
     * ecomBillingInfo must be non-null here, because its toString is called directly and a null
     * throws NullPointerException.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() +
                "{" +
                "ecomBillingInfo=" + ecomBillingInfo.toString() +
                ", credit_card_details_encrypted=" + creditCardDetailsEncrypted +
                "savePaymentMethod=" + savePaymentMethod +
                "}";
    }
}
