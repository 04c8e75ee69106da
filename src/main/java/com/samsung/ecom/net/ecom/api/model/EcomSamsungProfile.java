/*
 * Gson model of an account record, holding a login id, an external reference id and a nested
 * profile object; all fields are public and stay null when their keys are absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSamsungProfile {
    @SerializedName("login_id")
    public String loginId;

    @SerializedName("external_reference_id")
    public String externalReferenceId;

    @SerializedName("profile")
    public EcomEmailPhoneFirstNameLastNameLine1Line2CityStateOrProvincePostalCodeCountryLocaleModel profile;

    @Override
    public String toString() {
        // Null fields print as the word null, so a missing id shows as loginId='null'.
        return "SamsungProfile{" +
                "loginId='" + loginId + '\'' +
                ", externalReferenceId='" + externalReferenceId + '\'' +
                ", profile=" + profile +
                '}';
    }

}
