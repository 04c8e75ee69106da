package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWAppearanceMode

/**
 * Holds whether the countdown timer is hidden and its FWAppearanceMode, both optional.
 */
data class FWCountdownTimerConfigurationModel(val isHidden: Boolean? = null, val appearance: FWAppearanceMode? = null)
