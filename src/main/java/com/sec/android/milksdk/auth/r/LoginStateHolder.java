/*
 * Pairs a login state object, kept by AuthStateHolder, with a Data payload holding the profile;
 * the two are set together and never change.
 */
package com.sec.android.milksdk.auth.r;

/** The login state of the user-profile sign-in, with the signed-in profile. */
public class LoginStateHolder extends AuthStateHolder<Object> {

    private final Data data;

    /**
     * Either argument may be null independently of the other; nothing here checks that state and
     * data agree.
     */
    public LoginStateHolder(Object state, Data data) {
        super(state);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /** The state when a user is signed in. */
    public static class LoggedInState {
    }

    public static class Data {
        private final Profile profile;

        public Data(Profile profile) {
            this.profile = profile;
        }

        public Profile getProfile() {
            return profile;
        }
    }

    public static class Profile {
        private final String uuid;

        public Profile(String uuid) {
            this.uuid = uuid;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
