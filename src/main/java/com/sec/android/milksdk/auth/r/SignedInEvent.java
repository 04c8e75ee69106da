package com.sec.android.milksdk.auth.r;

/** The sign-in state changed; kept on the bus as the latest state. */
public class SignedInEvent extends AuthEvent<SignedInEvent.SignedInPayload> {

    public SignedInEvent(SignedInPayload payload) {
        super(payload);
    }

    public static class SignedInPayload {
        private final int status;
        private final int authType;

        public SignedInPayload(int status, int authType) {
            this.status = status;
            this.authType = authType;
        }

        public int getStatus() {
            return status;
        }

        public int getAuthType() {
            return authType;
        }
    }
}
