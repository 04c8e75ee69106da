/*
 * Holds the user-profile session's access token and access secret in static fields. Setters fill
 * them after login, and getters read them when requests are signed. Both values are null until
 * their setters run. Because token and secret are set by separate calls, a reader that runs
 * between the two calls can see one new value beside one old.
 */
package com.samsung.ecom.net.userprofile;

/**
 * Session values for signing user-profile requests: the access token and access secret returned by
 * "profilelogin". The secret signs the requests made after login (getKey).
 *
 * STAND-IN NOTE: getLoginKey and getReportKey stand for app signing keys that are not in this
 * source; they return an empty string, so no key is handed back.
 */
public final class UserProfileAuthProvider {

    /** Sign over canonical (sorted-key) JSON of the params. */
    public static boolean jsonStableStringify = true;

    /**
     * volatile lets a value set on one thread be seen by signing code on another thread without
     * any lock.
     */
    private static volatile String accessToken;
    private static volatile String accessSecret;

    private UserProfileAuthProvider() {
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    public static void setAccessSecret(String secret) {
        accessSecret = secret;
    }

    /** Key for requests made after login: the session's access secret. */
    public static String getKey() {
        return accessSecret;
    }

    /** Stand-in: the app login key is not in this source; returns "". */
    public static String getLoginKey() {
        return "";
    }

    /** Stand-in: the app report key is not in this source; returns "". */
    public static String getReportKey() {
        return "";
    }
}
