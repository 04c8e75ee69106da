/*
 * Holds the token of a finished sign-in; it is final and set once, in the constructor.
 */
package com.sec.android.milksdk.core.ecomm.model.login;

/** A completed sign-in: the user's JWT. */
public class LoginResponse {
    public final String token;

    public LoginResponse(String token) {
        this.token = token;
    }
}
