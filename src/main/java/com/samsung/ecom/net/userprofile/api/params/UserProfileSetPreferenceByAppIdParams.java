/*
 * Request parameters for setting preferences by app id: a String-to-String map serialized under
 * preferences and a country code under country.
 */
package com.samsung.ecom.net.userprofile.api.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedParams;

import java.util.Map;

public class UserProfileSetPreferenceByAppIdParams extends UserProfileSignedParams {


    @SerializedName("preferences")
    @Expose
    private Map<String, String> mPreferences;
    @SerializedName("country")
    @Expose
    private String mCountryCode;

    public UserProfileSetPreferenceByAppIdParams(Map<String, String> preferences, String countryCode) {
        // The map is stored by reference, so edits the caller makes later change what gets
        // serialized. A null map is accepted without a check.
        mPreferences = preferences;
        mCountryCode = countryCode;
    }

    public Map<String, String> getPreferences() {
        return mPreferences;
    }

    @Override
    public String toString() {
        // Prints only the preferences map and does not call the parent's toString.
        return "UserProfileSetPreferenceByAppIdParams{" +
                "preferences=" + mPreferences +
                '}';
    }
}
