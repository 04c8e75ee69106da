/*
 * Immutable bus event whose account and success flag are copied from a mutable builder at
 * construction.
 */
package com.sec.android.milksdk.auth.r;

import com.sec.android.milksdk.core.platform.PlatformEvent2;

/** The web sign-in finished: the account it signed in (null on failure) and whether it worked. */
public class LoginResultEvent extends PlatformEvent2 {

    /**
     * Typed as Object; receivers cast it.
     */
    private final Object account;
    private final boolean success;

    public LoginResultEvent(LoginResultBuilder builder) {
        account = builder.account;
        success = builder.success;
    }

    public Object getAccount() {
        return account;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class LoginResultBuilder {
        public Object account;
        /**
         * Defaults to false, so a builder left unset reports failure.
         */
        public boolean success;
    }
}
