/*
 * Sealed family of shopping events whose subtypes attach either a product list or a single product
 * to a VideoInfo.
 */
package com.zendevia.analyticsevents.shopping

import com.zendevia.analyticsevents.AnalyticsEvent
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.product.Product

sealed interface ShoppingAnalyticsEvent : AnalyticsEvent {
    /**
     * Every subtype overrides this, so handlers can read it without matching the case.
     */
    val videoInfo: VideoInfo

    data class OnProductListImpression(
        override val videoInfo: VideoInfo,
        val productList: List<Product>
    ) : ShoppingAnalyticsEvent

    data class OnHighLightProductImpression(
        override val videoInfo: VideoInfo,
        val product: Product
    ) : ShoppingAnalyticsEvent
}
