/*
 * Sealed set of actions for the live player UI: shopping product display and updates, product
 * highlighting, playback start and stop, and subtitles, so a when over it can be exhaustive.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.product.Product

internal sealed class LiveUiAction {
    /**
     * Plain classes compare by identity, unlike the data classes here, which compare by their
     * fields.
     */
    class ShowShoppingProductDetails(val product: Product) : LiveUiAction()
    class PrepareShopping(val products: List<Product>) : LiveUiAction()
    data class UpdateShoppingProducts(val products: List<Product>) : LiveUiAction()
    class RequestShoppingHydration(val products: List<Product>) : LiveUiAction()
    data class HighlightProducts(val productIds: List<String>) : LiveUiAction()
    object ShowShoppingOverlay : LiveUiAction()
    data class StartLivestreamPlayer(
        val providerInfo: LivestreamProviderInfo,
        val startMuted: Boolean,
    ) : LiveUiAction()

    object StopLivestreamPlayer : LiveUiAction()
    object SubtitleOpen : LiveUiAction()
    object SubtitleClose : LiveUiAction()
}
