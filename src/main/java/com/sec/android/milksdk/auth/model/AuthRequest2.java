/*
 * A bus event that carries the activity to show sign-in over, copied from its builder at
 * construction.
 */
package com.sec.android.milksdk.auth.model;

import android.app.Activity;

import com.sec.android.milksdk.auth.r.SignInEvent;

/**
 * A sign-in asked for on the platform bus (a {@link SignInEvent}), with the activity the sign-in
 * page is to be shown over; built by its {@link AuthRequestBuilder}.
 */
public class AuthRequest2 extends SignInEvent {

    private final Activity activity;

    public AuthRequest2(AuthRequestBuilder builder) {
        // Read once: changing the builder's activity afterwards does not change this request.
        this.activity = builder.activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public static class AuthRequestBuilder {
        public Activity activity;
    }
}
