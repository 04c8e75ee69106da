/*
 * Builds an FWCountdownTimerConfigurationModel from an optional JSON object, mapping appearance
 * through FWAppearanceMode.fromValue only when that value is non-blank.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWAppearanceMode
import org.json.JSONObject

object FWCountdownTimerConfigurationModelDeserializer {
    private const val IS_HIDDEN_KEY = "isHidden"

    private const val APPEARANCE_KEY = "appearance"

    fun deserialize(responseJson: JSONObject?): FWCountdownTimerConfigurationModel? {
        return responseJson?.let {
            // A missing or non-boolean isHidden defaults to true, so the model reads as hidden
            // unless the JSON says false.
            FWCountdownTimerConfigurationModel(
                isHidden = it.optBoolean(IS_HIDDEN_KEY, true),
                appearance = it.optString(APPEARANCE_KEY)?.let { optStr ->
                    if (optStr.isNotBlank()) {
                        FWAppearanceMode.fromValue(optStr)
                    } else {
                        null
                    }
                },
            )
        }
    }
}
