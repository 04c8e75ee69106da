/*
 * Request parameters for a profile login, carrying guid, oauth, device id, email, a grant type and
 * a country code. Gson serializes them under guid, oauth, did, email, granttype and country. The
 * nested GrantType holds the two grant type strings defined here.
 */
package com.samsung.ecom.net.userprofile.api.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedParams;

public class UserProfileProfileLoginParams extends UserProfileSignedParams {

    @SerializedName("guid")
    @Expose
    private String mGuid;
    @SerializedName("oauth")
    @Expose
    private String mOauth;
    @SerializedName("did")
    @Expose
    private String mDeviceId;
    @SerializedName("email")
    @Expose
    private String mEmail;
    @SerializedName("granttype")
    @Expose
    private String mGrantType;
    @SerializedName("country")
    @Expose
    private final String mCountryCode;


    /**
     * Every value is stored as given. grantType is not checked against GrantType, so any string,
     * including null, is accepted.
     */
    public UserProfileProfileLoginParams(String guid, String oauth, String deviceId, String email, String grantType, String countryCode) {
        this.mGuid = guid;
        this.mOauth = oauth;
        this.mDeviceId = deviceId;
        this.mEmail = email;
        this.mGrantType = grantType;
        this.mCountryCode = countryCode;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getGrantType() {
        return mGrantType;
    }

    public String getGuid() {
        return mGuid;
    }

    public String getOauth() {
        return mOauth;
    }

    @Override
    public String toString() {
        // Reads the values through the getters rather than the fields and places the parent's
        // toString inside the closing brace. The country code is not included.
        return "UserProfileProfileLoginParams{" +
                "guid='" + getGuid() + '\'' +
                ", oAuth='" + getOauth() + '\'' +
                ", deviceId='" + getDeviceId() + '\'' +
                ", email='" + getEmail() + '\'' +
                ", grantType='" + getGrantType() + '\'' +
                " " + super.toString() + '}';
    }

    /**
     * Interface fields are implicitly public static final, so GrantType.CREDENTIALS and
     * GrantType.REFRESH act as named constants for the grantType argument.
     */
    public interface GrantType {
        String CREDENTIALS = "client_credentials";
        String REFRESH = "refresh_token";
    }
}
