/*
 * Holds optional styling and visibility settings for a product info view: a CTA button's text,
 * colors and font size, whether a link button is hidden, and a product card's button text, theme,
 * corner radius, price visibility and button visibility. Every field defaults to null, meaning not
 * set.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWCtaButtonTextValue
import com.torbedex.bridge.models.enums.FWProductCardCtaButtonTextValue
import com.torbedex.bridge.models.enums.FWProductCardTheme

data class FWProductInfoViewConfiguration(
    val ctaButton: CtaButtonConfiguration? = null,
    val linkButton: LinkButtonConfiguration? = null,
    val productCard: ProductCardConfiguration? = null
) {

    data class CtaButtonConfiguration(
        val text: FWCtaButtonTextValue? = null,
        val backgroundColor: String? = null,
        val textColor: String? = null,
        val fontSize: Int? = null
    )

    data class LinkButtonConfiguration(
        val isHidden: Boolean? = null
    )

    /**
     * Price visibility is nested in its own class, one level deeper than isCtaButtonHidden.
     */
    data class ProductCardConfiguration(
        val ctaButtonText: FWProductCardCtaButtonTextValue? = null,
        val theme: FWProductCardTheme? = null,
        val cornerRadius: Int? = null,
        val priceConfiguration: ProductCardPriceConfiguration? = null,
        val isCtaButtonHidden: Boolean? = null
    )

    data class ProductCardPriceConfiguration(
        val isHidden: Boolean? = null
    )
}
