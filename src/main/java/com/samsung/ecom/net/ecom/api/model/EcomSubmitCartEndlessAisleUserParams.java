/*
 * Holds the same four optional contact fields, under the same JSON keys, as
 * EcomSubmitCartEndlessAislePayload, but does not implement SubmitCartPayload.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;

public class EcomSubmitCartEndlessAisleUserParams {

    @SerializedName("firstName")
    @Optional
    public String firstName;

    @SerializedName("lastName")
    @Optional
    public String lastName;

    @SerializedName("phoneNumber")
    @Optional
    public String phoneNumber;

    @SerializedName("email")
    @Optional
    public String email;
}
