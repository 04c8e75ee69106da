/*
 * Implements PreferenceStore by passing each read and write straight to a SharedPreferences that
 * may be null; with no preferences, every getter returns its defaultValue and every put or remove
 * does nothing.
 */
package storage.prefs

import android.content.SharedPreferences

class SharedPrefsAdapter(
    private val preferences: SharedPreferences?
) : PreferenceStore {
    override fun remove(key: String) {
        preferences?.edit()?.remove(key)?.apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences?.getBoolean(key, defaultValue) ?: defaultValue

    override fun getInt(key: String, defaultValue: Int): Int =
        preferences?.getInt(key, defaultValue) ?: defaultValue

    override fun getLong(key: String, defaultValue: Long): Long =
        preferences?.getLong(key, defaultValue) ?: defaultValue

    /**
     * Unlike the other getters, this one can return null, for example when nothing is stored under
     * key and defaultValue is null.
     */
    override fun getString(key: String, defaultValue: String?): String? =
        if (preferences != null) preferences.getString(key, defaultValue) else defaultValue

    override fun getStringSet(key: String, defaultValue: Set<String>): Set<String> =
        preferences?.getStringSet(key, defaultValue) ?: defaultValue

    /**
     * Each put opens its own editor and commits it with apply(), which writes to disk in the
     * background and reports no failure to the caller.
     */
    override fun putBoolean(key: String, value: Boolean) {
        preferences?.edit()?.putBoolean(key, value)?.apply()
    }

    override fun putFloat(key: String, value: Float) {
        preferences?.edit()?.putFloat(key, value)?.apply()
    }

    override fun putInt(key: String, value: Int) {
        preferences?.edit()?.putInt(key, value)?.apply()
    }

    override fun putLong(key: String, value: Long) {
        preferences?.edit()?.putLong(key, value)?.apply()
    }

    override fun putString(key: String, value: String) {
        preferences?.edit()?.putString(key, value)?.apply()
    }

    override fun putStringSet(key: String, stringSet: Set<String>) {
        preferences?.edit()?.putStringSet(key, stringSet)?.apply()
    }
}
