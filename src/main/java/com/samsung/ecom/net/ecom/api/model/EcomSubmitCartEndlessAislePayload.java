/*
 * Holds optional customer contact fields and, by implementing SubmitCartPayload, can be passed
 * wherever that type is expected when a cart is submitted.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;

public class EcomSubmitCartEndlessAislePayload implements SubmitCartPayload {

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
