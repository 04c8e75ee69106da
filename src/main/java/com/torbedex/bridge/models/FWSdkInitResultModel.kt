/*
 * Pairs an optional initialization success flag with an optional error message.
 */
package com.torbedex.bridge.models

data class FWSdkInitResultModel(
    val initResult: Boolean? = null,
    val initError: String? = null
)
