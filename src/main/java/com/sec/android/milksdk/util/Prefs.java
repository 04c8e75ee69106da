/*
 * Wraps one private SharedPreferences file with typed get and put calls. Every put commits at once
 * and returns whether the write succeeded. prefs() looks the file up again on each call, from the
 * context given to init or else the platform's, so init may run at any time and later calls pick
 * it up. Objects go through a shared Gson as JSON strings under the same keys.
 */
package com.sec.android.milksdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

import java.util.Set;

/**
 * The app's own preferences (one SharedPreferences file), with objects stored as JSON. Until
 * init(Context) has run they are read from the platform's application context.
 */
public final class Prefs {

    static final String PREFS_NAME = "milk_prefs";
    static final String KEY_CART_ITEM_ID = "cart_item_id";

    private static final Gson GSON = new Gson();
    private static Context appContext;

    private Prefs() {
    }

    /**
     * The application context is kept when there is one, so an activity passed in is not held.
     * Otherwise the passed context is used as is.
     */
    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static SharedPreferences prefs() {
        Context context = appContext;
        if (context == null) {
            context = ApplicationHolder.getInstance().getContext();
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static boolean putString(String key, String value) {
        // commit writes synchronously and returns false on failure, unlike apply.
        return prefs().edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static boolean putInt(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static boolean putLong(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    public static float getFloat(String key, float defaultValue) {
        return prefs().getFloat(key, defaultValue);
    }

    public static boolean putFloat(String key, float value) {
        return prefs().edit().putFloat(key, value).commit();
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        return prefs().getStringSet(key, defaultValue);
    }

    public static boolean putStringSet(String key, Set<String> value) {
        return prefs().edit().putStringSet(key, value).commit();
    }

    /** The object stored under the key, read back as the given class; null if none. */
    public static Object getObject(String key, Class<?> type) {
        // Parses the JSON string that putObject stored as the given type; the caller casts the
        // Object result.
        String json = getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static boolean putObject(String key, Object value, Class<?> type) {
        // A null value stores null, which SharedPreferences treats as removing the key, so a later
        // getObject returns null.
        return putString(key, value == null ? null : GSON.toJson(value, type));
    }

    public static boolean remove(String key) {
        return prefs().edit().remove(key).commit();
    }

    /** Remembers the line item last added to the cart. */
    public static boolean storeCartItemId(String cartItemId) {
        // Stored under KEY_CART_ITEM_ID; a null id removes the key in the same way.
        return putString(KEY_CART_ITEM_ID, cartItemId);
    }
}
