/*
 * Request body that carries a single ssn string value.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSSNPayload {

    @SerializedName("ssn")
    public String ssn;
}
