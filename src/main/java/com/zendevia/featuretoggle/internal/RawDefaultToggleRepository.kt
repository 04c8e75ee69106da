/*
 * Reads the bundled default toggles from a raw resource holding a JSON array of objects with key
 * and value fields.
 */
package com.zendevia.featuretoggle.internal

import android.content.Context
import com.zendevia.common.toList
import com.zendevia.featuretoggle.R
import com.zendevia.featuretoggle.Toggle
import org.json.JSONArray

internal class RawDefaultToggleRepository(private val context: Context) : FeatureToggleValue {

    override fun loadToggles(): Set<Toggle> {
        val inputStream = context.resources.openRawResource(R.raw.feature_toggles_default)
        val jsonString = inputStream.bufferedReader().use { it.readText() }
        inputStream.close()

        val jsonArray = JSONArray(jsonString)
        return jsonArray.toList().map {
            // A missing key reads as an empty string and a missing value as false, while a
            // malformed array throws here.
            val key = it.optString("key")
            val value = it.optBoolean("value")
            Toggle(key, value)
        }.toSet()
    }
}
