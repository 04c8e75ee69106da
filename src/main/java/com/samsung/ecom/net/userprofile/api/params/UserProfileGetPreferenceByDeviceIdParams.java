/*
 * Request parameters for reading one device's preferences: a device id, a list of keys and a
 * country code. All three are final and serialized under did, keys and country. The class
 * implements OptionalAttribute and marks keys with @Optional. The shorter constructor delegates to
 * the longer one with keys set to null.
 */
package com.samsung.ecom.net.userprofile.api.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedParams;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.List;

public class UserProfileGetPreferenceByDeviceIdParams extends UserProfileSignedParams implements OptionalAttribute {

    @SerializedName("did")
    @Expose
    private final String mDeviceId;
    @SerializedName("keys")
    @Expose
    @Optional
    private final List<String> mKeys;
    @SerializedName("country")
    @Expose
    private final String mCountryCode;

    /**
     * Delegates to the three-argument constructor, leaving mKeys null.
     */
    public UserProfileGetPreferenceByDeviceIdParams (String deviceId, String countryCode){
        this(deviceId, null, countryCode);
    }

    public UserProfileGetPreferenceByDeviceIdParams(String deviceId, List<String> keys, String countryCode) {
        mDeviceId = deviceId;
        // The list is stored by reference, not copied. Later changes the caller makes to it show
        // up in this object and in its serialized form.
        mKeys = keys;
        mCountryCode = countryCode;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public List<String> getKeys() {
        return mKeys;
    }

    @Override
    public String toString() {
        return "UserProfileGetPreferenceByDeviceIdParams{" +
                "deviceId='" + mDeviceId + '\'' +
                ", keys=" + mKeys +
                "} " + super.toString();
    }
}
