/*
 * Turns each shopping UI event into the matching visitor tracking event for analytics. The
 * extension function does the work with one when over the event's subtypes. It copies the event's
 * own fields and adds the played feed element, the play id and the feed element payload given by
 * the caller. The object-level function only forwards to that extension. Neither function keeps
 * state, so the result depends only on the arguments passed in.
 */
package com.zendevia.shopping

import com.zendevia.common.feed.FeedElement
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.shopping.internal.toProductPayload
import com.zendevia.uikit.toPlayable

/**
 * The plain function and the extension below would compile to the same JVM signature,
 * toTrackingEvent(ShoppingEvent, FeedElement, String, Map). The plain one is therefore given the
 * JVM name toTrackingEventOf, while Kotlin callers use toTrackingEvent for both.
 */
object ShoppingEventsMapper {
    /** The same mapping for callers that pass the event as an argument. */
    @JvmName("toTrackingEventOf")
    fun toTrackingEvent(
        shoppingEvent: ShoppingEvent,
        feedElement: FeedElement,
        playId: String,
        feedElementPayload: Map<String, Any>,
    ): TrackingEvent.VisitorEvent.Shopping = shoppingEvent.toTrackingEvent(feedElement, playId, feedElementPayload)

    /**
     * The when is used as an expression without an else, so the compiler requires a branch for
     * every ShoppingEvent subtype, and a new subtype will not compile until it is mapped here.
     * Each branch converts the feed element with toPlayable and passes playId and
     * feedElementPayload on unchanged. Product data comes from the event's productPayload, with
     * three exceptions: the two impression events that carry a product build it with
     * toProductPayload, and the product list impression sends productListPayload instead. Only the
     * CTA, custom CTA, dismiss and PDP link branches pass drawerState.
     */
    fun ShoppingEvent.toTrackingEvent(
        feedElement: FeedElement,
        playId: String,
        feedElementPayload: Map<String, Any>,
    ): TrackingEvent.VisitorEvent.Shopping = when (this) {
        is ShoppingEvent.CtaButtonClick -> TrackingEvent.VisitorEvent.Shopping.AddToCart(
            playable = feedElement.toPlayable(),
            playId = playId,
            productPayload = productPayload,
            feedElementPayload = feedElementPayload,
            drawerState = drawerState,
            unitUrl = unitUrl,
            ctaLabel = ctaLabel,
        )

        is ShoppingEvent.CustomCtaButtonClick -> TrackingEvent.VisitorEvent.Shopping.ClickCustomCTAButton(
            playable = feedElement.toPlayable(),
            playId = playId,
            productPayload = productPayload,
            feedElementPayload = feedElementPayload,
            drawerState = drawerState,
            unitUrl = unitUrl,
            customCtaTitle = customCtaTitle,
            isCustomCtaPrimary = isCustomCtaPrimary,
        )

        is ShoppingEvent.ClickProductCart -> TrackingEvent.VisitorEvent.Shopping.ClickProductCard(
            playable = feedElement.toPlayable(),
            playId = playId,
            productPayload = productPayload,
            feedElementPayload = feedElementPayload,
            isCustomProductCard = isCustomProductCard
        )

        is ShoppingEvent.DismissProductSummary -> TrackingEvent.VisitorEvent.Shopping.DismissProductSummary(
            playable = feedElement.toPlayable(),
            playId = playId,
            productPayload = productPayload,
            feedElementPayload = feedElementPayload,
            drawerState = drawerState,
        )

        is ShoppingEvent.ClickPdpLink -> TrackingEvent.VisitorEvent.Shopping.ClickPdpLink(
            playable = feedElement.toPlayable(),
            playId = playId,
            productPayload = productPayload,
            feedElementPayload = feedElementPayload,
            drawerState = drawerState,
            url = url
        )

        is ShoppingEvent.ClickShoppingBag -> TrackingEvent.VisitorEvent.Shopping.ClickShoppingBag(
            playable = feedElement.toPlayable(),
            playId = playId,
            productPayload = productPayload,
            feedElementPayload = feedElementPayload
        )

        is ShoppingEvent.ClickShoppingCart -> TrackingEvent.VisitorEvent.Shopping.ClickShoppingCart(
            playable = feedElement.toPlayable(),
            playId = playId,
            productPayload = productPayload,
            feedElementPayload = feedElementPayload
        )

        is ShoppingEvent.ProductCardImpression -> TrackingEvent.VisitorEvent.Shopping.ProductCardImpression(
            playable = feedElement.toPlayable(),
            playId = playId,
            productPayload = product.toProductPayload(),
            feedElementPayload = feedElementPayload
        )

        is ShoppingEvent.ProductListImpression -> TrackingEvent.VisitorEvent.Shopping.CreateProductListItemImpression(
            playable = feedElement.toPlayable(),
            playId = playId,
            feedElementPayload = feedElementPayload,
            productListPayload = productListPayload,
        )

        is ShoppingEvent.ClickProductListItem -> TrackingEvent.VisitorEvent.Shopping.ClickProductListItem(
            playable = feedElement.toPlayable(),
            playId = playId,
            productPayload = productPayload,
            feedElementPayload = feedElementPayload
        )

        is ShoppingEvent.HighLightProductCardImpression -> TrackingEvent.VisitorEvent.Shopping.HighLightProductCardImpression(
            playable = feedElement.toPlayable(),
            playId = playId,
            productPayload = product.toProductPayload(),
            feedElementPayload = feedElementPayload
        )

        is ShoppingEvent.ProductDetailsImpression -> TrackingEvent.VisitorEvent.Shopping.ProductDetailsImpression(
            playable = feedElement.toPlayable(),
            playId = playId,
            productPayload = productPayload,
            feedElementPayload = feedElementPayload
        )
    }
}
