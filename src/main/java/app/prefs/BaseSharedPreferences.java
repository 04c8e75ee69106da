/*
 * Implements SharedPreferences by forwarding reads, edits and listener registration to the
 * instance from getDelegate(). Typed getters reject a null key before forwarding, and string sets
 * come back read-only. putBoolean2, putInt2 and putString2 open an editor per call and apply it,
 * skipping the write when the stored value already matches.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.renvivel.thirdparty.com.google.common.collect.ForwardingObject;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public abstract class BaseSharedPreferences extends ForwardingObject implements SharedPreferences {

    /**
     * Returns the key so getters can pass it inline; a null key throws NullPointerException with
     * this message.
     */
    private static String requireKey(final String key) {
        return Objects.requireNonNull(key, "key can't be null");
    }

    public abstract SharedPreferences getDelegate();

    @Override
    public final boolean contains(final String key) {
        return getDelegate().contains(key);
    }

    /**
     * Uses commit, so it writes synchronously and returns whether the write succeeded, unlike the
     * apply-based helpers below.
     */
    public final boolean clearAll() {
        return edit().clear().commit();
    }

    @Override
    public final Editor edit() {
        return getDelegate().edit();
    }

    public final void putBoolean2(String key, boolean value) {
        requireKey(key);
        // contains is checked first because a missing key also reads as the default false: without
        // it, putBoolean2(key, false) on an absent key would skip the write. putInt2 does the same
        // for the default 0.
        if (contains(key) && getBoolean(key, false) == value) {
            return;
        }
        edit().putBoolean(key, value).apply();
    }

    public final void putInt2(String key, int value) {
        requireKey(key);
        if (contains(key) && getInt(key, 0) == value) {
            return;
        }
        edit().putInt(key, value).apply();
    }

    @Override
    public final Map<String, ?> getAll() {
        return getDelegate().getAll();
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        return getDelegate().getBoolean(requireKey(key), defValue);
    }

    @Override
    public final float getFloat(String key, float defValue) {
        return getDelegate().getFloat(requireKey(key), defValue);
    }

    @Override
    public final int getInt(String key, int defValue) {
        return getDelegate().getInt(requireKey(key), defValue);
    }

    @Override
    public final long getLong(String key, long defValue) {
        return getDelegate().getLong(requireKey(key), defValue);
    }

    @Override
    public final String getString(String key, String defValue) {
        return getDelegate().getString(requireKey(key), defValue);
    }

    @Override
    public final Set<String> getStringSet(String key, Set<String> defValues) {
        Set<String> set = getDelegate().getStringSet(requireKey(key), defValues);
        // Read-only so callers cannot change the delegate's set through the result; a null result
        // passes through as null.
        return set == null ? null : Collections.unmodifiableSet(set);
    }

    public final void putString2(String key, String value) {
        requireKey(key);
        // For a stored key, null-to-null or an equal string skips the write; an absent key is
        // written even when value is null.
        if (contains(key)) {
            String oldValue = getString(key, null);
            if (oldValue == null && value == null) {
                return;
            }
            if (oldValue != null && oldValue.equals(value)) {
                return;
            }
        }
        edit().putString(key, value).apply();
    }

    public final void remove2(String key) {
        edit().remove(key).apply();
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        getDelegate().registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        getDelegate().unregisterOnSharedPreferenceChangeListener(listener);
    }
}
