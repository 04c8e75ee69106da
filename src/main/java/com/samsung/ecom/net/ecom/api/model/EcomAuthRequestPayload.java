/*
 * Carries the access token and user id under snake_case keys; either one left null is dropped from
 * the body under Gson defaults.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the radon auth request: the signed-in account's session, exchanged for the JWT the commerce calls carry.
 */
public class EcomAuthRequestPayload {
    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("user_id")
    public String userId;
}
