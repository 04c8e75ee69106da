/*
 * Single events that the highlighted products view models send back to their views, such as card
 * taps.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import com.zendevia.common.product.Product

/**
 * One-off actions of the highlighted products widgets, emitted by their view models.
 */
internal sealed interface UiAction {
    data class OnProductClicked(val product: Product) : UiAction
}
