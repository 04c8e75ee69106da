/*
 * Abstraction over a typed key-value preference store. Callers pick a getter and putter by value
 * type, and a default is supplied on every read.
 */
package storage.prefs

/**
 * Key-value store of the SDK's preferences; [SharedPrefsAdapter] keeps values plain,
 * [EncryptedPrefs] encrypts each one.
 */
interface PreferenceStore {
    fun remove(key: String)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getInt(key: String, defaultValue: Int): Int
    fun getLong(key: String, defaultValue: Long): Long
    /**
     * The only getter whose default, and so possibly its result, may be null.
     */
    fun getString(key: String, defaultValue: String?): String?
    fun getStringSet(key: String, defaultValue: Set<String>): Set<String>
    fun putBoolean(key: String, value: Boolean)
    fun putFloat(key: String, value: Float)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putString(key: String, value: String)
    fun putStringSet(key: String, stringSet: Set<String>)
}
