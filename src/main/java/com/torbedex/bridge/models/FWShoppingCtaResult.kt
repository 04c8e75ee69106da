/*
 * Pairs an optional shopping CTA result value with an optional tips string.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWShoppingCtaResultRes

data class FWShoppingCtaResult(
    val res: FWShoppingCtaResultRes? = null,
    val tips: String? = null
)
