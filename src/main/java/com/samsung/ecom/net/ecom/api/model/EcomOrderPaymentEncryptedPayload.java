/*
 * Request body with a single string field sent under credit_card_details_encrypted; nothing in
 * this class encrypts it.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomOrderPaymentEncryptedPayload {

    public EcomOrderPaymentEncryptedPayload() {

    }

    @SerializedName("credit_card_details_encrypted")
    public String creditCardDetailsEncrypted;

}
