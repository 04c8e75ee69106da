/*
 * Request parameters for reading preferences by app id. The class's own single field is the
 * country code, which Gson writes as country, alongside any fields inherited from
 * UserProfileSignedParams.
 */
package com.samsung.ecom.net.userprofile.api.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedParams;

public class UserProfileGetPreferenceByAppIdParams extends UserProfileSignedParams {

    @SerializedName("country")
    @Expose
    private final String mCountryCode;

    public UserProfileGetPreferenceByAppIdParams (String countryCode){
        mCountryCode = countryCode;
    }
}
