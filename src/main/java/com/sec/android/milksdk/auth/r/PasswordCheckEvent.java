/*
 * A transaction-scoped bus event carrying whether the password check succeeded.
 */
package com.sec.android.milksdk.auth.r;

import com.sec.android.milksdk.core.platform.PlatformEvent;

/** The password check (re-authentication) of a transaction finished. */
public class PasswordCheckEvent extends PlatformEvent {

    private final boolean success;

    public PasswordCheckEvent(PasswordCheckBuilder builder, Long transactionId) {
        // The transaction id goes to PlatformEvent; success is copied from the builder, false when
        // never set.
        super(transactionId);
        success = builder.success;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class PasswordCheckBuilder {
        public boolean success;
    }
}
