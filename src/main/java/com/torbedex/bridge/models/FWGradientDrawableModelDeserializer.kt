/*
 * Converts a JSON object into an FWGradientDrawableModel: orientation text goes through
 * FWGradientDrawableOrientation.fromValue, and the colors array is copied string by string by
 * parseColors. A null input yields null, and absent keys leave their fields null.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWGradientDrawableOrientation
import org.json.JSONArray
import org.json.JSONObject

internal object FWGradientDrawableModelDeserializer {

    private const val ORIENTATION_KEY = "orientation"
    private const val COLORS_KEY = "colors"

    fun deserialize(responseJson: JSONObject?): FWGradientDrawableModel? {
        responseJson ?: return null

        val orientationString = if (responseJson.has(ORIENTATION_KEY)) {
            responseJson.optString(ORIENTATION_KEY)
        } else {
            null
        }

        // optJSONArray gives null when the value is not an array, so parseColors then returns null
        // as well.
        val colorsJsonArray = if (responseJson.has(COLORS_KEY)) {
            responseJson.optJSONArray(COLORS_KEY)
        } else {
            null
        }
        val colors = parseColors(colorsJsonArray)

        return FWGradientDrawableModel(
            orientation = orientationString?.takeIf { it.isNotBlank() }?.let { orientation ->
                FWGradientDrawableOrientation.fromValue(orientation)
            },
            colors = colors
        )
    }

    /**
     * An empty array gives an empty list rather than null, and the list keeps the array's order.
     */
    fun parseColors(colorsJsonArray: JSONArray?): List<String>? {
        colorsJsonArray ?: return null

        val colors = mutableListOf<String>()

        for (index in 0 until colorsJsonArray.length()) {
            val color = colorsJsonArray.getString(index)
            colors.add(color)
        }

        return colors
    }
}
