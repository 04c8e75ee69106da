package com.torbedex.bridge.models

/**
 * Holds an image name and a tint color string for a button, both optional.
 */
data class FWButtonInfoModel(val imageName: String? = null, val tintColor: String? = null)
