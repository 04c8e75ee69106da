/*
 * Holds the signed-in user's profile from a single-sign-on auth response, which Gson fills from
 * the JSON fields.
 */
package com.samsung.ecom.net.ssoapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SSOAuthUserInfo {
    String role;

    @SerializedName("email_address")
    public String email;

    public String firstname;

    public String lastname;

    @SerializedName("id_provider")
    public String idProvider;

    @SerializedName("phone_number")
    public String phoneNumber;

    /**
     * With no annotation, the JSON key is the field name itself, "zip_code".
     */
    public String zip_code;

    @SerializedName("is_samsung_rewards_enrolled")
    public boolean isRewardsEnrolled;

    /**
     * The JSON key is the camelCase "userGroups", unlike the snake_case keys on the other fields.
     */
    @SerializedName("userGroups")
    public List<String> user_groups;
}
