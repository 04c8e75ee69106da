/*
 * Writes an FWAdConfigurationModel back into a JSONObject under the same key names the
 * deserializer reads. Each VAST attribute becomes a nested object inside a JSONArray. A null model
 * gives a null result.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.FWAdConfigurationModel.FWVastAttributeModel
import org.json.JSONArray
import org.json.JSONObject

object FWAdConfigurationSerializer {
    private const val VAST_ATTRIBUTES_KEY = "vastAttributes"

    private const val NAME_KEY = "name"

    private const val VALUE_KEY = "value"

    private const val REQUIRES_ADS_KEY = "requiresAds"

    private const val ADS_FETCH_TIMEOUT_KEY = "adsFetchTimeout"

    fun serialize(model: FWAdConfigurationModel?): JSONObject? {
        return model?.let {
            val jsonObject = JSONObject().apply {
                put(VAST_ATTRIBUTES_KEY, it.vastAttributes?.let { vastAttributes ->
                    JSONArray().apply {
                        vastAttributes.forEach { vastAttribute ->
                            put(serializeVastAttribute(vastAttribute))
                        }
                    }
                })
                // JSONObject.put with a null value removes the key, so a null requiresAds, timeout
                // or attribute list is left out of the output rather than written as JSON null.
                put(REQUIRES_ADS_KEY, it.requiresAds)
                put(ADS_FETCH_TIMEOUT_KEY, it.adsFetchTimeout)
            }
            jsonObject
        }
    }

    fun serializeVastAttribute(model: FWVastAttributeModel?): JSONObject? {
        return model?.let {
            val jsonObject = JSONObject().apply {
                put(NAME_KEY, it.name)
                put(VALUE_KEY, it.value)
            }
            jsonObject
        }
    }
}
