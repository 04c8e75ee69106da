/*
 * Backs KeyValueStorage with one private SharedPreferences file. Every create wraps that same
 * named file, so all instances see the same values.
 */
package com.zendevia.storage

import android.content.Context
import android.content.SharedPreferences

/** Creates the SDK's [KeyValueStorage], kept in its own shared preferences file. */
object KeyValueStorageFactory {
    private const val PREFERENCES_NAME = "fw_sdk_key_value_storage"

    fun create(context: Context): KeyValueStorage =
        SharedPreferencesStorage(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))

    private class SharedPreferencesStorage(private val preferences: SharedPreferences) : KeyValueStorage {
        // The elvis keeps the result non-null even if the platform call returns null.
        override fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue
        override fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)
        // Reading a key that was stored with another type makes SharedPreferences throw
        // ClassCastException.
        override fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        override fun setValue(key: String, value: String) = preferences.edit().putString(key, value).apply()
        override fun setValue(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
        override fun setValue(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
        override fun clearValue(key: String) = preferences.edit().remove(key).apply()
    }
}
