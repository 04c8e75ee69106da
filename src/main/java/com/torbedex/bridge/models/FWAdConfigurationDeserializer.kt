/*
 * Reads an ad configuration from JSON: a list of VAST name/value attributes, a requiresAds flag
 * that defaults to false, and an optional fetch timeout. deserialize walks the vastAttributes
 * array and passes each element to deserializeVastAttribute, which is also public for single
 * entries. A null input gives a null model.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.FWAdConfigurationModel.FWVastAttributeModel
import org.json.JSONObject

object FWAdConfigurationDeserializer {
    private const val VAST_ATTRIBUTES_KEY = "vastAttributes"

    private const val ADS_FETCH_TIMEOUT_KEY = "adsFetchTimeout"

    private const val NAME_KEY = "name"

    private const val VALUE_KEY = "value"

    private const val REQUIRES_ADS_KEY = "requiresAds"

    fun deserialize(responseJson: JSONObject?): FWAdConfigurationModel? {
        return responseJson?.let {
            FWAdConfigurationModel(
                vastAttributes = (if (it.has(VAST_ATTRIBUTES_KEY)) it.optJSONArray(VAST_ATTRIBUTES_KEY) else null)?.let{ optArr ->
                    val resultArray = mutableListOf<FWVastAttributeModel>()
                    (0 until optArr.length()).forEach{ _index ->
                        val optObj = optArr.getJSONObject(_index)
                        // getJSONObject throws JSONException when an element is not an object, so
                        // one such entry ends the whole call; deserializeVastAttribute returns
                        // null only for a null argument.
                        val vastAttribute = deserializeVastAttribute(optObj)
                        vastAttribute?.let(resultArray::add)
                    }
                    resultArray
                },
                requiresAds = it.optBoolean(REQUIRES_ADS_KEY, false),
                adsFetchTimeout = if (!it.isNull(ADS_FETCH_TIMEOUT_KEY)) {
                    // isNull is true for a missing key and for JSON null, so both give a null
                    // timeout; a non-numeric value makes optInt return 0.
                    it.optInt(ADS_FETCH_TIMEOUT_KEY)
                } else {
                    null
                },
            )
        }
    }

    fun deserializeVastAttribute(responseJson: JSONObject?): FWVastAttributeModel? {
        return responseJson?.let {
            FWVastAttributeModel(
                name = if (it.has(NAME_KEY)) it.optString(NAME_KEY) else null,
                value = if (it.has(VALUE_KEY)) it.optString(VALUE_KEY) else null,
            )
        }
    }
}
