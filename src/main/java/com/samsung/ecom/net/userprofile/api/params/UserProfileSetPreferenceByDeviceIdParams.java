/*
 * Request parameters for setting one device's preferences: a device id, a String-to-String
 * preferences map and a country code. All three are final and serialized under did, preferences
 * and country.
 */
package com.samsung.ecom.net.userprofile.api.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedParams;

import java.util.Map;

public class UserProfileSetPreferenceByDeviceIdParams extends UserProfileSignedParams {


    @SerializedName("did")
    @Expose
    private final String mDeviceId;
    @SerializedName("preferences")
    @Expose
    private final Map<String, String> mPreferences;
    @SerializedName("country")
    @Expose
    private final String mCountryCode;

    public UserProfileSetPreferenceByDeviceIdParams(String deviceId,
                                                    Map<String, String> preferences,
                                                    String countryCode) {
        mDeviceId = deviceId;
        // final covers only the reference; the map itself is not copied. Entries the caller adds
        // or removes afterwards are still reflected when the object is serialized.
        mPreferences = preferences;
        mCountryCode = countryCode;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public Map<String, String> getPreferences() {
        return mPreferences;
    }

    @Override
    public String toString() {
        // Shows the device id and the preferences, but neither the country code nor the parent's
        // toString.
        return "UserProfileSetPreferenceByDeviceIdParams{" +
                "deviceId='" + mDeviceId + '\'' +
                ", preferences=" + mPreferences +
                '}';
    }
}
