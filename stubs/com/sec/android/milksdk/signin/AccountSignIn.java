package com.sec.android.milksdk.signin;

import android.util.Log;

/**
 * Stand-in for the device account app's sign-in service (an outside app, not on this machine):
 * there is no account app to hand the request to, so a sign-in request is logged and ends with
 * no login; the caller's login event never comes.
 */
public final class AccountSignIn {
    private static final String TAG = "AccountSignIn";

    private AccountSignIn() {
    }

    /** Asks the account app to sign the user in; origin names the screen that asked. */
    public static void start(String origin) {
        Log.i(TAG, "no account app to sign in with (from " + origin + ")");
    }
}
