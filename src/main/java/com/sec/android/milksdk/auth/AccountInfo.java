/*
 * Immutable pair of e-mail and GUID, fixed at construction and only read afterwards.
 */
package com.sec.android.milksdk.auth;

/** The account a sign-in reported: its e-mail and GUID. */
public class AccountInfo {

    private final String email;
    private final String guid;

    /**
     * Stores both values as given, null included.
     */
    public AccountInfo(String email, String guid) {
        this.email = email;
        this.guid = guid;
    }

    public String getEmail() {
        return email;
    }

    public String getGuid() {
        return guid;
    }
}
