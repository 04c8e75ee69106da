/*
 * A bus event built from a possibly null JWT, with API versions and a change flag set after
 * construction.
 */
package com.sec.android.milksdk.auth.r;

import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

/**
 * The answer to a token request: the JWT (null when none could be had) and the API versions.
 * shouldRefresh() says the ecom API version changed since the last token, so flows made with the
 * old version are made again.
 */
public class AuthTokenResultEvent extends PlatformEvent2 {

    private final Token token;
    private AuthManager.ApiVersions apiVersions;
    /**
     * Starts false and is only ever set to true; nothing resets it.
     */
    private boolean apiVersionChanged;

    public AuthTokenResultEvent(String jwt) {
        // A null jwt gives a null Token, never a Token holding null, so callers test getToken()
        // for null.
        token = jwt == null ? null : new Token(jwt);
    }

    public Token getToken() {
        return token;
    }

    public void markApiVersionChanged() {
        apiVersionChanged = true;
    }

    public boolean shouldRefresh() {
        return apiVersionChanged;
    }

    public void setApiVersions(AuthManager.ApiVersions apiVersions) {
        // Stays null until this is called.
        this.apiVersions = apiVersions;
    }

    public AuthManager.ApiVersions getApiVersions() {
        return apiVersions;
    }

    public static class Token {
        public final String jwt;

        public Token(String jwt) {
            this.jwt = jwt;
        }
    }
}
