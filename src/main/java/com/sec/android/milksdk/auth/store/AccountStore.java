/*
 * A StateStore whose state is a mutable State with one public email field.
 */
package com.sec.android.milksdk.auth.store;

/** The signed-in account's state (its e-mail; null for a guest). */
public class AccountStore extends StateStore<AccountStore.State> {

    public AccountStore(State state) {
        super(state);
    }

    public static class State {
        public String email;
    }
}
