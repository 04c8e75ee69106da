/*
 * Turns an optional JSON object into an FWActionButtonModel, copying three color strings as they
 * are and mapping the shape text through FWShape.fromValue. A null input gives a null model, and
 * each key that is absent leaves its field null.
 */
package com.torbedex.bridge.models

import org.json.JSONObject

object FWActionButtonDeserializer {
    private const val BACKGROUND_COLOR = "backgroundColor"

    private const val TEXT_COLOR = "textColor"

    private const val DIVIDING_LINE_COLOR = "dividingLineColor"

    private const val SHAPE = "shape"

    fun deserialize(responseJson: JSONObject?): FWActionButtonModel? {
        return responseJson?.let {
            FWActionButtonModel(
                backgroundColor = if (it.has(BACKGROUND_COLOR)) it.optString(BACKGROUND_COLOR) else null,
                textColor = if (it.has(TEXT_COLOR)) it.optString(TEXT_COLOR) else null,
                dividingLineColor = if (it.has(DIVIDING_LINE_COLOR)) it.optString(
                    DIVIDING_LINE_COLOR,
                ) else null,
                shape = if (it.has(SHAPE)) {
                    val value = it.optString(SHAPE)
                    // A present but blank shape value yields a null shape, so FWShape.fromValue
                    // only ever receives non-blank text here.
                    if (!value.isNullOrBlank()) FWShape.fromValue(value) else null
                } else {
                    null
                },
            )
        }
    }
}
