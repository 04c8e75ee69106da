/*
 * Keeps one random id per install in Prefs and answers every id getter with it; the id is made on
 * the first read and reused after that. initWithContext hands its context to Prefs.init. Until
 * then, Prefs reads the platform's context.
 */
package com.sec.android.milksdk.util;

import android.content.Context;

import com.sec.android.milksdk.core.platform.ApplicationHolder;

import java.util.UUID;

/**
 * Ids of this install: a random id made once and kept in the preferences. setupFor... records
 * whether the device is one the store supports fully.
 */
public final class DeviceUtils2 {

    static final String KEY_UNIQUE_APP_ID = "device_unique_app_id";
    static final String KEY_SUPPORTED_DEVICE = "device_supported";

    /**
     * Kept so that initialize() reuses the context of an earlier initWithContext instead of the
     * platform's.
     */
    private static Context appContext;

    private DeviceUtils2() {
    }

    public static void initWithContext(Context context) {
        appContext = context;
        Prefs.init(context);
    }

    /** Sets up with the context given to initWithContext, else the platform's. */
    public static void initialize() {
        initWithContext(appContext != null ? appContext : ApplicationHolder.getInstance().getContext());
    }

    public static void setupForSupportedDevice() {
        Prefs.putBoolean(KEY_SUPPORTED_DEVICE, true);
    }

    public static void setupForOtherDevice() {
        Prefs.putBoolean(KEY_SUPPORTED_DEVICE, false);
    }

    /** The id of this install; made on first use. */
    public static synchronized String getUniqueAppId() {
        // Synchronized so two first calls can't each store a different UUID. The first call finds
        // no value and stores a new one, and every later call returns that stored value.
        String id = Prefs.getString(KEY_UNIQUE_APP_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            Prefs.putString(KEY_UNIQUE_APP_ID, id);
        }
        return id;
    }

    /** The signed-in user's account id (the install's id for a guest), as the help screen shows it. */
    public static String getAccountId() {
        return com.sec.android.milksdk.core.Mediators.AccountMediator.getInstance().getUniqueUserId();
    }

    /**
     * This getter and the three below it all return the same install id.
     */
    public static String getDeviceId() {
        return getUniqueAppId();
    }

    public static String getUniqueId() {
        return getUniqueAppId();
    }

    public static String getUuid() {
        return getUniqueAppId();
    }

    public static String getDeviceUuid() {
        return getUniqueAppId();
    }
}
