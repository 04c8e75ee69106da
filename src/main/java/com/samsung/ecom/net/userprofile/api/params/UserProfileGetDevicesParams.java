/*
 * Request parameters for fetching a user's devices: a guid and a country code, which Gson writes
 * under the keys guid and country.
 */
package com.samsung.ecom.net.userprofile.api.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedParams;

public class UserProfileGetDevicesParams extends UserProfileSignedParams {

    @SerializedName("guid")
    @Expose
    private String mGuid;
    /**
     * This field is final and has no getter. After construction, the shown code uses it only as
     * the serialized country value.
     */
    @SerializedName("country")
    @Expose
    private final String mCountryCode;

    public UserProfileGetDevicesParams(String guid, String countryCode) {
        mGuid = guid;
        mCountryCode = countryCode;
    }

    public String getGuid() {
        return mGuid;
    }

    @Override
    public String toString() {
        return "UserProfileGetDevicesParams{" +
                ", mGuid='" + mGuid + '\'' +
                "} " + super.toString();
    }
}
