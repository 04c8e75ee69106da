/*
 * Carries the answer through AuthEvent as a mutable Data payload.
 */
package com.sec.android.milksdk.auth.r;

/** The user answered a permission request of the sign-in flow. */
public class PermissionResultEvent extends AuthEvent<PermissionResultEvent.Data> {

    public PermissionResultEvent(Data data) {
        super(data);
    }

    /** The request's code, the answers for its permissions, and whether a rationale was shown first. */
    public static class Data {
        public int requestCode;
        /**
         * Public and mutable, so any receiver can change what later receivers see.
         */
        public int[] grantResults;
        public boolean wasRationaleShown;
    }
}
