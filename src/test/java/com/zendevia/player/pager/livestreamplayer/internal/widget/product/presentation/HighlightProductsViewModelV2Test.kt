/*
 * Tests that the V2 highlighted-products widget builds its cards from product events on the
 * livestream channel and the video's product list. The channel fake exposes three replaying shared
 * flows, and the real live repositories read from them. Product details come from a video served
 * by a proxy feed repository. The test emits a highlight event, then a disable event, draining the
 * main looper after each one, and checks the cards and their availability. It ends by checking
 * that impressions are reported once per card.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import android.os.Looper
import com.zendevia.channelconn.LivestreamEntity.ProductEntity
import com.zendevia.channelconn.product.LivestreamProduct
import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.channelconn.product.LivestreamProductDisableEvent
import com.zendevia.channelconn.product.LivestreamProductHighlightEvent
import com.zendevia.common.feed.Video
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.CurrencyCode
import com.zendevia.common.product.Money
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductUnit
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.HighlightProductEventsRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.SoldOutProductEventsRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.UpdateProductEventsRepositoryImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Locale

/**
 * Products highlighted by the host over the livestream channel show as cards with their
 * price, a product sold out meanwhile turns into a sold-out card, and each card is reported as an
 * impression once.
 */
@RunWith(RobolectricTestRunner::class)
class HighlightProductsViewModelV2Test {

    /**
     * Each flow keeps its last event (replay = 1), so tryEmit always succeeds without suspending
     * and late subscribers still get the event.
     */
    private val channel = object : LivestreamProductDataSource {
        override val productsFlow = MutableSharedFlow<List<LivestreamProduct>>(replay = 1)
        override val productHighlightEventFlow = MutableSharedFlow<LivestreamProductHighlightEvent>(replay = 1)
        override val productDisableEventFlow = MutableSharedFlow<LivestreamProductDisableEvent>(replay = 1)
    }

    /**
     * Builds a product whose internalId is the bare id and whose external id is prefixed "ext-".
     * Its single unit carries the given price in USD.
     */
    private fun product(id: String, price: Double) = Product(
        id = "ext-$id", internalId = id, name = "Lamp $id", currency = "USD", description = null,
        attributeNames = emptyList(),
        units = listOf(ProductUnit("u-$id", "One size", Money(price, CurrencyCode.USD), null, "https://shop.test/$id", emptyList(), null)),
        unitsImages = listOf(null), images = emptyList(), mainProductImage = null, hidePrice = false,
        businessStore = BusinessStore("store-1", "Store"), customCTATitleTranslation = null, hidePrimaryCTA = null,
        customCTATarget = null, customCTAUrl = null, customCTATitle = null, hidden = false,
    )

    @Test
    fun highlightedProductsShowTheirPriceAndASoldOutOneIsMarked() {
        val video = Video(
            id = "ls-1", variant = "default", feedResource = null, shareUrl = null, caption = "", isFrameless = false,
            posterId = null, posterUrl = "", playbackUrl = null, width = null, height = null, logo = null,
            products = listOf(product("p1", 59.0), product("p2", 20.0), product("p3", 5.0)), channelId = null,
            callToAction = null, duration = null, badge = null, engagementUrl = "", hashtags = emptyList(),
            interactions = emptyList(), videoSubtitles = emptyList(), vastTag = null, ctaButtonType = null,
        )
        // A dynamic proxy that returns the video only for getFeedElementById("ls-1"). Every other
        // call returns null.
        val feedElements = Proxy.newProxyInstance(
            PlayerFeedElementRepository::class.java.classLoader, arrayOf(PlayerFeedElementRepository::class.java),
        ) { _, method, args -> if (method.name == "getFeedElementById" && args[0] == "ls-1") video else null } as PlayerFeedElementRepository
        val viewModel = HighlightProductsViewModelV2(
            "ls-1",
            object : LocaleProvider { override fun getLocale() = Locale.US },
            UpdateProductEventsRepositoryImpl(channel),
            HighlightProductEventsRepositoryLiveImpl(channel),
            SoldOutProductEventsRepositoryLiveImpl(channel),
            feedElements,
        )
        val looper = shadowOf(Looper.getMainLooper())

        // "nope" is not among the video's products, so only p1 and p2 become cards.
        channel.productHighlightEventFlow.tryEmit(
            LivestreamProductHighlightEvent.MultiEvent.Highlighted(listOf(ProductEntity("p1"), ProductEntity("p2"), ProductEntity("nope")))
        )
        looper.idle()
        // Cards are sorted before checking, so only their contents are asserted, not their order.
        val cards = viewModel.uiState.value.highlightedItems.sortedBy { it.id }
        // Card ids match the products' internalId, not the "ext-" id.
        assertEquals(listOf("p1", "p2"), cards.map { it.id })
        assertEquals(listOf("$59.00", "$20.00"), cards.map { it.price })

        // Disabling p2 keeps its card but marks it unavailable, while p1 stays available.
        channel.productDisableEventFlow.tryEmit(LivestreamProductDisableEvent.SingleEvent.Disabled(ProductEntity("p2")))
        looper.idle()
        assertEquals(
            mapOf("p1" to true, "p2" to false),
            viewModel.uiState.value.highlightedItems.associate { it.id to it.isAvailable }
        )

        val impressions = mutableListOf<String>()
        // onImpressed is called twice with the same cards, but each card's id is reported only
        // once across both calls.
        viewModel.onImpressed { impressions += it.internalId }
        viewModel.onImpressed { impressions += it.internalId }
        assertEquals(listOf("p1", "p2"), impressions.sorted())
    }
}
