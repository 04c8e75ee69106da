/*
 * Reads a logo configuration JSON object into FWVideoPlayerLogoConfigurationModel, returning null
 * for a null object.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWVideoPlayerLogoOption

import org.json.JSONObject

object FWVideoPlayerLogoConfigurationModelDeserializer {
    private const val OPTION_KEY = "option"
    private const val ENCODED_ID_KEY = "encodedId"
    private const val IS_CLICKABLE = "isClickable"

    /**
     * option is null when missing or blank and otherwise goes through
     * FWVideoPlayerLogoOption.from. encodedId keeps any present string, even an empty one.
     * isClickable is null only when the key is absent, and false for a value optBoolean can't
     * read.
     */
    fun fromJson(responseJson: JSONObject?): FWVideoPlayerLogoConfigurationModel? {
        return responseJson?.let { json ->
            FWVideoPlayerLogoConfigurationModel(
                option = (if (json.has(OPTION_KEY)) json.optString(
                    OPTION_KEY) else null)?.takeIf { it.isNotBlank() }?.let { FWVideoPlayerLogoOption.from(it) },
                encodedId = if (json.has(ENCODED_ID_KEY)) json.optString(ENCODED_ID_KEY) else null,
                isClickable = if (json.has(IS_CLICKABLE)) json.optBoolean(IS_CLICKABLE) else null
            )
        }
    }
}
