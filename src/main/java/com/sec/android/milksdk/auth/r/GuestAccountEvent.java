/*
 * A guest-user bus event, optionally with the guest's account.
 */
package com.sec.android.milksdk.auth.r;

import com.sec.android.milksdk.auth.AccountInfo;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.core.util.AccountManager;

/** The user goes on as a guest. */
public class GuestAccountEvent extends PlatformEvent2 {

    private final AccountInfo account;

    public GuestAccountEvent() {
        this(null);
    }

    /** The guest with the account (e-mail) it gave. */
    public GuestAccountEvent(AccountInfo account) {
        this.account = account;
    }

    /**
     * Returns the event itself, so it serves as its own payload.
     */
    public GuestAccountEvent getData() {
        return this;
    }

    /** The guest's account: the one given, else the e-mail the app keeps for the guest. */
    public AccountInfo getAccount() {
        // With none given, builds a new AccountInfo each call, reading the stored e-mail at that
        // moment.
        return account != null ? account : new AccountInfo(AccountManager.getEmail(), null);
    }
}
