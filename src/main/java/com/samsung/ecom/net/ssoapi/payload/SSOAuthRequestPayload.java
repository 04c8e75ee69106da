/*
 * Request body for single-sign-on authentication, which Gson serializes using the snake_case key
 * on each field. It carries the user's access token and IDs, the app's identity and version, and a
 * signature with its signing time and key version. Every field is a plain String, so a caller must
 * format values such as the signing time before setting them.
 */
package com.samsung.ecom.net.ssoapi.payload;

import com.google.gson.annotations.SerializedName;

public class SSOAuthRequestPayload {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("unique_user_id")
    public String uniqueUserId;
    @SerializedName("api_server_url")
    public String apiServerUrl;
    @SerializedName("unique_app_id")
    public String uniqueAppId;
    @SerializedName("app_id")
    public String appId;
    @SerializedName("app_version")
    public String appVersion;
    @SerializedName("signed_at")
    public String signedTime;
    @SerializedName("key_version")
    public String keyVersion;
    @SerializedName("ecom_signature")
    public String signature;
}
