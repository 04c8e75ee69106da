/*
 * Defines the closed set of shopping interactions, each case carrying the product data or tracking
 * payload, drawer state and link or label needed to record it. Because the interface is sealed, a
 * when over ShoppingEvent can cover every case without an else branch.
 */
package com.zendevia.shopping

import com.zendevia.common.product.Product
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.AddToCart.CtaLabel
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState
import com.zendevia.datatracking.TrackingEvent.VisitorEvent.Shopping.ProductPayload

sealed interface ShoppingEvent {
    data class ProductCardImpression(val product: Product) : ShoppingEvent
    data class HighLightProductCardImpression(val product: Product) : ShoppingEvent
    /**
     * Carries the raw payload maps alongside the products; nothing here ties their sizes or order
     * together.
     */
    data class ProductListImpression(
        val productListPayload: List<Map<String, Any>>,
        val productList: List<Product>
    ) : ShoppingEvent

    /**
     * isCustomProductCard defaults to false, so callers for standard cards may pass only the
     * payload.
     */
    data class ClickProductListItem(
        val isCustomProductCard: Boolean = false,
        val productPayload: ProductPayload
    ) : ShoppingEvent

    data class ClickProductCart(
        val isCustomProductCard: Boolean = false,
        val productPayload: ProductPayload
    ) : ShoppingEvent

    /**
     * Plain classes, unlike the rest: equality and hashCode go by identity, so two clicks with
     * equal payloads are not equal.
     */
    class ClickShoppingBag(val productPayload: ProductPayload) : ShoppingEvent
    class ClickShoppingCart(val productPayload: ProductPayload) : ShoppingEvent

    /**
     * url is nullable, so a link click can be reported without a target.
     */
    data class ClickPdpLink(
        val productPayload: ProductPayload,
        val drawerState: EventTrackingDrawerState,
        val url: String?
    ) : ShoppingEvent

    data class CtaButtonClick(
        val productPayload: ProductPayload,
        val drawerState: EventTrackingDrawerState,
        val unitUrl: String,
        val ctaLabel: CtaLabel
    ) : ShoppingEvent

    /**
     * Unlike CtaButtonClick, the label is free text plus a primary flag instead of a CtaLabel
     * value.
     */
    data class CustomCtaButtonClick(
        val productPayload: ProductPayload,
        val drawerState: EventTrackingDrawerState,
        val unitUrl: String,
        val customCtaTitle: String,
        val isCustomCtaPrimary: Boolean
    ) : ShoppingEvent

    data class ProductDetailsImpression(val productPayload: ProductPayload) : ShoppingEvent
    data class DismissProductSummary(
        val productPayload: ProductPayload,
        val drawerState: EventTrackingDrawerState
    ) : ShoppingEvent
}
