/*
 * Fixed broadcast action names. Unlike IntentActions they carry no package prefix, so every
 * installed build uses the same strings.
 */
package com.sec.android.milksdk.util;

/** Broadcast actions about in-app notifications, between the push service and the main screen. */
public final class AppActions {
    public static final String ACTION_IN_APP_NOTIFICATION = "com.sec.android.milksdk.action.IN_APP_NOTIFICATION";
    public static final String SHOW_IN_APP_POPUP = "com.sec.android.milksdk.action.SHOW_IN_APP_POPUP";
    public static final String PEEK_IN_APP_POPUP = "com.sec.android.milksdk.action.PEEK_IN_APP_POPUP";

    private AppActions() {
    }
}
