/*
 * Adds an encrypted merchant reference to the inherited payment fields.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSamsungPayEncryptedInfo extends EcomSamsungPayBaseInfo {
    @SerializedName("encrypted_merchant_ref")
    public String encryptedMerchantRef;
}
