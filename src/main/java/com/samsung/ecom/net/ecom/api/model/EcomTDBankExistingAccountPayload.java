/*
 * Postal code and the last four SSN digits are strings, so leading zeros are kept.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomTDBankExistingAccountPayload {

    @SerializedName("postal_code")
    public String postalCode;

    @SerializedName("last_4_of_ssn")
    public String last4ofSocial;
}
