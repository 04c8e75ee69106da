/*
 * Wraps an account in a Data payload through AuthEvent, so getPayload and getData both return that
 * Data.
 */
package com.sec.android.milksdk.auth.r;

import com.sec.android.milksdk.auth.AccountInfo;

/** The account of the user (null for a guest). */
public class AccountEvent extends AuthEvent<AccountEvent.Data> {

    public AccountEvent(Data data) {
        super(data);
    }

    public static class Data {
        /**
         * Set once in the constructor and never changed.
         */
        private final AccountInfo account;

        public Data(AccountInfo account) {
            this.account = account;
        }

        public AccountInfo getAccount() {
            return account;
        }
    }
}
