/*
 * Typed reads and writes for strings, booleans and longs, plus removal by key. Every read takes a
 * fallback for a missing key.
 */
package com.zendevia.storage

/** Small persistent key-value store for the SDK's settings and caches. */
interface KeyValueStorage {
    /** The stored string, or [defaultValue] (empty unless given) when there is none. */
    fun getString(key: String, defaultValue: String = ""): String
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getLong(key: String, defaultValue: Long): Long
    fun setValue(key: String, value: String)
    fun setValue(key: String, value: Boolean)
    fun setValue(key: String, value: Long)
    /**
     * After removal, the next read returns its default.
     */
    fun clearValue(key: String)
}
