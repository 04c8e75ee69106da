/*
 * Immutable result of one token request; the constructor accepts nulls for all three fields, so
 * callers check errorCode and token before use.
 */
package com.sec.android.milksdk.auth;

/** A JWT as the auth backend handed it out, with the HTTP code and error message of that answer. */
public class AuthToken {

    public final String token;
    public final Integer errorCode;
    public final String errorMessage;

    public AuthToken(String token, Integer errorCode, String errorMessage) {
        this.token = token;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
