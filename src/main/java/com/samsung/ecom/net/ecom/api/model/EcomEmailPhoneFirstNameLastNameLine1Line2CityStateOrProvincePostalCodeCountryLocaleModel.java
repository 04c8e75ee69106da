/*
 * Flat contact and address record with a locale. Unlike EcomBillingInfo, it does not extend
 * EcomBaseAddress, so it repeats the address keys itself and has no dob key. Renaming an address
 * key there does not reach this class.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Profile contact details, as the class name lists them.
 */
public class EcomEmailPhoneFirstNameLastNameLine1Line2CityStateOrProvincePostalCodeCountryLocaleModel {
    @SerializedName("email")
    public String email;

    @SerializedName("phone")
    public String phone;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("line1")
    public String line1;

    @SerializedName("line2")
    public String line2;

    @SerializedName("city")
    public String city;

    @SerializedName("state_or_province")
    public String stateOrProvince;

    @SerializedName("postal_code")
    public String postalCode;

    @SerializedName("country")
    public String country;

    @SerializedName("locale")
    public String locale;
}
