/*
 * A Gson model of the licence call's answer that binds three JSON keys to fields through
 * @SerializedName. A field stays null when its key is missing from the JSON.
 */
package server;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the licence call /v2/license/open/whoareyou: the server nodes the sign-in SDK uses
 * (the same three keys HttpResponseHandler reads from it).
 */
public class DomainResponse {

    @SerializedName("api_server_url")
    private String apiServerUrl;

    @SerializedName("auth_server_url")
    private String authServerUrl;

    /** The account (IdM) node: entry point, disclaimer and connected-service pages live there. */
    @SerializedName("idm_server_url")
    private String accountServerUrl;

    public String getAuthServerUrl() {
        return authServerUrl;
    }

    public String getAccountServerUrl() {
        return accountServerUrl;
    }

    /** Called once the answer is stored; this version keeps nothing outside the object. */
    public void initialize(Context context) {
    }

    @Override
    public String toString() {
        // Prints all three URLs, and a missing one prints as null.
        return "DomainResponse{apiServerUrl=" + apiServerUrl + ", authServerUrl=" + authServerUrl
                + ", accountServerUrl=" + accountServerUrl + "}";
    }
}
