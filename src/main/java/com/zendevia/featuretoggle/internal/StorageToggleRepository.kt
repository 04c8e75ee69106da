/*
 * Keeps toggles in key-value storage as one JSON array string of key/value objects under a single
 * storage key. Saving replaces the whole array, and reading rebuilds the set, clearing a stored
 * value that no longer parses.
 */
package com.zendevia.featuretoggle.internal

import com.zendevia.common.toList
import com.zendevia.featuretoggle.Toggle
import com.zendevia.storage.KeyValueStorage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

private const val FEATURE_TOGGLES_PREF_KEY = "FEATURE_TOGGLES_PREF_KEY"

internal class StorageToggleRepository(
    private val keyValueStorage: KeyValueStorage,
    private val logger: FeatureToggleLogWriter,
) : FeatureToggleSource {

    override fun readToggles(): Set<Toggle> {
        val localJsonString = keyValueStorage.getString(FEATURE_TOGGLES_PREF_KEY)
        // When nothing has been saved yet, the stored value is an empty string, meaning there are
        // no toggles.
        if (localJsonString.isEmpty()) {
            return emptySet()
        } else {
            try {
                val localJsonArray = JSONArray(localJsonString)
                return localJsonArray.toList().map {
                    val key = it.optString("key")
                    val value = it.optBoolean("value")
                    Toggle(key, value)
                }.toSet()
            } catch (e: JSONException) {
                // If we failed to parse the local json string, we should remove it
                logger.e("Failed to parse feature toggles from local json string: $localJsonString", throwable = e)
                // Clearing means the next read sees nothing stored instead of failing again, so
                // the caller falls back to defaults.
                keyValueStorage.clearValue(FEATURE_TOGGLES_PREF_KEY)
                return emptySet()
            }
        }
    }

    override fun saveToggles(toggles: Set<Toggle>) {
        val newJsonArray = JSONArray()
        toggles.forEach {
            val jsonObject = JSONObject()
            jsonObject.put("key", it.key)
            jsonObject.put("value", it.value)
            newJsonArray.put(jsonObject)
        }
        // The array is written in the same key/value shape that readToggles parses.
        keyValueStorage.setValue(FEATURE_TOGGLES_PREF_KEY, newJsonArray.toString())
    }
}
