/*
 * Gives user-data requests the signing values of the current user-profile session by handing each
 * read to UserProfileAuthProvider when it is called, so a token or secret set after login is seen
 * by the next request that asks.
 */
package com.samsung.ecom.net.userdata;

import com.samsung.ecom.net.userprofile.UserProfileAuthProvider;

/**
 * Signing values for user-data requests. User data belongs to the logged-in user profile, so the
 * access token and keys are those of the user-profile session (UserProfileAuthProvider, whose
 * login key is a stand-in returning "").
 */
public final class UserDataKeys {

    /** Sign over canonical (sorted-key) JSON of the params. */
    public static final boolean JSON_STABLE_STRINGIFY = true;

    private UserDataKeys() {
    }

    public static String getAccessToken() {
        return UserProfileAuthProvider.getAccessToken();
    }

    public static String getKey() {
        return UserProfileAuthProvider.getKey();
    }

    public static String getLoginKey() {
        return UserProfileAuthProvider.getLoginKey();
    }
}
