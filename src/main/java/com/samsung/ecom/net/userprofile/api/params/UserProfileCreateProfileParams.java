/*
 * Request parameters for creating a profile: a device id, email, oauth value, guid and country
 * code. All are set once in the constructor and serialized by Gson under did, email, oauth, guid
 * and country, plus any serialized fields inherited from UserProfileSignedParams.
 */
package com.samsung.ecom.net.userprofile.api.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedParams;

public class UserProfileCreateProfileParams extends UserProfileSignedParams {

    @SerializedName("did")
    @Expose
    private String mDid;
    @SerializedName("email")
    @Expose
    private String mEmail;
    @SerializedName("guid")
    @Expose
    private String mGuid;
    @SerializedName("oauth")
    @Expose
    private String mOauth;
    @SerializedName("country")
    @Expose
    private String mCountryCode;

    /**
     * The arguments come in the order did, email, oauth, guid, country, which differs from the
     * field declaration order. Since all are Strings, a caller who swaps oauth and guid gets no
     * compile error.
     */
    public UserProfileCreateProfileParams(
            String did,
            String email,
            String oauth,
            String guid,
            String countryCode
    ) {
        this.mDid = did;
        this.mEmail = email;
        this.mOauth = oauth;
        this.mGuid = guid;
        this.mCountryCode = countryCode;
    }

    public String getDid() {
        return mDid;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getGuid() {
        return mGuid;
    }

    public String getOauth() {
        return mOauth;
    }

    @Override
    public String toString() {
        // Includes the four fields that have getters but not the country code, then appends the
        // parent's toString.
        return "UserProfileCreateProfileParams{" +
                "mDId='" + mDid + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mOAuth='" + mOauth + '\'' +
                ", mGuid='" + mGuid + '\'' +
                "} " + super.toString();
    }
}
