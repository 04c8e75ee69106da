/*
 * Sealed with one case, a highlighted product click carrying a store id and currency.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.analytics

/**
 * What a viewer did on a replay page, before it becomes a tracking event through
 * [ReplayEventsMapper].
 */
internal sealed class ReplayEvent {
    data class ClickedHighlightedProduct(val storeId: String, val currency: String) : ReplayEvent()
}
