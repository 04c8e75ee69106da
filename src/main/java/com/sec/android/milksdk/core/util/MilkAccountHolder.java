/*
 * Immutable value object holding the email, access token, guid and API server URL of one account
 * session, each read back through its getter.
 */
package com.sec.android.milksdk.core.util;

/** A Samsung-account session kept by an earlier version of the app: who signed in, and its token. */
public class MilkAccountHolder {

    private final String email;
    private final String accessToken;
    private final String guid;
    private final String apiServerUrl;

    /**
     * Arguments are stored as given with no checks, so any field may be null and callers must
     * allow for that.
     */
    public MilkAccountHolder(String email, String accessToken, String guid, String apiServerUrl) {
        this.email = email;
        this.accessToken = accessToken;
        this.guid = guid;
        this.apiServerUrl = apiServerUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getGuid() {
        return guid;
    }

    public String getApiServerUrl() {
        return apiServerUrl;
    }
}
