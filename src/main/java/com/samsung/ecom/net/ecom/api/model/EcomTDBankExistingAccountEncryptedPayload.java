/*
 * Wraps a single string under td_bank_existing_account_encrypted; nothing here encrypts or decodes
 * it.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomTDBankExistingAccountEncryptedPayload {

    @SerializedName("td_bank_existing_account_encrypted")
    public String tdBankExistingAccountEncrypted;
}
