/*
 * Holds a gradient orientation and its color strings; either may be null.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWGradientDrawableOrientation

data class FWGradientDrawableModel(
    val orientation: FWGradientDrawableOrientation? = null,
    val colors: List<String>? = null
)
