/*
 * One lazily built instance holds the config as a JSONObject. Each save replaces that object with
 * a merged copy instead of editing it in place. Reads and saves lock on the instance. The
 * observable is static, so observers stay registered across init and instance reloads. Typed
 * getters all go through get, which turns JSON null into Java null before any conversion.
 */
package com.sec.android.milksdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The remote configuration of the app (servers, ports, URLs, feature switches, menu JSON). Every
 * saveConfig merges the given keys into the stored config, writes the whole config to
 * SharedPreferences and tells the registered observers; getInstance reads the saved config back,
 * so values survive a restart. Numbers and booleans may also be stored as text; a missing key, or
 * a value that can't be read as the asked type, gives the default.
 * Until init(Context) has run the config lives in memory only.
 */
public final class ConfigStore {

    static final String PREFS_NAME = "config_store";
    static final String KEY_CONFIG = "config";

    /**
     * Observers are told only that something changed, not which keys changed, so they must re-read
     * the values they care about.
     */
    private static final DataSetObservable observable = new DataSetObservable();
    private static Context appContext;
    private static ConfigStore instance;

    private JSONObject config;

    private ConfigStore(JSONObject config) {
        this.config = config;
    }

    /** Gives the store the application context that holds its SharedPreferences. */
    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        // Dropping the instance makes the next getInstance read the config again from this
        // context's preferences. Values saved before init lived only in memory and are not carried
        // over.
        instance = null;
    }

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            JSONObject saved = new JSONObject();
            SharedPreferences prefs = prefs();
            // Without a context, or without a saved string, the store starts from an empty config.
            String json = prefs == null ? null : prefs.getString(KEY_CONFIG, null);
            if (json != null) {
                try {
                    saved = new JSONObject(json);
                } catch (JSONException ignored) {
                    // an unreadable saved config counts as none
                }
            }
            instance = new ConfigStore(saved);
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return appContext == null ? null : appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public static void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void saveConfig(JSONObject newConfig) {
        synchronized (this) {
            // The merge works on a deep copy, made by a text round trip, so the live config is not
            // touched unless every key copies. For example, merging {"a":1} into {"a":0,"b":true}
            // gives {"a":1,"b":true}. A key is replaced, never removed.
            JSONObject merged = copy(config);
            Iterator<String> keys = newConfig.keys();
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A value of JSONObject.NULL is stored as is, and get later reports it as
                    // null.
                    merged.put(key, newConfig.get(key));
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            config = merged;
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                // apply writes to disk asynchronously, so the in-memory config is already current
                // when this returns.
                prefs.edit().putString(KEY_CONFIG, merged.toString()).apply();
            }
        }
        // Observers are notified after the lock is released, so they can call the synchronized
        // getters without waiting on this save.
        observable.notifyChanged();
    }

    private static JSONObject copy(JSONObject source) {
        try {
            return new JSONObject(source.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored value (String, Number, Boolean, JSONObject or JSONArray), or null. */
    public synchronized Object get(String key) {
        Object value = config.opt(key);
        // A key that was never set and a key explicitly set to JSON null both come back as null.
        return value == JSONObject.NULL ? null : value;
    }

    public Object getValue(String key) {
        return get(key);
    }

    public Object getObject(String key) {
        return get(key);
    }

    public int getValue(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        Object value = get(key);
        // A number or boolean is turned into text; for example, 8080 gives "8080". A JSONObject or
        // JSONArray falls back to the default.
        return (value instanceof String || value instanceof Number || value instanceof Boolean)
                ? value.toString() : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        // The long is narrowed by the cast, so a stored value outside the int range keeps only its
        // low 32 bits.
        return (int) getLong(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        Object value = get(key);
        if (value instanceof Number) {
            // A non-integral number is truncated toward zero; for example, 4.9 gives 4.
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                // Surrounding spaces are trimmed, so "  42 " gives 42. Text such as "4.5" or "x"
                // does not parse and falls through to the default.
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException ignored) {
                // not a number: the default is returned
            }
        }
        return defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Only the text "true" or "false" in any case qualifies, so "TRUE" gives true. Other text
        // such as "yes", and a null value, give the default. The Boolean instance check has
        // already run, so the value here is a String.
        if ("true".equalsIgnoreCase(String.valueOf(value)) || "false".equalsIgnoreCase(String.valueOf(value))) {
            return Boolean.parseBoolean((String) value);
        }
        return defaultValue;
    }
}
