/*
 * Builds package-scoped broadcast action names and the provider authority once, from the running
 * package name, and keeps them in static fields for the whole process.
 */
package com.sec.android.milksdk.core.util;

import android.content.Context;

/**
 * Broadcast actions and the content-provider authority of the app. They are prefixed with the
 * application's package name, so two builds installed side by side do not hear each other;
 * init(Context) sets them from the running package and must run before any is used.
 */
public final class IntentActions {

    /**
     * Every field stays null until init runs.
     */
    public static String AUTHORITY;
    public static String REFRESH;
    public static String CART_UPDATED;
    public static String CARTS_UPDATED;
    public static String ORDERS_UPDATED;
    public static String ACTION_CART_CHANGED;
    public static String ACTION_DATA_CLEARED;

    private IntentActions() {
    }

    public static void init(Context context) {
        String pkg = context.getPackageName();
        AUTHORITY = pkg + ".provider";
        // For a package p the result is "p.action.REFRESH"; each action follows the same pattern.
        REFRESH = pkg + ".action.REFRESH";
        CART_UPDATED = pkg + ".action.CART_UPDATED";
        CARTS_UPDATED = pkg + ".action.CARTS_UPDATED";
        ORDERS_UPDATED = pkg + ".action.ORDERS_UPDATED";
        ACTION_CART_CHANGED = pkg + ".action.CART_CHANGED";
        ACTION_DATA_CLEARED = pkg + ".action.DATA_CLEARED";
    }
}
