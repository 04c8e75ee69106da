/*
 * Response body from single-sign-on authentication, holding the issued JWT, user and store
 * details, and flags. Expiry is worked out from `jwt_exp`, taken to be in seconds, by scaling it
 * to milliseconds and taking off a five-second buffer, so the token counts as expired slightly
 * before its stated time.
 */
package com.samsung.ecom.net.ssoapi.payload;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.ssoapi.model.SSOAuthStoreInfo;
import com.samsung.ecom.net.ssoapi.model.SSOAuthUserInfo;

public class SSOAuthResponsePayload {

    @SerializedName("epp_verified")
    private Boolean mEppVerified = null;

    public static int MILLISEC_FACTOR = 1000;

    /**
     * This is computed once when the class loads, so later changes to MILLISEC_FACTOR do not
     * change it.
     */
    public static int EXPIRY_BUFFER = 5 * MILLISEC_FACTOR;

    /**
     * Gson reads this from either "jwt_exp" or "jwt_expiry".
     */
    @SerializedName(value = "jwt_exp", alternate = "jwt_expiry")
    public double jwt_exp;

    /**
     * A zero `jwt_exp`, which is the value when the key is absent, never counts as expired.
     * Example: `jwt_exp` 1000 gives 1,000,000 − 5,000 = 995,000 ms, which is then compared with
     * the current epoch milliseconds.
     */
    public boolean isExpired() {
        return this.jwt_exp != 0 && (this.jwt_exp * MILLISEC_FACTOR - EXPIRY_BUFFER) < System.currentTimeMillis();
    }

    /**
     * Uses the same formula as `isExpired` but has no zero check, so a missing expiry returns
     * −5000.
     */
    public double getExpirationTimestamp() {
        return jwt_exp * MILLISEC_FACTOR - EXPIRY_BUFFER;
    }

    @SerializedName("store_arbitration")
    public boolean storeArbitration;

    @SerializedName("jwt")
    public String jwt;

    @SerializedName("user_info")
    public SSOAuthUserInfo userInfo;

    @SerializedName("store_info")
    public SSOAuthStoreInfo storeInfo;

    @SerializedName("is_existing_user")
    public boolean isExistingUser;

    public boolean isEppVerified() {
        return mEppVerified != null && mEppVerified;
    }
}
