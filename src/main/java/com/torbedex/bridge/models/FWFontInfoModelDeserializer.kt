/*
 * Builds an FWFontInfoModel from JSON: isCustom defaults to false when absent, and a null input
 * object gives null.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWSystemTypeface
import org.json.JSONObject

internal object FWFontInfoModelDeserializer {

    private const val IS_CUSTOM_KEY = "isCustom"
    private const val TYPEFACE_NAME_KEY = "typefaceName"

    fun deserialize(responseJson: JSONObject?): FWFontInfoModel? {
        responseJson ?: return null

        val isCustom = responseJson.optBoolean(IS_CUSTOM_KEY, false)

        val typefaceNameString = if (responseJson.has(TYPEFACE_NAME_KEY)) {
            responseJson.optString(TYPEFACE_NAME_KEY)
        } else {
            null
        }

        // A missing, empty or blank typeface name skips FWSystemTypeface.fromValue and leaves the
        // typeface null.
        return FWFontInfoModel(isCustom, typefaceNameString?.takeIf { it.isNotBlank() }?.let { typefaceName ->
            FWSystemTypeface.fromValue(typefaceName)
        })
    }
}
