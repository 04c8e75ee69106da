package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWBadgeTextType

/**
 * Holds ad badge styling: a text type, background and text color strings, and font info, all
 * nullable and defaulting to null.
 */
data class FWAdBadgeConfigModel(val badgeTextType: FWBadgeTextType? = null, val backgroundColor: String? = null, val textColor: String? = null, val fontInfo: FWFontInfoModel? = null)
