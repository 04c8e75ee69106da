/*
 * Gson sets jwt from the "jwt" key; it stays null if the response lacks that key.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of the radon auth and auth-refresh requests: the JWT the commerce calls carry.
 */
public class EcomAuthResponsePayload {
    @SerializedName("jwt")
    public String jwt;
}
