/*
 * Adds contact fields to EcomBaseAddress. Gson writes inherited and own fields into one flat JSON
 * object, so the address keys and these keys sit side by side.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * An address with the contact person's name, email and phone.
 */
public class EcomBillingInfo extends EcomBaseAddress {
    @SerializedName("email")
    public String email;

    @SerializedName("phone")
    public String phone;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("middle_initial")
    public String middleInitial;
}
