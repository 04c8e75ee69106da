package com.torbedex.bridge.models

/**
 * Nullable so a result can be built with only some fields set.
 */
data class FWSdkInitResultModel(
    val success: Boolean? = null,
    val reason: String? = null
)
