/*
 * Holds the player logo settings, each nullable so an absent JSON key stays unset.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWVideoPlayerLogoOption

data class FWVideoPlayerLogoConfigurationModel(
    val option: FWVideoPlayerLogoOption?,
    val encodedId: String?,
    val isClickable: Boolean?,
)
