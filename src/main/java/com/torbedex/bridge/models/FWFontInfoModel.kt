/*
 * Holds whether a font is custom and which FWSystemTypeface it names, both optional.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWSystemTypeface

data class FWFontInfoModel(val isCustom: Boolean? = null, val typefaceName: FWSystemTypeface? = null)
