/*
 * Integer constants for authentication state, offset from a base of 1000, so LOGGED_IN is 1001 and
 * DEVICE_REGISTRATION_REQUIRED is 1005.
 */
package com.samsung.sdkcontentservices.module.auth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AuthStatus {

    private static final int AUTH_STATUS_BASE = 1000;
    public static final int LOGGED_IN = AUTH_STATUS_BASE + 1;
    public static final int LOGGED_OUT = AUTH_STATUS_BASE + 2;
    public static final int REFRESH_TOKEN = AUTH_STATUS_BASE + 3;
    public static final int EULA_REQUIRED = AUTH_STATUS_BASE + 4;
    public static final int DEVICE_REGISTRATION_REQUIRED = AUTH_STATUS_BASE + 5;

    /**
     * Source-only annotation with no members; the compiler discards it, so it has no effect at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthStatusType {
    }

}
