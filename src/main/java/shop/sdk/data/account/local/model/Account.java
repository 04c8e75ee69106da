/*
 * Immutable value object for one stored account. Every field is final and set only by the
 * constructor, so a change of sign-in or current state means building a new Account.
 */
package shop.sdk.data.account.local.model;

/**
 * One account stored on the device, as the account screen lists it: its name (the e-mail or
 * phone number it signs in with, the key of AccountManager.getAccounts), whether its session is
 * signed in, and whether it is the account the app runs as.
 */
public class Account {

    /**
     * A boxed Long, so unlike the other fields it can hold null.
     */
    private final Long id;
    private final String name;
    private final boolean signedIn;
    private final boolean current;

    public Account(Long id, String name, boolean signedIn, boolean current) {
        this.id = id;
        this.name = name;
        this.signedIn = signedIn;
        this.current = current;
    }

    /** The stored account's row id. */
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public boolean isCurrent() {
        return current;
    }
}
