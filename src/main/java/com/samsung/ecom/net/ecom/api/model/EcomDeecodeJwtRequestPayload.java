/*
 * Sent as {"jwt": token}; under Gson defaults a null token is omitted.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the JWT decode request: the token to decode.
 */
public class EcomDeecodeJwtRequestPayload {
    @SerializedName("jwt")
    public String jwt;
}
