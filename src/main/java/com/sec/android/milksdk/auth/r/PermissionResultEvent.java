package com.sec.android.milksdk.auth.r;

/** The user answered a permission request of the sign-in flow. */
public class PermissionResultEvent extends AuthEvent<PermissionResultEvent.Data> {

    public PermissionResultEvent(Data data) {
        super(data);
    }

    public static class Data {
    }
}
