/*
 * A bus event whose payload bundles a status code, an auth type code and an optional profile, all
 * fixed at construction.
 */
package com.sec.android.milksdk.auth.r;

/** The sign-in state changed; kept on the bus as the latest state. */
public class SignedInEvent extends AuthEvent<SignedInEvent.SignedInPayload> {

    public SignedInEvent(SignedInPayload payload) {
        super(payload);
    }

    /** The signed-in user as the account screen shows it. */
    public static class Profile {
        /**
         * name and email are stored as given and may be null.
         */
        private final String name;
        private final String email;

        public Profile(String name, String email) {
            this.name = name;
            this.email = email;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }
    }

    public static class SignedInPayload {
        /**
         * Stored as given; this class defines no allowed values for status or authType.
         */
        private final int status;
        private final int authType;
        private final Profile profile;

        public SignedInPayload(int status, int authType) {
            // The two-argument form leaves the profile null, so getProfile must be null-checked.
            this(status, authType, null);
        }

        /** The state with the signed-in user's profile (name and e-mail). */
        public SignedInPayload(int status, int authType, Profile profile) {
            this.status = status;
            this.authType = authType;
            this.profile = profile;
        }

        public Profile getProfile() {
            return profile;
        }

        public int getStatus() {
            return status;
        }

        public int getAuthType() {
            return authType;
        }
    }
}
